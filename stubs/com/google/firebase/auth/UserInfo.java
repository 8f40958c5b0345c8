// Stand-in for Firebase Auth's UserInfo (com.google.firebase.auth), not the real SDK.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    String getUid();

    String getProviderId();

    String getEmail();

    @androidx.annotation.Nullable
    Uri getPhotoUrl();
}
