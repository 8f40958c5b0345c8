package app.onboard

import analytics2.Analytics
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.util.getAuthInstance
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment

/**
 * The intro's "Already a user? Sign in" result (the app body of MultiCallback's default case, an R8-merged
 * blob that stays out of the build, with its completion, DispatchCallback.onComplete): a picked Google account signs in
 * to Firebase, its uid becomes the Crashlytics user id, `done_signin_with_provider` is logged and the splash goes on
 * with `key_firebase_auth` (the login); a cancel (12501) or an error is logged and the link is enabled again.
 */
class IntroSignInHandler(private val fragment: OnBoardingIntroFragment) : ActivityResultCallback<Intent?> {
    override fun onActivityResult(result: Intent?) {
        val intent = result ?: return
        val account = GoogleSignIn.getSignedInAccountFromIntent(intent)
        if (account.isSuccessful) {
            // The link stays disabled while the Firebase sign-in runs.
            fragment.binding.guide.isEnabled = false
            fragment.showLoadingCoroutine()
            getAuthInstance().signInWithCredential(GoogleAuthCredential(account.result.idToken, null)).addOnCompleteListener { auth ->
                fragment.lifecycleScope.launchWhenStarted(DismissLoadingCoroutine(fragment))
                if (auth.isSuccessful) {
                    runCatching { auth.result.user?.uid?.let { FirebaseCrashlytics.getInstance().setUserId(it) } }.onFailure { FirebaseCrashlytics.getInstance().recordException(it) }
                    Analytics.logSuffixedEvent("done", "signin_with_provider", bundleOf("provider" to "google"))
                    fragment.lifecycleScope.launchWhenStarted(SplashSignUpCoroutine(fragment))
                } else {
                    fragment.binding.guide.isEnabled = true
                    Analytics.logSuffixedEvent("error", "google_signin", bundleOf("message" to auth.exception?.message))
                }
            }
        } else {
            fragment.binding.guide.isEnabled = true
            val error = account.exception
            if (error is ApiException && error.statusCode == 12501) {
                Analytics.logEventWithSuffix("cancel", "google_signin")
            } else {
                Analytics.logSuffixedEvent("error", "google_signin", bundleOf("message" to error?.message))
            }
        }
    }
}
