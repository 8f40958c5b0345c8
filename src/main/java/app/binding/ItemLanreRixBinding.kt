/*
 * Inflates item_lanre_rix as a LinearLayout, attaches it to the parent only when asked, and passes
 * the root together with its text and bookmark views to the constructor.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jalnelia.mangolingo.R

/** The views of item_lanre_rix: one wrong problem's text and its bookmark toggle. */
class ItemLanreRixBinding(
    private val rootView: LinearLayout,
    val text: TextView,
    val bookmark: ImageButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemLanreRixBinding {
            val root = inflater.inflate(R.layout.item_lanre_rix, parent, false) as LinearLayout
            // The safe call skips a null parent even when attachToParent is true, and the row is
            // then returned unattached.
            if (attachToParent) parent?.addView(root)
            return ItemLanreRixBinding(root, root.findViewById(R.id.text), root.findViewById(R.id.bookmark))
        }
    }
}
