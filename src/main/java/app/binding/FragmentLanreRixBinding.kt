/*
 * inflate builds the layout unattached and adds it to parent only when attachToParent is true and
 * parent is non-null. It then finds the four children by id and passes them to the constructor
 * with the root cast to FrameLayout. JvmField exposes each view to Java callers as a plain field
 * rather than a getter.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jalnelia.mangolingo.R

/** The views of fragment_lanre_rix: the wrong-answer list, its empty text and the ad lock. */
class FragmentLanreRixBinding(
    private val rootView: FrameLayout,
    @JvmField val recycler: RecyclerView,
    @JvmField val noItems: TextView,
    @JvmField val adLockCover: View,
    @JvmField val messageContainerWatchAd: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLanreRixBinding {
            val root = inflater.inflate(R.layout.fragment_lanre_rix, parent, false) as FrameLayout
            // With a null parent the flag has no effect and the view stays detached.
            if (attachToParent) parent?.addView(root)
            return FragmentLanreRixBinding(
                root, root.findViewById(R.id.recycler), root.findViewById(R.id.no_items),
                root.findViewById(R.id.ad_lock_cover), root.findViewById(R.id.message_container_watch_ad),
            )
        }
    }
}
