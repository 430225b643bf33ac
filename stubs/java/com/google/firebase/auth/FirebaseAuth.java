// Stand-in for FirebaseAuth (firebase-auth, not served by the registry). signInWithCredential
// checks the credential locally: a phone credential must carry the code PhoneAuthProvider issued
// for its verification (each code signs in once); a Google credential must carry an ID token made
// by the Google sign-in stand-in, and signs in as that token's email. A success sets currentUser;
// a failure leaves it and fails the Task with a FirebaseException.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

public final class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;
    private volatile String languageCode;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        // This works without FirebaseApp.initializeApp; Firebase's getInstance throws
        // IllegalStateException until the default app exists.
        return INSTANCE;
    }

    /** Null when nobody is signed in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /** The language of the (imaginary) verification SMS; kept only. */
    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null) {
            throw new NullPointerException("credential");
        }
        final FirebaseUser user;
        if (credential instanceof PhoneAuthCredential) {
            String phone = PhoneAuthProvider.redeem((PhoneAuthCredential) credential);
            if (phone == null) {
                return Tasks.forException(new FirebaseException(
                        "The verification code used to create the phone auth credential is invalid."));
            }
            user = new FirebaseUser(uidFor("phone:" + phone), null, phone);
        } else if (credential instanceof GoogleAuthCredential) {
            String email = emailOf(((GoogleAuthCredential) credential).idToken);
            if (email == null) {
                return Tasks.forException(new FirebaseException(
                        "The supplied auth credential is malformed or has expired."));
            }
            user = new FirebaseUser(uidFor("google:" + email), email, null);
        } else {
            return Tasks.forException(new FirebaseException("Unsupported credential."));
        }
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    private static String uidFor(String key) {
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    /**
     * The email in the payload (second dot-separated part, base64url JSON) of an ID token issued by
     * the Google sign-in stand-in; null when the token is missing or not of that form.
     */
    private static String emailOf(String idToken) {
        if (idToken == null) {
            return null;
        }
        String[] parts = idToken.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            String json = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            JSONObject payload = new JSONObject(json);
            // Only the issuer is checked, not the signature, aud or exp, which Firebase verifies
            // on its servers.
            if (!"https://accounts.google.com".equals(payload.optString("iss"))) {
                return null;
            }
            String email = payload.optString("email", "");
            return email.isEmpty() ? null : email;
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }
}
