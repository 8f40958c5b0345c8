package problemlayout

import android.content.res.ColorStateList
import app.injection.ProblemWordViews

/**
 * The word views of the fixed scramble layout: its colours are named by answer, surplus and blank
 * slot and stand for the word views' colours of ProblemWordViews.
 */
interface WordViewProvider : ProblemWordViews {
    var colorButtonAnswer: ColorStateList
    var colorButtonSurplus: ColorStateList
    var colorButtonBlank: ColorStateList
    var answerTextColor: Int
    var surplusTextColor: Int
    var blankTextColor: Int
    override var defaultTextColor: Int

    override val normalTint: ColorStateList get() = colorButtonBlank
    override val backgroundTint: ColorStateList get() = colorButtonSurplus
    override val altTint: ColorStateList get() = colorButtonAnswer
    override val textColor: Int get() = blankTextColor
    override val selectedTextColor: Int get() = answerTextColor
}
