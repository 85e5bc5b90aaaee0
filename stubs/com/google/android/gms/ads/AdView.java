// Stand-in for Google Mobile Ads (not served here): a banner view; loadAd() posts onAdFailedToLoad
// (no fill), or onAdLoaded when MobileAds.setTestFill(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    public AdView(Context context) { super(context); }
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }
    /**
     * Always null; after a load the SDK gives serving adapter details.
     */
    public ResponseInfo getResponseInfo() { return null; }

    /**
     * Skips the SDK's check that ad size and unit are set.
     */
    public void loadAd(AdRequest request) {
        final boolean fill = MobileAds.fills();
        MobileAds.post(() -> {
            AdListener l = adListener;
            if (l == null) return;
            if (fill) l.onAdLoaded();
            else l.onAdFailedToLoad(MobileAds.noFill());
        });
    }

    public void destroy() { adListener = null; }
}
