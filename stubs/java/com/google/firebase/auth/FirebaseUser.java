// Stand-in for FirebaseUser (firebase-auth, not served by the registry): the signed-in user, with
// the email of a Google sign-in or the phone number of a phone sign-in.
package com.google.firebase.auth;

public final class FirebaseUser {

    private final String uid;
    private final String email;
    private final String phoneNumber;

    FirebaseUser(String uid, String email, String phoneNumber) {
        this.uid = uid;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    /** Null for a phone sign-in. */
    public String getEmail() {
        return email;
    }

    /** Null for a Google sign-in. */
    public String getPhoneNumber() {
        return phoneNumber;
    }
}
