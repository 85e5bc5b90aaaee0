// Stand-in for Google Mobile Ads (not served here): shared part of the stub interstitial and
// rewarded ads (not a class of the real SDK). show() posts on the main Looper:
// onAdShowedFullScreenContent, onAdImpression, the reward (rewarded types), onAdDismissedFullScreenContent;
// a second show() reports onAdFailedToShowFullScreenContent("The ad has already been shown.").
package com.google.android.gms.ads;

import android.app.Activity;
import com.google.android.gms.ads.rewarded.RewardItem;
import java.util.function.Function;

public abstract class StubFullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected StubFullScreenAd(String adUnitId) { this.adUnitId = adUnitId; }

    /** Answers a load: posts onAdLoaded(make(adUnitId)) when test fill is on, else no fill. */
    protected static <T> void deliver(final String adUnitId, final AdLoadCallback<T> callback,
                                      final Function<String, T> make) {
        final boolean fill = MobileAds.fills();
        MobileAds.post(() -> {
            if (fill) callback.onAdLoaded(make.apply(adUnitId));
            else callback.onAdFailedToLoad(MobileAds.noFill());
        });
    }

    protected void present(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        final boolean again = shown;
        shown = true;
        MobileAds.post(() -> {
            FullScreenContentCallback cb = fullScreenContentCallback;
            if (again) {
                if (cb != null) cb.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown.", MobileAds.DOMAIN));
                return;
            }
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
            }
            if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
            if (cb != null) cb.onAdDismissedFullScreenContent();
        });
    }

    public String getAdUnitId() { return adUnitId; }
    public ResponseInfo getResponseInfo() { return new ResponseInfo("stub"); }
    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }
    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }
}
