// Stand-in for the Mintegral (MBridge) SDK (not served here): consent updates are accepted.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBridgeSDK {
    MBridgeSDK() {}

    public void setConsentStatus(Context context, int status) {}
}
