/*
 * Returns the pattern-practice fragment's theme color from a suspend call.
 */
package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.PatternPracticeFragment

internal class ResultPayload(private val fragment: PatternPracticeFragment) {

    suspend operator fun invoke(): Int {
        return fragment.getThemeColor()
    }
}
