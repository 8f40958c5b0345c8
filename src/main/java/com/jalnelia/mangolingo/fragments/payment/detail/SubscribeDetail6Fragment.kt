/*
 * Shows page six of the subscription detail pages, inflating its layout and reading title, summary
 * and description from string resources. Once the content view is first laid out, it posts a
 * CardEntryRunnable with the page binding, the laid-out view and the value 9.
 */
package com.jalnelia.mangolingo.fragments.payment.detail

import android.os.Bundle
import android.view.View
import animation.CardEntryRunnable
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.LayoutSubscribeDetail6Binding
import app.subscribe.ui.SubscribeDetail6FragmentBase

class SubscribeDetail6Fragment : SubscribeDetail6FragmentBase() {
    override val pageNumber: Int = 6

    override fun createContentView(): View = LayoutSubscribeDetail6Binding.inflate(layoutInflater).root
    override fun getTitle(): String = getString(R.string.title_subscribe_detail_6)
    override fun getSummary(): String = getString(R.string.sum_up_subscribe_detail_6)
    override fun getDescription(): CharSequence = getString(R.string.description_subscribe_detail_6)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // content 레이아웃이 배치된 이후 한 번만 실행
        val pageBinding = binding
        // Removing the listener inside its first callback limits the runnable to one post. By then
        // content has real bounds, which it would not yet have if the runnable were started
        // directly in onViewCreated.
        pageBinding.content.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                pageBinding.content.removeOnLayoutChangeListener(this)

                pageBinding.content.post(CardEntryRunnable(pageBinding, v, 9))
            }
        })
    }
}
