// Stand-in for AppMetrica Push (not served here): activation is accepted and does nothing.
package io.appmetrica.analytics.push;

import android.content.Context;

public final class AppMetricaPush {
    private AppMetricaPush() {}

    public static void activate(Context context) {}
}
