/*
 * An empty public class with no fields or methods.
 */
package meldatro.emaxio.events;

public class test {
}
