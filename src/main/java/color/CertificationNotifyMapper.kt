/*
 * Turns a main theme's completed and total pattern counts into a percentage, then picks the
 * furthest certification notice state reached; it also copies notices to and from their table
 * rows. For the Java dispatchers, it checks whether a fragment handles a boxed problem result.
 * starPercent and rankOf return the same value as completionPercent.
 */
package color

import com.jalnelia.mangolingo.data.entity.certification.CertificationNotify
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotifyState
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.table.CertificationNotifyTable
import androidx.fragment.app.Fragment
import app.common.shouldUpdate
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus

/** A theme's certificate progress: the share of its patterns completed, and the notice it has reached. */
object CertificationNotifyMapper {
    fun completionPercent(theme: MainTheme): Int = theme.patternCount.let {
        // The integer percent is rounded down: 7 of 20 gives 35, and a theme with no patterns
        // gives 0 instead of dividing by zero.
        if (it.totalPattern <= 0) 0 else it.completedPattern * 100 / it.totalPattern
    }

    fun starPercent(theme: MainTheme): Int = completionPercent(theme)

    fun rankOf(theme: MainTheme): Int = completionPercent(theme)

    fun toNotify(theme: MainTheme): CertificationNotify? {
        val percent = completionPercent(theme)
        // Picks the last state, in declaration order, whose percentage the theme has reached; when
        // none has been reached, no notice is made.
        val state = CertificationNotifyState.values().lastOrNull { it.percentage <= percent } ?: return null
        return CertificationNotify(theme.id, theme.title, state)
    }

    fun toCertificationNotify(table: CertificationNotifyTable) =
        CertificationNotify(table.mainThemeId, table.mainThemeTitle, table.state)

    fun toCertificationNotifyTable(notify: CertificationNotify) =
        CertificationNotifyTable(mainThemeId = notify.mainThemeId, mainThemeTitle = notify.mainThemeTitle, state = notify.state)

    /** Whether a screen handles a problem result (app.common.shouldUpdate), for the Java dispatchers: the result comes boxed. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun shouldHandle(fragment: Fragment, result: Any?): Boolean =
        fragment.shouldUpdate(result as Result<Pair<ProblemInfo, ProblemInfoStatus>>?)

    @JvmStatic
    fun canHandle(fragment: Fragment, result: Any?): Boolean = shouldHandle(fragment, result)
}
