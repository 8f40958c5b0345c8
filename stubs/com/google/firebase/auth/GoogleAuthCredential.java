// Stand-in for Firebase Auth's GoogleAuthCredential (com.google.firebase.auth), not the real SDK.
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
    final String idToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
    }
}
