/*
 * Activity-result contract that launches a ready-made sign-in intent as given and passes the
 * returned intent back unchanged.
 */
package app.onboard

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

internal class GoogleSignInContract :
    ActivityResultContract<Intent?, Intent?>() {
    override fun createIntent(
        context: Context,
        input: Intent?,
    ): Intent = input ?: throw IllegalArgumentException("gso not initialized")

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): Intent? = intent
}
