// Stand-in for GoogleSignInClient (play-services-auth, not served by the registry): signInIntent
// is a plain Intent with the stand-in's own action (GoogleSignIn.ACTION_SIGN_IN) that nothing
// handles; a test answers its activity result. signOut forgets the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        GoogleSignIn.requested(options);
        Intent intent = new Intent(GoogleSignIn.ACTION_SIGN_IN);
        if (options.serverClientId != null) {
            intent.putExtra("serverClientId", options.serverClientId);
        }
        return intent;
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedOut();
        return Tasks.forResult(null);
    }
}
