// Stand-in for AppMetrica Push (not served here): the notification part of a push.
package io.appmetrica.analytics.push.model;

public class PushNotification {
    private final String channelId;

    public PushNotification(String channelId) { this.channelId = channelId; }

    public String getChannelId() { return channelId; }
}
