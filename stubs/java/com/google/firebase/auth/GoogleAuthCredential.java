// Stand-in part of firebase-auth (not served by the registry): the credential made by
// GoogleAuthProvider.getCredential, carrying the Google ID token it was made from.
package com.google.firebase.auth;

final class GoogleAuthCredential extends AuthCredential {

    final String idToken;
    final String accessToken;

    GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
