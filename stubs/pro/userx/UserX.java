// Stand-in for the UserX session-recording SDK (not served here): calls are accepted and dropped.
package pro.userx;

import java.util.Map;

public final class UserX {
    private UserX() {}

    public static void init(String apiKey) {}

    public static void setUserId(String userId) {}

    public static void addEvent(String event) {}

    public static void addEvent(String event, Map<String, String> attributes) {}
}
