/*
 * Declares how a PatternIntroViewModel is built from pattern pages, sample examples and the
 * pattern's info.
 */
package app.lesson.speaking

import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.lesson.SamplePatternExample

interface PatternViewModelFactory {
    fun create(
        pages: List<PatternPage>,
        samples: List<SamplePatternExample>,
        patternInfo: PatternInfo
    ): PatternIntroViewModel
}
