/*
 * Declares an empty class with no fields or methods.
 */
package meldatro.emaxio.eventconnectsdk.polls.io;

public class test {

}
