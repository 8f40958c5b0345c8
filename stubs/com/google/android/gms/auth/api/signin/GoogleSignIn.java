// Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms.auth.api.signin), not the real
// SDK: reads the account, or the failure status, that the stand-in sign-in intent carries.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static final int INTERNAL_ERROR = 8;

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) return Tasks.forException(new ApiException(INTERNAL_ERROR));
        int status = data.getIntExtra(GoogleSignInClient.EXTRA_STATUS, 0);
        if (status != 0) return Tasks.forException(new ApiException(status));
        String email = data.getStringExtra(GoogleSignInClient.EXTRA_EMAIL);
        if (email == null) return Tasks.forException(new ApiException(INTERNAL_ERROR));
        return Tasks.forResult(new GoogleSignInAccount(email, data.getStringExtra(GoogleSignInClient.EXTRA_ID_TOKEN)));
    }
}
