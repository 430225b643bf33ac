// Stand-in for FirebaseInstanceId (firebase-iid, not served by the registry): getToken() gives a
// registration token generated once per process and the same on every call.
package com.google.firebase.iid;

import java.security.SecureRandom;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String id;
    private final String token;

    private FirebaseInstanceId() {
        SecureRandom random = new SecureRandom();
        id = randomString(random, 22);
        token = id + ":APA91b" + randomString(random, 134);
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return id;
    }

    /**
     * Never null here, while Firebase returns null until a token exists.
     */
    public String getToken() {
        return token;
    }

    private static String randomString(SecureRandom random, int length) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }
}
