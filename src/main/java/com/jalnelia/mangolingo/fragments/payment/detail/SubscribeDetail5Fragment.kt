/*
 * Shows page five of the subscription detail pages, inflating its layout and reading title,
 * summary and description from string resources. After the content view is first laid out, it
 * posts a GlowAnimationRunnable with the page binding, the laid-out view and the value 14.
 */
package com.jalnelia.mangolingo.fragments.payment.detail

import android.os.Bundle
import android.view.View
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.LayoutSubscribeDetail5Binding
import media.GlowAnimationRunnable
import app.subscribe.ui.SubscribeDetail5FragmentBase

class SubscribeDetail5Fragment : SubscribeDetail5FragmentBase() {
    override val pageNumber: Int = 5

    override fun createContentView(): View = LayoutSubscribeDetail5Binding.inflate(layoutInflater).root
    override fun getTitle(): String = getString(R.string.title_subscribe_detail_5)
    override fun getSummary(): String = getString(R.string.sum_up_subscribe_detail_5)
    override fun getDescription(): CharSequence = getString(R.string.description_subscribe_detail_5)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // content 레이아웃이 배치된 이후 한 번만 실행
        val pageBinding = binding
        // The listener removes itself on its first call, so the runnable is posted once even if
        // content lays out again; posting it defers it until after the current layout pass.
        pageBinding.content.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                pageBinding.content.removeOnLayoutChangeListener(this)

                pageBinding.content.post(GlowAnimationRunnable(pageBinding, v, 14))
            }
        })
    }
}
