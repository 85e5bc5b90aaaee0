// Stand-in for Google Mobile Ads (not served here). Ads never fill: every load ends in its failure
// callback (LoadAdError code 3, "No fill."), posted on the main Looper. Test hook:
// MobileAds.setTestFill(true) makes later loads succeed with stub ads whose show() runs the
// FullScreenContentCallback (showed, impression, reward for rewarded types, dismissed).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;
import java.util.Map;

public final class MobileAds {
    static final String DOMAIN = "com.google.android.gms.ads";
    private static volatile boolean testFill;

    private MobileAds() {}

    /** Test hook: true makes every later load succeed; false (default) means no fill. */
    public static void setTestFill(boolean fill) { testFill = fill; }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        post(() -> {
            if (listener != null) listener.onInitializationComplete(new InitializationStatus() {
                @Override
                public Map<String, AdapterStatus> getAdapterStatusMap() { return Collections.emptyMap(); }
            });
        });
    }

    static boolean fills() { return testFill; }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    static LoadAdError noFill() { return new LoadAdError(3, "No fill.", DOMAIN); }
}
