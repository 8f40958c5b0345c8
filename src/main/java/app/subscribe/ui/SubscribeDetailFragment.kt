/*
 * Base for subscription detail pages that share one layout. Subclasses supply the title,
 * description, summary, page number and a content view, and onCreateView places them in the shared
 * layout. Each required child view is looked up by ID, and a missing one fails at once with a
 * NullPointerException naming the resource. The views found are then wrapped in a
 * SubscribeDetailBinding that is kept in an auto-cleared property.
 */
package app.subscribe.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import app.binding.SubscribeDetailBinding

abstract class SubscribeDetailFragment : BaseSubscribeFragment() {
    protected var binding: SubscribeDetailBinding by AutoClearedValueFactory.autoCleared(this)

    abstract fun getTitle(): String
    abstract fun getDescription(): CharSequence
    abstract fun getSummary(): String
    abstract fun createContentView(): View
    abstract val pageNumber: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root view.
        val view = inflater.inflate(R.layout.layout_subscribe_detail, null, false)
        val contents = ViewBindings.findChildViewById<FrameLayout>(view, R.id.contents)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.contents)
                )
            )
        val description = ViewBindings.findChildViewById<TextView>(view, R.id.description) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.description)
            )
        )
        val number = ViewBindings.findChildViewById<TextView>(view, R.id.number)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.number)
                )
            )
        val sumUp = ViewBindings.findChildViewById<TextView>(view, R.id.sum_up)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.sum_up)
                )
            )
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.title)
                )
            )
        val rootView = view as ConstraintLayout
        // 단계 번호는 4~8단계에서만 1부터 표시
        number.setVisibility(if (pageNumber in 4..8) View.VISIBLE else View.GONE)
        // The label is pageNumber minus 3, so page 4 shows 1 and page 8 shows 5; the text is set
        // even when the view is hidden.
        number.setText((pageNumber - 3).toString())
        title.setText(getTitle())
        description.text = getDescription()
        sumUp.text = getSummary()
        // The subclass's view is added to the contents frame here, so createContentView must
        // return a view that does not already have a parent, or addView throws.
        contents.addView(createContentView())
        binding = SubscribeDetailBinding(rootView, contents, description, number, sumUp, title)
        val bindingRoot = binding.root
        return bindingRoot
    }
}
