/*
 * Receives an asynchronous result: onSuccess gets the parsed response, onError gets a
 * MeldatroError.
 */
package meldatro.emaxio.eventconnectsdk.io;

public interface Callback<T> {

    public void onSuccess(T response);

    public void onError(MeldatroError error);

}
