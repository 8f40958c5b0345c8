/*
 * Applies a theme and tone color pair to a scramble-layout fragment. It picks the fragment's
 * disabled, selected, background and ripple colors based on whether the lesson is a retake, then
 * sets colorApplied. Finally it replaces the edge glow of two nested scroll views with glows in
 * the tone color. All color fields are written before colorApplied becomes true, so code that
 * checks that flag finds them filled. invoke runs a new instance at once and records the scope,
 * while create builds one for later resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.injection

import android.graphics.Color
import android.widget.EdgeEffect
import androidx.core.widget.NestedScrollView
import app.util.toColorStateList
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(className = "com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment\$colorObserver\$1\$1", sourceFile = "ScrambleFlexibleLayoutFragment.kt", lineNumbers = [], methodName = "invokeSuspend")
internal class ScrambleColorObserver(val colorPair: Pair<Int, Int>, val fragment: ScrambleFlexibleLayoutFragment, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Holds the scope passed to invoke or the value passed to create; invokeSuspend does not read
     * it.
     */
    var scope: CoroutineScope? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // The pair is read as theme first and tone second, so swapping its order swaps every color
        // below.
        val themeColor = colorPair.first
        val toneColor = colorPair.second

        // A null view model counts as not a retake.
        if (fragment.problemViewModel?.isRetakeLesson == true) {
            // retake problem
            val unavailableColor = fragment.resources.getColor(R.color.color_tone_grey_retake, null)
            // In a retake, disabled items use the grey retake color from resources and selected
            // items take the theme color.
            fragment.disabledColor = unavailableColor
            fragment.selectedColor = themeColor

            fragment.normalBackgroundColor = toneColor
            fragment.disabledBackgroundColor = toneColor

            // ripple
            fragment.rippleColor = themeColor.toColorStateList()
            fragment.selectedRippleColor = themeColor.toColorStateList()
            fragment.disabledRippleColor = themeColor.toColorStateList()
        } else {
            // In a normal lesson, disabled items are white and selected items share the tone
            // color, so only the ripples carry the theme color.
            fragment.disabledColor = Color.WHITE
            fragment.selectedColor = toneColor

            fragment.normalBackgroundColor = toneColor
            fragment.disabledBackgroundColor = toneColor

            // ripple
            fragment.rippleColor = themeColor.toColorStateList()
            fragment.selectedRippleColor = themeColor.toColorStateList()
            fragment.disabledRippleColor = themeColor.toColorStateList()
        }

        fragment.colorApplied = true

        // ScrollView's EdgeGlow color applying
        applyEdgeGlowColor(fragment, toneColor, fragment.binding.wordBoxScroll)
        // Both scroll views get their own new glow objects in the same tone color.
        applyEdgeGlowColor(fragment, toneColor, fragment.binding.sentenceScroll)

        return Unit
    }

    override fun invoke(c: CoroutineScope, o: Continuation<Unit>): Any? {
        @Suppress("UNCHECKED_CAST")
        ScrambleColorObserver(colorPair, fragment, o as Continuation<Any?>).also { it.scope = c }.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ScrambleColorObserver(colorPair, fragment, completion as Continuation<Any?>).also { it.scope = value as CoroutineScope? }
    }

    companion object {
        @JvmStatic
        fun applyEdgeGlowColor(fragment: ScrambleFlexibleLayoutFragment, toneColor: Int, scrollView: NestedScrollView) {
            // Each call creates two new EdgeEffect objects and writes them by reflection into the
            // scroll view's declared fields, replacing whatever glows it held. Any exception here,
            // including requireContext on a detached fragment or a missing field, is caught, and
            // the method returns normally.
            try {
                val topGlow = EdgeEffect(fragment.requireContext()).apply {
                    color = toneColor
                }
                val bottomGlow = EdgeEffect(fragment.requireContext()).apply {
                    color = toneColor
                }

                // shrunk names of NestedScrollView's top and bottom edge glow fields
                val edgeGlowTopField = NestedScrollView::class.java.getDeclaredField("d")
                // isAccessible lets set write a field that is not public.
                edgeGlowTopField.isAccessible = true
                val edgeGlowBottomField = NestedScrollView::class.java.getDeclaredField("e")
                edgeGlowBottomField.isAccessible = true

                // The top field is written before the bottom one, so if the second write throws,
                // the first assignment stays.
                edgeGlowTopField.set(scrollView, topGlow)
                edgeGlowBottomField.set(scrollView, bottomGlow)
            } catch (t: Throwable) {
                Result.failure<Unit>(t)
            }
        }
    }
}
