// Stand-in for AppMetrica Push core utils (not served here): map-to-Bundle conversion.
package io.appmetrica.analytics.push.coreutils.internal.utils;

import android.os.Bundle;
import java.util.Map;

public final class CoreUtils {
    private CoreUtils() {}

    public static Bundle fromMapToBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        if (map != null) for (Map.Entry<String, String> e : map.entrySet()) bundle.putString(e.getKey(), e.getValue());
        return bundle;
    }
}
