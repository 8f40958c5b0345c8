/*
 * Runs a review session over a fixed pattern list. next() moves a LiveData index forward one step
 * at a time and raises a correct-answer counter when the pattern it reaches is among the mapper's
 * correct patterns. Sample sentences come from the theme repository first, or else from the
 * matching proceeding lesson, and are then served from a cache.
 */
package com.jalnelia.mangolingo.viewmodels.main.homecard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lesson.speaking.SpeakingEvaluator
import app.lesson.speaking.SpeakingEvaluatorEmptyTts
import app.lesson2.ProceedingLessonApi
import app.theme2.ThemeRepository
import review.CertificationNotifyMapper
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.theme.sub.ThemePatternInfo
import kotlinx.coroutines.launch
import setting.SettingRepository

class ReviewPatternDetailViewModel(
    private val proceedingLessonRepository: ProceedingLessonApi,
    private val themeRepository: ThemeRepository,
    private val settingRepository: SettingRepository,
) : ViewModel() {
    /**
     * Built once per ViewModel; its size is the upper bound for currentIndex in next().
     */
    private val reviewPatterns = CertificationNotifyMapper.createPatternList()

    /**
     * Starts with no value; next() reads a missing value as 0, so the first call sets it to 1.
     */
    val currentIndex = MutableLiveData<Int>()
    val correctCount = MutableLiveData(0)
    var isLoading = false
    var isAnswered = false

    private val sentenceLoader = SpeakingEvaluator(viewModelScope)
    val sampleSentences = sentenceLoader.sentenceResult
    /**
     * Runs the loader's empty-TTS task on the loader's own scope; its output is read through
     * sampleSentences and is not returned here.
     */
    fun launchPrefetch() = sentenceLoader.scope.launch {
        SpeakingEvaluatorEmptyTts(sentenceLoader).run()
    }

    var cachedSampleSentences: List<SpeakingEvaluator.EvaluationResult>? = null
    var selectedPatternId: Int? = null
    var themePatternInfo : ThemePatternInfo? = null
    suspend fun getSampleSentences(pattern: PatternInfo): List<SpeakingEvaluator.EvaluationResult>? {
        // Once the cache is filled, it is returned for whatever pattern is passed, and no
        // repository is called.
        cachedSampleSentences?.let { return it }

        // Overwritten on each call that misses the cache; a failed fetch leaves it null.
        themePatternInfo = themeRepository.fetchThemePatternInfo(pattern.id).getOrNull()
        themePatternInfo?.apply {
            // Any non-null example list wins here, even an empty one, and is cached with
            // translations where they exist.
            samplePatternExamples?.let {
                cachedSampleSentences =
                    it.mapIndexed { index, patternExampleRaw ->
                        SpeakingEvaluator.EvaluationResult(
                            index,
                            patternExampleRaw.markdown,
                            patternExampleRaw.patternExampleInfo?.translatedPatternExample?.text
                        )
                    }
                return cachedSampleSentences
            }
        }

        val sentences = themePatternInfo?.samplePatternExamples?.mapIndexed { index, patternExampleRaw ->
            SpeakingEvaluator.EvaluationResult(index, patternExampleRaw.markdown)
        }?.also { cachedSampleSentences = it }
        if (sentences != null) return sentences

        // Falls back to the examples of the proceeding lesson with the same pattern
        val lesson = proceedingLessonRepository.getAllLessons()?.find { it.patternInfo?.id == pattern.id }
        // Reached only when the theme info or its example list is null; the first lesson whose
        // pattern id matches is used.
        val result = lesson?.samplePatternExamples?.mapIndexed { index, patternExampleRaw ->
            SpeakingEvaluator.EvaluationResult(
                index,
                patternExampleRaw.markdown,
                patternExampleRaw.patternExampleInfo?.translatedPatternExample?.text
            )
        }
        // Caches only when a lesson matched; if that lesson has no examples the result is null,
        // and the next call fetches again.
        if(lesson != null) cachedSampleSentences = result
        return result
    }

    fun next() = viewModelScope.launch {
        // Example: with 3 patterns and index 2, newIndex is 3 and is stored as the one-past-end
        // value; from 3, newIndex 4 is neither in range nor equal to the size, so nothing changes.
        val newIndex = (currentIndex.value ?: 0) + 1
        if (newIndex in 0 until reviewPatterns.size || newIndex == reviewPatterns.size) {
            currentIndex.value = newIndex
        }
        // The count grows only at a real pattern index, never at the past-end value.
        if (newIndex in 0 until reviewPatterns.size) {
            if (newIndex < reviewPatterns.size && CertificationNotifyMapper.getCorrectPatterns()
                    .contains(reviewPatterns[newIndex])
            ) {
                correctCount.value = (correctCount.value ?: 0) + 1
            }
        }
    }
}
