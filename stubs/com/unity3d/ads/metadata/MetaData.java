// Stand-in for Unity Ads metadata (not served here): a key/value map; commit() does nothing.
package com.unity3d.ads.metadata;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {}

    public void set(String key, Object value) { values.put(key, value); }

    public void commit() {}
}
