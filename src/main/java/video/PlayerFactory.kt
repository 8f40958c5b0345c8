/*
 * Creates a PlayerViewModel for one pattern example, starting from startTime.
 */
package video

import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo

interface PlayerFactory {
    fun createPlayer(
        patternExample: PatternExampleInfo,
        startTime: Long
    ): PlayerViewModel
}
