// Stand-in for GoogleSignInAccount (play-services-auth, not served by the registry): the account a
// test chose, with its email and, when asked for, an ID token that the FirebaseAuth stand-in maps
// back to that email.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    private final String id;
    private final String email;
    private final String idToken;

    GoogleSignInAccount(String id, String email, String idToken) {
        this.id = id;
        this.email = email;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    /** Null unless the options asked for the email. */
    public String getEmail() {
        return email;
    }

    /** Null unless the options asked for an ID token. */
    public String getIdToken() {
        return idToken;
    }
}
