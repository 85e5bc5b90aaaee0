// Stand-in for Google Mobile Ads (not served here): MobileAds.initialize callback.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
