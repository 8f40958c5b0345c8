// Stand-in for Firebase Auth's AuthResult (com.google.firebase.auth), not the real SDK.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
