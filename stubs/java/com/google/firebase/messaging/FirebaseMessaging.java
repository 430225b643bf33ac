// Stand-in for FirebaseMessaging (firebase-messaging, not served by the registry): topic
// subscription succeeds at once (a completed play-services Task) and the subscribed topics are
// remembered in memory, readable through subscribedTopics().
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final Set<String> TOPICS = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        checkTopic(topic);
        synchronized (TOPICS) {
            TOPICS.add(topic);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        checkTopic(topic);
        synchronized (TOPICS) {
            TOPICS.remove(topic);
        }
        return Tasks.forResult(null);
    }

    private static void checkTopic(String topic) {
        // A "/topics/" prefix fails this check, while Firebase strips it and subscribes to the
        // rest.
        if (topic == null || !topic.matches("[a-zA-Z0-9_.~%-]{1,900}")) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
    }

    // ---- test hooks ----

    /** A copy of the topics subscribed now, in subscription order. */
    public static Set<String> subscribedTopics() {
        synchronized (TOPICS) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(TOPICS));
        }
    }

    /** Forgets every subscription. */
    public static void reset() {
        synchronized (TOPICS) {
            TOPICS.clear();
        }
    }
}
