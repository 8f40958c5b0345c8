package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

/** The views of R.layout.fragment_review_theme (the theme card of the lesson result), looked up by ReviewThemeFragment. */
class ThemeBinding(
    val root: ConstraintLayout,
    val currentThemeTitle: TextView,
    val divider: View,
    val glowContainer: FrameLayout,
    val glowView: ImageView,
    val guide: Guideline,
    val imgMoveToDetail: ImageView,
    val progressBarMedal: ProgressBar,
    val rvRelatedTheme: RecyclerView,
    val tvPatternMedalIncrease: TextView,
    val tvPatternMedalMax: TextView,
    val tvPatternMedalProgress: TextView,
    val tvRelatedTheme: TextView,
)
