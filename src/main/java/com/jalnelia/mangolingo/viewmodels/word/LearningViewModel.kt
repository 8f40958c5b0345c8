/*
 * Turns a TextView's text into clickable word spans and, when the word-aid setting is on,
 * level-dependent hint spans, then posts the result through spannableText. The init block computes
 * levelIndex from the user's four skill levels, and requestSpan later passes it to the word
 * repository. Spans built before that coroutine finishes therefore use the starting value 0.
 * requestSpan runs in viewModelScope, which is on the main thread, because it reads and changes
 * the TextView directly.
 */
package com.jalnelia.mangolingo.viewmodels.word

import android.app.Application
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.data.wordPattern
import com.jalnelia.mangolingo.db.Word
import java.util.regex.Matcher
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import setting.SettingRepository
import app.span.JoinedHintSpan as WordAidSpan
import app.word.tasks.WordAidClickSpan
import timing.BillingUtils
import app.userlevel.UserLevelStore
import app.word.repository.SimpleWordRepository2
import app.word.repository.WordLookup

class LearningViewModel(
        application: Application,
        internal val settingRepository: SettingRepository,
        private val simpleWordRepository: SimpleWordRepository2,
        internal val wordRepository: WordLookup,
        private val userLevelRepository: UserLevelStore,
) : AndroidViewModel(application) {

    private val wordAidEnabled = true

    val wordLiveData = MutableLiveData<Pair<Word?, Boolean>>()
    val spannableText = MutableLiveData<SpannableStringBuilder>()

    val wordAidSettingLiveData = MutableLiveData<Boolean>().apply {
        value = settingRepository.isPlayerWordAidOn()
    }

    val spanRequestState = MutableLiveData(false)

    internal var isSpanPending = false

    var levelIndex = 0

    init {
        viewModelScope.launch {
            userLevelRepository.getPresentLevel()
                .getOrNull()
                ?.let { userLevel ->
                    val grammarLevel = BillingUtils.addLevelOffset(userLevel.gPoint, userLevel.gLevel)
                    val vocabLevel = BillingUtils.addLevelOffset(userLevel.vPoint, userLevel.vLevel)
                    val speakingLevel = BillingUtils.addLevelOffset(userLevel.sPoint, userLevel.sLevel)
                    val listeningLevel = BillingUtils.addLevelOffset(userLevel.lPoint, userLevel.lLevel)

                    // Averages grammar with vocabulary and speaking with listening, one letter
                    // each. For example, 2500 and 3200 average to 2850, giving "U", and 1200 and
                    // 1800 give 1500, "I". That makes levelStr "UI", so levelIndex becomes 10.
                    val gvLevelStr = levelToCode((grammarLevel + vocabLevel) / 2)
                    val slLevelStr = levelToCode((speakingLevel + listeningLevel) / 2)

                    val levelStr = "$gvLevelStr$slLevelStr"

                    // Any pair not listed, such as "BB" or "BI", falls back to 3. If
                    // getPresentLevel yields no user level, levelIndex stays 0.
                    levelIndex = when (levelStr) {
                        "BA" -> 4
                        "BU" -> 4
                        "IB" -> 5
                        "II" -> 6
                        "IU" -> 7
                        "IA" -> 9
                        "UB", "UI" -> 10
                        "UU" -> 12
                        "UA" -> 14
                        "AB", "AI", "AU" -> 16
                        "AA" -> 17
                        else -> 3
                    }
                }
        }
    }

    /**
     * Integer averages below 1000 map to "B", as does any value above 4000.
     */
    private fun levelToCode(level: Int): String {
        return when (level) {
            in 3000..4000 -> "A"
            in 2000..2999 -> "U"
            in 1000..1999 -> "I"
            else -> "B"
        }
    }

    /**
     * Limits the TextView to the lines it can show, fetches words for those lines from the repository
     * and attaches their spans to the corresponding text.
     * @param textView TextView to apply span
     * @param spanBuilder SpannableStringBuilder to apply span
     */
    private suspend fun applyWordAidSpans(textView: TextView, spanBuilder: SpannableStringBuilder) {
        // Keeps only the lines that fit. A height of 300 px with a line height of 50 allows 6
        // lines, but text laid out in 4 lines keeps 4.
        val maxLines = min(textView.height / textView.lineHeight, textView.lineCount)
        textView.maxLines = maxLines
        val textList = mutableListOf<String>()
        var minLength = 0

        // Without a layout yet, this returns after maxLines has been set but before any hint span
        // is added.
        val layout = textView.layout ?: return
        for (i in 0 until maxLines) {
            val start = layout.getLineStart(i)
            val end = layout.getLineEnd(i)
            // Each entry is the raw text of one laid-out line, so the repository receives the same
            // line breaks the view shows.
            textList.add(spanBuilder.subSequence(start, end).toString())

            val length = end - start
            minLength = if (minLength == 0) {
                length
            } else {
                min(minLength, length)
            }
        }

        val newText = TextUtils.join("\n", textList)
        // The view now holds plain joined text without spans; the spanned result is published
        // separately through spannableText.
        textView.text = newText
        val wordAidSpan = simpleWordRepository.buildHighlightedText(
            textList.toTypedArray(), textView, levelIndex
        )

        // A null result from buildHighlightedText leaves spanBuilder with only its click spans.
        wordAidSpan ?: return
        val spans = wordAidSpan.getSpans(0, wordAidSpan.length, WordAidSpan::class.java)
        for (span in spans) {
            // Each hint span is attached using its leftPadding as the start offset and its
            // topPadding as the end offset.
            spanBuilder.setSpan(span, span.leftPadding, span.topPadding, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun requestSpan(textView: TextView): Job = viewModelScope.launch {
        val text = textView.text
        // If the view's text is already a SpannableStringBuilder, it is changed in place rather
        // than copied.
        val spanBuilder = text as? SpannableStringBuilder ?: SpannableStringBuilder(text)

        val textStr = spanBuilder.toString()
        val matcher: Matcher = wordPattern.matcher(textStr)
        while (matcher.find()) {
            val word = matcher.group()
            val start = matcher.start()
            val end = matcher.end()
            // Each match of wordPattern gets a click span that holds its word, its range and this
            // view model.
            val clickableSpan = WordAidClickSpan(word, start, end, this@LearningViewModel)
            spanBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (wordAidSettingLiveData.value == true && wordAidEnabled) {
            applyWordAidSpans(textView, spanBuilder)
        } else {
            // With the setting off, hint spans left from an earlier call are removed, so only
            // click spans remain.
            val spans = spanBuilder.getSpans(0, spanBuilder.length, WordAidSpan::class.java)
            for (span in spans) {
                spanBuilder.removeSpan(span)
            }
        }
        // Setting value directly is allowed here because the launched coroutine runs on the main
        // thread.
        spannableText.value = spanBuilder
    }
}
