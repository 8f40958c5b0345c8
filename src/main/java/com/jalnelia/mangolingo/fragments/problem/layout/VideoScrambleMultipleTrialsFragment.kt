package com.jalnelia.mangolingo.fragments.problem.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.injection.HiltScrambleMultiFragmentBase
import app.problem2.ProblemViewModel
import app.resource.ResourceProvider
import javax.inject.Inject

/**
 * Video scramble with several trials (F types): the words of the clip's sentence are put in order,
 * a wrong order costs a trial. Injected by the graph (TrialsLoadedCallback).
 */
class VideoScrambleMultipleTrialsFragment : HiltScrambleMultiFragmentBase() {

    @Inject
    lateinit var lessonAudioController: ResourceProvider

    @JvmField var problemViewModel: ProblemViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
}
