package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.jalnelia.mangolingo.R

/** The dialog a speaking screen shows when the microphone may not be used (shown as it is made): it opens the app's settings. */
fun Fragment.createDialog(context: Context): Dialog = AlertDialog.Builder(context)
    .setMessage(R.string.dialog_record_audio_permission)
    .setPositiveButton(R.string.dialog_open_settings) { _, _ ->
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }
    .setNegativeButton(android.R.string.cancel, null)
    .show()
