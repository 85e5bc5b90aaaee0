// Stand-in for Google Mobile Ads (not served here): paid-event listener (kept, never called here).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
