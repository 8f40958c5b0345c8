/*
 * Builds one card in the card pack style, choosing its colors, illustration and texts by the
 * fragment's tag. The view is inflated into binding, and bindButtonColors applies the main color,
 * sub color and drawable. The chained also block then fills in the subtitle, the two result labels
 * and the title. Tags card1 and card2 each get their own content, and any other tag falls through
 * to a default.
 */
package com.jalnelia.mangolingo.fragments.payment.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalnelia.mangolingo.R
import app.binding.CardNormalPackFrameBinding
import binding.AutoClearedValueFactory
import app.subscribe.ui.HiltSubscribeDetail6CardFragment
import util.bindButtonColors

class SubscribeDetail6CardFragment : HiltSubscribeDetail6CardFragment() {
    /**
     * Holds the binding through AutoClearedValueFactory.autoCleared bound to this fragment; it is
     * assigned in onCreateView before any of the reads below.
     */
    var binding by AutoClearedValueFactory.autoCleared<CardNormalPackFrameBinding>(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = CardNormalPackFrameBinding.inflate(inflater).also {
        binding = it

        // A null tag, or any tag other than card1 and card2, selects the else branch; every branch
        // sets the subtitle to the same new label.
        when (tag) {
            "card1" -> binding.bindButtonColors(
                mainColor = resources.getColor(R.color.color_tone_b12, null),
                subColor = resources.getColor(R.color.color_tone_a12, null),
                drawableResId = R.drawable.img_card_pack_illust_3
            ).also {
                binding.subtitle.text = getString(R.string.card_label_new)
                binding.seeResult.setText(R.string.card_subtitle_review_note)
                binding.seeResultArrow.setText(R.string.card_title_review_note)
                // The number 7 fills the string resource's format argument; card2 passes the same
                // number to its own label.
                binding.title.text = getString(R.string.card_content_review_note_other, 7)
            }
            "card2" -> binding.bindButtonColors(
                mainColor = resources.getColor(R.color.color_tone_b09, null),
                subColor = resources.getColor(R.color.color_tone_a09, null),
                drawableResId = R.drawable.img_card_pack_illust_6
            ).also {
                binding.subtitle.text = getString(R.string.card_label_new)
                binding.seeResult.text = getString(R.string.card_title_new_lesson_2, 7)
                binding.seeResultArrow.text = getString(R.string.card_title_recent_lessons)
                binding.title.text = getString(R.string.example_pattern)
            }
            else -> binding.bindButtonColors(
                mainColor = resources.getColor(R.color.card_practice_grammar_sub, null),
                subColor = resources.getColor(R.color.card_practice_grammar_main, null),
                drawableResId = R.drawable.img_card_pack_illust_5
            ).also {
                binding.subtitle.text = getString(R.string.card_label_new)
                binding.seeResult.text = getString(R.string.card_subtitle_checkup)
                binding.seeResultArrow.text = getString(R.string.card_title_checkup)
                binding.title.text = getString(R.string.card_content_checkup)
            }
        }
    }.root
}
