// Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase.auth), not the real SDK: signs in
// offline with a Google credential whose id token has the stand-in form "idtoken:<email>" (as the
// Google Sign-In stand-in issues it); any other token fails. The user lives in memory only.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final String TOKEN_PREFIX = "idtoken:";

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String idToken = credential instanceof GoogleAuthCredential ? ((GoogleAuthCredential) credential).idToken : null;
        if (idToken == null || !idToken.startsWith(TOKEN_PREFIX) || idToken.length() == TOKEN_PREFIX.length()) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed"));
        }
        FirebaseUser user = new FirebaseUser(idToken.substring(TOKEN_PREFIX.length()));
        synchronized (this) {
            currentUser = user;
        }
        return Tasks.forResult(() -> user);
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
