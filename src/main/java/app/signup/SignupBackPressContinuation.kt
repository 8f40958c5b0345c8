package app.signup

import com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment

/**
 * Coroutine body launched from [SignupFragment]'s view setup.
 *
 * Invokes the activity's [androidx.activity.ComponentActivity.onBackPressed],
 * if the fragment is attached to one.
 */
class SignupBackPressContinuation(
    private val fragment: SignupFragment,
) {

    suspend operator fun invoke() {
        // activity is null when the fragment is detached, and then nothing happens.
        fragment.activity?.onBackPressed()
    }
}
