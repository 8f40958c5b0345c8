/*
 * On resume, dismisses any open popup, resets the guide text, and observes speaking state with
 * actionObserver.
 */
package app.injection

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.VideoChoiceAnswerFragment

internal fun VideoChoiceAnswerFragment.VideoChoiceResumeUpdate() {
    popupWindow?.dismiss()
    binding.guideText.text = getString(R.string.speak_aloud_the_answer_you_chose)
    // If no colour is stored, the guide text keeps its current colour.
    problemViewModel?.guideTextColor?.value?.let {
        val color = it.first
        binding.guideText.setTextColor(color)
    }
    problemViewModel?.speakingStateLiveData?.observe(viewLifecycleOwner, actionObserver)
}
