// Stand-in for Firebase Auth's UserInfo (com.google.firebase.auth), not the real SDK.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

public interface UserInfo {
    String getUid();

    String getProviderId();

    String getEmail();

    @Nullable
    Uri getPhotoUrl();
}
