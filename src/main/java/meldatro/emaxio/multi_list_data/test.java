/*
 * Declares an empty public class with no fields or methods.
 */
package meldatro.emaxio.multi_list_data;

public class test {
}
