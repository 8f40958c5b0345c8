// Stand-in for Google Sign-In's GoogleSignInAccount (com.google.android.gms.auth.api.signin), not the
// real SDK. The id token has the documented stand-in form "idtoken:<email>", which the server
// stand-in (stubs/server) and the Firebase Auth stand-in accept.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;
    private final String idToken;

    GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }
}
