/*
 * Runs a dictation problem. onCreateView inflates the layout, obtains the problem view model
 * through getProblemViewModel and, inside its block, subscribes observers for problem status,
 * dictation hint use, hint requests and completion, all bound to the view lifecycle. On each
 * resume after the first, a coroutine restarts the problem, but only when it is not completed and
 * the activity-scoped lesson player has not reached ENDED. The fragment supplies answerTags as its
 * choices.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.databinding.FragmentDictationBinding
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import app.ui.effects.PlayerState
import app.feedback.popup.ChoiceProvider
import app.injection.HiltDictationFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.observers.LiveDataObserver
import app.observers.LiveDataObserver2
import app.observers.ObserverDispatcher
import app.observers.ObserverDispatcher2
import app.popup.ProblemRepository
import app.popup.getProblemViewModel
import app.problem2.ProblemViewModel

class DictationFragment : HiltDictationFragment(), ChoiceProvider, ProblemRepository {
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    var binding by autoCleared<FragmentDictationBinding>()
    /**
     * Stays null until onCreateView runs; onResume uses safe calls, so a null view model skips the
     * restart.
     */
    @JvmField var problemViewModel: ProblemViewModel? = null
    /**
     * Set to true at the end of the first resume coroutine, so only the second and later resumes
     * can restart the problem.
     */
    var hasResumed = false
    val answerTags = arrayOf("I1", "I2")
    /**
     * Returns the answerTags array itself, so a caller that edits the result also changes
     * answerTags.
     */
    override fun getChoices() = answerTags
    /**
     * Scoped to the hosting activity, so the player state is shared with the activity's other
     * users of this view model.
     */
    private val lessonPlayerViewModel: LessonPlayerViewModel by activityViewModels()
    val playerViewModel get() = lessonPlayerViewModel
    /**
     * Created with the fragment, and this same instance is passed to observe in onCreateView.
     */
    val statusObserver = LiveDataObserver(this, 19)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDictationBinding.inflate(inflater)

        problemViewModel = getProblemViewModel {
            // Each observer uses viewLifecycleOwner, so it stops when the view is destroyed and is
            // registered again on the next onCreateView.
            problemStatusLiveData.observe(viewLifecycleOwner, statusObserver)
            dictationHintUsed.observe(viewLifecycleOwner, ObserverDispatcher2(this@DictationFragment, 19))
            hintRequested.observe(viewLifecycleOwner, LiveDataObserver2(this@DictationFragment, 23))
            isCompletedLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this@DictationFragment, 20))
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The first resume only marks the fragment as resumed; later resumes restart an unfinished problem
        lifecycleScope.launch {
            if (hasResumed) {
                // With == true, a null view model or a completion value not yet set counts as not
                // completed, so the restart can still happen.
                val isCompleted = problemViewModel?.isCompletedLiveData?.value == true
                if (!isCompleted && lessonPlayerViewModel.playerState.value != PlayerState.ENDED) {
                    problemViewModel?.restart()
                }
            }
            hasResumed = true
        }
    }

    /**
     * Both repository callbacks ignore their result and return kotlinx.coroutines.Job().
     */
    override fun fetchProblems(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job = kotlinx.coroutines.Job()

    override fun fetchProblemStatuses(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>): Job =
        kotlinx.coroutines.Job()
}
