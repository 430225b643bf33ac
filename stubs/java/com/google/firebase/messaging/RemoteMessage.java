// Stand-in for RemoteMessage (firebase-messaging, not served by the registry): the data map and
// the optional notification block (its body) that the app reads. The public constructors let a
// test build the message it delivers.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    /** A data-only message. */
    public RemoteMessage(Map<String, String> data) {
        this(data, null);
    }

    /** A message with a notification block when notificationBody is not null. */
    public RemoteMessage(Map<String, String> data, String notificationBody) {
        this.data = data == null
                ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<>(data));
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
