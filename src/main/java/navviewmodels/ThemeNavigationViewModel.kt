package navviewmodels

import androidx.lifecycle.MutableLiveData
import com.jalnelia.mangolingo.data.viewtype.theme.main.MainThemeViewType
import navigation.NavigationHelper
import navigation.ParticleEmitterConfig

/** A theme whose detail page the theme list opens. */
data class ThemeDetailEvent(val themeInfo: MainThemeViewType, val percent: Int, val isMembership: Boolean)

/** The theme tab's navigator: the theme screens post here, ThemeContainerFragment navigates. */
class ThemeNavigationViewModel : NavigationHelper() {
    val themeDetailEvent = MutableLiveData<ThemeDetailEvent>()

    fun navigateTo(destinationId: Int) = postEvent(ParticleEmitterConfig(destinationId))
}
