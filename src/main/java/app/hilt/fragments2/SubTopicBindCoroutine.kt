/*
 * Sets up the sub-topic list fragment's view. It wires the action button's click handler and
 * attaches slide-from-end transitions to the container. It also builds the colour-tone pair used
 * when a sub-topic is opened, and observes the subscription state for the life of the view. It
 * reads the binding and viewLifecycleOwner, so it must run after the fragment's view exists.
 */
package app.hilt.fragments2

import android.view.Gravity
import androidx.transition.Slide
import app.exercise.FragmentClickHandler
import app.injection.LiveDataObserver
import app.popup.ColorTonePalette

internal class SubTopicBindCoroutine(
    private val subTopicFragment: SubTopicListFragment,
) {
    fun invokeSuspend() {
        val fragmentContext = subTopicFragment.requireContext()
        subTopicFragment.binding.actionButton.setOnClickListener(FragmentClickHandler(subTopicFragment, 19))
        // The enter slide is skipped only when no_animation is true; a missing bundle or key keeps
        // it, and the exit slide is set in every case.
        if (subTopicFragment.arguments?.getBoolean("no_animation", false) != true) {
            val enterTransitionAnim = Slide(Gravity.END)
            enterTransitionAnim.addTarget(subTopicFragment.binding.container)
            subTopicFragment.enterTransition = enterTransitionAnim
        }
        val exitTransitionAnim = Slide(Gravity.END)
        exitTransitionAnim.addTarget(subTopicFragment.binding.container)
        subTopicFragment.exitTransition = exitTransitionAnim

        val topicColor = SubTopicListFragment.subTopicViewModelOf(subTopicFragment).topic.color()
        val (colorOutside, colorInside) = ColorTonePalette.getColorToneLists(fragmentContext)
        // The pair holds outside tones first and inside tones second, which is the order
        // StartDraleDorCoroutine destructures.
        subTopicFragment.colorToneList = (colorOutside + topicColor.toAndroidColorInt()) to (
            colorInside + topicColor.toAndroidColorInt())

        subTopicFragment.userSubscribeViewModel.value.subscribeState().observe(subTopicFragment.viewLifecycleOwner, LiveDataObserver(subTopicFragment, 19))
    }

}
