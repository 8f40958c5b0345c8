package com.jalnelia.mangolingo.fragments.problem.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.injection.HiltScrambleMultiFragmentBase
import app.injection.ProblemViewHelper
import app.problem2.ProblemViewModel
import app.resource.ResourceProvider
import binding.autoCleared
import com.jalnelia.mangolingo.databinding.FragmentVideoScrambleMultipleTrialsBinding
import javax.inject.Inject

/**
 * Video scramble with several trials (F types): the words of the clip's sentence are put in order,
 * a wrong order costs a trial. Injected by the graph (TrialsLoadedCallback).
 */
class VideoScrambleMultipleTrialsFragment : HiltScrambleMultiFragmentBase() {

    @Inject
    lateinit var lessonAudioController: ResourceProvider

    @JvmField var problemViewModel: ProblemViewModel? = null

    var binding: FragmentVideoScrambleMultipleTrialsBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVideoScrambleMultipleTrialsBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun getBlankText() = ProblemViewHelper.getBlankText()

    fun playScrambleHintAnimation(view: View) = ProblemViewHelper.playScrambleHintAnimation(view)

    /** A word of the sentence: its text, or the blank while it is hidden; animate plays the hint. */
    fun setWordText(textView: TextView, text: String?, isHidden: Boolean, animate: Boolean) {
        textView.text = if (isHidden) getBlankText() else text
        if (animate) playScrambleHintAnimation(textView)
    }

    /** A slot whose word was taken back: blank again in the given colour, open for a word (add). */
    fun setWordText(textView: TextView, color: Int, add: Boolean, addSpace: Boolean) {
        textView.text = if (addSpace) getBlankText() + " " else getBlankText()
        textView.setTextColor(color)
        textView.isEnabled = add
    }
}
