/*
 * Holds stateless helpers that check whether a lesson payload is usable, sort problems into groups
 * by their type code, pick the answer text for a problem, and turn a user's part scores into a
 * pass threshold and a word score. findWordMean builds on selectAnswerByType, and minLevel builds
 * on levelToCode. findThreshold and findWordScore each average two pairs of part points and band
 * the averages with the same local level() function. Only the pair of band letters picks the
 * returned number.
 */
package com.jalnelia.mangolingo.data

import com.jalnelia.mangolingo.db.UserLevel

/**
 * Any missing piece makes the lesson invalid: no lesson, no pattern, a zero difficulty or id, a
 * null or empty display string, no problems, or any problem that is null or has a null or empty
 * type.
 */
fun isLessonInvalid(lessonInfo: LessonInfo?): Boolean {
    return if (lessonInfo == null || lessonInfo.patternInfo == null) true
    else lessonInfo.patternInfo?.difficulty == 0
            || lessonInfo.patternInfo?.displayString.isNullOrEmpty()
            || lessonInfo.patternInfo?.id == 0
            || lessonInfo.problems.isNullOrEmpty()
            || lessonInfo.problems?.any { problem -> problem == null || problem.type.isNullOrEmpty() } == true
}

fun isPresent(problemInfo: ProblemInfo?): Boolean = problemInfo != null
/**
 * Like every type predicate here, this returns false for a null problem or a null type, because
 * the safe call yields null and null never equals a code string.
 */
fun isA1Problem(problemInfo: ProblemInfo?): Boolean = problemInfo?.type == "A1"
fun isP1Problem(problemInfo: ProblemInfo?): Boolean = problemInfo?.type == "P1"
/**
 * J2 is counted in this E group, and isFTypeProblem likewise counts G3, so anything isG3Problem
 * accepts is also accepted by isFTypeProblem.
 */
fun isEGroupProblem(problemInfo: ProblemInfo?): Boolean = problemInfo?.type == "E1"
        || problemInfo?.type == "E2"
        || problemInfo?.type == "E3"
        || problemInfo?.type == "E4"
        || problemInfo?.type == "E5"
        || problemInfo?.type == "J2"

fun isFTypeProblem(problemInfo: ProblemInfo?): Boolean = problemInfo?.type == "F1"
        || problemInfo?.type == "F2"
        || problemInfo?.type == "F3"
        || problemInfo?.type == "F4"
        || problemInfo?.type == "F5"
        || problemInfo?.type == "F6"
        || problemInfo?.type == "F7"
        || problemInfo?.type == "F8"
        || problemInfo?.type == "G3"

fun isG3Problem(problemInfo: ProblemInfo?): Boolean = problemInfo?.type == "G3"
fun isSentenceGroupE(problemInfo: ProblemInfo?): Boolean =
    problemInfo?.type == "E1" || problemInfo?.type == "H1" || problemInfo?.type == "J2"

fun isListeningProblem(problemInfo: ProblemInfo?): Boolean =
    problemInfo?.type == "I1" || problemInfo?.type == "I2"

fun isSpecialProblem(problemInfo: ProblemInfo?): Boolean = problemInfo?.type == "A1"
        || problemInfo?.type == "B1"
        || problemInfo?.type == "E1"
        || problemInfo?.type == "H1"
        || problemInfo?.type == "M1"

fun isB1Problem(problemInfo: ProblemInfo?): Boolean = problemInfo?.type == "B1"
fun isK2Problem(problemInfo: ProblemInfo?): Boolean = problemInfo?.type == "K2"

/**
 * Unlike isReviewableProblem, this ignores kind, so an E2..E5 problem of kind "eval_problem" still
 * counts here.
 */
fun isPracticeProblem(problemInfo: ProblemInfo?): Boolean = problemInfo?.type == "E2"
        || problemInfo?.type == "E3"
        || problemInfo?.type == "E4"
        || problemInfo?.type == "E5"
        || problemInfo?.type == "F1"
        || problemInfo?.type == "F2"
        || problemInfo?.type == "F3"
        || problemInfo?.type == "F4"
        || problemInfo?.type == "F5"
        || problemInfo?.type == "F6"
        || problemInfo?.type == "F7"
        || problemInfo?.type == "F8"
        || problemInfo?.type == "I1"
        || problemInfo?.type == "I2"
        || problemInfo?.type == "K2"

// E2..E5 only count when the problem is not an evaluation problem
fun isReviewableProblem(problemInfo: ProblemInfo?): Boolean = (problemInfo?.type == "E2"
        || problemInfo?.type == "E3"
        || problemInfo?.type == "E4"
        || problemInfo?.type == "E5") && problemInfo?.kind != "eval_problem"
        || problemInfo?.type == "F1"
        || problemInfo?.type == "F2"
        || problemInfo?.type == "F3"
        || problemInfo?.type == "F4"
        || problemInfo?.type == "F5"
        || problemInfo?.type == "F6"
        || problemInfo?.type == "F7"
        || problemInfo?.type == "F8"
        || problemInfo?.type == "I1"
        || problemInfo?.type == "I2"
        || problemInfo?.type == "K2"

/**
 * A video, or an audioUrl that is neither null nor empty, counts as media.
 */
fun hasMedia(problemInfo: ProblemInfo?): Boolean {
    if (problemInfo == null) return false
    return problemInfo.video() != null || !problemInfo.audioUrl.isNullOrEmpty()
}

/**
 * Only null is rejected, so an empty audioUrl still returns true here.
 */
fun hasAudioUrl(problemInfo: ProblemInfo?): Boolean = problemInfo?.audioUrl != null

/**
 * Types that are not listed return null, and findWordMean then returns null too.
 */
fun selectAnswerByType(problemInfo: ProblemInfo): String? {
    return when (problemInfo.type) {
        "D1", "D2", "D3", "B1", "P1", "C1", "C2", "C3" -> problemInfo.answerWord()
        "H1", "M1" -> problemInfo.problemWord()
        "J2", "I1", "I2", "F5", "F8", "F1", "F2", "F3", "F4", "F6", "F7", "G3" -> problemInfo.answerSentence()
        else -> null
    }
}

/**
 * For a C type, a case-insensitive match returns just problemWord, for example "Cat" with "cat".
 * Otherwise it joins the two words, so "teh" and "the" give "teh → the".
 */
fun ProblemInfo.getWrongToCorrect(): String? {
    return when (type) {
        "C1", "C2", "C3" -> {
            if (problemWord().equals(answerWord(), ignoreCase = true)) problemWord()
            else buildString {
                append(problemWord())
                append(" → ")
                append(answerWord())
            }
        }
        else -> null
    }
}

fun findWordMean(problemInfo: ProblemInfo): String? {
    val answer = selectAnswerByType(problemInfo) ?: return null
    val problemData = problemInfo.problemData
    if (problemData == null || !problemData.has("word_mean")) return null
    val wordMeanArray = problemInfo.problemData.get("word_mean")!!.asJsonArray
    // The first word_mean entry whose "word" exactly matches the answer wins, and the match is
    // case-sensitive. An answer "apple" with [{"word":"apple","mean":"fruit"}] returns "fruit".
    val wordMean = wordMeanArray.find { it.asJsonObject.get("word").asString == answer }
    return wordMean?.asJsonObject?.get("mean")?.asString
}

/**
 * The codes sort in the same order as the levels, with "A" the highest. "B" and any unknown letter
 * both become "D".
 */
fun levelToCode(level: String): String {
    return when (level) {
        "A" -> "A"   // high
        "U" -> "B"   // mid-high
        "I" -> "C"   // mid-low
        else -> "D"  // low/observation
    }
}

fun findThreshold(levelInfo: UserLevel?): Int {
    if (levelInfo == null) return 65
    // Integer division averages parts 0 and 1, then parts 2 and 3, so partPointList needs at least
    // four entries. Averages above 4000 or below 1000 band as "B".
    val l1 = (levelInfo.partPointList[0].first + levelInfo.partPointList[1].first) / 2
    val l2 = (levelInfo.partPointList[2].first + levelInfo.partPointList[3].first) / 2

    fun level(score: Int): String = when (score) {
        in 3000..4000 -> "A"   // High
        in 2000..2999 -> "U"   // Mid-High
        in 1000..1999 -> "I"   // Mid-Low
        else -> "B"            // Low (or anything below)
    }
    // Averages of 3000 and 2300 band as "A" and "U", so "AU" gives 85. Only "BB" falls through to
    // 65, the same value returned for a null level.
    val score = when ("${level(l1)}${level(l2)}") {
        "AA" -> 90
        "AB", "BA", "II" -> 75
        "BI", "BU", "IB", "UB" -> 70
        "AI", "IA", "IU", "UI" -> 80
        "AU", "UA", "UU" -> 85
        else -> 65
    }
    return score
}

fun findWordScore(levelInfo: UserLevel?): Int {
    if (levelInfo == null) return 0
    val l1 = (levelInfo.partPointList[0].first + levelInfo.partPointList[1].first) / 2
    val l2 = (levelInfo.partPointList[2].first + levelInfo.partPointList[3].first) / 2

    fun level(score: Int): String = when (score) {
        in 3000..4000 -> "A"
        in 2000..2999 -> "U"
        in 1000..1999 -> "I"
        else -> "B"
    }
    // Averages banding as "U" then "A" give 14. "BB" and "BI" are not listed, so they fall to 3.
    val score = when ("${level(l1)}${level(l2)}") {
        "AA" -> 17
        "AB", "AI", "AU" -> 16
        "BA", "BU" -> 4
        "IU" -> 7
        "IA" -> 9
        "IB" -> 5
        "UB", "UI" -> 10
        "UA" -> 14
        "UU" -> 12
        "II" -> 6
        else -> 3
    }
    return score
}

/**
 * Each value is the lower bound of a band in the level() functions above, so it bands back to the
 * same letter. A null or unknown level gives 0, which bands as "B".
 */
fun levelToScore(level: String?): Int = when (level) {
    "A" -> 3000  // High
    "U" -> 2000  // Mid-High
    "I" -> 1000  // Mid-Low
    else -> 0
}

/**
 * Returns the level whose code from [levelToCode] is smaller (the left one on a tie).
 * If both are null/empty, defaults to "B".
 * If one is null/empty, returns the other.
 */
fun minLevel(left: String?, right: String?): String? {
    return if (left.isNullOrEmpty() && right.isNullOrEmpty()) {
        "B"
    } else if (left.isNullOrEmpty() && !right.isNullOrEmpty()) {
        right
    } else if (!left.isNullOrEmpty() && right.isNullOrEmpty()) {
        left
    } else {
        val lLeft = levelToCode(left!!)
        val lRight = levelToCode(right!!)
        // The codes are single letters compared as strings. minLevel("I", "A") compares "C" with
        // "A" and returns right, "A". "B" and an unknown letter both map to "D", so they tie and
        // left is returned.
        if (lLeft > lRight) right else left
    }
}
