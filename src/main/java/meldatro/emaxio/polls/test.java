/*
 * Declares an empty public class whose only member is a no-argument constructor.
 */
package meldatro.emaxio.polls;

public class test {
    public test() {
    }
}
