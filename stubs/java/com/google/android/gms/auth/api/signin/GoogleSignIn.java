// Stand-in for GoogleSignIn (play-services-auth, not served by the registry). There is no account
// picker: the account is the one a test chose with chooseAccount(email). The sign-in result gives
// that account (with an ID token when requestIdToken was asked for), or fails with an ApiException
// (status 12501, cancelled) when none was chosen.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

public final class GoogleSignIn {

    /** The action of GoogleSignInClient.getSignInIntent(); no activity handles it. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.STANDIN_SIGN_IN";

    /** Status code of a sign-in the user cancelled. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private static final SecureRandom RANDOM = new SecureRandom();

    private static String chosenEmail;
    private static GoogleSignInOptions lastRequested;
    private static GoogleSignInAccount signedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        if (options == null) {
            throw new NullPointerException("options");
        }
        return new GoogleSignInClient(options);
    }

    /** The chosen account, or a failed Task (ApiException, status 12501) when none was chosen. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        synchronized (GoogleSignIn.class) {
            if (chosenEmail == null) {
                return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign in cancelled")));
            }
            GoogleSignInOptions options = lastRequested;
            String clientId = options != null ? options.serverClientId : null;
            // Apart from this extra the intent is not read, so null data still signs in here;
            // play-services-auth fails the Task for it.
            if (data != null && data.getStringExtra("serverClientId") != null) {
                clientId = data.getStringExtra("serverClientId");
            }
            boolean withEmail = options == null || options.email;
            boolean withToken = options == null || clientId != null;
            String id = subjectFor(chosenEmail);
            signedIn = new GoogleSignInAccount(id, withEmail ? chosenEmail : null,
                    withToken ? idToken(id, chosenEmail, clientId) : null);
            return Tasks.forResult(signedIn);
        }
    }

    // ---- test hooks ----

    /** The account the next sign-in gives; null makes the next sign-in fail as cancelled. */
    public static synchronized void chooseAccount(String email) {
        chosenEmail = email;
    }

    /** Forgets the chosen and the signed-in account. */
    public static synchronized void reset() {
        chosenEmail = null;
        lastRequested = null;
        signedIn = null;
    }

    // ---- used by GoogleSignInClient ----

    static synchronized void requested(GoogleSignInOptions options) {
        lastRequested = options;
    }

    static synchronized void signedOut() {
        signedIn = null;
    }

    // ----

    private static String subjectFor(String email) {
        long bits = UUID.nameUUIDFromBytes(("google-account:" + email).getBytes(StandardCharsets.UTF_8))
                .getMostSignificantBits() & Long.MAX_VALUE;
        return Long.toString(bits);
    }

    /** A JWT-shaped, unsigned token whose payload names the account (read by the FirebaseAuth stand-in). */
    private static String idToken(String subject, String email, String clientId) {
        try {
            long now = System.currentTimeMillis() / 1000;
            // The token is unsigned and its third part is random bytes, unlike real Google ID
            // tokens, which are RS256-signed JWTs.
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject payload = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("aud", clientId == null ? "" : clientId)
                    .put("sub", subject)
                    .put("email", email)
                    .put("email_verified", true)
                    .put("iat", now)
                    .put("exp", now + 3600);
            byte[] nonce = new byte[16];
            RANDOM.nextBytes(nonce);
            Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
            return enc.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                    + enc.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + "."
                    + enc.encodeToString(nonce);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
