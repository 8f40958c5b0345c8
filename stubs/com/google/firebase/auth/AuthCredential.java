// Stand-in for Firebase Auth's AuthCredential (com.google.firebase.auth), not the real SDK.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
