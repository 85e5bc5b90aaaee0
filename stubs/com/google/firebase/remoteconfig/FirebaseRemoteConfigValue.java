// Stand-in for Firebase Remote Config (not served here): one config value.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
    long asLong();
    boolean asBoolean();
}
