/*
 * Suspend block that moves DraleDorActivity's fragment container to the screen for a ProblemStage.
 * It first reads the view model's sub topic and packs its topic and sub topic names into a bundle.
 * Each branch pops the top back-stack entry before navigating, so the new screen takes the old
 * one's place instead of stacking on it. INTRO goes through navigateSafely with no arguments,
 * MIDDLE and MIDDLE_AGAIN open the middle screen with the bundle and start or refill animations,
 * and any other stage opens the outro with the done animations.
 */
package app.observers

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import app.topic.problem.ProblemStage
import navigation.navigateSafely
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.DraleDorActivity
import kotlinx.coroutines.CoroutineScope

@Suppress("InjectDispatcher")
class DraleDorNavigateContinuation(
    private val activity: DraleDorActivity,
    private val state: ProblemStage
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val subTopic = activity.viewModelOf().subTopic.value
        // Null when no sub topic is set, in which case the middle screen is opened with no
        // arguments.
        val bundle = subTopic?.let { bundleOf("topic" to it.topicName, "sub_topic" to it.subTopicName) }
        when (state) {
            ProblemStage.INTRO -> {
                // The cast holds only if the binding's fragmentContainer is a
                // FragmentContainerView; otherwise it throws a ClassCastException.
                activity.findNavController((activity.binding.fragmentContainer as FragmentContainerView).id)
                    .run {
                        popBackStack()
                        navigateSafely(R.id.topic_problem_intro)
                    }
            }
            ProblemStage.MIDDLE -> {
                activity.findNavController((activity.binding.fragmentContainer as FragmentContainerView).id)
                    .run {
                        popBackStack()
                        navigate(R.id.topic_problem_middle, bundle, navOptions(TopicStartNavOptions))
                    }
            }
            // MIDDLE_AGAIN reuses the middle screen with refill animations; currentProblem is cleared
            // before publishProblem runs.
            ProblemStage.MIDDLE_AGAIN -> {
                activity.findNavController((activity.binding.fragmentContainer as FragmentContainerView).id)
                    .run {
                        popBackStack()
                        navigate(R.id.topic_problem_middle, bundle, navOptions(TopicRefillNavOptions))
                        // Runs after navigate has returned, so the middle screen is already the
                        // current destination when the new problem is published.
                        activity.viewModelOf().run {
                            currentProblem.value = null
                            publishProblem()
                        }
                    }
            }
            else -> {
                // Any stage other than the three above lands here; the outro gets no bundle even
                // when a sub topic is known.
                activity.findNavController((activity.binding.fragmentContainer as FragmentContainerView).id)
                    .run {
                        popBackStack()
                        navigate(R.id.topic_problem_outro, null, navOptions(TopicDoneNavOptions))
                    }
            }
        }
    }
}
