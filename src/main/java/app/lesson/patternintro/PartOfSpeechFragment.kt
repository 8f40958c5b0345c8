/*
 * Shows the parts of speech of one lesson pattern in a dialog fragment. onCreateView builds the
 * view binding by hand and reads a PatternInfo and a language code from the arguments. It then
 * fills in the title, the example and an optional translation, and attaches a PatternAdapter. The
 * adapter builds its rows lazily from the pattern's display string through extractWordTypes and
 * binds each PartOfSpeech entry, coloring it with partOfSpeechColor. A parent fragment that
 * implements PartOfSpeechListener is told when the dialog is dismissed, and onStart sizes the
 * window once the fragment is resumed.
 */
package app.lesson.patternintro

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.autoCleared
import color.partOfSpeechColor
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import app.binding.FragmentPartOfSpeechBinding
import app.binding.ListRowBinding
import kotlinx.coroutines.launch
import app.lesson.result.PartOfSpeechListener
import app.util.LanguageCode
import app.util.TextSpan
import app.util.dpToPx
import util.extractWordTypes
import util.parseMarkup
import util.setBoldMarkupText
import util.setMarkupText

class PartOfSpeechFragment : NestedFragment() {
    /**
     * Assigned only in onCreateView, after every required child view has been found; the adapter
     * and the text setup read it from there.
     */
    var binding: FragmentPartOfSpeechBinding by autoCleared()

    /**
     * Stays null unless the parent fragment implements PartOfSpeechListener, in which case dismiss
     * events reach that parent.
     */
    var listener: PartOfSpeechListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (parentFragment as? PartOfSpeechListener)?.let {
            // Only a parent fragment is checked; a hosting activity that implements the interface
            // is never picked up.
            listener = it
        }
    }

    /**
     * Uses the dialog created by the base class and attaches the vertical slide transition style
     * as its window animation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        lifecycleScope.launch {
            // If the dialog has no window or attributes yet, the safe calls skip this and no
            // animation style is set.
            dialog.window?.attributes?.windowAnimations = com.jalnelia.mangolingo.R.style.NavigationSlideVerticalTransition
        }
        return dialog
    }

    /**
     * Inflates without a parent and checks each required child in a fixed order: list,
     * pattern_example, pattern_example_container, pattern_example_translation, pattern_title; the
     * first one that is absent ends the chain.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(com.jalnelia.mangolingo.R.layout.fragment_part_of_speech, null, false)
        // id of the first required child that is not found
        var missingId = com.jalnelia.mangolingo.R.id.list
        val list = ViewBindings.findChildViewById<RecyclerView>(rootView, com.jalnelia.mangolingo.R.id.list)
        if (list != null) {
            missingId = com.jalnelia.mangolingo.R.id.pattern_example
            val patternExample = ViewBindings.findChildViewById<TextView>(rootView, com.jalnelia.mangolingo.R.id.pattern_example)
            if (patternExample != null) {
                missingId = com.jalnelia.mangolingo.R.id.pattern_example_container
                // The container is checked only for presence; it is not passed into the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, com.jalnelia.mangolingo.R.id.pattern_example_container) != null) {
                    missingId = com.jalnelia.mangolingo.R.id.pattern_example_translation
                    val patternExampleTranslation = ViewBindings.findChildViewById<TextView>(rootView, com.jalnelia.mangolingo.R.id.pattern_example_translation)
                    if (patternExampleTranslation != null) {
                        missingId = com.jalnelia.mangolingo.R.id.pattern_title
                        val patternTitle = ViewBindings.findChildViewById<TextView>(rootView, com.jalnelia.mangolingo.R.id.pattern_title)
                        if (patternTitle != null) {
                            binding = FragmentPartOfSpeechBinding(
                                rootView as ConstraintLayout,
                                list,
                                patternExample,
                                patternExampleTranslation,
                                patternTitle
                            )
                            // When the arguments, the "pattern_info" parcelable or the "lang_code"
                            // string are missing, nothing below runs; the view is still returned,
                            // with no layout manager or adapter on the list and the texts left as
                            // inflated.
                            arguments?.let { args ->
                                args.getParcelable<PatternInfo>("pattern_info")?.let { pattern ->
                                    args.getString("lang_code")?.let { code ->
                                        val langCode = LanguageCode.fromCode(code)
                                        // The layout manager must be set along with the adapter,
                                        // or the RecyclerView lays out no rows.
                                        this@PartOfSpeechFragment.binding.list.layoutManager = LinearLayoutManager(context)
                                        this@PartOfSpeechFragment.binding.list.adapter = PatternAdapter(pattern)
                                        // The title gets bold markup from the display string, the
                                        // same string the adapter later splits into parts of
                                        // speech.
                                        setBoldMarkupText(this@PartOfSpeechFragment.binding.patternTitle, pattern.displayString)
                                        this@PartOfSpeechFragment.binding.patternExample.setMarkupText(pattern.markdown)
                                        // English learners need no translation, so the translation
                                        // line is hidden for LanguageCode.EN whatever the pattern
                                        // holds.
                                        if (langCode == LanguageCode.EN) {
                                            this@PartOfSpeechFragment.binding.patternExampleTranslation.visibility = View.GONE
                                        } else {
                                            val guideExampleMarkdown = pattern.translatedPattern?.guideExampleMarkdown
                                            // A missing translatedPattern, a null
                                            // guideExampleMarkdown or an empty one all hide the
                                            // line rather than show blank space.
                                            if (guideExampleMarkdown.isNullOrEmpty()) {
                                                this@PartOfSpeechFragment.binding.patternExampleTranslation.visibility = View.GONE
                                            } else {
                                                this@PartOfSpeechFragment.binding.patternExampleTranslation.setMarkupText(guideExampleMarkdown, null)
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only when all five views were found.
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the resource name of missingId is added to the
        // message.
        val strId = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(strId))
    }

    override fun onDestroy() {
        // Dropping the parent reference here stops a dismiss that arrives after destruction from
        // calling into a stale parent.
        listener = null
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the base dismiss handling; nothing happens when no listener was attached.
        listener?.onPartOfSpeechDismissed()
    }

    override fun onStart() {
        super.onStart()
        // Deferred until resumed so the activity's decor view has a measured width to size
        // against.
        lifecycleScope.launchWhenResumed {
            val window = dialog?.window
            // Swaps the window's default background for a plain ColorDrawable so only the layout's
            // own background shows.
            window?.setBackgroundDrawable(ColorDrawable(0))
            val width = activity?.window?.decorView?.width
            // full width when the activity width is unknown, else the activity width less side margins
            val max = if (width == null) {
                -1
            } else {
                // The dialog is 32 dp narrower than the activity; if 32 dp converts to 64 px, a
                // 1080 px wide activity gives a 1016 px wide dialog.
                width - dpToPx(resources, 32)
            }
            dialog?.window?.setLayout(max, -2)
        }
    }

    /**
     * Rows are PartOfSpeech entries derived from the pattern. The list is filled on first use
     * rather than in the constructor.
     */
    inner class PatternAdapter(val pattern: PatternInfo) : RecyclerView.Adapter<PartViewHolder>() {
        val items = ArrayList<PartOfSpeech>()

        override fun getItemCount(): Int {
            // Fills items on the first count request. If displayString is null or yields no parts,
            // items stays empty and extraction is tried again on every call.
            if (items.isEmpty()) {
                pattern.displayString?.let {
                    items.addAll(extractWordTypes(it))
                }
            }
            return items.size
        }

        override fun onBindViewHolder(holder: PartViewHolder, position: Int) {
            // Relies on getItemCount having already filled items, which RecyclerView does before
            // it binds any position.
            val part = items[position]
            // the tag without its surrounding brackets
            val color = partOfSpeechColor(part.tag.substring(1, part.tag.length - 1))
            val foregroundColorSpan = ForegroundColorSpan(color)
            // The coaching_text color is the base color for example sentences, as opposed to the
            // part's own highlight color.
            val foregroundColorSpan2 = ForegroundColorSpan(this@PartOfSpeechFragment.resources.getColor(com.jalnelia.mangolingo.R.color.coaching_text, null))
            val binding = holder.binding
            binding.titleText.setText(part.tag)
            (binding.footerView as TextView).setText(part.label)
            binding.subtitleText.setText(part.description)
            (binding.bodyLayout as LinearLayout).removeAllViews()
            for (example in part.examples) {
                // Inflated against bodyLayout with attachToRoot false, so the layout params come
                // from that parent while the view is added below.
                val view = this@PartOfSpeechFragment.layoutInflater.inflate(com.jalnelia.mangolingo.R.layout.item_part_of_speech_example, binding.bodyLayout as LinearLayout, false)
                val item = view as TextView
                // The example first shows as markup text, colored throughout in the coaching
                // color.
                item.setMarkupText(example, null)
                val spannableStringBuilder = SpannableStringBuilder(item.getText())
                spannableStringBuilder.setSpan(foregroundColorSpan2, 0, item.getText().length, 33)
                item.setText(spannableStringBuilder as CharSequence)
                val textSpans = ArrayList<TextSpan>()
                val parsed = parseMarkup(example, textSpans)
                // When parseMarkup returns text, the item's text is replaced by it. The part's
                // color goes only on spans whose style ordinal is 0, 1 or 2. When parseMarkup
                // returns null, the coaching-colored markup text set above stays.
                if (parsed != null) {
                    val spannableStringBuilder2 = SpannableStringBuilder(parsed as CharSequence)
                    for (textSpan in textSpans) {
                        val ordinal = textSpan.style.ordinal
                        if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                            continue
                        }
                        spannableStringBuilder2.setSpan(ForegroundColorSpan(color), textSpan.textStart, textSpan.textEnd, 33)
                    }
                    item.setText(spannableStringBuilder2 as CharSequence)
                }
                (binding.bodyLayout as LinearLayout).addView(view)
            }
            // The tag title is colored over its whole length with the part's color, and the header
            // background below uses the same color.
            val spannableStringBuilder = SpannableStringBuilder(binding.titleText.getText())
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, binding.titleText.getText().length, 33)
            binding.titleText.setText(spannableStringBuilder as CharSequence)
            binding.headerView.setBackgroundColor(color)
        }

        /**
         * Follows the same lookup chain as onCreateView: bar, bracketed, examples, explanation,
         * usage. The views are passed to ListRowBinding in that order.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartViewHolder {
            val inflate = LayoutInflater.from(parent.context).inflate(com.jalnelia.mangolingo.R.layout.item_part_of_speech, parent, false)
            // id of the first required child that is not found
            var missingId = com.jalnelia.mangolingo.R.id.bar
            val bar = ViewBindings.findChildViewById<View>(inflate, com.jalnelia.mangolingo.R.id.bar)
            if (bar != null) {
                missingId = com.jalnelia.mangolingo.R.id.bracketed
                val tag = ViewBindings.findChildViewById<TextView>(inflate, com.jalnelia.mangolingo.R.id.bracketed)
                if (tag != null) {
                    missingId = com.jalnelia.mangolingo.R.id.examples
                    val label = ViewBindings.findChildViewById<LinearLayout>(inflate, com.jalnelia.mangolingo.R.id.examples)
                    if (label != null) {
                        missingId = com.jalnelia.mangolingo.R.id.explanation
                        val subtitle = ViewBindings.findChildViewById<TextView>(inflate, com.jalnelia.mangolingo.R.id.explanation)
                        if (subtitle != null) {
                            missingId = com.jalnelia.mangolingo.R.id.usage
                            val footer = ViewBindings.findChildViewById<TextView>(inflate, com.jalnelia.mangolingo.R.id.usage)
                            if (footer != null) {
                                val listRowBinding = ListRowBinding(inflate as ConstraintLayout, bar, tag, label, subtitle, footer)
                                return PartViewHolder(listRowBinding)
                            }
                        }
                    }
                }
            }
            // Reached only when one of the five lookups returned null; the exception names that
            // view's resource.
            val resourceName = inflate.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }

    /**
     * Holds the row binding so onBindViewHolder can reach the row's views without looking them up
     * again.
     */
    inner class PartViewHolder(val binding: ListRowBinding) : RecyclerView.ViewHolder(binding.getRootLayout())

    companion object {}

    /**
     * Each entry carries its bracketed tag, label, description and example sentences. V_ING1 and
     * V_ING2 share the tag "[V_ing]", so both get the same color from partOfSpeechColor.
     */
    enum class PartOfSpeech(val tag: String, val label: String, val description: String, val examples: List<String>) {
        N("[N]", "Noun.", "Name of a person, thing, place, or idea.", listOf("The *book* is *mine*.", "*You* are smart.", "A *cat* is on the *street*.")),
        V("[V]", "Verb.", "Action or state of being.", listOf("I *am* a writer.", "They *work* very hard.", "She *can sing* well.", "I *want* to *leave*.")),
        V_PP("[V_pp]", "Past participle.", "Used to form the perfect tense or the passive voice. Also used as an adjective.", listOf("I have *known* her for 3 years.", "The window was *broken*.", "*Inspired* by us, they started a project.", "It is a *deserted* island.")),
        V_ING1("[V_ing]", "Present participle.", "Continuous action. Also used as an adjective.", listOf("She is *studying* now.", "He nodded, *saying* yes.", "We have no *running* water.")),
        V_ING2("[V_ing]", "Gerund.", "Made from a verb. Used as a noun.", listOf("I like *swimming*.", "*Writing* is not easy.")),
        ADJ("[ADJ]", "Adjective.", "Used to describe or modify a noun.", listOf("She is a *nice* person.", "I want something *new*.", "He remained *calm*.")),
        ADJ_COMP("[ADJ_comp]", "Comparative.", "Difference in amount, number, degree, or quality.", listOf("She is *nicer* than you.", "I feel *better* now.", "You seem *more tired*.")),
        ADJ_SPL("[ADJ_spl]", "Superlative.", "Used to express something has more of the particular quality than anything else of the same type.", listOf("She is the *smartest* person.", "You are the *best*!", "The *most important* thing is this.")),
        Q("[Q]", "Question word.", "Used to ask questions or introduce relative clauses.", listOf("*When* is the party?", "Tell me *where* you are.", "*When* I got here, there was nobody.")),
        PREP("[PREP]", "Preposition.", "Relationship of a noun to another word. Followed by a noun.", listOf("A cat is sleeping *on* the sofa.", "I met her *at* 2 o'clock.", "I attended there *as* a witness."));

        companion object
    }
}
