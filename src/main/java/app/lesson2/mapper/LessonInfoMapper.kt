package app.lesson2.mapper

import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.data.response.LessonInfoResponse

/** The lesson a start or revisit request returns, with its lists copied so it doesn't share them with the response. */
class LessonInfoMapper {
    fun toLessonInfo(response: LessonInfoResponse) = LessonInfo(
        id = response.id,
        index = response.index,
        patternInfo = response.patternInfo,
        problems = response.problems?.toList(),
        userLevel = response.userLevel,
        manualPatternProblems = response.manualPatternProblems?.toList(),
        samplePatternExamples = response.samplePatternExamples?.toList()
    )
}
