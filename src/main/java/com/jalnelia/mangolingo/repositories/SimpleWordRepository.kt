/*
 * Looks up word records through SimpleWordDao and builds text in which words carry WordAidSpan
 * translation aids. Single-word reads, writes and scored lists are passed to the DAO on
 * Dispatchers.IO. makeWordAid works in two passes over the same spans list. The first pass finds
 * words with WORD_PATTERN, resolves each to its origin word, and creates spans, with up to two
 * translations for words whose score reaches the level. The second pass measures with the
 * TextView's paint and trims translations so each aid fits its line and does not run past the next
 * aid in the same segment.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.widget.TextView
import core.app.ui.text.span.WordAidSpan
import com.jalnelia.mangolingo.data.WORD_PATTERN
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.SimpleWordDao
import com.jalnelia.mangolingo.prefs.SettingPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class SimpleWordRepository(context: Context) {
    private val simpleWordDao: SimpleWordDao = CardyDB.getInstance(context).simpleWordDao()
    /**
     * Read once when the repository is built. "en" selects the en field of each SimpleWord, and
     * any other code selects hi, so a later change of setting needs a new repository.
     */
    private val subLangCode = SettingPref.getSubLangCode(context)

    suspend fun getSimpleWord(word: String): SimpleWord? = withContext(Dispatchers.IO) {
        simpleWordDao.getSimpleWord(word)
    }

    /**
     * Returns null when either argument is null. The segments are joined with no separator, so
     * every span offset indexes the concatenated text. Width comes from the view, so it must
     * already be laid out.
     */
    suspend fun makeWordAid(textSource: Array<String>?, textView: TextView?, wordAidLevel: Int): SpannableStringBuilder? {
        if (textSource == null || textView == null) return null
        val text = textSource.copyOf()
        val spans = ArrayList<WordAidSpan>()
        val viewTextPaint = textView.paint
        val viewLineWidth = textView.width - textView.paddingLeft - textView.paddingRight
        val smallWordPaint = TextPaint(viewTextPaint)
        // Aids are measured at two thirds of the view's text size, so an 18px view gives 12px aid
        // text.
        smallWordPaint.textSize = viewTextPaint.textSize * 0.6666667f
        val str = TextUtils.join("", text)
        val ssb = SpannableStringBuilder(str)

        // lowercased words that already got a word aid
        val noWordAidWords = HashSet<String>()
        val linesOffsets = ArrayList<Int>().apply { add(0) }
        var wordSegmentOffset = 0
        text.forEachIndexed { segmentIndex, segment ->
            // locate the segment in the joined text, searching from where the previous segment ends
            val segmentOffset = str.indexOf(segment, wordSegmentOffset, false)
            val matcher = WORD_PATTERN.matcher(segment)
            // Counts matches within the segment starting at 1 and is stored as matchIndex. The
            // second pass treats matchIndex 1 as the segment's first word.
            var i = 0
            while (matcher.find()) {
                val s = matcher.start()
                val e = matcher.end()
                i += 1

                val tempString = matcher.group()
                // The origin lookup uses the match lowercased with Locale.US. When it finds
                // nothing, the match itself is used unchanged.
                val word = withContext(Dispatchers.IO) { simpleWordDao.getOriginWord(tempString.lowercase(Locale.US)) } ?: tempString
                // Once a word has a visible aid, later occurrences of it in any case get no span
                // at all.
                if (!noWordAidWords.contains(word.lowercase(Locale.US))) {
                    simpleWordDao.getSimpleWord(word)?.let { sWord ->
                        if (sWord.score < wordAidLevel) {
                            spans.add(WordAidSpan(tempString, null, segmentOffset + s, segmentOffset + e, segmentIndex = segmentIndex, matchIndex = i))
                        } else {
                            // The translation field is split on commas and at most two parts are
                            // kept, so "a,b,c" becomes [a, b].
                            val translatedWord = (if (subLangCode == "en") sWord.en else sWord.hi).split(",").let {
                                if (it.size > 2) it.subList(0, 2) else it
                            }
                            spans.add(
                                WordAidSpan(
                                    tempString,
                                    ArrayList(translatedWord),
                                    segmentOffset + s,
                                    segmentOffset + e,
                                    segmentIndex = segmentIndex,
                                    matchIndex = i
                                )
                            )

                            // Sets the span only when start and end are non-negative, start is below
                            // and end is not beyond the text length.
                            if (segmentOffset + s >= 0 && ssb.length > segmentOffset + s && segmentOffset + e >= 0 && ssb.length >= segmentOffset + e) {
                                ssb.setSpan(
                                    spans[spans.size - 1],
                                    segmentOffset + s,
                                    segmentOffset + e,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // The word is marked as aided only when its span was actually
                                // attached.
                                noWordAidWords.add(word.lowercase(Locale.US))
                            }
                        }
                    }
                }
            }
            // The next search starts after this segment, so identical repeated segments map to
            // successive positions in str.
            wordSegmentOffset = segmentOffset + segment.length
            // One offset per segment, so linesOffsets[i] is the start of segment i.
            if (linesOffsets.size <= segmentIndex) linesOffsets.add(segmentOffset)
        }

        // shorten each word aid so it fits the line and does not run into the next one
        var p = 0
        var preSilenceLen = 0
        // When a span is removed, p is lowered by one. The p += 1 at the end then revisits the
        // same index, which now holds the following span.
        while (p >= 0 && spans.size > p) {
            var silenceLen = 0f
            val myWordAidSpan = spans[p]
            val segmentIndex = myWordAidSpan.segmentIndex

            val line = text[segmentIndex]
            val lineOffset = linesOffsets[segmentIndex]
            val myWordAidSpanOffset = myWordAidSpan.start - lineOffset

            // preSilenceLen is a character offset within the line, reset at the segment's first
            // span or at its first match. For matchIndex 1, silenceLen stays 0. Otherwise it is
            // the pixel width of the line text before the word.
            if (p == 0 || spans[p - 1].segmentIndex != segmentIndex) preSilenceLen = myWordAidSpanOffset
            if (myWordAidSpan.matchIndex == 1) preSilenceLen = myWordAidSpanOffset
            else if (myWordAidSpanOffset > 0) silenceLen = viewTextPaint.measureText(line, 0, myWordAidSpanOffset)

            var origin = myWordAidSpan.origin
            // Spans without translations are not laid out or attached here.
            if (origin == null || origin.isEmpty()) {
                p += 1
                continue
            }
            var originStr = if (origin.size > 1) TextUtils.join(", ", origin.subList(0, 2)) else origin[0].toString()
            var w = silenceLen + smallWordPaint.measureText(originStr, 0, originStr.length)
            val lineInViewLen = viewTextPaint.measureText(text[segmentIndex], 0, text[segmentIndex].length)
            // This assumes the line is centered in the view. For a 300px view, a 200px line and
            // silenceLen 50, the result is 300 - 50 - 50 = 200px from the word to the line's right
            // edge.
            var verticalWidth = viewLineWidth - silenceLen - (viewLineWidth - lineInViewLen) / 2f

            var cnt = smallWordPaint.breakText(originStr, true, verticalWidth, null)
            // Each pass shortens the span's own list through ellipsizeSpan. The loop ends when the
            // string fits, or when the list is empty and originStr is "", which gives cnt 0.
            while (cnt < originStr.length) {
                ellipsizeSpan(myWordAidSpan, smallWordPaint, verticalWidth)

                origin = spans[p].origin
                originStr = if (origin!!.size > 1) TextUtils.join(", ", spans[p].origin!!.subList(0, 2)) else {
                    if (origin != null && origin.isNotEmpty()) origin[origin.size - 1].toString() else ""
                }
                cnt = smallWordPaint.breakText(originStr, true, verticalWidth, null)
            }

            // Checks later aids on the same segment. A span from a later segment ends the scan,
            // and spans with null origin are ignored.
            next@ for (i in (p + 1) until spans.size) {
                if (i < spans.size) {
                    val nextWordAidSpan = spans[i]
                    if (nextWordAidSpan.segmentIndex > myWordAidSpan.segmentIndex) break
                    if (nextWordAidSpan.origin != null) {
                        val silenceLenOfNextW = viewTextPaint.measureText(
                            line,
                            preSilenceLen,
                            nextWordAidSpan.start - lineOffset
                        )
                        // Shrinks the aid until silenceLen plus its width fits within the line
                        // text measured from preSilenceLen up to the next aid's start. If no
                        // translation is left, the span is removed from spans.
                        while (w > silenceLenOfNextW) {
                            verticalWidth = silenceLenOfNextW - silenceLen

                            ellipsizeSpan(myWordAidSpan, smallWordPaint, verticalWidth)
                            if (myWordAidSpan.origin!!.size > 1) {
                                originStr = TextUtils.join(", ", myWordAidSpan.origin!!.subList(0, 2))
                            } else if (myWordAidSpan.origin != null && myWordAidSpan.origin!!.isNotEmpty()) {
                                originStr = myWordAidSpan.origin!![myWordAidSpan.origin!!.size - 1].toString()
                            } else {
                                spans.remove(myWordAidSpan)
                                p -= 1
                                break@next
                            }
                            w = silenceLen + smallWordPaint.measureText(originStr, 0, originStr.length)
                        }
                    }
                }
            }

            // This re-applies the span with its trimmed translations. Setting a span that is
            // already attached moves it instead of adding a second copy. This check needs end
            // strictly below the length, unlike the first pass.
            if (ssb.length > myWordAidSpan.start && myWordAidSpan.start >= 0 && ssb.length > myWordAidSpan.end && myWordAidSpan.end >= 0) {
                ssb.setSpan(myWordAidSpan, myWordAidSpan.start, myWordAidSpan.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            p += 1
        }
        return ssb
    }

    // drops the last translation, or cuts a single one down to the given width with dots
    private fun ellipsizeSpan(wordAidSpan: WordAidSpan, originPaint: TextPaint, viewWidth: Float) {
        val origins = wordAidSpan.origin ?: return
        if (origins.isEmpty()) return
        if (origins.size > 1) {
            origins.removeAt(origins.size - 1)
        } else {
            val toEllipsize = origins.last().toString()
            // Example: if 10 characters fit, the first 7 plus "..." are kept. If 3 fit, the first
            // 1 plus ".." is kept. If 2 or fewer fit, the list is cleared, and callers treat that
            // as no aid.
            val cnt = originPaint.breakText(toEllipsize, true, viewWidth, null)
            if (cnt > 3) origins[0] = toEllipsize.substring(0, cnt - 3) + "..."
            else if (cnt > 2) origins[0] = toEllipsize.substring(0, cnt - 2) + ".."
            else origins.clear()
        }
    }

    /**
     * Passes all given words to the DAO in a single vararg call on the IO dispatcher.
     */
    suspend fun setSimpleWord(words: Array<SimpleWord>) = withContext(Dispatchers.IO) { simpleWordDao.setSimpleWord(*words) }

    /**
     * Forwards level and words unchanged, with words spread as varargs, and runs the query on the
     * IO dispatcher.
     */
    suspend fun getScoredSimpleWordList(level: Int, words: Array<String>) = withContext(Dispatchers.IO) {
        simpleWordDao.getScoredSimpleWordList(level, *words)
    }
}
