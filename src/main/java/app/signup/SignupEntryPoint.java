/*
 * Component view whose one method SignupHiltFragment calls on first attach.
 */
package app.signup;

public interface SignupEntryPoint {
    void injectSignupFragment();
}
