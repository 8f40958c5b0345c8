/*
 * Builds the vocabulary self-assessment page of a level-test retake. onCreateView inflates the
 * layout, confirms the required views exist, binds five of them and labels the word options from
 * the answers of the activity-scoped RetakeLevelTestViewModel. The options act as independent
 * toggles: after each tap the checked ones are recounted, the count goes with the view model to
 * CountSelectedContinuation, and next is enabled. Tapping next launches SurveyVocaSubmitCoroutine
 * with this fragment, and onResume logs a visit event for the page.
 */
package com.jalnelia.mangolingo.fragments.lesson.level_test_start

import analytics2.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.FragmentSurveyVocaLevelBinding
import androidx.lifecycle.lifecycleScope
import leveltest.retake.CountSelectedContinuation
import lesson.leveltest.survey.SurveyVocaSubmitCoroutine
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel
import lesson.leveltest.survey.SurveyVocaLevelBaseFragment
import app.util.TextSizeUtils
import androidx.viewbinding.ViewBindings

class SurveyVocaLevelFragment : SurveyVocaLevelBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so no layout params from container are applied here; the
        // fragment attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_survey_voca_level, null, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.dummy_toolbar
        // The dummy toolbar group, the progress bar and the twelve survey options are only checked
        // for presence; the binding keeps just the root, message, next, container and toolbar.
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
                            // Options are checked in the order survey_1, survey_10, survey_11,
                            // survey_12, survey_2 and onward, so when several are absent the first
                            // one in this order is reported.
                            missingId = R.id.survey_10
                            if ((ViewBindings.findChildViewById(view, R.id.survey_10) as CheckedTextView?) != null) {
                                missingId = R.id.survey_11
                                if ((ViewBindings.findChildViewById(view, R.id.survey_11) as CheckedTextView?) != null) {
                                    missingId = R.id.survey_12
                                    if ((ViewBindings.findChildViewById(view, R.id.survey_12) as CheckedTextView?) != null) {
                                        missingId = R.id.survey_2
                                        if ((ViewBindings.findChildViewById(view, R.id.survey_2) as CheckedTextView?) != null) {
                                            missingId = R.id.survey_3
                                            if ((ViewBindings.findChildViewById(view, R.id.survey_3) as CheckedTextView?) != null) {
                                                missingId = R.id.survey_4
                                                if ((ViewBindings.findChildViewById(view, R.id.survey_4) as CheckedTextView?) != null) {
                                                    missingId = R.id.survey_5
                                                    if ((ViewBindings.findChildViewById(view, R.id.survey_5) as CheckedTextView?) != null) {
                                                        missingId = R.id.survey_6
                                                        if ((ViewBindings.findChildViewById(view, R.id.survey_6) as CheckedTextView?) != null) {
                                                            missingId = R.id.survey_7
                                                            if ((ViewBindings.findChildViewById(view, R.id.survey_7) as CheckedTextView?) != null) {
                                                                missingId = R.id.survey_8
                                                                if ((ViewBindings.findChildViewById(view, R.id.survey_8) as CheckedTextView?) != null) {
                                                                    missingId = R.id.survey_9
                                                                    if ((ViewBindings.findChildViewById(view, R.id.survey_9) as CheckedTextView?) != null) {
                                                                        missingId = R.id.survey_container
                                                                        // Here the container is a ConstraintLayout; children
                                                                        // walks it in child order, and that order fixes
                                                                        // which answer each option shows.
                                                                        val surveyContainer = ViewBindings.findChildViewById(view, R.id.survey_container) as ConstraintLayout?
                                                                        if (surveyContainer != null) {
                                                                            missingId = R.id.toolbar
                                                                            val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                                                                            if (toolbar != null) {
                                                                                // The root must be a ConstraintLayout; another root
                                                                                // type makes this cast throw ClassCastException
                                                                                // rather than the missing-view error below.
                                                                                binding = FragmentSurveyVocaLevelBinding(view as ConstraintLayout, message, next, surveyContainer, toolbar)
                                                                                // The navigation button finishes the whole host
                                                                                // activity rather than stepping back one page.
                                                                                binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

                                                                                // The answers are copied to an array once per view
                                                                                // creation, and each text child reads
                                                                                // answers[index]; a container with more children
                                                                                // than answers throws ArrayIndexOutOfBoundsException
                                                                                // when the labels are set.
                                                                                val answers = viewModel.answers.toTypedArray()
                                                                                binding.surveyContainer.children.forEachIndexed { index,v ->
                                                                                    v.setOnClickListener {
                                                                                        // A tap toggles the word; the count of checked words is the
                                                                                        // vocabulary score.
                                                                                        (v as? CheckedTextView)?.toggle()
                                                                                        // The count is rebuilt from all children on every
                                                                                        // tap instead of being adjusted, so checking words 1
                                                                                        // and 4 gives 2, and tapping word 4 again gives 1.
                                                                                        CountSelectedContinuation(viewModel, binding.surveyContainer.children.count { (it as? CheckedTextView)?.isChecked == true }).run()
                                                                                        // Next is enabled after any tap, even when
                                                                                        // unchecking leaves a count of zero, so zero is a
                                                                                        // value that can be submitted.
                                                                                        binding.next.isEnabled = true
                                                                                    }
                                                                                    (v as? TextView)?.let {
                                                                                        TextSizeUtils.applyTextSize(it, 18)
                                                                                        // index counts all children, including any that are
                                                                                        // not TextView, so labels line up with answers only
                                                                                        // while every child is an option.
                                                                                        it.text = answers[index]
                                                                                    }
                                                                                }
                                                                                // The prompt is sized at 28, larger than the 18
                                                                                // applied to each option above.
                                                                                TextSizeUtils.applyTextSize(binding.message, 28)
                                                                                // Each tap launches its own coroutine;
                                                                                // launchWhenStarted runs the block only while the
                                                                                // fragment is at least started.
                                                                                binding.next.setOnClickListener {
                                                                                    // Logs the count and moves the retake on to the grammar page.
                                                                                    lifecycleScope.launchWhenStarted(SurveyVocaSubmitCoroutine(this@SurveyVocaLevelFragment))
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for a missing survey_7, missingId holds
        // survey_7 and its resource name goes into the message.
        val name = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }

    /**
     * Scoped to the host activity, so the answers read and the count passed on belong to the
     * instance that the activity's other fragments share.
     */
    val viewModel: RetakeLevelTestViewModel by activityViewModels()
    /**
     * Assigned in onCreateView before any listener is attached, so every click handler reads a
     * bound value.
     */
    var binding by autoCleared<FragmentSurveyVocaLevelBinding>()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this page from the background logs another visit.
        Analytics.logEventWithSuffix("visit", "placement_onboard_v")
    }

}
