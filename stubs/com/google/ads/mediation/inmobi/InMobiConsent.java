// Stand-in for the InMobi AdMob mediation adapter (not served here): consent updates are accepted.
package com.google.ads.mediation.inmobi;

import org.json.JSONObject;

public final class InMobiConsent {
    private InMobiConsent() {}

    public static void updateGDPRConsent(JSONObject consentObj) {}
}
