/*
 * Declares an empty public class in the sponsorers package, with no members.
 */
package meldatro.emaxio.sponsorers;

public class test {
}
