/*
 * Launches the given intent, or an empty Intent when it is null, and returns only the raw result
 * code.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ResultContract : ActivityResultContract<Intent?, Int>() {
    override fun createIntent(context: Context, intent: Intent?): Intent = intent ?: Intent()
    override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode
}
