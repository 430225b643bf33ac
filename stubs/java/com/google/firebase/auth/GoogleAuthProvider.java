// Stand-in for GoogleAuthProvider (firebase-auth, not served by the registry): turns the ID token
// of a Google account (from the Google sign-in stand-in) into a Firebase credential.
package com.google.firebase.auth;

public final class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        if ((idToken == null || idToken.isEmpty()) && (accessToken == null || accessToken.isEmpty())) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        return new GoogleAuthCredential(idToken, accessToken);
    }
}
