package app.speech

import app.lesson4.scoreSpeech

/** Grades the recognizer's candidates against the answer sentence (scoreSpeech: passes at 60). */
object SpeechMatcher {
    fun match(results: ArrayList<String>, answer: String) = scoreSpeech(results, answer)
}
