// Stand-in for PhoneAuthCredential (firebase-auth, not served by the registry): a verification id
// paired with the SMS code the user typed; FirebaseAuth accepts it only when that code is the one
// PhoneAuthProvider issued for that verification.
package com.google.firebase.auth;

public final class PhoneAuthCredential extends AuthCredential {

    final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
