// Stand-in for PhoneAuthProvider (firebase-auth, not served by the registry). No SMS is sent:
// verifyPhoneNumber issues a random 6-digit code for the number, readable by a test through
// issuedCode(phoneNumber), and posts onCodeSent(verificationId, token) to the main thread (or
// onVerificationFailed for a number that is not 8-15 digits with an optional leading '+').
// Only the latest verification of a number is live; a sign-in with its code ends it.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class PhoneAuthProvider {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** phone number (normalised) -> its live verification */
    private static final Map<String, Verification> LIVE = new HashMap<>();

    private PhoneAuthProvider() {
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        final OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        final Activity activity = options.activity;
        final String phone = normalise(options.phoneNumber);
        Handler main = new Handler(Looper.getMainLooper());

        // A badly formatted number fails with a plain FirebaseException here, whereas Firebase
        // reports a FirebaseAuthInvalidCredentialsException.
        if (!phone.matches("\\+?[0-9]{8,15}")) {
            final FirebaseException error = new FirebaseException(
                    "The format of the phone number provided is incorrect: " + options.phoneNumber);
            main.post(() -> {
                if (alive(activity)) {
                    callbacks.onVerificationFailed(error);
                }
            });
            return;
        }

        final Verification v = new Verification(phone, newVerificationId(),
                String.format(java.util.Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000)));
        synchronized (LIVE) {
            LIVE.put(phone, v);
        }
        // The resending token and the timeout in the options are ignored, and every call issues a
        // fresh code.
        final ForceResendingToken token = new ForceResendingToken();
        main.post(() -> {
            if (alive(activity)) {
                callbacks.onCodeSent(v.id, token);
            }
        });
    }

    /** Pairs a verification id with the code the user typed; both must be non-empty. */
    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || verificationId.isEmpty()) {
            throw new IllegalArgumentException("Cannot create PhoneAuthCredential without a verificationId");
        }
        if (smsCode == null || smsCode.isEmpty()) {
            throw new IllegalArgumentException("Cannot create PhoneAuthCredential without an SMS code");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The phone number the credential proves, ending that verification; null if it proves none. */
    static String redeem(PhoneAuthCredential credential) {
        synchronized (LIVE) {
            for (Verification v : LIVE.values()) {
                if (v.id.equals(credential.verificationId)) {
                    if (!v.code.equals(credential.getSmsCode())) {
                        return null;
                    }
                    LIVE.remove(v.phone);
                    return v.phone;
                }
            }
            return null;
        }
    }

    // ---- test hooks ----

    /** The code issued by the latest verifyPhoneNumber for this number, or null if none is live. */
    public static String issuedCode(String phoneNumber) {
        synchronized (LIVE) {
            Verification v = LIVE.get(normalise(phoneNumber));
            return v == null ? null : v.code;
        }
    }

    /** Ends every live verification. */
    public static void reset() {
        synchronized (LIVE) {
            LIVE.clear();
        }
    }

    // ----

    private static String normalise(String phoneNumber) {
        return phoneNumber == null ? "" : phoneNumber.replaceAll("[\\s()-]", "");
    }

    private static boolean alive(Activity activity) {
        return activity == null || !activity.isDestroyed();
    }

    private static String newVerificationId() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static final class Verification {
        final String phone;
        final String id;
        final String code;

        Verification(String phone, String id, String code) {
            this.phone = phone;
            this.id = id;
            this.code = code;
        }
    }

    /** Lets the app ask for the code to be sent again. */
    public static final class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    /** What verifyPhoneNumber reports back; onCodeSent may be overridden (calling super is fine). */
    public abstract static class OnVerificationStateChangedCallbacks {

        /**
         * This stub never calls onVerificationCompleted, unlike Firebase, which calls it on
         * instant verification or SMS auto-retrieval.
         */
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
