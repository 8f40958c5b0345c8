package app.ui.theme

import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Hands a theme page's combined list (sub-themes, filter button, patterns) to its adapter (MainThemeInfoObserver). */
class ShowListCoroutine(
    private val fragment: MainThemeInfoFragment,
    private val list: List<Any>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = subThemeListUpdate(fragment, list)
}
