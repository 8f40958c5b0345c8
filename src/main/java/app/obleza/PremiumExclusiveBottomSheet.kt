/*
 * The bottom sheet inflates its layout and tints one phrase of the title and two phrases of the
 * second message with the incorrect colour. Its premium button launches
 * SubscribeRedirectContinuation in the fragment's lifecycle scope. It then applies fixed text
 * sizes before returning the root view.
 */
package app.obleza

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.util.TextSizeUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentPremiumExclusiveBottomSheetBinding
import binding.autoCleared
import kotlinx.coroutines.launch

class PremiumExclusiveBottomSheet : BottomSheetDialogFragment() {
    private var binding: FragmentPremiumExclusiveBottomSheetBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here first, so every later access in this method reads a set
        // value.
        binding = FragmentPremiumExclusiveBottomSheetBinding.inflate(inflater, container, false)
        // Item 1 of the array must occur inside item 0, because start is used below without a
        // not-found check.
        val titleBaseText = resources.getStringArray(R.array.premium_exclusive)[0]
        val titleHighlightText = resources.getStringArray(R.array.premium_exclusive)[1]
        val start = titleBaseText.indexOf(titleHighlightText)
        // If the highlight begins at 8 and is 9 characters long, the span runs from 8 up to but
        // not including 17.
        val pEnd = start + titleHighlightText.length
        binding.premiumExclusive.let { textView ->
            textView.text = SpannableStringBuilder(titleBaseText).apply {
                setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.incorrect, null)),
                    start,
                    pEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.message2.let { textView ->
            textView.text = SpannableStringBuilder(getString(R.string.checkup_test_promotion_message_2)).apply {
                val highlightColor = resources.getColor(R.color.incorrect, null)
                val highlightWordPremiumExclusive = getString(R.string.unlimited)
                // This is the first match only, and it is -1 when the word is absent, in which
                // case the guard skips the span.
                val highlightWordStart = indexOf(highlightWordPremiumExclusive)
                if (highlightWordStart >= 0) {
                    val highlightWordEnd = highlightWordStart + highlightWordPremiumExclusive.length
                    setSpan(
                        ForegroundColorSpan(highlightColor),
                        highlightWordStart,
                        highlightWordEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                // The second phrase is searched in the same builder, so both spans can coexist in
                // one message.
                val highlightWordPremiumExclusive1 = getString(R.string.one_thousand_more)
                val highlightWordStart1 = indexOf(highlightWordPremiumExclusive1)
                if (highlightWordStart1 >= 0) {
                    val highlightWordEnd1 = highlightWordStart1 + highlightWordPremiumExclusive1.length
                    setSpan(
                        ForegroundColorSpan(highlightColor),
                        highlightWordStart1,
                        highlightWordEnd1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        binding.goPremium.setOnClickListener {
            // The coroutine is tied to the fragment's lifecycle and starts SubscribeActivity from
            // the fragment's context.
            lifecycleScope.launch { SubscribeRedirectContinuation(this@PremiumExclusiveBottomSheet).invoke() }
        }

        // The title gets a larger size than the two messages.
        TextSizeUtils.applyTextSize(binding.premiumExclusive, 28)
        TextSizeUtils.applyTextSize(binding.message1, 18)
        TextSizeUtils.applyTextSize(binding.message2, 18)
        return binding.root
    }

    companion object
}
