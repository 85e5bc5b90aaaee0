// Stand-in for Google Mobile Ads (not served here): loads end in no fill unless
// MobileAds.setTestFill(true); see StubFullScreenAd for show().
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StubFullScreenAd;

public class InterstitialAd extends StubFullScreenAd {
    private InterstitialAd(String adUnitId) { super(adUnitId); }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        deliver(adUnitId, callback, InterstitialAd::new);
    }

    public void show(Activity activity) { present(activity, null); }
}
