/*
 * Builds the pattern explanation dialog in a single pass of onCreateView. The "pattern_info"
 * argument fills the title and both usage views, the "lang_code" argument decides whether the
 * translated usage is shown, and the close view dismisses the dialog.
 */
package app.lesson.patternintro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.LanguageCode
import app.util.getByLanguage
import app.util.setMarkupText
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo

/**
 * The pattern's explanation, opened from the pattern tooltip bar (showPatternInfo): its display
 * string and usage, with the usage in the learner's language ("lang_code") when that is not English.
 */
class PatternInfoDialogFragment : HiltInjectedDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_pattern_info, container, false)
        // With no arguments or no "pattern_info" entry, patternInfo is null and every view below
        // is given null.
        val patternInfo = arguments?.getParcelable<PatternInfo>("pattern_info")
        // True only when "lang_code" is present and does not map to EN. A missing code stops the
        // ?. chain with null, and null == true is false, so the translated view stays hidden.
        val translated = arguments?.getString("lang_code")
            ?.let { LanguageCode.getByLanguage(it) != LanguageCode.EN } == true
        root.findViewById<TextView>(R.id.pattern_title).text = patternInfo?.displayString
        root.findViewById<TextView>(R.id.pattern_usage).setMarkupText(patternInfo?.usage)
        root.findViewById<TextView>(R.id.pattern_translated_usage).apply {
            visibility = if (translated) View.VISIBLE else View.GONE
            // The text is set even when the view is hidden.
            setMarkupText(patternInfo?.translatedPattern?.usage)
        }
        root.findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        return root
    }
}
