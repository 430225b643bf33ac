// Stand-in for AuthCredential (firebase-auth, not served by the registry): the common type of the
// Google and phone credentials that FirebaseAuth.signInWithCredential takes.
package com.google.firebase.auth;

public abstract class AuthCredential {

    AuthCredential() {
    }
}
