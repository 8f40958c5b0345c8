/*
 * Shows page seven of the subscription detail pages: it supplies the page number, inflates the
 * page's layout as content and reads title, summary and description from string resources, with no
 * further setup.
 */
package com.jalnelia.mangolingo.fragments.payment.detail

import android.view.View
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.LayoutSubscribeDetail7Binding
import app.subscribe.ui.SubscribeDetail7FragmentBase

class SubscribeDetail7Fragment : SubscribeDetail7FragmentBase() {
    override val pageNumber: Int = 7

    override fun createContentView(): View = LayoutSubscribeDetail7Binding.inflate(layoutInflater).root
    override fun getTitle(): String = getString(R.string.title_subscribe_detail_7)
    override fun getSummary(): String = getString(R.string.sum_up_subscribe_detail_7)
    override fun getDescription(): CharSequence = getString(R.string.description_subscribe_detail_7)
}
