/*
 * Holds the state of a pattern intro: its page list, the current index, the number of completed
 * steps, and a SpeakingEvaluator (stateStore). The pages observe the evaluator's sentenceResult
 * and ttsResult. goNext moves forward one page and RestartAction resets to the start.
 */
package app.lesson.speaking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.lesson.SamplePatternExample
import kotlinx.coroutines.launch
import setting.SettingRepository

class PatternIntroViewModel(
    patternIntroPage: List<PatternPage>,
    val samples: List<SamplePatternExample>?,
    val patternInfo: PatternInfo?,
    private val settingRepository: SettingRepository
) : ViewModel() {
    val pages = patternIntroPage
    val stateStore = SpeakingEvaluator(viewModelScope)
    val currentPage = MutableLiveData(PatternPage.START)
    /**
     * The same list as pages, under a second name.
     */
    val pageList = patternIntroPage
    val selectedIndex = MutableLiveData<Int>()
    val currentIndex = MutableLiveData<Int>()
    val completedCount = MutableLiveData(0)
    val progressData = stateStore.sentenceResult

    /** The learner's language code, for the intro pages' translations. */
    val langCode: String get() = settingRepository.getSubLangCode()

    /**
     * Advances by one but never past the last page. completedCount rises only for pages
     * PatternPage lists as completable.
     */
    fun goNext() = viewModelScope.launch {
        // A null index counts as 0, so the first call moves to 1.
        val index = (currentIndex.value ?: 0) + 1
        if (index in pages.indices) {
            currentIndex.value = index
        }
        // Counts only a valid index whose page is completable; going past the end changes nothing.
        if (index in pageList.indices && PatternPage.completablePages().contains(pageList[index])) {
            completedCount.value = (completedCount.value ?: 0) + 1
        }
    }

    /**
     * Runs on the evaluator's scope, not viewModelScope.
     */
    fun startLoading() = stateStore.scope.launch {
        SpeakingEvaluatorEmptyTts(stateStore).run()
    }

    fun clearSelection() {
        val value = stateStore.ttsResult.value
        if (value?.isValid() == true) {
            // Replaces a valid result with one scored -1.
            stateStore.ttsResult.value = SpeakingEvaluator.EvaluationResult(score = -1)
        }
    }

    fun buildSampleItems(): List<SpeakingEvaluator.EvaluationResult>? {
        // score holds the sample's position, not a rating: the third sample gets 2. Returns null
        // when there are no samples.
        return samples?.mapIndexed { index, example ->
            SpeakingEvaluator.EvaluationResult(
                score = index,
                text = example.markdown,
                hint = example.patternExampleInfo?.translatedPatternExample?.text
            )
        }
    }
}
