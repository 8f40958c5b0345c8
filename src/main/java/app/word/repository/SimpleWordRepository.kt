package app.word.repository

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.widget.TextView
import com.jalnelia.mangolingo.data.table.DerivationTable
import com.jalnelia.mangolingo.data.table.SimpleWordTable
import com.jalnelia.mangolingo.data.wordPattern
import com.jalnelia.mangolingo.db.CommonUtils
import com.jalnelia.mangolingo.db.Derivation
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.SimpleWordDao
import com.jalnelia.mangolingo.db.getTextByLang
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.prefs.WordDataStatusPref
import app.span.JoinedHintSpan
import app.mapper.LessonHistoryMapper
import app.lesson.LessonInfoMapper
import app.util.LanguageCode
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SimpleWordRepository(
    internal val wordDao: SimpleWordDao,
    private val settingPref: SettingPref,
    private val wordDataStatusPref: WordDataStatusPref,
) : SimpleWordRepository2 {

    private val simpleWordMapper = LessonInfoMapper()
    private val derivationMapper = LessonHistoryMapper(14)

    override suspend fun findWord(word: String): SimpleWord? = withContext(Dispatchers.IO) {
        wordDao.findWord(word)?.let { table ->
            simpleWordMapper.map(table)
        }
    }

    override suspend fun insertWords(vararg words: SimpleWord) {
        withContext(Dispatchers.IO) {
            wordDao.insertWords(words.map { word ->
                SimpleWordTable(
                    word = word.word,
                    score = word.score,
                    pronounce = word.pronounce,
                    en = word.en,
                    hi = word.hi,
                    id = word.id,
                    vi = word.vi,
                    es = word.es,
                    fr = word.fr,
                    ru = word.ru,
                    ko = word.ko,
                    pos = word.pos,
                    definition = word.definition,
                )
            }.toTypedArray())
        }
    }

    override suspend fun insertDerivations(vararg derivations: Derivation) {
        wordDao.insertDerivations(derivations.map { derivation ->
            DerivationTable(derivation = derivation.derivation, word = derivation.word)
        }.toTypedArray())

    }

    override suspend fun buildHighlightedText(
        texts: Array<String>?,
        textView: TextView?,
        minScore: Int
    ): SpannableStringBuilder? {
        if (texts == null || textView == null) return null
        val lines = texts.copyOf()
        val spanList = arrayListOf<JoinedHintSpan>()
        // Step 1: find words, look up their origin words and create hint spans
        val textPaint: TextPaint = textView.paint
        val desiredWidth =
            textView.width - textView.paddingRight - textView.paddingLeft
        val textPaint2 = TextPaint(textPaint)
        val originTextSize: Float = textPaint.textSize
        // Hints are measured at two-thirds of the text size, e.g. 18px text gives 12px hints.
        textPaint2.textSize = originTextSize * (2f / 3f)
        val spanText = TextUtils.join("", lines)
        val ssb: SpannableStringBuilder = SpannableStringBuilder(spanText)
        val processedDerivations: MutableSet<String> = HashSet() // lowercase origin word

        // offset in spanText at which each line starts
        val lineOffsetList = arrayListOf<Int>()
        // Line 0 always starts at offset 0 of the joined text.
        CommonUtils.addInteger(0, lineOffsetList)
        var textPos = 0
        for (i in lines.indices) {
            val text: String = lines[i]
            // Start offset of this line in the joined text, searched from where the previous line
            // ends.
            val indexLine = spanText.indexOf(text, textPos)

            // Find sequential words using matcher.find
            val matcher = wordPattern.matcher(text)
            // Rank counts every match on this line, including ones skipped below, so rank 1 is the
            // line's first matched word.
            var spanRank = 0
            while (matcher.find()) {
                // word start and end inside text
                val wordStart = matcher.start()
                val wordEnd = matcher.end()
                spanRank++
                // find origin
                val tempString = matcher.group()
                val foundOrigin: String? =
                    withContext(Dispatchers.IO) {
                        findOriginWord(tempString, this@SimpleWordRepository)
                    }

                // With no stored origin, the matched word itself is looked up.
                val originWord = foundOrigin ?: tempString
                val originLower = originWord.lowercase(Locale.US)

                // An origin word is recorded only once its hinted span is attached, so later forms
                // of the same origin get no span, while words below minScore are not recorded and
                // can repeat.
                if (processedDerivations.contains(originLower)) continue

                // find simple word info
                val simpleWord = wordDao.findWord(originWord)?.let { table ->
                    simpleWordMapper.map(table)
                } ?: continue

                if (simpleWord.score < minScore) {
                    // below the score threshold: span without hints
                    val span = JoinedHintSpan(
                        tempString,
                        null,
                        indexLine + wordStart,
                        indexLine + wordEnd,
                        i,
                        spanRank
                    )
                    spanList.add(span)
                } else {
                    // build hint span from at most two translations
                    val translation = simpleWord.getTextByLang(getWelroRo())
                    // Only the first two comma-separated translations are kept as hints.
                    var hintsList = translation.split(Regex(","))
                    if (hintsList.size > 2) hintsList = hintsList.subList(0, 2)
                    val span = JoinedHintSpan(
                        tempString,
                        ArrayList<CharSequence>(hintsList),
                        indexLine + wordStart,
                        indexLine + wordEnd,
                        i,
                        spanRank
                    )
                    spanList.add(span)
                    val start = indexLine + wordStart
                    val end = indexLine + wordEnd
                    // The span is attached only when the whole range lies inside the built text.
                    if (start >= 0 && start < ssb.length && end >= 0 && end <= ssb.length) {
                        ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        processedDerivations.add(originLower)
                    }
                }
            }

            // An offset is added only for a line that does not have one in the list yet.
            if (lineOffsetList.size <= i) {
                CommonUtils.addInteger(indexLine, lineOffsetList)
            }
            textPos = indexLine + text.length
        }

        // Step 2: handle overflow by truncating hints
        var j = 0
        // column of the first span on the current line
        var lineStart = 0
        // line that lineStart belongs to
        var lineStartLine = -1
        while (j >= 0 && j < spanList.size) {
            val wordAidSpan = spanList[j]
            val line = wordAidSpan.line
            if (line != lineStartLine) {
                lineStart = wordAidSpan.start - lineOffsetList[line]
                lineStartLine = line
            }
            // compute visible start on the line (prefix before the word)
            var startWidth = 0f
            if (wordAidSpan.rank == 1) {
                // first span on its line -> start at 0
                startWidth = 0f
                // Column of the line's first span, used as the measuring start for the gaps to
                // later spans on the same line.
                lineStart = wordAidSpan.start - lineOffsetList[line]
            } else {
                val colBegin = wordAidSpan.start - lineOffsetList[line]
                if (colBegin <= 0) startWidth = 0f else {
                    // Width of the line text before this word, in the full-size paint.
                    startWidth = textPaint.measureText(lines[line], 0, colBegin)
                }
            }

            // compute hint string (join first two)
            val hints = wordAidSpan.origin
            // no hints: nothing to fit for this span
            if (hints.isNullOrEmpty()) {
                j++
                continue
            }

            var finalHint = if (hints.size > 1) TextUtils.join(", ", hints.subList(0, 2)) else hints[0].toString()


            var hintWidth = startWidth + textPaint2.measureText(finalHint, 0, finalHint.length)
            val lineWidth = textPaint.measureText(lines[line], 0, lines[line].length)
            // maxAvailable is the maximum width we allow (in px) for hint region on this line
            val maxAvailable = desiredWidth - startWidth - (desiredWidth - lineWidth) / 2f

            // if too long, ellipsize step-by-step and recompute
            var fitLen = textPaint2.breakText(finalHint, true, maxAvailable, null)
            while (fitLen < finalHint.length) {
                // ellipsize one hint element (or shorten single hint)
                ellipsizeOrigin(wordAidSpan, textPaint2, maxAvailable)
                // Not null here: origin was non-empty above, and ellipsizeOrigin only removes or
                // clears entries.
                val newHints = wordAidSpan.origin!!
                finalHint = if (newHints.size > 1) {
                    TextUtils.join(", ", newHints.subList(0, 2))
                } else if (newHints.isNotEmpty()) {
                    newHints.last().toString()
                } else {
                    // no hints left, break
                    break
                }

                fitLen = textPaint2.breakText(finalHint, true, maxAvailable, null)
            }

            // shorten the hint so it ends before the following spans on the same line
            val total = spanList.size
            var k = j + 1
            // spanList can shrink while this loop runs, so the size is checked again on each pass.
            kLoop@ while (k < total && k < spanList.size) {
                val other = spanList[k]
                // Spans are stored in line order, so the first span on a later line ends the
                // check.
                if (other.line > wordAidSpan.line) break
                if (other.origin != null) {
                    // Width from the line's first span to the next span, which this hint must end
                    // before.
                    val startPx = textPaint.measureText(
                        lines[line],
                        lineStart,
                        other.start - lineOffsetList[line]
                    )
                    while (hintWidth > startPx) {
                        ellipsizeOrigin(wordAidSpan, textPaint2, startPx - startWidth)
                        val newHints = wordAidSpan.origin!!
                        finalHint = if (newHints.size > 1) {
                            TextUtils.join(", ", newHints.subList(0, 2))
                        } else if (newHints.isNotEmpty()) {
                            newHints.last().toString()
                        } else {
                            // no hints left: drop the span from the list
                            spanList.remove(wordAidSpan)
                            // The current span was removed, so stepping back makes the j++ below
                            // land on the span that took its index.
                            j--
                            break@kLoop
                        }
                        hintWidth = startWidth + textPaint2.measureText(finalHint, 0, finalHint.length)
                    }
                }
                k++
            }

            // attach the span if its range lies inside the text
            val len = ssb.length
            if (wordAidSpan.start >= 0 && wordAidSpan.start < len &&
                wordAidSpan.end >= 0 && wordAidSpan.end < len
            ) {
                // Setting a span object that is already attached moves it to the new range instead
                // of adding a second copy.
                ssb.setSpan(
                    wordAidSpan,
                    wordAidSpan.start,
                    wordAidSpan.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            j++
        }
        return ssb
    }

    override fun getWelroRo(): LanguageCode {
        return LanguageCode.fromCode(settingPref.subLangCode)
    }

    /**
     * Shortens a span's hints by one step: drops the last hint, or, with one hint, cuts it to fit
     * maxWidth.
     */
    fun ellipsizeOrigin(wordAidSpan: JoinedHintSpan, paint: TextPaint, maxWidth: Float) {
        if (wordAidSpan.origin.isNullOrEmpty()) return
        if (wordAidSpan.origin!!.size > 1) {
            // drop the last hint
            wordAidSpan.origin!!.removeAt(wordAidSpan.origin!!.size - 1)
        } else {
            // shorten the only hint to the available width
            val text = wordAidSpan.origin!!.last().toString()
            val breakText = paint.breakText(text, true, maxWidth, null)
            // The result keeps the fitted length, e.g. 8 fitting characters become 5 characters
            // plus "...".
            if (breakText > 3) {
                wordAidSpan.origin!![0] = text.substring(0, breakText - 3) + "..."
            } else if (breakText > 2) {
                wordAidSpan.origin!![0] = text.substring(0, breakText - 2) + ".."
            } else {
                // With 2 or fewer fitting characters the hint is removed, leaving the list empty.
                wordAidSpan.origin!!.clear()
            }
        }
    }

    override fun isLoaded(): Boolean {
        return wordDataStatusPref.checkSimpleWordReady()
    }

    fun setLoaded() {
        wordDataStatusPref.setSimpleWordReady()
    }



    /** Called once the word list is stored: marks the list as loaded. */
    override fun clear() = setLoaded()
}
