/*
 * Builds the speaking-and-listening self-assessment page of a level-test retake. onCreateView
 * inflates the layout, confirms each required view exists and binds five of them, then wires the
 * option list and the next button. Tapping an option makes it the only checked one, passes its
 * index with the activity-scoped RetakeLevelTestViewModel to SelectLevelContinuation, and enables
 * next. Tapping next launches SurveySLSubmitCoroutine with this fragment, and onResume logs a
 * visit.
 */
package com.jalnelia.mangolingo.fragments.lesson.level_test_start

import analytics2.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.FragmentSurveySpeakingListeningLevelBinding
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel
import lesson.leveltest.survey.SurveySLLevelBaseFragment
import app.util.TextSizeUtils
import androidx.lifecycle.lifecycleScope
import leveltest.retake.SelectLevelContinuation
import lesson.leveltest.survey.SurveySLSubmitCoroutine
import androidx.viewbinding.ViewBindings

class SurveySLLevelFragment : SurveySLLevelBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so no layout params from container are applied here; the
        // fragment attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_survey_speaking_listening_level, null, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.dummy_toolbar
        // The dummy toolbar group, progress bar and three survey options are only checked for
        // presence and then dropped; the binding keeps just the root, message, next, container and
        // toolbar.
        if ((ViewBindings.findChildViewById(view, R.id.dummy_toolbar) as Group?) != null) {
            missingId = R.id.message
            val message = ViewBindings.findChildViewById(view, R.id.message) as TextView?
            if (message != null) {
                missingId = R.id.next
                val next = ViewBindings.findChildViewById(view, R.id.next) as Button?
                if (next != null) {
                    missingId = R.id.progress
                    if ((ViewBindings.findChildViewById(view, R.id.progress) as ProgressBar?) != null) {
                        missingId = R.id.survey_1
                        if ((ViewBindings.findChildViewById(view, R.id.survey_1) as CheckedTextView?) != null) {
                            missingId = R.id.survey_2
                            if ((ViewBindings.findChildViewById(view, R.id.survey_2) as CheckedTextView?) != null) {
                                missingId = R.id.survey_3
                                if ((ViewBindings.findChildViewById(view, R.id.survey_3) as CheckedTextView?) != null) {
                                    missingId = R.id.survey_container
                                    val surveyContainer = ViewBindings.findChildViewById(view, R.id.survey_container) as LinearLayout?
                                    if (surveyContainer != null) {
                                        missingId = R.id.toolbar
                                        val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                                        if (toolbar != null) {
                                            // The root must be a ConstraintLayout; any other root
                                            // type makes this cast throw ClassCastException
                                            // instead of the missing-view error below.
                                            binding = FragmentSurveySpeakingListeningLevelBinding(view as ConstraintLayout, message, next, surveyContainer, toolbar)
                                            // The navigation button finishes the whole host
                                            // activity rather than stepping back one page.
                                            binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

                                            // A click checks only that option, stores its position
                                            // as the chosen level and enables next.
                                            binding.surveyContainer.children.forEachIndexed { index, v ->
                                                v.setOnClickListener {
                                                    // Comparing each child to the tapped view gives
                                                    // single choice: tapping the third option checks it
                                                    // and unchecks the first two, while children that
                                                    // are not CheckedTextView are skipped by the safe
                                                    // cast.
                                                    binding.surveyContainer.children.forEach { (it as? CheckedTextView)?.isChecked = it == v }
                                                    // index counts every child of the container in
                                                    // layout order, so a non-option child placed before
                                                    // the options would shift the value passed on.
                                                    SelectLevelContinuation(viewModel, index).run()
                                                    // Next stays as the layout sets it until the first
                                                    // pick and is never disabled again on this page.
                                                    binding.next.isEnabled = true
                                                }
                                                (v as? TextView)?.let {
                                                    TextSizeUtils.applyTextSize(it, 18)
                                                }
                                            }
                                            TextSizeUtils.applyTextSize(binding.message, 28)
                                            // Each tap launches its own coroutine;
                                            // launchWhenStarted runs the block only while the
                                            // fragment is at least started.
                                            binding.next.setOnClickListener {
                                                // Logs the pick and moves the retake on to the guide.
                                                lifecycleScope.launchWhenStarted(SurveySLSubmitCoroutine(this@SurveySLLevelFragment))
                                            }
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for a missing survey_2, missingId holds
        // survey_2 and its resource name goes into the message.
        val name = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }

    /**
     * Scoped to the host activity, so other fragments of that activity that ask for it the same
     * way get this same instance.
     */
    val viewModel: RetakeLevelTestViewModel by activityViewModels()
    var binding by autoCleared<FragmentSurveySpeakingListeningLevelBinding>()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this page from the background logs another visit.
        Analytics.logEventWithSuffix("visit", "placement_onboard_sl")
    }
}
