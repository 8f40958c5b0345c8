package app.common

import androidx.fragment.app.Fragment
import app.feedback.popup.ChoiceProvider
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus

/** Whether a problem result is one this screen shows: its problem type is among the screen's choices (or allowed types). */
fun Fragment.shouldUpdate(result: Result<Pair<ProblemInfo, ProblemInfoStatus>>?): Boolean {
    // Read through AppHelpers: a result a Java dispatcher hands to a Kotlin Result parameter arrives boxed twice.
    val type = app.support.AppHelpers.getProblemInfo(result)?.type ?: return false
    return (this as? ChoiceProvider)?.getChoices()?.contains(type) == true || (this as? problemtype.ProblemTypeProvider)?.allowedTypes?.contains(type) == true
}
