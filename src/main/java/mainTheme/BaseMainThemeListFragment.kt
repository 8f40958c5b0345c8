package mainTheme

import androidx.fragment.app.Fragment

/** Base of MainThemeListFragment; the list takes all it needs from activity view models, so nothing is injected. */
abstract class BaseMainThemeListFragment : Fragment()
