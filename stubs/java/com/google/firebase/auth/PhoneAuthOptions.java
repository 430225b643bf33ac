// Stand-in for PhoneAuthOptions (firebase-auth, not served by the registry): what
// PhoneAuthProvider.verifyPhoneNumber needs, assembled through its Builder.
package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

public final class PhoneAuthOptions {

    final FirebaseAuth auth;
    final String phoneNumber;
    final long timeoutSeconds;
    final Activity activity;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
    final PhoneAuthProvider.ForceResendingToken forceResendingToken;

    private PhoneAuthOptions(Builder b) {
        auth = b.auth;
        phoneNumber = b.phoneNumber;
        timeoutSeconds = b.timeoutSeconds;
        activity = b.activity;
        callbacks = b.callbacks;
        forceResendingToken = b.forceResendingToken;
    }

    public static Builder newBuilder(FirebaseAuth auth) {
        return new Builder(auth);
    }

    public static final class Builder {
        private final FirebaseAuth auth;
        private String phoneNumber;
        private Long timeoutSeconds;
        private Activity activity;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;
        private PhoneAuthProvider.ForceResendingToken forceResendingToken;

        Builder(FirebaseAuth auth) {
            if (auth == null) {
                throw new NullPointerException("auth");
            }
            this.auth = auth;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        /** Between 0 and 120 seconds. */
        public Builder setTimeout(Long timeout, TimeUnit unit) {
            long seconds = unit.toSeconds(timeout);
            if (seconds < 0 || seconds > 120) {
                throw new IllegalArgumentException("The timeout must be between 0 and 120 seconds");
            }
            this.timeoutSeconds = seconds;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder setForceResendingToken(PhoneAuthProvider.ForceResendingToken token) {
            this.forceResendingToken = token;
            return this;
        }

        public PhoneAuthOptions build() {
            if (phoneNumber == null) {
                throw new NullPointerException("PhoneAuthOptions needs a phone number: call setPhoneNumber()");
            }
            if (timeoutSeconds == null) {
                throw new NullPointerException("PhoneAuthOptions needs a timeout: call setTimeout()");
            }
            if (callbacks == null) {
                throw new NullPointerException("PhoneAuthOptions needs callbacks: call setCallbacks()");
            }
            return new PhoneAuthOptions(this);
        }
    }
}
