/*
 * Handles the confirm action of the signup cancel dialog: it signals a login reset to the splash
 * view model, closes the dialog, finishes the task's activities and relaunches the splash screen.
 */
package app.signup

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.jalnelia.mangolingo.activities.splash.SplashActivity
import com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment

class CancelDialogCoroutine(
    private val fragment: SignupFragment,
    private val dialog: AlertDialog?
) {
    fun invokeSuspend() {
        fragment.splashViewModel.navigateTo("key_reset_login")
        dialog?.dismiss()
        fragment.activity?.finishAffinity()
        val intent =
            Intent(fragment.activity, SplashActivity::class.java)
        // NEW_TASK together with CLEAR_TASK discards whatever remains of the old task, so the
        // splash screen starts as its only activity and Back cannot return to signup.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The new splash's saved state starts from these extras: it logs the user out first.
        intent.putExtra("key_reset_login", Bundle())
        fragment.startActivity(intent)
    }
}
