/*
 * Declares an empty public helper class with no fields or methods.
 */
package meldatro.emaxio.orderDetails.io;

public class OrderDetailsHelper {

}
