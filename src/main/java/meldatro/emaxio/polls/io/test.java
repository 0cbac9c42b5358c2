/*
 * Declares an empty public class whose only member is a no-argument constructor.
 */
package meldatro.emaxio.polls.io;

public class test {
    public test() {
    }
}
