// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase.auth), not the real SDK. A user signed
// in with Google: providerData holds the "firebase" entry, then the "google.com" one; no photo. The
// uid and the display name (the email's local part) are derived from the email; the id token has the
// stand-in form "idtoken:<email>", which the server stand-in (stubs/server) accepts.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class FirebaseUser implements UserInfo {
    private final String email;
    private final String providerId;

    FirebaseUser(String email) {
        this(email, "firebase");
    }

    private FirebaseUser(String email, String providerId) {
        this.email = email;
        this.providerId = providerId;
    }

    @Override
    public String getUid() {
        return UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 28);
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    @Override
    public String getEmail() {
        return email;
    }

    /** The Google account's name; the stand-in's account has only an email, so its local part. */
    @Nullable
    public String getDisplayName() {
        return email.split("@", 2)[0];
    }

    @Override
    @Nullable
    public Uri getPhotoUrl() {
        return null;
    }

    public List<? extends UserInfo> getProviderData() {
        return Arrays.asList(this, new FirebaseUser(email, "google.com"));
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("idtoken:" + email));
    }
}
