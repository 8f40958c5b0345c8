package app.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of R.layout.fragment_level_explain (the level explanation dialog) that LevelExplainFragment keeps. */
class LevelExplainBinding(
    val root: ConstraintLayout,
    val bar1: View,
    val bar2: View,
)
