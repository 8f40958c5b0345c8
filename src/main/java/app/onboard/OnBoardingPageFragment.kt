/*
 * Builds one onboarding page whose picture and texts are chosen by a boolean flag in the fragment
 * arguments, as set by OnBoardingPagerAdapter. The view is inflated at once, but the page content
 * is filled in by coroutines that wait until the fragment is resumed. Only the first flag found
 * true is used, and with no arguments or no true flag the layout keeps its own content.
 */
package app.onboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import app.ui.click.ViewClickDispatcher
import com.jalnelia.mangolingo.R
import app.binding.FragmentOnBoardingPageBinding
import kotlinx.coroutines.launch

class OnBoardingPageFragment : HiltFragmentBase() {
    var binding: FragmentOnBoardingPageBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnBoardingPageBinding.inflate(inflater, container, false)

        // Branch order matters only if several flags are true: patterns wins over cards, which
        // wins over study board.
        when {
            arguments?.getBoolean("on_boarding_patterns") == true -> {
                lifecycleScope.launchWhenResumed {
                    binding.imageOnBoarding.setImageResource(R.drawable.img_onboarding_patterns)
                    binding.textContent.text = getString(R.string.on_boarding_patterns_content)
                    binding.textSubContent.text = getString(R.string.on_boarding_patterns_sub_content)
                }
            }
            arguments?.getBoolean("on_boarding_cards") == true -> {
                lifecycleScope.launchWhenResumed {
                    binding.imageOnBoarding.setImageResource(R.drawable.img_onboarding_cards)
                    binding.imageOnBoarding.scaleType = ImageView.ScaleType.CENTER_CROP

                    binding.textContent.text = getString(R.string.on_boarding_cards_content)
                    binding.textSubContent.text = getString(R.string.on_boarding_cards_sub_content)
                }
            }
            arguments?.getBoolean("on_boarding_study_board") == true -> {
                // This page keeps the layout's image and instead reveals the dummy study board in
                // a separate coroutine alongside setting its texts.
                lifecycleScope.launchWhenResumed { lifecycleScope.launch { showDummyWelbeVelCoroutine() }
                    binding.textContent.text = getString(R.string.on_boarding_study_board_content)
                    binding.textSubContent.text = getString(R.string.on_boarding_study_board_sub_content)
                }
            }
        }

        binding.root.setOnClickListener(ViewClickDispatcher(this, 29))
        return binding.root
    }
}
