/*
 * Refills a dictation quiz's answer boxes from saved state, then rebuilds the focus-down chain
 * over the boxes that can still be typed in. Each highlight index with a matching child box and a
 * saved letter gets that letter and is disabled. The chain then links only the enabled boxes, in
 * layout order.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

suspend fun handleRestoringQuiz(valid: Boolean, fragment: DictationFragment) {
    if (!valid) return
    val viewModel = fragment.problemViewModel ?: return
    val indexes = viewModel.highlightIndexes.value ?: return
    val answerState = viewModel.answerState.value ?: return
    indexes.forEach { key ->
        with(fragment.binding.userAnswer) {
            if (key >= 0 && key < childCount && answerState.containsKey(key)) {
                val box = getChildAt(key) as ConstraintLayout
                val alphabet = box.getChildAt(1) as EditText
                alphabet.setText(answerState.get(key), TextView.BufferType.NORMAL)
                alphabet.isEnabled = false
            }
        }
    }

    // nextFocusDown 설정
    var prev: EditText? = null
    with(fragment.binding.userAnswer) {
        children.forEach { child ->
            val alphabet = ((child as ConstraintLayout).getChildAt(1) as EditText)
            // Restored boxes were disabled above, so they drop out of the chain.
            if (!alphabet.isEnabled) return@forEach
            if (prev == null) {
                prev = alphabet
            } else {
                prev?.nextFocusDownId = alphabet.id
                alphabet.nextFocusDownId = 0
                prev = alphabet
            }
        }
    }
}
