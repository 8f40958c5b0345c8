package server;

/**
 * Part of the server stand-in (see {@link AppServer}): the sign-in ID token it accepts on login and
 * sign-up, in place of a Firebase ID token. The form is "idtoken:&lt;email&gt;"; the Google Sign-In /
 * Firebase Auth stand-ins issue tokens with {@link #issue}. The server keys its users by that email
 * and refuses any token of another form.
 */
public final class IdTokens {
    public static final String PREFIX = "idtoken:";

    private IdTokens() {
    }

    public static String issue(String email) {
        return PREFIX + email;
    }

    /** The email that a well-formed token names, or null. */
    public static String email(String token) {
        if (token == null || !token.startsWith(PREFIX)) return null;
        String email = token.substring(PREFIX.length());
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? email : null;
    }
}
