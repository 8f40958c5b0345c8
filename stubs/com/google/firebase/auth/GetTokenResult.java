// Stand-in for Firebase Auth's GetTokenResult (com.google.firebase.auth), not the real SDK.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
