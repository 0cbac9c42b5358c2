/*
 * Declares an empty public class named test with no members.
 */
package meldatro.emaxio.discussions;

public class test {
}
