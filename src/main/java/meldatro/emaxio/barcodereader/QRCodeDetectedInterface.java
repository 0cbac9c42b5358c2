/*
 * Declares one callback method, with no arguments and no result, that implementing classes must
 * supply.
 */
package meldatro.emaxio.barcodereader;

public interface QRCodeDetectedInterface {
    void onQRCodeDetected();
}
