/*
 * Handles both stages of Google sign-in for the survey-done fragment. As an activity-result
 * callback it reads the Google account from the returned intent. On success it disables the Google
 * button, builds a credential from the ID token, schedules a started block and hands the
 * credential to the auth instance, with a new handler for the same fragment as completion
 * listener. As that listener it hides loading, records the user id with Crashlytics and schedules
 * a success or failure block. Failures log analytics and schedule an error block, while
 * cancellation only logs.
 */
package app.inject;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment;

import analytics2.Analytics;
import app.util.UtilKt;

public final class GoogleSignInHandler implements ActivityResultCallback, OnCompleteListener {
    /**
     * Supplies the button, lifecycle scope and scheduled blocks for both callbacks.
     */
    public final SurveyDoneFragment fragment;

    public GoogleSignInHandler(SurveyDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        SurveyDoneFragment doneFragment = this.fragment;
        Intent intent = (Intent) result;
        // A null intent returns at once: nothing is logged and the button keeps its state.
        if (intent != null) {
            Task<GoogleSignInAccount> signInAccount = GoogleSignIn.getSignedInAccountFromIntent(intent);
            if (signInAccount.isSuccessful()) {
                // Disabled here and re-enabled only by the failure branch below; onComplete does
                // not re-enable it.
                doneFragment.getBinding().googleButton.setEnabled(false);
                String idToken = signInAccount.getResult().getIdToken();
                // Only the ID token is given; the second credential argument is null.
                GoogleAuthCredential credential = new GoogleAuthCredential(idToken, (String) null);
                LifecycleOwnerKt.getLifecycleScope(doneFragment).launchWhenStarted(new GoogleSignInStartedBlock(doneFragment, null));
                // A fresh handler for the same fragment receives the Firebase sign-in task in its
                // onComplete.
                UtilKt.getAuthInstance().signInWithCredential(credential).addOnCompleteListener(new GoogleSignInHandler(doneFragment));
            } else {
                doneFragment.getBinding().googleButton.setEnabled(true);
                Throwable exception = signInAccount.getException();
                // 12501: the user cancelled the Google sign-in
                if (exception instanceof ApiException && ((ApiException) exception).getStatusCode() == 12501) {
                    Analytics.INSTANCE.logEventWithSuffix("cancel", "google_signin");
                } else if (exception instanceof ApiException) {
                    Analytics.instance.logSuffixedEvent("error", "google_signin",
                            androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair<>("message", ((ApiException) exception).getMessage())}));
                    LifecycleOwnerKt.getLifecycleScope(doneFragment).launchWhenStarted(new GoogleSignInApiErrorBlock(doneFragment, null));
                } else {
                    // Non-API failures, including a missing exception, log the message, which is
                    // null when there is no exception.
                    String message = exception != null ? exception.getMessage() : null;
                    Analytics.instance.logSuffixedEvent("error", "google_signin",
                            androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair<>("message", message)}));
                    LifecycleOwnerKt.getLifecycleScope(doneFragment).launchWhenStarted(new GoogleSignInErrorBlock(doneFragment, null));
                }
            }
        }

    }

    @Override
    public final void onComplete(Task authResult) {
        SurveyDoneFragment doneFragment = this.fragment;
        // Scheduled before the task result is checked, so loading is hidden on both success and
        // failure.
        LifecycleOwnerKt.getLifecycleScope(doneFragment).launchWhenStarted(new HideLoadingBlock(doneFragment, null));
        if (authResult.isSuccessful()) {
            // Reading the user or setting the Crashlytics id may throw; the error is recorded and
            // the success event and block still follow.
            try {
                FirebaseUser user = ((AuthResult) authResult.getResult()).getUser();
                if (user != null) {
                    String userId = user.getUid();
                    if (userId != null) {
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(userId);
                    }
                }
            } catch (Throwable e) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            }

            Analytics.instance.logSuffixedEvent("done", "signin_with_provider",
                    androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("provider", "google")));
            // Unlike the other blocks, this one waits until the fragment is RESUMED, not just
            // STARTED.
            LifecycleOwnerKt.getLifecycleScope(doneFragment).launchWhenResumed(new SignInSucceededBlock(doneFragment, null));
        } else {
            // On failure, analytics is logged and the auth instance signs out before the
            // failure block is scheduled.
            Analytics.INSTANCE.logEventWithSuffix("error", "signin_with_provider");
            UtilKt.getAuthInstance().signOut();
            LifecycleOwnerKt.getLifecycleScope(doneFragment).launchWhenStarted(new SignInFailedBlock(doneFragment, null));
        }

    }
}
