/*
 * Shows the placement-test guide screen, with highlighted guide texts, and routes the user's
 * choice to start or skip the test. Start, cancel and not-now clicks launch shared coroutine
 * helpers. A "skip_level_test" fragment result is either passed up to the host (retake mode) or
 * handled through the activity-scoped LevelTestViewModel. The "retake" argument must be read in
 * onCreate before onCreateView, because it decides which buttons and observers the view sets up.
 */
package com.jalnelia.mangolingo.fragments.splash

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import shared.base.app.screen.splash.LevelTestStartCoroutine
import shared.base.app.screen.splash.RetakeGuideCoroutine
import shared.base.app.screen.splash.remainChanceCoroutine
import shared.base.app.viewmodel.AccountViewModel
import shared.base.app.viewmodel.LevelTestResultContract
import shared.base.app.viewmodel.LevelTestViewModel
import shared.base.app.viewmodel.retake.RetakeViewModel
import shared.base.app.util.applyTextSize
import shared.base.app.databinding.FragmentLevelTestGuideBinding
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.LevelTestInfo
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.db.pageName
import kotlinx.coroutines.launch

class LevelTestGuideFragment : Fragment() {
    //UI instance
    private lateinit var binding: FragmentLevelTestGuideBinding
    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity rather
     * than owned by this fragment.
     */
    private val guideViewModel: LevelTestViewModel by activityViewModels()
    private val placementViewModel: AccountViewModel by activityViewModels()
    private lateinit var resultLauncher: ActivityResultLauncher<LevelTestInfo>

    //this flag will work as guide by level test(retake) or not
    private var retake: Boolean = false
    private val resultViewModel: RetakeViewModel by activityViewModels()
    /**
     * Lazy, so remainChance() is read only on first access (the non-retake branch of onCreateView)
     * and the value is then fixed for this fragment instance.
     */
    private val retakeFlag by lazy { guideViewModel.remainChance() == 1 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing arguments bundle or missing key both give false.
        retake = arguments?.getBoolean("retake", false) == true
        //result of skipping or starting the level test
        setFragmentResultListener("skip_level_test") { _, bundle ->
            val isSkip = bundle.getBoolean("skip", true)

            // in retake mode the result is passed up to the host
            if (retake) {
                // Sends the result to the fragment manager three levels up; if any ancestor in the
                // chain is null, the safe calls drop the result silently.
                parentFragment?.parentFragment?.parentFragmentManager?.setFragmentResult(
                    "start_level_test",
                    bundleOf("skip" to isSkip)
                )
            } else {
                // not retake
                if (isSkip) {
                    logEvent("skip", "placement_intro")
                    // Skipping by the user's choice calls skipLevelTest with default arguments,
                    // unlike the activity-result path below, which passes withVocabSkip = true.
                    guideViewModel.skipLevelTest()
                } else {
                    // The result can arrive while the fragment is below STARTED, so the start
                    // coroutine waits until the lifecycle reaches STARTED.
                    lifecycleScope.launchWhenStarted {
                        LevelTestStartCoroutine(this@LevelTestGuideFragment)
                    }
                }
            }
        }

        // Activity result callers must be registered before the fragment reaches STARTED, which is
        // why this happens in onCreate.
        resultLauncher = registerForActivityResult(LevelTestResultContract()) { result ->
            if (result == Activity.RESULT_OK) {
                logEvent("skip", "placement_intro")
                guideViewModel.skipLevelTest(withVocabSkip = true)
            } else {
                guideViewModel.onResultCancelled()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLevelTestGuideBinding.inflate(
            inflater,
            container,
            false
        )

        // Uses the fragment's lifecycleScope rather than viewLifecycleOwner's, so the job is tied
        // to the fragment, not to this view.
        lifecycleScope.launch {
            // set all guide
            binding.textGuide1.text = resources.highlightedText(
                R.string.signup_level_test_guide_text_1,
                R.string.signup_level_test_guide_highlight_1,
                R.color.level_test_guide_highlight_1
            )
            binding.textGuide1.applyTextSize(18)
            binding.textGuide2.text = resources.highlightedText(
                R.string.signup_level_test_guide_text_2,
                R.string.signup_level_test_guide_highlight_2,
                R.color.level_test_guide_highlight_2
            )
            binding.textGuide2.applyTextSize(18)
            binding.textGuide3.text = resources.highlightedText(
                R.string.signup_level_test_guide_text_3,
                R.string.signup_level_test_guide_highlight_3,
                R.color.level_test_guide_highlight_3
            )
            binding.textGuide3.applyTextSize(18)
        }

        binding.message.applyTextSize(28)

        // start the level test
        binding.start.setOnClickListener {
            lifecycleScope.launchWhenStarted { LevelTestStartCoroutine(this@LevelTestGuideFragment) }
        }
        // cancel and not-now share the same action
        binding.cancel.setOnClickListener {
            lifecycleScope.launchWhenStarted { RetakeGuideCoroutine(this@LevelTestGuideFragment) }
        }
        binding.notNow.setOnClickListener {
            lifecycleScope.launchWhenStarted { RetakeGuideCoroutine(this@LevelTestGuideFragment) }
        }

        // handle retake ui
        if (retake) {
            binding.cancel.visibility = View.GONE
            binding.notNow.visibility = View.VISIBLE
            binding.retakeRemainChance.visibility = View.VISIBLE

            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so a recreated view does not stack duplicate observers; null values are ignored.
            resultViewModel.remainChance.observe(viewLifecycleOwner) { result ->
                if (result != null) {
                    lifecycleScope.launch {
                        remainChanceCoroutine(
                            this@LevelTestGuideFragment,
                            result
                        )
                    }
                }
            }
        } else {
            // Example: remainChance() == 1 hides cancel and shows not-now; any other value does
            // the reverse.
            binding.cancel.visibility = if (retakeFlag) View.GONE else View.VISIBLE
            binding.notNow.visibility = if (retakeFlag) View.VISIBLE else View.GONE
            binding.retakeRemainChance.visibility = View.GONE
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logs a visit on every resume, including returns from another screen, not only on first
        // display.
        logEvent("visit", pageName("onboard"))
    }
}

// Builds the text with its highlight part drawn in the given color
private inline fun Resources.highlightedText(textId: Int, highlightId: Int, colorId: Int): SpannableString {
    val text = getString(textId)
    val highlight = getString(highlightId)
    val color = getColor(colorId, null)
    val spannable = SpannableString(text)
    // Precondition: the highlight string must occur in the text, or start is -1 and setSpan
    // throws. Only the first occurrence is colored. Example: text "Take a test now" with highlight
    // "test" gives start 7, so characters 7 through 10 get the color.
    val start = text.indexOf(highlight)
    // EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later inserted at either edge.
    spannable.setSpan(ForegroundColorSpan(color), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}
