/*
 * Declares an empty public class with no fields or methods.
 */
package meldatro.emaxio.media;

public class test {
}
