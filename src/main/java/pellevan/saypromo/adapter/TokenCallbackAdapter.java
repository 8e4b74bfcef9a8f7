/*
 * Passes the result of SayPromo token generation to a MAX signal collection listener. A generated
 * value becomes the collected signal, and an error string becomes the failure message; both are
 * passed on unchanged. collectSignal creates one instance for each call.
 */
package pellevan.saypromo.adapter;

import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;

import pellevan.saypromo.SayPromoTokenCallback;

public final class TokenCallbackAdapter implements SayPromoTokenCallback {
    TokenCallbackAdapter(MaxSignalCollectionListener maxSignalCollectionListener) {
        this.listener = maxSignalCollectionListener;
    }

    @Override // pellevan.saypromo.SayPromoTokenCallback
    public void onError(String error) {
        this.listener.onSignalCollectionFailed(error);
    }

    @Override // pellevan.saypromo.SayPromoTokenCallback
    public void onSuccess(String value) {
        this.listener.onSignalCollected(value);
    }

    final MaxSignalCollectionListener listener;
}
