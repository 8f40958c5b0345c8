/*
 * Shows the closing screen of a level test: it picks a title and body text, logs a "visit" event
 * whose "test_end" value is 0 for completed or 1 for skipped, and decides where the button leads.
 * Both view models are activity-scoped, so they are shared with the other screens of the same
 * activity. The "retake" flag, read in onCreate before the view is built, drives both the text and
 * the button's target.
 */
package com.jalnelia.mangolingo.fragments.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navOptions

import mango.app.core.ui.navigation.defaultNavAnim
import mango.app.core.viewmodel.LevelTestViewModel
import mango.app.core.viewmodel.NavigationEvent
import mango.app.core.viewmodel.onboarding.ResultViewModel
import mango.app.core.util.TextViewUtils
import mango.app.core.databinding.FragmentLevelTestResultBinding

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.buildParams
import com.jalnelia.mangolingo.db.sendEvent

class LevelTestResultFragment : Fragment() {
    private lateinit var binding: FragmentLevelTestResultBinding

    private val resultViewModel: ResultViewModel by activityViewModels()
    private val levelTestViewModel: LevelTestViewModel by activityViewModels()
    /**
     * Stays false when the fragment has no arguments or the "retake" key is absent.
     */
    private var retake: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            retake = it.getBoolean("retake", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentLevelTestResultBinding.inflate(inflater, container, false)
        TextViewUtils.setTextSize(binding.title, 36)
        TextViewUtils.setTextSize(binding.content, 18)
        binding.button.setOnClickListener {
            // The tap body runs in a coroutine that waits until the lifecycle is at least STARTED,
            // and it reads retake at that time.
            lifecycleScope.launchWhenStarted {
                // A retaken test goes back to the level description; otherwise onboarding continues
                if (retake) {
                    resultViewModel.navEvent.post(NavigationEvent(R.id.levelDescription, null,
                        navOptions { anim(defaultNavAnim) }))
                } else {
                    levelTestViewModel.next()
                }
            }
        }

        // On a retake the stored result is not queried; the completed text and test_end 0 are
        // always used.
        if (retake) {
            sendEvent(
                "visit", buildParams(
                    "test_end", 0
                )
            )
            binding.title.setText(R.string.onboarding_level_test_complete_title)
            binding.content.setText(R.string.onboarding_level_test_complete_content)
        } else {
            // Bound to the view's lifecycle, so updates stop once the view is destroyed; every
            // emission rewrites the text and sends another event.
            levelTestViewModel.getLevelTestResultWithTask().observe(viewLifecycleOwner) {
                // Only a positive result counts as completed: 3 gives test_end 0, while 0, a
                // negative value or null gives test_end 1 and the skip text.
                if (it != null && it > 0) {
                    sendEvent(
                        "visit", buildParams(
                            "test_end", 0
                        )
                    )
                    binding.title.setText(R.string.onboarding_level_test_complete_title)
                    binding.content.setText(R.string.onboarding_level_test_complete_content)
                } else {
                    sendEvent(
                        "visit", buildParams(
                            "test_end", 1
                        )
                    )
                    binding.title.setText(R.string.onboarding_level_test_skip_title)
                    binding.content.setText(R.string.onboarding_level_test_skip_content)
                }
            }
        }
        return binding.root
    }
}
