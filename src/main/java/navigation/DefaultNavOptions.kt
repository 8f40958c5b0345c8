package navigation

import androidx.navigation.NavOptions

/** The options the lesson's screens move on with (ShowResultFragmentCoroutine and the outros): plain, no animation. */
val defaultNavOptions: NavOptions = NavOptions.Builder().build()
