/*
 * Extension helpers classify a SimpleProblemInfo by its type code, pick the answer text that fits
 * that type, and read or write fields in its JSON answer and problem data. Two factories wrap a
 * ProblemInfo into cache rows and return null when the problem is null. findWordMean builds on
 * resolveAnswer, so the type groups in resolveAnswer decide which problems can yield a meaning.
 * Each nullable receiver yields false or null when it is null.
 */
package unnamed

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo
import com.jalnelia.mangolingo.data.table.ProblemCacheTable
import com.jalnelia.mangolingo.db.ProblemCacheType
import com.jalnelia.mangolingo.db.SimpleProblemCache
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import app.util.LanguageCode

//region 유틸리티 함수

/**
 * Reads the stored "[true,false,...]" answer flags, stripping the surrounding brackets.
 */
fun SimpleProblemInfo.parseUserAnswerSentence(): List<Boolean>? {
    // A missing key gives null rather than an empty list, so a caller can tell absent answers from
    // stored ones.
    if (answerData?.has("user_answer_sentence") != true) return null
    // Only '[' and ']' are trimmed, from both ends: "[true,false]" becomes "true,false" and maps
    // to [true, false]. Any piece other than exactly "true", such as " true" with a space, maps to
    // false, and "[]" trims to "" and yields a single false.
    return answerData?.get("user_answer_sentence")?.asString?.toCharArray()?.let { chars ->
        var start = 0
        var end = chars.size - 1
        while (start <= end && chars[start] in charArrayOf('[', ']')) {
            start++
        }
        while (start <= end && chars[end] in charArrayOf('[', ']')) {
            end--
        }
        chars.concatToString(start, end + 1).split(",").map { it == "true" }
    }
}

fun ProblemInfo?.isLanguageSupported(): Boolean {
    if (this == null) return false
    // The language comes from the translated pattern example, and the null receiver has already
    // returned false before this lookup.
    val lang = patternExampleInfo?.translatedPatternExample?.lang
    return LanguageCode.values().any { it.code == lang }
}

/**
 * For example, with problemInfo.id 0 and problemId 7 both ids are 7, while with id 12 the row gets
 * problemId 12 and problemIndex 7. New rows start incomplete with a zero completion timestamp.
 */
fun createProblemCacheTable(
    problemInfo: ProblemInfo?,
    problemId: Int,
    lessonId: Int = 0,
    round: Int,
    problemCacheType: ProblemCacheType = ProblemCacheType.LessonNormal,
) = problemInfo?.let {
    // A zero id falls back to the problemId argument, which is always kept as problemIndex.
    ProblemCacheTable(
        lessonId = lessonId,
        problemId = if (problemInfo.id != 0) problemInfo.id else problemId,
        problemCacheType = problemCacheType,
        round = round,
        problemType = problemInfo.type,
        problemInfo = problemInfo,
        problemIndex = problemId,
        complete = false,
        completedTimestamp = 0L,
    )
}

fun createSimpleProblemCache(
    problem: ProblemInfo?,
    lessonId: Int,
    cacheType: ProblemCacheType,
    round: Int,
) = problem?.let {
    // Unlike createProblemCacheTable, problem.id is used with no fallback, and the current time is
    // stamped as the completion time.
    SimpleProblemCache(
        lessonId = lessonId,
        problemId = problem.id,
        problemInfo = problem,
        problemCacheType = cacheType,
        round = round,
        completedTimestamp = System.currentTimeMillis(),
    )
}

fun ProblemInfo?.hasMedia(): Boolean =
    this?.let {
        // A video or a non-empty audio URL counts as media, whereas hasAudio below only checks for
        // null, so an empty URL counts as audio there.
        this.patternExampleInfo?.video != null || this.audioUrl.isNullOrEmpty().not()
    } == true

fun ProblemInfo?.hasAudio(): Boolean = this?.audioUrl != null

fun SimpleProblemInfo?.isSpeakingType(): Boolean =
    this?.type == "E1" ||
        this?.type == "H1" ||
        this?.type == "J2"

/**
 * J2 and E1 also pass isSpeakingType, so a problem can belong to both groups.
 */
fun SimpleProblemInfo?.isListeningType(): Boolean =
    this?.type == "E1" ||
        this?.type == "E2" ||
        this?.type == "E3" ||
        this?.type == "E4" ||
        this?.type == "E5" ||
        this?.type == "J2"

/**
 * The same F1 to F8 set as isFType, plus G3.
 */
fun SimpleProblemInfo?.isFillBlankType(): Boolean =
    this?.type == "F1" ||
        this?.type == "F2" ||
        this?.type == "F3" ||
        this?.type == "F4" ||
        this?.type == "F5" ||
        this?.type == "F6" ||
        this?.type == "F7" ||
        this?.type == "F8" ||
        this?.type == "G3"

@Suppress("RemoveRedundantQualifierName")
fun SimpleProblemInfo?.isPracticeFillType(practiceType: LessonType): Boolean {
    // G3 qualifies under any lesson type, while F1 to F8 qualify only under the six lesson types
    // listed; a null receiver fails both branches.
    return this?.type == "G3" ||
        (
            (
                practiceType is LessonType.Normal ||
                    practiceType is LessonType.Revisit.RevisitAll ||
                    practiceType is LessonType.CheckUpTest ||
                    practiceType is LessonType.PracticeType ||
                    practiceType is LessonType.Bookmark ||
                    practiceType is LessonType.WrongAnswer
                ) && (
                this?.type == "F1" ||
                    this?.type == "F2" ||
                    this?.type == "F3" ||
                    this?.type == "F4" ||
                    this?.type == "F5" ||
                    this?.type == "F6" ||
                    this?.type == "F7" ||
                    this?.type == "F8"
                )
            )
}

fun SimpleProblemInfo?.isA1Type(): Boolean = this?.type == "A1"

fun SimpleProblemInfo?.isP1Type(): Boolean = this?.type == "P1"

fun SimpleProblemInfo?.isAudioOrWordType(): Boolean =
    this?.type == "A1" ||
        this?.type == "B1" ||
        this?.type == "E1" ||
        this?.type == "H1" ||
        this?.type == "M1"

fun SimpleProblemInfo?.isFType(): Boolean =
    this?.type == "F1" ||
        this?.type == "F2" ||
        this?.type == "F3" ||
        this?.type == "F4" ||
        this?.type == "F5" ||
        this?.type == "F6" ||
        this?.type == "F7" ||
        this?.type == "F8"

fun SimpleProblemInfo?.isB1Type(): Boolean = this?.type == "B1"

fun SimpleProblemInfo?.isK2Type(): Boolean = this?.type == "K2"

fun SimpleProblemInfo?.isI1I2Type(): Boolean =
    this?.type == "I1" || this?.type == "I2"

/**
 * Tests the same fifteen type codes as isSentenceInputType below.
 */
fun SimpleProblemInfo?.isInputTypeWithExtras(): Boolean =
    this?.type == "E2" ||
        this?.type == "E3" ||
        this?.type == "E4" ||
        this?.type == "E5" ||
        this?.type == "F1" ||
        this?.type == "F2" ||
        this?.type == "F3" ||
        this?.type == "F4" ||
        this?.type == "F5" ||
        this?.type == "F6" ||
        this?.type == "F7" ||
        this?.type == "F8" ||
        this?.type == "I1" ||
        this?.type == "I2" ||
        this?.type == "K2"

/**
 * Any type outside these eighteen codes, including the null receiver, gives false.
 */
fun SimpleProblemInfo?.isCheckableType(): Boolean =
    this?.type == "B1" ||
        this?.type == "D1" ||
        this?.type == "D2" ||
        this?.type == "D3" ||
        this?.type == "F1" ||
        this?.type == "F2" ||
        this?.type == "F3" ||
        this?.type == "F4" ||
        this?.type == "F5" ||
        this?.type == "F6" ||
        this?.type == "F7" ||
        this?.type == "F8" ||
        this?.type == "G3" ||
        this?.type == "H1" ||
        this?.type == "I1" ||
        this?.type == "I2" ||
        this?.type == "J2" ||
        this?.type == "M1"

fun SimpleProblemInfo?.isSentenceInputType(): Boolean =
    this?.type == "E2" ||
        this?.type == "E3" ||
        this?.type == "E4" ||
        this?.type == "E5" ||
        this?.type == "F1" ||
        this?.type == "F2" ||
        this?.type == "F3" ||
        this?.type == "F4" ||
        this?.type == "F5" ||
        this?.type == "F6" ||
        this?.type == "F7" ||
        this?.type == "F8" ||
        this?.type == "I1" ||
        this?.type == "I2" ||
        this?.type == "K2"

/**
 * Picks the answer text that belongs to the problem's type.
 */
fun SimpleProblemInfo?.resolveAnswer(): String? {
    if (this == null) return null
    // C1 to C3 and D1 to D3 take the word answer here, but types such as A1, E2 to E5, K2 and any
    // unknown code give null.
    return when (type) {
        "B1", "E1", "P1", "C1",
        "C2", "C3", "D1", "D2", "D3",
        -> answerWord()
        "G3", "J2", "I1", "I2",
        "F1", "F2", "F3", "F4",
        "F5", "F6", "F7", "F8",
        -> answerSentence()
        "H1", "M1" -> problemWord()
        else -> null
    }
}

fun SimpleProblemInfo?.findWordMean(): String? {
    if (this == null) return null
    // Problems whose type resolves no answer never reach the word_mean lookup.
    val answer = resolveAnswer() ?: return null
    val problemData = this.problemData
    if (problemData == null || !problemData.has("word_mean")) return null
    // The first entry whose "word" equals the answer exactly supplies its "mean"; when no entry
    // matches, the result is null.
    return problemData.get("word_mean")!!
        .asJsonArray
        .firstOrNull { it.asJsonObject.get("word").asString == answer }
        ?.asJsonObject
        ?.get("mean")
        ?.asString
}

fun SimpleProblemInfo.applyGradeMessage(grade: String, correctMessage: String) {
    // Nothing is written when answerData is null, and addProperty replaces any earlier grade or
    // message under the same key.
    this.answerData?.addProperty("grade", grade)
    this.answerData?.addProperty("correct_message", correctMessage)
}

//endregion
