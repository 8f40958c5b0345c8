/*
 * A sealed hierarchy of message shapes, each binding itself onto the same popup root view. The
 * base bindView only sets the title, and only when message is non-null. Each subtype calls it
 * first and then shows or hides the description, subtitle, extra_info and translation_text views.
 * In all subtypes, a null or blank field hides its view. A translation is shown only when a
 * language code matches a LanguageCode entry and the translation text is non-blank.
 */
package app.popup

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.util.LanguageCode
import com.jalnelia.mangolingo.R

sealed class ScorePopupMessage {
    /**
     * The title text. When it is null, the layout's current title is left untouched rather than
     * cleared.
     */
    abstract val message: String?

    open fun bindView(view: View) {
        val title = view.findViewById<TextView>(R.id.title)
        message?.let { title.text = it }
    }

    /**
     * Sets only the title. All other views keep whatever state the layout gives them.
     */
    class TextMessage(val text: String?) : ScorePopupMessage() {
        override val message: String? = text
    }

    class DetailedMessage(
        val title: String?,
        val subtitle: String?,
        val extraInfo: CharSequence?,
    ) : ScorePopupMessage() {
        override val message: String? = title
        override fun bindView(view: View) {
            super.bindView(view)

            // Clones the container's current constraints, changes three margins and commits them
            // with applyTo. The subtitle bottom and extra_info top become 0, and the extra_info
            // bottom becomes base_margin_2 converted to pixels. The clone must come first, or
            // applyTo would drop the layout's other constraints.
            val constraintLayout =
                view.findViewById<ConstraintLayout>(com.jalnelia.mangolingo.R.id.popup_container)
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)
            constraintSet.setMargin(
                com.jalnelia.mangolingo.R.id.subtitle,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.setMargin(
                com.jalnelia.mangolingo.R.id.extra_info,
                ConstraintSet.TOP,
                0
            )
            constraintSet.setMargin(
                com.jalnelia.mangolingo.R.id.extra_info,
                ConstraintSet.BOTTOM,
                view.resources.getDimensionPixelSize(com.jalnelia.mangolingo.R.dimen.base_margin_2)
            )
            constraintSet.applyTo(constraintLayout)

            val descriptionTextView =
                view.findViewById<TextView>(com.jalnelia.mangolingo.R.id.description)
            // In this variant the description is always hidden, whatever the message holds.
            descriptionTextView.visibility = View.GONE

            val subtitleTextView =
                view.findViewById<TextView>(com.jalnelia.mangolingo.R.id.subtitle)
            subtitleTextView.visibility = if (subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
            // The text is assigned even when the view is hidden, so a null subtitle also clears
            // any previous text.
            subtitleTextView.text = subtitle

            val extraInfoTextView =
                view.findViewById<TextView>(com.jalnelia.mangolingo.R.id.extra_info)
            extraInfoTextView.visibility = if (extraInfo.isNullOrBlank()) View.GONE else View.VISIBLE
            extraInfoTextView.text = extraInfo
        }
    }

    class SubtitleMessage(
        val title: String?,
        val subtitle: String?,
    ) : ScorePopupMessage() {
        override val message: String? = title
        override fun bindView(view: View) {
            super.bindView(view)
            // Only the subtitle depends on the data. The description and extra_info are always
            // hidden.
            val descriptionTextView = view.findViewById<TextView>(com.jalnelia.mangolingo.R.id.description)
            descriptionTextView.visibility = View.GONE
            val subtitleTextView = view.findViewById<TextView>(com.jalnelia.mangolingo.R.id.subtitle)
            subtitleTextView.visibility = if (subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
            subtitleTextView.text = subtitle
            val extraInfoTextView = view.findViewById<TextView>(com.jalnelia.mangolingo.R.id.extra_info)
            extraInfoTextView.visibility = View.GONE
        }
    }

    class TranslationMessage(
        val title: String?,
        val extraInfo: CharSequence?,
        val translationText: CharSequence?,
        val languageCode: String?,
    ) : ScorePopupMessage() {
        override val message: String? = title

        override fun bindView(view: View) {
            super.bindView(view)
            val description = view.findViewById<TextView>(com.jalnelia.mangolingo.R.id.description)
            val subtitle = view.findViewById<TextView>(com.jalnelia.mangolingo.R.id.subtitle)
            val extraInfo = view.findViewById<TextView>(com.jalnelia.mangolingo.R.id.extra_info)
            val translationText = view.findViewById<TextView>(com.jalnelia.mangolingo.R.id.translation_text)

            // Description and subtitle are always hidden here. Only extra info and the translation
            // depend on the message.
            description?.visibility = View.GONE
            subtitle?.visibility = View.GONE

            extraInfo?.apply {
                this.visibility =
                    if (this@TranslationMessage.extraInfo.isNullOrBlank()) View.GONE else View.VISIBLE
                this.text = this@TranslationMessage.extraInfo
            }

            // Compares languageCode with each LanguageCode entry's code. If nothing matches, or
            // the text is blank, the translation view keeps its layout state and no gravity
            // changes.
            val isValidCode = LanguageCode.values().any { it.code == languageCode }
            if (isValidCode && !this.translationText.isNullOrBlank()) {
                translationText?.let {
                    it.visibility = View.VISIBLE
                    it.text = this.translationText
                    it.gravity = Gravity.START
                }
                // When a translation is shown, extra info is aligned to the start as well, so both
                // blocks line up.
                extraInfo.gravity = Gravity.START
            }
        }
    }

    /**
     * translationText defaults to "", so a result built without one never passes the translation
     * check below.
     */
    class ResultMessage(
        val title: String?,
        val description: String?,
        val extraInfo: CharSequence?,
        val translationText: CharSequence? = "",
        val kind: String? = null,
    ) :
        ScorePopupMessage() {
        override val message: String? = title

        override fun bindView(view: View) {
            super.bindView(view)

            // The title background is shown only when the trimmed title is exactly "S", for
            // example " S ". A null title compares as false. The background is never hidden here.
            if (title?.trim().equals("S")) view.findViewById<AppCompatImageView>(com.jalnelia.mangolingo.R.id.title_background)
                ?.apply {
                    visibility = View.VISIBLE
                }

            val descriptionTextView = view.findViewById<TextView>(com.jalnelia.mangolingo.R.id.description)
            val subtitleTextView = view.findViewById<TextView>(com.jalnelia.mangolingo.R.id.subtitle)
            val extraInfoTextView = view.findViewById<TextView>(com.jalnelia.mangolingo.R.id.extra_info)
            val translationTextView = view.findViewById<TextView>(com.jalnelia.mangolingo.R.id.translation_text)

            descriptionTextView.apply {
                visibility = if (description.isNullOrBlank()) View.GONE else View.VISIBLE
                text = description
            }

            subtitleTextView.visibility = View.GONE

            extraInfoTextView.apply {
                visibility = if (extraInfo.isNullOrBlank()) View.GONE else View.VISIBLE
                text = extraInfo
            }

            // In this variant, kind serves as the language code that is checked against
            // LanguageCode.
            val isValidCode = LanguageCode.values().any { it.code == kind }
            if (isValidCode && !translationText.isNullOrBlank()) {
                translationTextView?.let {
                    it.visibility = View.VISIBLE
                    it.text = this.translationText
                    it.gravity = Gravity.START
                }
                extraInfoTextView.gravity = Gravity.START
            }
        }
    }
}
