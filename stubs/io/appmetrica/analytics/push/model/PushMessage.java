// Stand-in for AppMetrica Push (not served here): a push built from the message data Bundle. In this
// stand-in the payload is the data value under "payload", the notification channel the value under
// "channel_id", and a message without "channel_id" is silent.
package io.appmetrica.analytics.push.model;

import android.content.Context;
import android.os.Bundle;

public class PushMessage {
    private final Bundle bundle;
    private final PushNotification notification;

    public PushMessage(Context context, Bundle bundle) {
        this.bundle = bundle;
        String channelId = bundle.getString("channel_id");
        this.notification = channelId == null ? null : new PushNotification(channelId);
    }

    public Bundle getBundle() { return bundle; }
    public PushNotification getNotification() { return notification; }
    public boolean isSilent() { return notification == null; }
    public String getPayload() { return bundle.getString("payload"); }
}
