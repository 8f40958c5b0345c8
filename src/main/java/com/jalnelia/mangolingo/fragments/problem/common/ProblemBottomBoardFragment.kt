/*
 * Runs the bottom board under a problem: a main button and a sub button whose look follows a
 * numeric level and step, plus a runtime permission request whose grant starts speaking. onCreate
 * registers the permission launcher. onCreateView then inflates the board, wires both buttons to
 * click dispatchers, picks observers by lesson type, subscribes to the player state and loads a
 * Lottie loading animation from a raw resource. The companion's applyLevel and launchStep take the
 * fragment explicitly, change the board at once and defer the remaining button setup until the
 * fragment is started.
 */
package com.jalnelia.mangolingo.fragments.problem.common

import app.problem.setMainButtonView
import app.problem.setSubButton
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import app.ui.common.launchLifecycleWork
import app.ui.common.showToast
import app.listener.ClickDispatcher2
import app.observers.LiveDataObserver
import app.observers.ObserverDispatcher
import app.observers.ObserverDispatcher2
import app.observers.ObserverRouter
import app.popup.getProblemViewModel
import app.problem.BaseBottomBoardFragment
import app.problem.BottomBoardObserver
import app.problem2.ProblemViewModel
import app.ui.click.ViewClickDispatcher
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.databinding.FragmentProblemBottomBoardBinding
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel
import practice.viewmodel.PracticeInfoViewModel
import java.io.InputStreamReader

class ProblemBottomBoardFragment: BaseBottomBoardFragment() {

    var binding: FragmentProblemBottomBoardBinding by autoCleared()
    @JvmField var problemViewModel: ProblemViewModel? = null
    val lessonPlayerViewModel: LessonPlayerViewModel by activityViewModels()
    val practiceViewModel : PracticeInfoViewModel by activityViewModels()
    /**
     * Last level passed to applyLevel; once it is 13, applyLevel ignores every later call.
     */
    var currentLevel: Int = 0
    var stepIndex = 0
    private lateinit var loadingAnimation: JsonObject
    /**
     * Throws UninitializedPropertyAccessException if read before onCreateView has parsed the
     * animation.
     */
    val loadingLottieJson get() = loadingAnimation
    lateinit var pickerLauncher: ActivityResultLauncher<String>

    private val problemObserver = BottomBoardObserver(this, 0)

    private val hintObserver = ObserverDispatcher(this, 18)


    private val progressObserver = ObserverRouter(this, 22)


    private val retakeObserver = LiveDataObserver(this, 17)

    private val practiceObserver = ObserverDispatcher2(this, 17)


    private val stateObserver = BottomBoardObserver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment reaches STARTED. A grant shows a toast and asks the problem view model to start
        // speaking, which is skipped if it is null; a denial hands off to launchLifecycleWork.
        pickerLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
            { granted -> if (granted) { showToast(getString(R.string.toast_record_audio_permission_accepted)); problemViewModel?.startSpeak() } else launchLifecycleWork() }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentProblemBottomBoardBinding.inflate(inflater)
        binding.buttonMainLayout.setOnClickListener(ClickDispatcher2(this, 10))
        binding.buttonSubIcon.setOnClickListener(ViewClickDispatcher(this, 17))

        // Observers are chosen by lessonType: practice lessons follow the practice score, level
        // tests and topics follow phase and speaking state, and any other type gets only the
        // current-problem and player-stop observers.
        problemViewModel = getProblemViewModel(false) {
            currentProblemLiveData.observe(viewLifecycleOwner, problemObserver)
            playerStopLiveData.observe(viewLifecycleOwner, retakeObserver)
            when (lessonType) {
                is LessonType.PracticeType -> {
                    practiceViewModel.scoreLiveData.observe(viewLifecycleOwner, practiceObserver)
                }
                is LessonType.LevelTest, is LessonType.Topic -> {
                        phaseLiveData.observe(viewLifecycleOwner, hintObserver)
                        speakingStateLiveData.observe(viewLifecycleOwner, progressObserver)
                    }

                    else -> {}
                }
            }
            // Registered outside the view model block, so the player state is observed for every
            // lesson type.
            lessonPlayerViewModel.playerState.observe(viewLifecycleOwner, stateObserver)
        // Parsed again on each view creation; use closes the reader and its raw resource stream
        // even if Gson throws.
        loadingAnimation = InputStreamReader(resources.openRawResource(R.raw.lottie_loading)).use { gson.fromJson(it, JsonObject::class.java) }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun applyLevel(fragment: ProblemBottomBoardFragment, level: Int) {
            // The check reads the previous level, so the first call with 13 still applies and
            // every later call returns here, leaving 13 in place for the fragment's lifetime.
            if (fragment.currentLevel == 13) return
            fragment.currentLevel = level
            // Full opacity for levels 1, 5, 7, 9, 10, 12 and 13, half otherwise; level 12 gives
            // alpha 1 and 12dp text, level 3 gives alpha 0.5 and 16dp text.
            fragment.binding.buttonMainLayout.alpha = if (level == 1 || level == 5 || level == 7 || level == 9 || level == 12 || level == 10 || level == 13) 1.0f else 0.5f
            val textSize = if (level == 12) 12f else 16f
            fragment.binding.buttonMain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            // Runs on the fragment's lifecycleScope, not the view's, and waits until the fragment
            // is at least STARTED. Each call captures its own level, so repeated calls each queue
            // a separate update.
            fragment.lifecycleScope.launchWhenStarted { fragment.setMainButtonView(level) }
        }

        @JvmStatic
        fun launchStep(fragment: ProblemBottomBoardFragment, step: Int) = fragment.lifecycleScope.launchWhenStarted {
            fragment.setSubButton(step)
        }
    }
}
