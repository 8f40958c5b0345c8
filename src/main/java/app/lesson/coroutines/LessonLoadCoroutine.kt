/*
 * Reads the "lesson_type" extra from the launching intent, then creates and wires the activity's
 * lesson view model for that type. Level tests, the four practice kinds and check-up tests each
 * get their own view model, observers and top-board setup, and practice and check-up tests also
 * start active-time recording. Every other type is built through LessonViewModelFactory and then
 * handed to LaunchParamsCoroutine. The view models come from activity-scoped ViewModelProvider
 * calls, so a recreated activity receives the same instances. After the branch, only a
 * LessonViewModel gets the lesson info, loading and state observers attached.
 */
package app.lesson.coroutines

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import analytics2.Analytics
import com.jalnelia.mangolingo.viewmodels.lesson.leveltest.fetchLevelTestProblems
import app.lesson3.LessonViewModel
import app.lesson3.LessonViewModelFactory
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import app.model.LessonPart
import app.problem2.ProblemOptions
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo
import com.jalnelia.mangolingo.viewmodels.lesson.checkup.CheckUpTestViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.lesson.leveltest.LevelTestViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.problem.ProblemSort
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import com.jalnelia.mangolingo.viewmodels.profile.ActiveTimeViewModel
import kotlinx.coroutines.launch
import practice.viewmodel.PracticeInfoViewModel
import practice.viewmodel.PracticeInfoViewModelFactory
import practice.viewmodel.PracticeViewModel
import practice.viewmodel.ProblemViewModelFactory

/**
 * 레슨 타입에 따라 "lessonVm" 및 관련 ViewModel을 초기화하고 옵저버를 등록합니다.
 */
internal fun loadLessonViewModel(activity: LessonActivity) {
    // The cast throws if the extra is missing, because null cannot be cast to the non-null
    // LessonType, and it also throws if the extra holds another type.
    val lesson = activity.intent.getSerializableExtra("lesson_type") as LessonType
    with(activity) {
        when (lesson) {
            is LessonType.LevelTest -> {
                lessonVm = ViewModelProvider(activity).get(LevelTestViewModel::class.java)
                val vm = lessonVm as LevelTestViewModel
                val info = intent.getParcelableExtra<LevelTestInfo>("level_test_info")
                // Without level_test_info the function returns at this point. lessonVm is already
                // set, but no problem view model, observers or top-board changes are applied, and
                // the final LessonViewModel block is skipped.
                info ?: return
                val cardInfo: ObveRioInfo? = intent.getParcelableExtra("home_card_pack_info")
                val options = ProblemOptions(
                    allowSkip = false,
                    levelTestInfo = info,
                    cardType = cardInfo?.type,
                    lessonType = LessonType.LevelTest,
                    autoPlay = true,
                    showHints = false,
                    sortProblem = ProblemSort.SORT_BY_TYPE,
                    startIndex = lessonRound
                )
                // The problems list must be non-null. Its null entries are dropped before the list
                // reaches createProblemViewModel.
                problemVm = createProblemViewModel(options, info.problems!!.filterNotNull())
                applyStartIndex(options, options.levelTestInfo?.startIndex)
                // The fetch runs in the view model's scope rather than the activity's, so it is
                // tied to the view model's lifetime.
                vm.viewModelScope.launch { fetchLevelTestProblems(vm, info) }
                vm.state.observe(this, speechFinishObserver)
                // runCatching keeps an analytics failure from aborting the rest of the setup.
                runCatching { Analytics.logEventWithSuffix("start", "placement_app") }
                binding.topBoard.apply {
                    lessonProgress.visibility = View.GONE
                }
            }

            is LessonType.PracticeType -> {
                // This when is exhaustive over the four practice subtypes, and so is the
                // patternKey mapping below, so both must change together.
                val part = when (lesson) {
                    is LessonType.PracticeType.Vocabulary -> LessonPart.PART_VOCABULARY
                    is LessonType.PracticeType.Grammar -> LessonPart.PART_GRAMMAR
                    is LessonType.PracticeType.Speaking -> LessonPart.PART_SPEAKING
                    is LessonType.PracticeType.Listening -> LessonPart.PART_LISTENING
                }
                val problemViewModelFactory = ProblemViewModelFactory(practiceVmFactory, part)

                lessonVm = ViewModelProvider(this, problemViewModelFactory)
                    .get(PracticeViewModel::class.java)
                val vm = lessonVm as PracticeViewModel
                val elapsed = activeTimeViewModel.startActiveTimeRecord(
                    vm.getPracticeType(),
                    stepId = lessonRound,
                    isTraining = isExtraTraining
                )
                if (elapsed != null) {
                    val millis = elapsed.toLong()
                    // minElapsedMillis only ever decreases. For example, if it is 5000 and elapsed
                    // is 3200, it becomes 3200; if elapsed is 7000, it stays 5000. A null elapsed
                    // value leaves it unchanged.
                    if (minElapsedMillis > millis) {
                        minElapsedMillis = millis
                    }
                }
                vm.state.observe(this, scoreObserver)
                // The state is set after the observer is registered, so scoreObserver is
                // dispatched PLAYING once the activity is active.
                vm.state.value = LessonState.PLAYING
                loadProblemsWithDefaults(false, true, false)
                binding.topBoard.apply {
                    practiceBoardStub.viewStub?.inflate()
                    binding.scoreChange.visibility = View.VISIBLE
                    // These padding values are raw pixels, not dp.
                    root.setPadding(0, 12, 0, 12)
                }
                // This coroutine waits until the activity is started, whereas the start dialog
                // below is launched immediately.
                lifecycleScope.launchWhenStarted { InitPracticeCoroutine(activity = activity).run() }
                // INVISIBLE keeps the progress bar's space in the layout, unlike the GONE used for
                // level tests.
                binding.topBoard.lessonProgress.visibility = View.INVISIBLE
                lifecycleScope.launch { PracticeStartDialog(vm, activity).run() }

                val practiceInfoViewModelFactory = PracticeInfoViewModelFactory(practiceInfoVmFactory, lessonRound, isExtraTraining)
                practiceInfoVm = ViewModelProvider(
                    activity,
                    practiceInfoViewModelFactory
                )[PracticeInfoViewModel::class.java]

                // Each practice kind maps to a one-letter pattern key.
                practiceInfoVm.patternKey = when (lesson) {
                    is LessonType.PracticeType.Vocabulary -> "v"
                    is LessonType.PracticeType.Grammar -> "g"
                    is LessonType.PracticeType.Speaking -> "s"
                    is LessonType.PracticeType.Listening -> "l"
                }

                with(practiceInfoVm) {
                    scoreLiveData
                        .observe(activity, ObserverDispatcher(activity, practiceInfoVm, 0))
                    statusLiveData
                        .observe(activity, LessonObserver(activity, 5))
                    doneStateLiveData
                        .observe(activity, LessonStateObserver2(activity, 3))
                }
            }

            is LessonType.CheckUpTest -> {
                lessonVm = ViewModelProvider(this).get(CheckUpTestViewModel::class.java)
                val vm = lessonVm as CheckUpTestViewModel
                val elapsed = activeTimeViewModel.startActiveTimeRecord(
                    vm.lessonType,
                    stepId = lessonRound,
                    isTraining = isExtraTraining
                )
                if (elapsed != null) {
                    val millis = elapsed.toLong()
                    if (minElapsedMillis > millis) {
                        minElapsedMillis = millis
                    }
                }
                vm.state.observe(this, retryObserver)
                vm.state.value = LessonState.PLAYING
                // startTime is recorded right after the state is switched to PLAYING.
                vm.startTime = System.currentTimeMillis()
                loadProblemsWithDefaults(practiceSession = false)
            }

            else -> {
                val factory = LessonViewModelFactory(lessonVmFactory, lesson, lessonRound)
                lessonVm = ViewModelProvider(this, factory).get(LessonViewModel::class.java)
                // The lesson's parameters are applied only once the activity reaches the started
                // state.
                lifecycleScope.launchWhenStarted { LaunchParamsCoroutine(lesson, activity).run() }
            }
        }

        // This block applies only when lessonVm is a LessonViewModel, as the else branch creates.
        if (lessonVm is LessonViewModel) {
            val lvm = lessonVm as LessonViewModel
            lvm.lessonInfoLiveData.observe(activity, onCloseListener)
            lvm.loadingState.observe(activity, completionObserver)

            lvm.stateLiveData.observe(activity, LessonStateObserver2(activity, 4))
        }
    }
}
