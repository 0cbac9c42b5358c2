/*
 * Declares an empty public class with no fields or methods.
 */
package meldatro.emaxio.exhibitors.io;

public class test {

}
