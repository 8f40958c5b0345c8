package app.binding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of layout_subscribe_detail: a plan detail page's step number, texts and content frame. */
class SubscribeDetailBinding(
    private val rootView: ConstraintLayout,
    val content: FrameLayout,
    val description: TextView,
    val number: TextView,
    val sumUp: TextView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
