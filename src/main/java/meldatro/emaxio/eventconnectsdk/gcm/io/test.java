/*
 * Declares an empty class named test with no members.
 */
package meldatro.emaxio.eventconnectsdk.gcm.io;

public class test {
}
