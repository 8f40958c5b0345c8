package app.injection

import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment

/*
 * The word-view helpers as the multiple-trials video scramble's bodies name them
 * (VideoScrambleUpdateViewContinuation), and its reading of the scramble's slots
 * (ProblemViewModel.wordSlots: slot -> word, for the slots to fill; the sentence row holds every
 * word of the answer sentence, so a slot is its child index there).
 */

fun WordViewDefaults.clearChildren(fragment: Fragment, flowLayout: ViewGroup, limit: Int) =
    clearChildren(fragment, flowLayout, limit)

fun WordViewDefaults.createWordViewDefault(fragment: Fragment, listener: ProblemWordViews, parent: ViewGroup, rawWord: String) =
    createWordView(listener, fragment, parent, rawWord)

fun WordViewDefaults.bindWordTextDefault(fragment: ProblemWordViews, textView: TextView) = bindWordTextDefault(fragment, textView)

/** A slot of the sentence: one to fill holds a picked word; isAudio keeps the holder's padding. */
fun WordViewDefaults.createWordHolderViewDefault(fragment: Fragment, listener: ProblemWordViews, parent: ViewGroup, rawWord: String, isAudio: Boolean) =
    createWordHolderView(listener, fragment, parent, rawWord, isAudio, 18f)

fun WordViewDefaults.bindWordStateAlpha(fragment: ProblemWordViews, button: TextView, rawWord: String, isFilled: Boolean, isAudio: Boolean) =
    bindWordStateAlpha(fragment, button, rawWord, !isFilled, isAudio)

/** Whether the word at this position of the sentence is a slot to fill (shown blank). */
fun SparseArrayCompat<*>.isBlank(slot: Int) = containsKey(slot)

/** The sentence row's child of a slot, -1 for a position that is no slot. */
fun SparseArrayCompat<*>.childIndexOf(slot: Int) = if (containsKey(slot)) slot else -1
