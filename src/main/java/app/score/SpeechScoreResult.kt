package app.score

import com.github.difflib.patch.Patch

/**
 * The scoring of one spoken answer (scoreSpeech): the answer's words, the average score, each
 * word's score, the recognizer's attempts, the words each attempt matched, the diff of the first
 * attempt against the answer, and the grade letter.
 */
data class SpeechScoreResult(
    val scriptWords: ArrayList<String>,
    val score: Double,
    val wordScores: DoubleArray,
    val userData: ArrayList<String>,
    val matchedWords: HashMap<Int, ArrayList<Int>>,
    val patch: Patch<String>,
    val grade: String,
)
