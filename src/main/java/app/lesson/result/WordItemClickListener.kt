/*
 * Handles a click on a word row. Clicks are ignored when the holder's position is unbound
 * (negative) or beyond the word list. Otherwise the click is logged, the fragment's word detail
 * view model is asked for that word, and the returned LiveData is observed through
 * LiveDataObserver2 with the fragment's view lifecycle.
 */
package app.lesson.result

import android.view.View
import analytics2.Analytics
import app.observers.LiveDataObserver2

class WordItemClickListener(
    private val adapter: ReviewWordAdapter,
    private val holder: WordViewHolder
) : (View) -> Unit {

    override fun invoke(v: View) {
        val position = holder.bindingAdapterPosition
        if (position < 0 || position >= adapter.wordList.size) return

        val reviewWord = adapter.wordList[position]
        val wordId = reviewWord.word

        Analytics.logEventWithSuffix("click", "word_result", 4)

        adapter.fragment.wordDetailViewModel
            .getWordDetail(wordId)
            .observe(adapter.fragment.viewLifecycleOwner, LiveDataObserver2(
                adapter.fragment
            ))
    }
}
