/*
 * Inflates the subscription plan screen, a NestedScrollView, and passes its close button,
 * illustration, plan list and charge-information block to the binding. The nested LayoutInfo is
 * built from views searched across the whole tree, not only inside layout_info.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jalnelia.mangolingo.R

/** The views of fragment_subscribe_list: the plan rows and the charge text under them. */
class FragmentSubscribeListBinding(
    private val rootView: NestedScrollView,
    val close: ImageButton,
    val imageIllust: ImageView,
    val planList: RecyclerView,
    val layoutInfo: LayoutInfo,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView

    /** The charge-information block of the plan list. */
    class LayoutInfo(val root: LinearLayout, val tvChargeInfo: TextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSubscribeListBinding {
            // The parent is passed only so the root gets layout params from it; attaching happens
            // on the next line, and a null parent with attachToParent true attaches nothing.
            val root = inflater.inflate(R.layout.fragment_subscribe_list, parent, false) as NestedScrollView
            if (attachToParent) parent?.addView(root)
            // Each found view goes into a non-null Kotlin parameter, so an id absent from the
            // layout surfaces as a NullPointerException from the constructor's parameter check.
            return FragmentSubscribeListBinding(
                root, root.findViewById(R.id.close), root.findViewById(R.id.image_illust),
                root.findViewById(R.id.plan_list),
                LayoutInfo(root.findViewById(R.id.layout_info), root.findViewById(R.id.tv_charge_info)),
            )
        }
    }
}
