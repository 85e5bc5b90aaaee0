// Stand-in for AppMetrica Push's Firebase provider (not served here): a message belongs to AppMetrica
// when its data has the "yamp" key; processing a push or a token does nothing here.
package io.appmetrica.analytics.push.provider.firebase;

import android.content.Context;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class AppMetricaMessagingService extends FirebaseMessagingService {
    public static boolean isNotificationRelatedToSDK(RemoteMessage message) {
        return message != null && message.getData().containsKey("yamp");
    }

    public void processPush(Context context, RemoteMessage message) {}

    public void processToken(Context context, String token) {}
}
