/*
 * Shows the delete-cache result dialog from the fragment's context and layout, makes its window
 * background transparent, lets the ok button dismiss it, and passes dismissal to
 * DeleteCacheDismissListener.
 */
package cachedialog

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.deletecache.DeleteCacheFragment

class DeleteCacheResultDialog(
    private val fragment: DeleteCacheFragment,
) {

    fun show(){
        // requireContext throws IllegalStateException when the fragment is not attached, so show
        // must run while it is.
        AlertDialog.Builder(
            fragment.requireContext(),
            com.jalnelia.mangolingo.R.style.Theme_AppCompat_Dialog_Alert,
        ).setView(
            R.layout.dialog_delete_cache_result
        ).show().apply {
            // A fully transparent window background, so only the layout's own background shows.
            window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )

            findViewById<Button>(R.id.ok).setOnClickListener {
                dismiss()
            }

            setOnDismissListener(
                DeleteCacheDismissListener(fragment)
            )
        }
    }
}
