/*
 * Plugs SayPromo ads into AppLovin MAX as an interstitial, rewarded and signal-providing adapter.
 * Each format has one ad slot: the load method fills it and the matching show method reads it.
 * Both slots are guarded by the instance monitor, and only onDestroy empties them. Load and show
 * make their decision under that lock and call MAX listeners only after releasing it;
 * SlotOccupied, InvalidConfig and ReadyAd carry the load decision across. Later load and show
 * events come back through the callback classes, which use the static extractReward and
 * toAdapterError helpers.
 */
package pellevan.saypromo.adapter;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.MaxSignalProvider;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdk;

import kotlin.NoWhenBranchMatchedException;

import pellevan.saypromo.SayPromo;
import pellevan.saypromo.SayPromoAd;
import pellevan.saypromo.SayPromoAdLoadError;
import pellevan.saypromo.SayPromoAdLoadResult;
import pellevan.saypromo.SayPromoAdShowResult;
import pellevan.shared.util.StringKt;

public class SayPromoMaxAdapter extends MediationAdapterBase implements MaxInterstitialAdapter, MaxRewardedAdapter, MaxSignalProvider {
    /**
     * Set by loadInterstitialAd before the SayPromo load starts, and cleared only by onDestroy.
     * While it is set, every further interstitial load fails with INVALID_LOAD_STATE.
     */
    private SayPromoAd interstitialAd;
    /**
     * Rewarded counterpart of interstitialAd, with the same set-on-load, clear-on-destroy rule.
     */
    private SayPromoAd rewardedAd;

    public SayPromoMaxAdapter(AppLovinSdk appLovinSdk) {
        super(appLovinSdk);
    }

    @Override // com.applovin.mediation.adapter.MaxAdapter
    public final String getAdapterVersion() {
        return "23.6.9.0";
    }

    @Override // com.applovin.mediation.adapter.MaxAdapter
    public final String getSdkVersion() {
        return SayPromo.Version.getName();
    }

    @Override // com.applovin.mediation.adapter.MaxAdapter
    public final void initialize(MaxAdapterInitializationParameters maxAdapterInitializationParameters, Activity activity, MaxAdapter.OnCompletionListener onCompletionListener) {
        // Called only to obtain the SayPromo instance for this activity; the returned value is
        // discarded.
        SayPromo.Companion.getInstance(activity);
        // Completes at once with DOES_NOT_APPLY and a null message, so MAX does not wait on any
        // SayPromo startup.
        onCompletionListener.onCompletion(MaxAdapter.InitializationStatus.DOES_NOT_APPLY, null);
    }

    @Override // com.applovin.mediation.adapter.MaxAdapter
    public final void onDestroy() {
        SayPromoAd interstitial;
        SayPromoAd rewarded;
        // Both slots are detached while the lock is held, and the ads are destroyed after it is
        // released, so destroy() never runs while the adapter's monitor is held.
        synchronized (this) {
            SayPromoAd currentInterstitial = this.interstitialAd;
            if (currentInterstitial != null) {
                this.interstitialAd = null;
                interstitial = currentInterstitial;
            } else {
                interstitial = null;
            }
            SayPromoAd currentRewarded = this.rewardedAd;
            if (currentRewarded != null) {
                this.rewardedAd = null;
                rewarded = currentRewarded;
            } else {
                rewarded = null;
            }
        }
        if (interstitial != null) {
            interstitial.destroy();
        }
        if (rewarded != null) {
            rewarded.destroy();
        }
    }

    @Override // com.applovin.mediation.adapter.MaxInterstitialAdapter
    public final void loadInterstitialAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
        Object loadDecision;
        synchronized (this) {
            // Because only onDestroy frees the slot, once an ad has been stored, later
            // interstitial loads on the same instance are refused here.
            if (this.interstitialAd != null) {
                loadDecision = new SlotOccupied();
            } else {
                // The placement id and bid response each go through trimOrNullIfBlank. A null from
                // either one gives INVALID_CONFIGURATION and leaves the slot empty.
                String placementId = StringKt.trimOrNullIfBlank(maxAdapterResponseParameters.getThirdPartyAdPlacementId());
                if (placementId == null) {
                    loadDecision = new InvalidConfig();
                } else {
                    String bidResponse = StringKt.trimOrNullIfBlank(maxAdapterResponseParameters.getBidResponse());
                    if (bidResponse == null) {
                        loadDecision = new InvalidConfig();
                    } else {
                        // The ad is created and stored while the lock is still held, so a
                        // concurrent load on this instance already sees the slot as taken.
                        SayPromoAd ad = SayPromo.Companion.getInstance(activity).createAd(placementId, bidResponse);
                        this.interstitialAd = ad;
                        loadDecision = new ReadyAd(ad);
                    }
                }
            }
        }
        // From here on the listener is called without the lock held.
        if (loadDecision instanceof SlotOccupied) {
            maxInterstitialAdapterListener.onInterstitialAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE);
        } else if (loadDecision instanceof InvalidConfig) {
            maxInterstitialAdapterListener.onInterstitialAdLoadFailed(MaxAdapterError.INVALID_CONFIGURATION);
        } else if (loadDecision instanceof ReadyAd) {
            InterstitialLoadAdapter interstitialLoadAdapter = new InterstitialLoadAdapter(maxInterstitialAdapterListener, this);
            // An Ok result means the outcome will arrive later through InterstitialLoadAdapter.
            // Any other result is reported at once as INVALID_LOAD_STATE, and the created ad stays
            // in the slot.
            if (((ReadyAd) loadDecision).getAd().load(interstitialLoadAdapter) instanceof SayPromoAdLoadResult.Ok) {
                return;
            }
            maxInterstitialAdapterListener.onInterstitialAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE);
        }
    }

    @Override // com.applovin.mediation.adapter.MaxRewardedAdapter
    public final void loadRewardedAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxRewardedAdapterListener maxRewardedAdapterListener) {
        Object loadDecision;
        synchronized (this) {
            // Same decision steps as loadInterstitialAd, but on the rewarded slot only; the
            // interstitial slot is never touched here.
            if (this.rewardedAd != null) {
                loadDecision = new SlotOccupied();
            } else {
                String placementId = StringKt.trimOrNullIfBlank(maxAdapterResponseParameters.getThirdPartyAdPlacementId());
                if (placementId == null) {
                    loadDecision = new InvalidConfig();
                } else {
                    String bidResponse = StringKt.trimOrNullIfBlank(maxAdapterResponseParameters.getBidResponse());
                    if (bidResponse == null) {
                        loadDecision = new InvalidConfig();
                    } else {
                        SayPromoAd ad = SayPromo.Companion.getInstance(activity).createAd(placementId, bidResponse);
                        this.rewardedAd = ad;
                        loadDecision = new ReadyAd(ad);
                    }
                }
            }
        }
        if (loadDecision instanceof SlotOccupied) {
            maxRewardedAdapterListener.onRewardedAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE);
        } else if (loadDecision instanceof InvalidConfig) {
            maxRewardedAdapterListener.onRewardedAdLoadFailed(MaxAdapterError.INVALID_CONFIGURATION);
        } else if (loadDecision instanceof ReadyAd) {
            RewardedLoadAdapter rewardedLoadAdapter = new RewardedLoadAdapter(maxRewardedAdapterListener, this);
            // A result other than Ok fails immediately, and the created ad remains stored in
            // rewardedAd.
            if (((ReadyAd) loadDecision).getAd().load(rewardedLoadAdapter) instanceof SayPromoAdLoadResult.Ok) {
                return;
            }
            maxRewardedAdapterListener.onRewardedAdLoadFailed(MaxAdapterError.INVALID_LOAD_STATE);
        }
    }

    @Override // com.applovin.mediation.adapter.MaxInterstitialAdapter
    public final void showInterstitialAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxInterstitialAdapterListener maxInterstitialAdapterListener) {
        SayPromoAd sayPromoAd;
        synchronized (this) {
            // Only the read of the slot is locked; show() runs outside the lock.
            sayPromoAd = this.interstitialAd;
        }
        // A null slot (never loaded, or destroyed) gives AD_NOT_READY and a show result other than
        // Ok gives AD_DISPLAY_FAILED. With Ok, later events go to InterstitialShowAdapter. Showing
        // does not clear the slot.
        if (sayPromoAd == null) {
            maxInterstitialAdapterListener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
        } else if (sayPromoAd.show(activity, new InterstitialShowAdapter(maxInterstitialAdapterListener)) instanceof SayPromoAdShowResult.Ok) {
        } else {
            maxInterstitialAdapterListener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
        }
    }

    @Override // com.applovin.mediation.adapter.MaxRewardedAdapter
    public final void showRewardedAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxRewardedAdapterListener maxRewardedAdapterListener) {
        SayPromoAd sayPromoAd;
        synchronized (this) {
            sayPromoAd = this.rewardedAd;
        }
        // Same three outcomes as showInterstitialAd. RewardedShowAdapter receives this adapter so
        // that it can fetch the reward when the ad is hidden.
        if (sayPromoAd == null) {
            maxRewardedAdapterListener.onRewardedAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
        } else if (sayPromoAd.show(activity, new RewardedShowAdapter(maxRewardedAdapterListener, this)) instanceof SayPromoAdShowResult.Ok) {
        } else {
            maxRewardedAdapterListener.onRewardedAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
        }
    }

    @Override // com.applovin.mediation.adapter.MaxSignalProvider
    public final void collectSignal(MaxAdapterSignalCollectionParameters maxAdapterSignalCollectionParameters, Activity activity, MaxSignalCollectionListener maxSignalCollectionListener) {
        // Nothing is reported from this method; the token or the error reaches MAX only through
        // TokenCallbackAdapter.
        TokenCallbackAdapter tokenCallbackAdapter = new TokenCallbackAdapter(maxSignalCollectionListener);
        SayPromo.Companion.getInstance(activity).generateToken(tokenCallbackAdapter);
    }

    /**
     * Static bridge that lets RewardedShowAdapter read the reward through this adapter's
     * getReward() when a rewarded ad is hidden.
     */
    public static final MaxReward extractReward(SayPromoMaxAdapter adapter) {
        return adapter.getReward();
    }

    /**
     * Maps each SayPromoAdLoadError subtype to a MAX error. NoFill and Parse map to NO_FILL,
     * NoInternet to NO_CONNECTION, Server to SERVER_ERROR and Timeout to TIMEOUT. IoFile,
     * IoServer, NoSpace and Unknown map to INTERNAL_ERROR. The adapter argument is not read.
     */
    public static final MaxAdapterError toAdapterError(SayPromoMaxAdapter adapter, SayPromoAdLoadError sayPromoAdLoadError) {
        MaxAdapterError maxAdapterError;
        if (sayPromoAdLoadError instanceof SayPromoAdLoadError.IoFile) {
            maxAdapterError = MaxAdapterError.INTERNAL_ERROR;
        } else if (sayPromoAdLoadError instanceof SayPromoAdLoadError.IoServer) {
            maxAdapterError = MaxAdapterError.INTERNAL_ERROR;
        } else if (sayPromoAdLoadError instanceof SayPromoAdLoadError.NoFill) {
            maxAdapterError = MaxAdapterError.NO_FILL;
        } else if (sayPromoAdLoadError instanceof SayPromoAdLoadError.NoInternet) {
            maxAdapterError = MaxAdapterError.NO_CONNECTION;
        } else if (sayPromoAdLoadError instanceof SayPromoAdLoadError.NoSpace) {
            maxAdapterError = MaxAdapterError.INTERNAL_ERROR;
        } else if (sayPromoAdLoadError instanceof SayPromoAdLoadError.Parse) {
            maxAdapterError = MaxAdapterError.NO_FILL;
        } else if (sayPromoAdLoadError instanceof SayPromoAdLoadError.Server) {
            maxAdapterError = MaxAdapterError.SERVER_ERROR;
        } else if (sayPromoAdLoadError instanceof SayPromoAdLoadError.Timeout) {
            maxAdapterError = MaxAdapterError.TIMEOUT;
        } else if (sayPromoAdLoadError instanceof SayPromoAdLoadError.Unknown) {
            maxAdapterError = MaxAdapterError.INTERNAL_ERROR;
        } else {
            // Reached for any subtype not listed above, and also for a null error, because null
            // fails every instanceof check.
            throw new NoWhenBranchMatchedException();
        }
        // The SayPromoAdLoadError message is passed along as the failure info, on a copy so the
        // shared constant keeps none.
        maxAdapterError = new MaxAdapterError(maxAdapterError.getCode(), maxAdapterError.getMessage());
        // For example, a Timeout error yields a new error with TIMEOUT's code and message, plus
        // the SayPromo text as the failure info.
        maxAdapterError.setAdLoadFailureInfo(sayPromoAdLoadError.getMessage());
        return maxAdapterError;
    }
}
