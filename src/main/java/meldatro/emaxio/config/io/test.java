/*
 * Declares an empty public class with no fields or methods.
 */
package meldatro.emaxio.config.io;

public class test{
}
