package review

import app.lesson.speaking.PatternPage

/**
 * The pages of the review pattern detail (start, the pattern's text player, its sample sentences)
 * that ReviewPatternDetailViewModel.next() steps through, and the ones that count as done when passed.
 */
object CertificationNotifyMapper {
    fun createPatternList(): List<PatternPage> = listOf(PatternPage.START, PatternPage.TEXT_PLAYER, PatternPage.SAMPLE_SENTENCES)

    fun getCorrectPatterns(): List<PatternPage> = PatternPage.completablePages()
}
