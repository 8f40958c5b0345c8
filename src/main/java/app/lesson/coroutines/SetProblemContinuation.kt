/*
 * Turns a loaded lesson result into a problem view model and then moves the lesson from START to
 * PLAYING. setProblem reads the home-card info from the intent, maps the lesson's sort string onto
 * ProblemSort, picks problems by lesson type, creates problemVm and starts from a type-dependent
 * index. LessonObserver2Coroutine calls it first and then posts the state change on the main
 * dispatcher, so the problems exist before PLAYING is set.
 */
package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.lesson.problem.ProblemSort
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import app.problem2.ProblemOptions
import app.lesson3.LessonViewModel
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private fun LessonActivity.setProblem(infoArg: Result<LessonInfo>) {
    // Once a problem view model exists, a repeated result neither rebuilds the problems nor
    // restarts them; only the speech listener below is attached again.
    if (!hasProblemVm) {
        val obveRioInfo: ObveRioInfo? = intent.getParcelableExtra("home_card_pack_info")
        val obveRioType = obveRioInfo?.type

        val info: LessonInfo? = infoArg.getOrNull()
        val sortString = info?.problemSort
        // A missing or unknown sort string, including one from a failed result where info is null,
        // falls back to SHUFFLE; for example "SORT_BY_GVSL" maps to SORT_BY_GVSL.
        val sort = when (sortString) {
            ProblemSort.NONE.name -> ProblemSort.NONE
            ProblemSort.SORT_BY_TYPE.name -> ProblemSort.SORT_BY_TYPE
            ProblemSort.SHUFFLE.name -> ProblemSort.SHUFFLE
            ProblemSort.SORT_BY_GVSL.name -> ProblemSort.SORT_BY_GVSL
            ProblemSort.SORT_BY_GVLS.name -> ProblemSort.SORT_BY_GVLS
            else -> ProblemSort.SHUFFLE
        }
        val options = ProblemOptions(
            true,
            false,
            lessonInfo = info,
            cardType = obveRioType,
            sortProblem = sort,
            lessonType = lessonVm.lessonType,
        )

        // The list stays empty when lessonVm is not a LessonViewModel or the result carried no
        // LessonInfo.
        val problems: List<ProblemInfo> = arrayListOf<ProblemInfo>().apply {
            (lessonVm as? LessonViewModel)?.let {
                if (info == null) return@let
                val gvlsProblemInfo = info.problems
                val manualPatternProblemInfo = info.manualPatternProblems
                // GetFamiliar takes manualPatternProblems, QuickPolish takes retakeProblems, and
                // the other four Normal types filter info.problems by their own problemType set.
                // Any other type joins all three lists in manual, problems, retake order, skipping
                // null entries.
                val problemList = when(it.lessonType) {
                    is LessonType.Normal.GetFamiliar -> info.manualPatternProblems!!
                    is LessonType.Normal.UseInSentences ->
                        info.problems?.filter { it?.type in LessonType.Normal.UseInSentences.problemType }
                    is LessonType.Normal.ListenAndComprehend ->
                        info.problems?.filter { it?.type in LessonType.Normal.ListenAndComprehend.problemType }
                    is LessonType.Normal.SayOutLoud ->
                        info.problems?.filter { it?.type in LessonType.Normal.SayOutLoud.problemType }
                    is LessonType.Normal.MakeOneYourself ->
                        info.problems?.filter { it?.type in LessonType.Normal.MakeOneYourself.problemType }
                    is LessonType.Normal.QuickPolish ->
                        info.retakeProblems
                    else ->
                        arrayListOf<ProblemInfo>().apply {
                            info.manualPatternProblems?.let { addAll(it) }
                            info.problems?.forEach { it?.let { item -> add(item) } }
                            info.retakeProblems?.forEach { it?.let { item -> add(item) } }
                        }
                }
                // orEmpty covers a source list that is null, such as absent retakeProblems.
                this.addAll(problemList.orEmpty())
            }
        }

        problemVm = createProblemViewModel(
            options = options,
            problems = problems
        )
        // TryAgain resumes at the lesson's own startIndex; other types look up indexByPart by the
        // home card's type. Either lookup may give null.
        val startIndex = when(lessonVm.lessonType) {
            is LessonType.Revisit.TryAgain -> info?.startIndex
            else -> info?.indexByPart?.get(obveRioType?.type)
        }
        startProblems(options, startIndex)
    }
    textToSpeech?.let { it.setOnUtteranceProgressListener(utteranceListener) }
}

/**
 * The loaded lesson's problems: builds the problem view model (setProblem) and starts the session
 * (START -> PLAYING), which shows the intro or goes on to the problems.
 */
internal fun LessonObserver2Coroutine(activity: LessonActivity, result: Result<LessonInfo>) {
    activity.setProblem(result)
    // Without a LessonViewModel the state is left unchanged.
    val vm = activity.lessonVm as? LessonViewModel ?: return
    // Posted, so that it runs after the load has published its state (START) too.
    activity.lifecycleScope.launch(Dispatchers.Main) {
        // Only a lesson still in START is moved on; any later state is left as it is.
        if (vm.state.value == LessonState.START) vm.stateLiveData.value = LessonState.PLAYING
    }
}
