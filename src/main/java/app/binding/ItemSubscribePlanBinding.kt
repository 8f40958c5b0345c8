/*
 * Inflates item_subscribe_plan into a LinearLayout row and hands it, with its plan title and price
 * TextViews, to the constructor. getRoot returns that row.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jalnelia.mangolingo.R

/** The views of item_subscribe_plan: one plan's title and price. */
class ItemSubscribePlanBinding(
    private val rootView: LinearLayout,
    val planTitle: TextView,
    val planPrice: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSubscribePlanBinding {
            val root = inflater.inflate(R.layout.item_subscribe_plan, parent, false) as LinearLayout
            // The safe call skips attaching when parent is null, even if attachToParent is true,
            // so the caller then gets an unattached row.
            if (attachToParent) parent?.addView(root)
            return ItemSubscribePlanBinding(root, root.findViewById(R.id.plan_title), root.findViewById(R.id.plan_price))
        }
    }
}
