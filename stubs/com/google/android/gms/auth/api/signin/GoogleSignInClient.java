// Stand-in for Google Sign-In's GoogleSignInClient (com.google.android.gms.auth.api.signin), not the
// real SDK. No account picker exists here: the sign-in intent itself carries the answer, so the
// result the host hands back (e.g. Robolectric's receiveResult with the started intent as data) is
// read by GoogleSignIn.getSignedInAccountFromIntent. It signs in as ACCOUNT_EMAIL unless a test
// sets nextStatusCode (12501 = the user cancelled) or another email first.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String ACCOUNT_EMAIL = "tester@example.com";
    static final String ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_ID_TOKEN = "idToken";
    static final String EXTRA_STATUS = "googleSignInStatus";

    /** Test hook: the account the next sign-in intent returns. */
    public static String nextEmail = ACCOUNT_EMAIL;
    /** Test hook: a non-zero status (12501 = cancelled) makes the next sign-in (one) fail with it. */
    public static int nextStatusCode = 0;

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        if (nextStatusCode != 0) {
            intent.putExtra(EXTRA_STATUS, nextStatusCode);
            nextStatusCode = 0;
        } else {
            intent.putExtra(EXTRA_EMAIL, nextEmail);
            if (options.serverClientId != null) intent.putExtra(EXTRA_ID_TOKEN, "idtoken:" + nextEmail);
        }
        return intent;
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
