/*
 * Builds the first page of the subscription detail pager, a navy-backed hero section.
 * createContentView inflates and binds the layout, and onViewCreated sets the background and turns
 * the three texts white. getDescription returns the description with the highlight substring
 * tinted in the primary colour when that substring is present, and the plain string otherwise.
 */
package com.jalnelia.mangolingo.fragments.payment.detail

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.LayoutSubscribeDetailHeroSectionBinding
import app.subscribe.ui.HeroSectionFragmentBase

/**
 * Layout for a hero image.
 */
class SubscribeDetailHeroSectionFragment : HeroSectionFragmentBase() {
    override val pageNumber: Int = 1

    override fun createContentView(): View {
        // A null root with attach set to false returns the view detached, without layout params
        // from a parent.
        val inflater = layoutInflater.inflate(
            R.layout.layout_subscribe_detail_hero_section, null, false
        )
        // bind only wraps the view already inflated; the local binding is dropped once the root is
        // returned.
        val binding = LayoutSubscribeDetailHeroSectionBinding.bind(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundResource(R.color.color_tone_a02)
        // The page's texts read on its navy (the layout's are dark, for the white pages).
        listOf(binding.title, binding.sumUp, binding.description).forEach { it.setTextColor(android.graphics.Color.WHITE) }
    }

    override fun getSummary(): String = getString(R.string.sum_up_subscribe_detail_1)

    override fun getTitle(): String = getString(R.string.title_subscribe_detail_1)

    override fun getDescription(): CharSequence {
        val highlight = getString(R.string.description_subscribe_detail_1_highlight)
        val description = getString(R.string.description_subscribe_detail_1)
        // indexOf is case-sensitive and finds only the first occurrence; it gives -1 when the
        // description lacks the highlight. For "Learn 10 words a day" with highlight "10 words",
        // index is 6 and the span covers 6 to 14.
        val index = description.indexOf(highlight)
        if (index >= 0) {
            val spannableString = SpannableStringBuilder(description)
            // EXCLUSIVE_EXCLUSIVE keeps the tint from spreading to text inserted at either edge of
            // the span.
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.colorPrimary, null)),
                index,
                index + highlight.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }
        // Without a match the string is returned untinted.
        return description
    }
}
