/*
 * Builds a letter keyboard from the "key_spelling_problem" argument, enabling only keys whose
 * letter occurs in that word and greying out the rest. typedLetters holds the entered letters so
 * isOverTyped can compare counts against the word. The cancel key undoes the newest entry,
 * re-enables its key and notifies listener, which must be assigned before that key is pressed.
 */
package app.lesson.patternintro

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.popup2.PopupActionListener
import app.util.colorStateList
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentKeyboardBinding
import java.util.Locale

class KeyboardFragment : HiltInjectedPageFragment() {
    lateinit var listener: PopupActionListener
    var binding: FragmentKeyboardBinding by AutoClearedValueFactory.autoCleared(this)
        private set
    private val spellingProblemWords by lazy {
        // split("") gives one string per character plus an empty string at each end, so "Cat"
        // becomes ["", "c", "a", "t", ""]. With no argument the list is empty and every key is
        // disabled.
        arguments?.getString("key_spelling_problem")?.lowercase(Locale.ROOT)?.split("") ?: listOf()
    }
    val typedLetters = arrayListOf<String>()

    fun isOverTyped(char: String): Boolean {
        // True while the word holds more of this letter than were typed: for "letter", one typed
        // "t" gives 1 < 2, true; two give false.
        return typedLetters.count { it == char } < spellingProblemWords.count { it == char}
    }

    fun disableKey(it: TextView) {
        it.setOnClickListener(null)
        it.backgroundTintList = colorStateList(it.resources.getColor(R.color.dark_10, null))
    }

    fun enableKey(it: TextView) {
        it.backgroundTintList = colorStateList(it.resources.getColor(R.color.dark_00, null))
        it.setTextColor(it.resources.getColor(R.color.coaching_text, null))
        it.setTypeface(null, Typeface.BOLD)
        it.setOnClickListener(ClickDispatcher(it, this, 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentKeyboardBinding.inflate(inflater)

        // Keys whose letter occurs in the problem word are enabled, all others are disabled
        binding.spellingGroup.referencedIds.forEach {
            val key = binding.root.findViewById<TextView>(it)
            if (spellingProblemWords.count { char -> char == key?.text } > 0) enableKey(key) else disableKey(key)
        }

        binding.keyboardCancel.setOnClickListener {
            // Drops the newest entry so the letter counts follow the shortened answer, whose last
            // letter the listener clears.
            typedLetters.removeLastOrNull()?.let { letter ->
                binding.spellingGroup.referencedIds.map { id -> binding.root.findViewById<TextView>(id) }
                    .firstOrNull { key -> key?.text == letter }?.let { key -> enableKey(key) }
            }
            // Runs even when typedLetters was empty, so every cancel press notifies the listener.
            listener.onConfirm()
        }
        return binding.root
    }
}
