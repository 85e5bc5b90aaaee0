// Stand-in for Google Mobile Ads (not served here): a native ad with fixed text assets; only
// handed out when MobileAds.setTestFill(true).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private OnPaidEventListener onPaidEventListener;

    public NativeAd() {}

    /**
     * These fixed texts stand in for a real ad's served assets; the SDK's NativeAd is abstract,
     * built only by its loader.
     */
    public String getHeadline() { return "Test ad"; }
    public String getBody() { return "Test ad body"; }
    public String getCallToAction() { return "Open"; }
    public String getAdvertiser() { return "Test advertiser"; }
    public String getStore() { return null; }
    public String getPrice() { return null; }
    public Double getStarRating() { return null; }
    public Image getIcon() { return null; }
    public MediaContent getMediaContent() { return () -> 16f / 9f; }
    public ResponseInfo getResponseInfo() { return new ResponseInfo("stub"); }
    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }
    public void destroy() { onPaidEventListener = null; }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
