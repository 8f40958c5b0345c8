package app.lesson4

import android.text.TextUtils
import app.score.SpeechScoreResult
import com.github.difflib.DiffUtils
import com.github.difflib.patch.DeltaType
import com.github.difflib.patch.EqualDelta
import com.github.difflib.patch.Patch
import com.jalnelia.mangolingo.data.ALGORITHM_LISTENER
import com.jalnelia.mangolingo.data.bracketPattern
import com.jalnelia.mangolingo.data.wordTokenPattern
import com.jalnelia.mangolingo.data.contractions
import com.jalnelia.mangolingo.data.fullBracketPattern
import com.jalnelia.mangolingo.data.grades
import com.jalnelia.mangolingo.data.scoreLevels
import com.jalnelia.mangolingo.data.strictScoreLevels
import java.util.Locale
import java.util.regex.Pattern

/**
 * Scores each attempt in userData against the answer sentence. Passing needs a score of at least
 * 60. The first non-empty attempt must be at userData[0], or deltas0 stays null and building the
 * result throws.
 */
fun scoreSpeech(
    userData: ArrayList<String>,
    answerSentence: String,
): Pair<Boolean, SpeechScoreResult> {
    // ================================================================
    // 1. 전처리: 데이터 가져오기
    // ================================================================
    // BRACE_PATTERN2 의 패턴 문자열을 그대로 제거하고 소문자 변환
    val cleanedAnswerSentence = answerSentence.replace(bracketPattern.pattern(), "").lowercase(Locale.US)

    val scriptWords = ArrayList<String>() // 정답 원문 단어 리스트
    val ws = cleanedAnswerSentence
    val m = wordTokenPattern.matcher(ws)

    // 정답 단어별 위치 추적용 (Index -> Word)
    val scriptIndexWord = HashMap<Int, String>()
    // Counts only the kept words, so each index equals that word's position in scriptWords.
    var scriptIndex = 0

    while (m.find()) {
        val word = ws.substring(m.start(), m.end())
        // 혹시 모를 잔여 기호 필터링 (fullBracketPattern 활용)
        if (fullBracketPattern.matcher(word).matches()) {
            continue
        }
        scriptWords.add(word)
        scriptIndexWord.put(scriptIndex, word) // 순서대로 인덱스 매핑
        scriptIndex++
    }

    // 정답 문장 내 단어 위치(시작, 끝) 계산
    val scriptWordPos = ArrayList<Pair<Int, Int>>()
    var searchFromIndex = 0

    for (target in scriptWords) {
        val foundIndex = ws.indexOf(target, searchFromIndex)
        val endIndex = target.length + foundIndex
        searchFromIndex += endIndex
        scriptWordPos.add(Pair(foundIndex, endIndex))
    }

    // ================================================================
    // 2. 정답(Reference) 비트마스크 생성
    // ================================================================
    val referenceScoreBitSet = BooleanArray(scriptWords.size)
    // Words that no attempt matches keep 0.0 here.
    val referenceScoreLevel = DoubleArray(scriptWords.size)
    // 입력 순번 -> 맞춘 정답 단어 인덱스 목록
    val scoreMap = HashMap<Int, ArrayList<Int>>()

    // ================================================================
    // 3. 사용자 입력(Hypothesis) 비교 루프
    // ================================================================
    var completeErrorCount = 0
    var deltas0: Patch<String>? = null
    for (id in userData.indices) {
        val s = userData[id]
        // 빈 문장은 건너뜀
        if (TextUtils.isEmpty(s)) continue

        val errorPositions = ArrayList<Int>() // 오답 위치

        // 사용자 입력 소문자 변환
        var userString = s.lowercase(Locale.US)

        // 축약어 변환
        val contractionMatchWordList = ArrayList<String>()
        // For each pair, the attempt is rewritten into whichever form the answer uses. The entries
        // are used as regex patterns and matched as substrings.
        for (i in contractions.indices) {
            val scriptContraction = contractions[i][0]
            val userContraction = contractions[i][1]

            // 정답엔 [0] 형태, 입력엔 [1] 형태가 있을 때 -> 입력을 [0] 형태로 변환
            if (ws.contains(scriptContraction) &&
                userString.contains(userContraction)
            ) {
                userString = Pattern.compile(userContraction)
                    .matcher(userString)
                    .replaceAll(scriptContraction)
            }
            // 반대 경우: 정답엔 [1] 형태, 입력엔 [0] 형태가 있을 때 -> 입력을 [1] 형태로 변환
            else if (ws.contains(userContraction) &&
                userString.contains(scriptContraction)
            ) {
                userString = Pattern.compile(scriptContraction)
                    .matcher(userString)
                    .replaceAll(userContraction)
            }
        }

        // 실제 Diff 비교를 위해 사용자 입력도 \w 그룹 기준으로 쪼개기
        val userWordMatcher = Pattern.compile("(\\w+'\\w+|\\w+)").matcher(userString)
        while (userWordMatcher.find()) {
            val scriptWord = userString.substring(userWordMatcher.start(), userWordMatcher.end())
            contractionMatchWordList.add(scriptWord)
        }

        // Diff 실행
        val deltas = DiffUtils.diff(scriptWords, contractionMatchWordList, ALGORITHM_LISTENER)

        // 첫 번째 입력: INSERT 된 단어 수 집계 및 Diff 결과 보관
        if (id == 0) {
            deltas.deltas.forEach { delta ->
                val userWord = delta.target
                if (delta.type == DeltaType.INSERT) {
                    completeErrorCount += userWord.size()
                }
            }
            deltas0 = deltas
        }

        // 오답 위치 추출 로직
        val sentenceUserInputList = ArrayList(scriptIndexWord.toList())

        deltas.deltas.forEach { delta ->
            // EqualDelta는 일치하는 부분이므로 건너뜀
            if (delta is EqualDelta) return@forEach

            // The source side is the answer, so position is the scriptWords index where the
            // changed run starts.
            val userPosition = delta.source // 정답 쪽 위치 정보
            var userFromWordPosition = userPosition.position

            val targetDifferentWordList = userPosition.lines
            for (differentWord in targetDifferentWordList) {
                val userIndexList = sentenceUserInputList.size
                // 마지막으로 찾은 위치부터 검색
                for (j in userFromWordPosition until userIndexList) {
                    val scriptWordIndex = sentenceUserInputList[j]
                    if (scriptWordIndex.second == differentWord) {
                        // 틀린 단어의 인덱스(j)를 'errorPositions'에 추가
                        errorPositions.add(j)
                        userFromWordPosition = j + 1
                        break
                    }
                }
            }
        }

        // 오답을 제외한 정답 단어 인덱스 저장
        sentenceUserInputList.removeIf { wordIndex -> errorPositions.contains(wordIndex.first) }
        val sentenceUserInputId = sentenceUserInputList.map { listItem -> listItem.first }
        scoreMap.put(id, ArrayList<Int>(sentenceUserInputId))
    }

    // ================================================================
    // 4. 채점 로직: 먼저 맞춘 입력의 순번 점수를 단어에 부여
    // ================================================================
    for (id in userData.indices) {
        // Empty attempts have no entry and are skipped.
        val matchedIndexList = scoreMap[id] ?: continue
        for (k in matchedIndexList) {
            // Earlier attempts win, so a word keeps the level of the first attempt that matched
            // it. scoreLevels needs at least as many entries as userData.
            if (!referenceScoreBitSet[k]) {
                referenceScoreLevel[k] = scoreLevels[id]
                referenceScoreBitSet[k] = true
            }
        }
    }

    // INSERT 된 단어 수만큼 0점을 추가하여 평균
    val score = referenceScoreLevel.toMutableList().apply { addAll(MutableList(completeErrorCount) { 0.0 }) }
    // With no answer words and no inserts, the list is empty and the average is NaN. Every
    // comparison below then fails, which gives grade index 5 and no pass.
    val scored = score.average()
    // The first threshold reached wins, so strictScoreLevels is read from highest to lowest, and
    // grades needs six entries.
    val gradeIndex = when {
        scored >= strictScoreLevels[0] -> 0
        scored >= strictScoreLevels[1] -> 1
        scored >= strictScoreLevels[2] -> 2
        scored >= strictScoreLevels[3] -> 3
        scored >= strictScoreLevels[4] -> 4
        else -> 5
    }
    val grade = grades[gradeIndex]

    val result = SpeechScoreResult(
        scriptWords,
        scored,
        referenceScoreLevel,
        userData,
        scoreMap,
        deltas0!!, // 첫 번째 사용자 입력에 대한 Diff 결과
        grade
    )
    // Passing depends on the raw score, not on the grade.
    return Pair(result.score >= 60.0, result)
}
