/*
 * Wraps AppLovin MAX adapter listeners so that successful ad loads report elapsed milliseconds,
 * and also answers whether a network is disabled, reads device memory and serializes system info
 * to a string. Each createTrackingListener overload records the current time and returns an
 * anonymous listener that forwards every callback unchanged to the wrapped listener. The
 * load-success callbacks first pass that start time to trackAdapterLoadTime, which sends an
 * "sk_adapter_load" event through SayKitEvents. isAdapterEnabled maps a name to a DisableNetworks
 * constant and checks it against SayMaxManager.disableNetworksList. The two memory getters share a
 * lazily created ActivityManager and a single MemoryInfo that is refilled on each call.
 */
package by.pellevan;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import by.pellevan.max.SayMaxManager;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedInterstitialAdapterListener;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.unity3d.player.UnityPlayer;

import pellevan.shared.common.DateTimeFormatterKt;
import pellevan.shared.manager.JsonManagerKt;
import pellevan.shared.platform.CurrentDurationKt;
import pellevan.shared.platform.SystemInfoKt;

public class SayKitUtil {

	/**
	 * Looked up from UnityPlayer.currentActivity on the first memory query and reused after that.
	 */
	private static ActivityManager mActivityManager;
	/**
	 * Reused by getTotalMemory and getFreeMemory; each of them refills it before reading a field,
	 * so no value carries over from an earlier call.
	 */
	private static ActivityManager.MemoryInfo memoryInfo;

	/**
	 * UnityPlayer.currentActivity must be non-null on the first call. Otherwise the
	 * NullPointerException reaches the catch block of the memory getter that called this.
	 */
	private static ActivityManager getActivityManager() {
		if (mActivityManager == null) {
			mActivityManager = (ActivityManager) UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
		}
		return mActivityManager;
	}
	private static ActivityManager.MemoryInfo getMemoryInfo() {
		if (memoryInfo == null) {
			memoryInfo = new ActivityManager.MemoryInfo();
		}
		return memoryInfo;
	}

	/**
	 * Only static members exist, so instances are never needed.
	 */
	private SayKitUtil() {
	}

	/**
	 * Ad-view variant: every callback is forwarded, but trackEndTime here has an empty body, so no
	 * sk_adapter_load event is sent for banners or other ad views. The wrapped listener must be
	 * non-null, because every callback dereferences it.
	 */
	public static MaxAdViewAdapterListener createTrackingListener(String network, MaxAdViewAdapterListener listener)
	{
		// The interval starts when the wrapper is created, so the time reported later includes
		// everything between this call and the load callback.
		long timeStart = System.currentTimeMillis();
		return new MaxAdViewAdapterListener()
		{
			@Override
			public void onAdViewAdLoaded(View adView)
			{
				// Timing runs before forwarding, so work done by the wrapped listener is never
				// counted in the load time.
				trackEndTime("AdViewAdLoaded");

				listener.onAdViewAdLoaded(adView);
			}

			@Override
			public void onAdViewAdLoaded(View adView, Bundle extraInfo)
			{
				trackEndTime("AdViewAdLoaded");
				listener.onAdViewAdLoaded(adView, extraInfo);
			}

			@Override
			public void onAdViewAdLoadFailed(MaxAdapterError adapterError)
			{
				trackEndTime("AdViewAdLoadFailed");
				listener.onAdViewAdLoadFailed(adapterError);

			}

			@Override
			public void onAdViewAdDisplayed()
			{
				listener.onAdViewAdDisplayed();
			}

			@Override
			public void onAdViewAdDisplayed(Bundle extraInfo)
			{
				listener.onAdViewAdDisplayed(extraInfo);
			}

			@Override
			public void onAdViewAdDisplayFailed(MaxAdapterError adapterError)
			{
				listener.onAdViewAdDisplayFailed(adapterError);
			}

			@Override
			public void onAdViewAdDisplayFailed(MaxAdapterError adapterError, Bundle extraInfo)
			{
				listener.onAdViewAdDisplayFailed(adapterError, extraInfo);
			}

			@Override
			public void onAdViewAdClicked()
			{
				listener.onAdViewAdClicked();
			}

			@Override
			public void onAdViewAdClicked(Bundle extraInfo)
			{
				listener.onAdViewAdClicked(extraInfo);
			}

			@Override
			public void onAdViewAdHidden()
			{
				listener.onAdViewAdHidden();
			}

			@Override
			public void onAdViewAdHidden(Bundle extraInfo)
			{
				listener.onAdViewAdHidden(extraInfo);
			}

			@Override
			public void onAdViewAdExpanded()
			{
				listener.onAdViewAdExpanded();
			}

			@Override
			public void onAdViewAdExpanded(Bundle extraInfo)
			{
				listener.onAdViewAdExpanded(extraInfo);
			}

			@Override
			public void onAdViewAdCollapsed()
			{
				listener.onAdViewAdCollapsed();
			}

			@Override
			public void onAdViewAdCollapsed(Bundle extraInfo)
			{
				listener.onAdViewAdCollapsed(extraInfo);
			}

			// Load time is not tracked for ad views
			private void trackEndTime(String eventInfo)
			{
			}
		};
	}

	/**
	 * Interstitial variant: both onInterstitialAdLoaded overloads report the load time, and every
	 * other callback is passed straight through.
	 */
	public static MaxInterstitialAdapterListener createTrackingListener(String network, MaxInterstitialAdapterListener listener)
	{
		long timeStart = System.currentTimeMillis();
		return new MaxInterstitialAdapterListener()
		{
			@Override
			public void onInterstitialAdLoaded()
			{
				trackEndTime("InterstitialAdLoaded");
				listener.onInterstitialAdLoaded();
			}

			@Override
			public void onInterstitialAdLoaded(Bundle extraInfo)
			{
				trackEndTime("InterstitialAdLoaded");
				listener.onInterstitialAdLoaded(extraInfo);
			}

			// Failures are forwarded without timing, so for interstitials sk_adapter_load only
			// reflects successful loads.
			@Override
			public void onInterstitialAdLoadFailed(MaxAdapterError adapterError)
			{
				listener.onInterstitialAdLoadFailed(adapterError);
			}

			@Override
			public void onInterstitialAdDisplayed()
			{
				listener.onInterstitialAdDisplayed();
			}

			@Override
			public void onInterstitialAdDisplayed(Bundle extraInfo)
			{
				listener.onInterstitialAdDisplayed(extraInfo);
			}

			@Override
			public void onInterstitialAdClicked()
			{
				listener.onInterstitialAdClicked();
			}

			@Override
			public void onInterstitialAdClicked(Bundle extraInfo)
			{
				listener.onInterstitialAdClicked(extraInfo);
			}

			@Override
			public void onInterstitialAdHidden()
			{
				listener.onInterstitialAdHidden();
			}

			@Override
			public void onInterstitialAdHidden(Bundle extraInfo)
			{
				listener.onInterstitialAdHidden(extraInfo);
			}

			@Override
			public void onInterstitialAdDisplayFailed(MaxAdapterError adapterError)
			{
				listener.onInterstitialAdDisplayFailed(adapterError);
			}

			@Override
			public void onInterstitialAdDisplayFailed(MaxAdapterError adapterError, Bundle extraInfo)
			{
				listener.onInterstitialAdDisplayFailed(adapterError, extraInfo);
			}

			// Reads the network and timeStart captured by this wrapper instance, so each wrapper
			// times only its own load.
			private void trackEndTime(String eventInfo)
			{
				SayKitUtil.trackAdapterLoadTime(network, eventInfo, timeStart);
			}
		};
	}

	/**
	 * Native variant: onNativeAdLoaded is the only timed callback.
	 */
	public static MaxNativeAdAdapterListener createTrackingListener(String network, MaxNativeAdAdapterListener listener)
	{
		long timeStart = System.currentTimeMillis();
		return new MaxNativeAdAdapterListener()
		{
			@Override
			public void onNativeAdLoaded(MaxNativeAd maxNativeAd, Bundle extraInfo)
			{
				trackEndTime("NativeAdLoaded");
				listener.onNativeAdLoaded(maxNativeAd, extraInfo);
			}

			@Override
			public void onNativeAdLoadFailed(MaxAdapterError adapterError)
			{
				listener.onNativeAdLoadFailed(adapterError);
			}

			@Override
			public void onNativeAdDisplayed(Bundle extraInfo)
			{
				listener.onNativeAdDisplayed(extraInfo);
			}

			@Override
			public void onNativeAdClicked()
			{
				listener.onNativeAdClicked();
			}

			@Override
			public void onNativeAdClicked(Bundle extraInfo)
			{
				listener.onNativeAdClicked(extraInfo);
			}

			private void trackEndTime(String eventInfo)
			{
				SayKitUtil.trackAdapterLoadTime(network, eventInfo, timeStart);
			}
		};
	}

	/**
	 * Rewarded variant: both onRewardedAdLoaded overloads are timed. Video and reward callbacks
	 * are only forwarded.
	 */
	public static MaxRewardedAdapterListener createTrackingListener(String network, MaxRewardedAdapterListener listener)
	{
		long timeStart = System.currentTimeMillis();
		return new MaxRewardedAdapterListener()
		{
			@Override
			public void onRewardedAdLoaded()
			{
				trackEndTime("RewardedAdLoaded");
				listener.onRewardedAdLoaded();
			}

			@Override
			public void onRewardedAdLoaded(Bundle extraInfo)
			{
				trackEndTime("RewardedAdLoaded");
				listener.onRewardedAdLoaded(extraInfo);
			}

			@Override
			public void onRewardedAdLoadFailed(MaxAdapterError adapterError)
			{
				listener.onRewardedAdLoadFailed(adapterError);
			}

			@Override
			public void onRewardedAdDisplayed()
			{
				listener.onRewardedAdDisplayed();
			}

			@Override
			public void onRewardedAdDisplayed(Bundle extraInfo)
			{
				listener.onRewardedAdDisplayed(extraInfo);
			}

			@Override
			public void onRewardedAdDisplayFailed(MaxAdapterError adapterError)
			{
				listener.onRewardedAdDisplayFailed(adapterError);
			}

			@Override
			public void onRewardedAdDisplayFailed(MaxAdapterError adapterError, Bundle extraInfo)
			{
				listener.onRewardedAdDisplayFailed(adapterError, extraInfo);
			}

			@Override
			public void onRewardedAdClicked()
			{
				listener.onRewardedAdClicked();
			}

			@Override
			public void onRewardedAdClicked(Bundle extraInfo)
			{
				listener.onRewardedAdClicked(extraInfo);
			}

			@Override
			public void onRewardedAdHidden()
			{
				listener.onRewardedAdHidden();
			}

			@Override
			public void onRewardedAdHidden(Bundle extraInfo)
			{
				listener.onRewardedAdHidden(extraInfo);
			}

			@Override
			public void onRewardedAdVideoStarted()
			{
				listener.onRewardedAdVideoStarted();
			}

			@Override
			public void onRewardedAdVideoCompleted()
			{
				listener.onRewardedAdVideoCompleted();
			}

			@Override
			public void onUserRewarded(MaxReward reward)
			{
				listener.onUserRewarded(reward);
			}

			@Override
			public void onUserRewarded(MaxReward reward, Bundle extraInfo)
			{
				listener.onUserRewarded(reward, extraInfo);
			}

			private void trackEndTime(String eventInfo)
			{
				SayKitUtil.trackAdapterLoadTime(network, eventInfo, timeStart);
			}
		};
	}
	/**
	 * Rewarded-interstitial variant, timed in the same way as the rewarded one, on its two
	 * load-success overloads.
	 */
	public static MaxRewardedInterstitialAdapterListener createTrackingListener(String network, MaxRewardedInterstitialAdapterListener listener)
	{
		long timeStart = System.currentTimeMillis();
		return new MaxRewardedInterstitialAdapterListener()
		{
			@Override
			public void onRewardedInterstitialAdLoaded()
			{
				trackEndTime("RewardedInterstitialAdLoaded");
				listener.onRewardedInterstitialAdLoaded();
			}

			@Override
			public void onRewardedInterstitialAdLoaded(Bundle extraInfo)
			{
				trackEndTime("RewardedInterstitialAdLoaded");
				listener.onRewardedInterstitialAdLoaded(extraInfo);
			}

			@Override
			public void onRewardedInterstitialAdLoadFailed(MaxAdapterError adapterError)
			{
				listener.onRewardedInterstitialAdLoadFailed(adapterError);
			}

			@Override
			public void onRewardedInterstitialAdDisplayed()
			{
				listener.onRewardedInterstitialAdDisplayed();
			}

			@Override
			public void onRewardedInterstitialAdDisplayed(Bundle extraInfo)
			{
				listener.onRewardedInterstitialAdDisplayed(extraInfo);
			}

			@Override
			public void onRewardedInterstitialAdDisplayFailed(MaxAdapterError adapterError)
			{
				listener.onRewardedInterstitialAdDisplayFailed(adapterError);
			}

			@Override
			public void onRewardedInterstitialAdDisplayFailed(MaxAdapterError adapterError, Bundle extraInfo)
			{
				listener.onRewardedInterstitialAdDisplayFailed(adapterError, extraInfo);
			}

			@Override
			public void onRewardedInterstitialAdClicked()
			{
				listener.onRewardedInterstitialAdClicked();
			}

			@Override
			public void onRewardedInterstitialAdClicked(Bundle extraInfo)
			{
				listener.onRewardedInterstitialAdClicked(extraInfo);
			}

			@Override
			public void onRewardedInterstitialAdHidden()
			{
				listener.onRewardedInterstitialAdHidden();
			}

			@Override
			public void onRewardedInterstitialAdHidden(Bundle extraInfo)
			{
				listener.onRewardedInterstitialAdHidden(extraInfo);
			}

			@Override
			public void onRewardedInterstitialAdVideoStarted()
			{
				listener.onRewardedInterstitialAdVideoStarted();
			}

			@Override
			public void onRewardedInterstitialAdVideoCompleted()
			{
				listener.onRewardedInterstitialAdVideoCompleted();
			}

			@Override
			public void onUserRewarded(MaxReward reward)
			{
				listener.onUserRewarded(reward);
			}

			@Override
			public void onUserRewarded(MaxReward reward, Bundle extraInfo)
			{
				listener.onUserRewarded(reward, extraInfo);
			}

			private void trackEndTime(String eventInfo)
			{
				SayKitUtil.trackAdapterLoadTime(network, eventInfo, timeStart);
			}
		};
	}
	/**
	 * Example: timeStart 1,000,000 and timeEnd 1,002,350 give timeDiff 2350. The long-to-int cast
	 * wraps any difference above 2,147,483,647 ms.
	 */
	private static void trackAdapterLoadTime(String network, String eventInfo, long timeStart)
	{
		long timeEnd = System.currentTimeMillis();
		int timeDiff = (int) (timeEnd - timeStart);

		// The elapsed milliseconds go in as the second argument, followed by 0, the network name
		// and the event label given by the wrapper.
		SayKitEvents.track("sk_adapter_load", timeDiff, 0, network, eventInfo);
	}
	
	/**
	 * Returns false only when the name maps to a DisableNetworks constant that appears in
	 * SayMaxManager.disableNetworksList. Unknown names, a null list and an empty list all give
	 * true. A null NetworkName throws a NullPointerException from the string switch in create.
	 */
	public static boolean isAdapterEnabled(String NetworkName){
		SayKitUtil.DisableNetworks network = SayKitUtil.DisableNetworks.create(NetworkName);
        if (network == null)
		{
            return true;
        }
        if (SayMaxManager.disableNetworksList != null && SayMaxManager.disableNetworksList.size()>0)
        {
            // Enum constants are singletons, so == compares identity correctly. Duplicates in the
            // list have no effect beyond the first match.
            for (SayKitUtil.DisableNetworks disabledNetwork : SayMaxManager.disableNetworksList)
            {
                if (disabledNetwork == network)
                {
                    return false;
                }
            }
        }
		return true;
	}

	/**
	 * Converts totalMem from bytes to whole MiB. For example, 3,221,225,472 bytes gives 3072. On
	 * any exception it logs the message and returns 0, so 0 also means the read failed.
	 */
	public static int getTotalMemory() {

		try {
			// Fills the shared MemoryInfo in place, so the field read below has to come after this
			// call.
			getActivityManager().getMemoryInfo(getMemoryInfo());
			return (int)(getMemoryInfo().totalMem / 1048576.0);
		} catch (Exception e) {
			SayKitLog.Log("e", "Error", e.getMessage());
		}
		return 0;

	}

	/**
	 * Same steps as getTotalMemory, but reads availMem. The value is a point-in-time figure that
	 * changes between calls.
	 */
	public static int getFreeMemory() {

		try {
			getActivityManager().getMemoryInfo(getMemoryInfo());
			return (int)(getMemoryInfo().availMem / 1048576.0);
		} catch (Exception e) {
			SayKitLog.Log("e", "Error", e.getMessage());
		}
		return 0;
	}

	/**
	 * Returns an empty string when anything thrown, including Errors, is caught. Callers cannot
	 * tell a failure apart from an empty result.
	 */
	public static String getSystemInfoJson()
	{
		String sysInfo = "";

		try
		{
			// Builds SystemInfo from the application context, CurrentDuration() and
			// DateTimeFormatter(), then lets JsonManager serialize it. UnityPlayer.currentActivity
			// must be non-null here, or the empty string is returned.
			sysInfo = JsonManagerKt.JsonManager(SystemInfoKt.SystemInfo(UnityPlayer.currentActivity.getApplicationContext(), CurrentDurationKt.CurrentDuration(), DateTimeFormatterKt.DateTimeFormatter())).serializeSystemInfoToString();
		}
		catch (Throwable t) {}

		return sysInfo;
	}

	/**
	 * Constant names are lowercase and match the strings accepted by create exactly.
	 */
	public enum DisableNetworks
	{
		adcolony,
		admob,
		amazon,
		bytedance,
		facebook,
		inmobi,
		inneractive,
		ironsource,
		mintegral,
		ogury,
		smaato,
		saypromo,
		tapjoy,
		tencent,
		unity,
		vungle,
		chartboost;

		/**
		 * Acts like valueOf, except an unknown name returns null instead of throwing. The match is
		 * case-sensitive, so "AdMob" gives null and isAdapterEnabled treats that network as
		 * enabled.
		 */
		public static DisableNetworks create(String name) {
			switch(name) {
				case "adcolony":
					return adcolony;
				case "admob":
					return admob;
				case "amazon":
					return amazon;
				case "bytedance":
					return bytedance;
				case "facebook":
					return facebook;
				case "inmobi":
					return inmobi;
				case "inneractive":
					return inneractive;
				case "ironsource":
					return ironsource;
				case "mintegral":
					return mintegral;
				case "ogury":
					return ogury;
				case "smaato":
					return smaato;
				case "saypromo":
					return saypromo;
				case "tapjoy":
					return tapjoy;
				case "tencent":
					return tencent;
				case "unity":
					return unity;
				case "vungle":
					return vungle;
				case "chartboost":
					return chartboost;
				// A null result is what isAdapterEnabled reads as "not a disableable network", so
				// it returns true.
				default:
					return null;
			}
		}
	}

}
