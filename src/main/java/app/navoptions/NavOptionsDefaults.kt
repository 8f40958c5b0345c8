package app.navoptions

import androidx.navigation.NavOptions
import com.jalnelia.mangolingo.R

/** The sideways slide the profile and settings screens open with. */
object NavOptionsDefaults {
    val DEFAULT: NavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()
}
