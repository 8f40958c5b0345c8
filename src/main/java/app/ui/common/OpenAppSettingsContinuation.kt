/*
 * Runs as a suspending block over a CoroutineScope. Its invoke calls invokeSuspend, which builds
 * an application-details settings intent for this package, starts it from the fragment and then
 * dismisses the dialog.
 */
package app.ui.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Opens this app's system settings page, then closes the permission dialog.
internal class OpenAppSettingsContinuation(
    private val context: Context,
    private val fragment: Fragment,
    private val dialog: AlertDialog
) : suspend (CoroutineScope) -> Unit {
    /** The form DispatchingClickListener launches (its last argument is unused). */
    constructor(context: Context, fragment: Fragment, dialog: AlertDialog, completion: Continuation<*>?) : this(context, fragment, dialog)

    /**
     * The scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    fun invokeSuspend() {
        val intent =
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The "package" scheme with this app's package name selects this app's details
                // page.
                data = Uri.fromParts("package", context.packageName, null)
            }
        fragment.startActivity(intent)
        dialog.dismiss()
    }
}
