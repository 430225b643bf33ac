// Stand-in for AuthResult (firebase-auth, not served by the registry): the result of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
