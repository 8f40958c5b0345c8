package app.lesson.followup

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

class ProblemTypeClassifier {
    // 2 for a problem whose type is empty, 3 otherwise (also when there is no problem)
    fun typeCodeFor(info: ProblemInfo?): Int {
        val hasEmptyType = info?.type == ""
        return if (hasEmptyType) {
            2
        } else {
            3
        }
    }
}
