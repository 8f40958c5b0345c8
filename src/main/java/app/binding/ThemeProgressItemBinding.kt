package app.binding

import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of R.layout.item_main_theme_progress (a related theme's medal progress row). */
class ThemeProgressItemBinding(
    val root: ConstraintLayout,
    val progressBar: ProgressBar,
    val mainThemeTitle: TextView,
    val patternProgress: TextView,
)
