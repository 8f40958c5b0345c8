/*
 * Supplies the ninth page of the subscription detail pager. createContentView inflates the layout,
 * then onViewCreated recolours the root and writes the title straight into its view, while the
 * summary, title and description strings come from the getter overrides that the base class
 * declares.
 */
package com.jalnelia.mangolingo.fragments.payment.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.LayoutSubscribeDetail9Binding
import com.jalnelia.mangolingo.viewmodels.product.ProductViewModel
import app.subscribe.ui.SubscribeDetail9FragmentBase

/**
 * Subscription detail page with a title and description; the sum-up line is hidden.
 */
class SubscribeDetail9Fragment : SubscribeDetail9FragmentBase() {
    /**
     * Fixed index for this page; the other detail fragments here use 1, 2 and 3.
     */
    override val pageNumber: Int = 9
    private val productViewModel: ProductViewModel by activityViewModels()

    override fun createContentView(): View {
        return LayoutSubscribeDetail9Binding.inflate(layoutInflater).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is the base class's property; createContentView returns only the root and keeps
        // no reference of its own.
        with(binding) {
            root.setBackgroundResource(R.color.color_tone_a01)
            // The title view gets the page-specific string directly, whereas getTitle returns the
            // placeholder string.
            title.text = getString(R.string.title_subscribe_detail_9)
            sumUp.visibility = View.GONE
        }
    }

    /**
     * Summary and title both give the placeholder resource, so the visible heading comes from
     * onViewCreated.
     */
    override fun getSummary(): String = getString(R.string.placeholder)

    override fun getTitle(): String = getString(R.string.placeholder)

    override fun getDescription(): CharSequence = getString(R.string.description_subscribe_detail_9)
}
