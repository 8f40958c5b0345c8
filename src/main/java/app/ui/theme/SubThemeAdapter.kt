/*
 * RecyclerView adapter that shows three kinds of rows from one mixed list: sub-theme headers,
 * pattern rows and a filter button. getItemViewType maps each item's class to a view type, and
 * onCreateViewHolder builds the matching holder and wires its clicks to one of the two constructor
 * callbacks. onBindViewHolder fills a holder only when the item class and the holder class agree.
 * SubThemeDiffCallback lets ListAdapter work out list changes by matching headers and patterns on
 * their id.
 */
package app.ui.theme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.BriefCardIntroductionBinding
import app.binding.HeaderToolbarBinding
import app.binding.ThemePatternItemBinding
import app.filter.StarFilter
import util2.setStarRating
import app.util.utcServerDateFormat
import app.viewtype.FilterButtonViewType
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.theme.sub.SubTheme
import com.jalnelia.mangolingo.data.viewtype.theme.sub.SimplePatternViewType
import com.jalnelia.mangolingo.data.viewtype.theme.sub.SubThemeViewType

/**
 * onClickItem receives the tapped pattern row, and onClickFilterButton receives the filter list
 * held by the filter-button item.
 */
class SubThemeAdapter(
    @JvmField val onClickItem: (SimplePatternViewType) -> Unit,
    @JvmField val onClickFilterButton: (List<StarFilter>) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(SubThemeAdapter.SubThemeDiffCallback) {

    inner class HeaderViewHolder(val binding: HeaderToolbarBinding) : RecyclerView.ViewHolder(binding.rootView)
    inner class PatternViewHolder(val binding: ThemePatternItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)
    /**
     * Its binding's root layout is also the click target set up in onCreateViewHolder.
     */
    inner class FilterButtonViewHolder(val binding: BriefCardIntroductionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun getFilterString(id: Int): String =
            binding.root.context.getString(id)
    }

    /**
     * The view type codes are 0 for a header, 2 for the filter button and 1 for any other item.
     * onCreateViewHolder uses the same codes to pick a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SubThemeViewType -> 0
            is FilterButtonViewType -> 2
            else -> 1
        }
    }

    /**
     * Each branch checks both the item class and the holder class, so a pairing that does not
     * match leaves the row unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.also { curItem ->
            if (curItem is SubThemeViewType && holder is HeaderViewHolder) {
                val subTheme = curItem
                val context = holder.binding.rootView.context
                // The first sub-theme has no top gap. Every later one is pushed down by the
                // base_margin_3 dimension to separate it from the rows above.
                val subThemeTopPadding = if (subTheme.isFirstSubTheme) {
                    0
                } else {
                    context.resources.getDimensionPixelSize(R.dimen.base_margin_3)
                }

                holder.binding.rootView.setPadding(0, subThemeTopPadding, 0, 0)
                (holder.binding.toolbarView as TextView).text = subTheme.title
                holder.binding.headerText.text = subTheme.description
            } else if (curItem is SimplePatternViewType && holder is PatternViewHolder) {
                holder.binding.run {
                    (patternIdText as TextView).text = rootLayout.context.getString(R.string.pattern_id, curItem.id)
                    (patternDisplayText as TextView).text = curItem.displayString

                    // A missing updatedAt, or one that parses to null, becomes Long.MAX_VALUE, so
                    // the comparison is false. Only a parsed time earlier than now gives true.
                    val isBeforeNow =
                        (curItem.updatedAt?.let { utcServerDateFormat.parse(it)?.time } ?: Long.MAX_VALUE) < System.currentTimeMillis()
                    // A row counts as updated when its date is already past, the string is not
                    // blank and the medal is 0 or more. For example, a past date with medal 0
                    // gives true.
                    val isUpdated =
                        isBeforeNow && !curItem.updatedAt.isNullOrBlank() && curItem.medal != null && curItem.medal >= 0

                    // Updated rows and the current pattern use the coaching_text colour, and every
                    // other row is dimmed with dark_60.
                    val fontColor = if (isUpdated || curItem.isCurrentPattern) {
                        rootLayout.context.getColor(R.color.coaching_text)
                    } else {
                        rootLayout.context.getColor(R.color.dark_60)
                    }
                    (patternIdText as TextView).setTextColor(fontColor)
                    (patternDisplayText as TextView).setTextColor(fontColor)

                    // INVISIBLE keeps the label's space, so rows line up whether or not the label
                    // is shown.
                    currentPatternLabel.visibility = if (curItem.isCurrentPattern) View.VISIBLE else View.INVISIBLE
                    // Stars are hidden when there is no date, the medal is null or negative, or
                    // the row is the current pattern. The same test as isUpdated applies, with the
                    // current pattern added.
                    if (curItem.updatedAt.isNullOrBlank() || curItem.medal == null || curItem.medal < 0 || curItem.isCurrentPattern) {
                        firstStar.visibility = View.INVISIBLE
                        secondStar.visibility = View.INVISIBLE
                        thirdStar.visibility = View.INVISIBLE
                    } else {
                        // The three star views are passed in order to setStarRating together with
                        // the medal value.
                        curItem.medal?.let { medal ->
                            setStarRating(arrayOf(firstStar, secondStar, thirdStar), medal)
                        }
                    }

                    // The updated badge shows only if the row has an update and is not the
                    // current pattern; otherwise GONE removes it from layout.
                    updatedBadge.visibility = if (curItem.hasUpdate && !curItem.isCurrentPattern) View.VISIBLE else View.GONE
                }
            } else if (curItem is FilterButtonViewType && holder is FilterButtonViewHolder) {
                val btnData = curItem
                // An empty selection and a selection of every StarFilter value both show the "all"
                // label. For example, if all StarFilter values are selected, the label reads "all"
                // rather than listing each one.
                val filterString = if (btnData.filters.isEmpty() || btnData.filters.size == StarFilter.values().size) {
                    holder.binding.root.context.getString(R.string.all)
                } else {
                    // Otherwise the filters are sorted by ascending starValue, turned into labels
                    // through FilterLabelMapper, and joined with the default ", " separator.
                    btnData.filters.sortedWith(ItemTypeComparator<StarFilter>()).joinToString(transform = FilterLabelMapper(holder))
                }

                // The chosen filter text is put into the button's format string, and the pattern
                // count appears in the badge view.
                holder.binding.content.text = holder.binding.root.context.getString(R.string.sub_theme_filter_button_text_formatter, filterString)
                (holder.binding.updatedItemBadge as TextView).text = btnData.patternCount.toString()
            }
        }
    }

    /**
     * Each branch builds the holder that matches the view type code from getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sub_theme_header, parent, false)
            // Bind the header views by hand and report the first one that is missing
            var missingId = R.id.tv_sub_theme_description
            // The lookups run in order, and missingId always names the view being looked up, so
            // the exception names the first one that was absent.
            val descriptionView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_sub_theme_description)
            if (descriptionView != null) {
                missingId = R.id.tv_sub_theme_title
                val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_sub_theme_title)
                if (titleView != null) {
                    return HeaderViewHolder(HeaderToolbarBinding(view as LinearLayout, descriptionView, titleView, 0))
                }
            }
            // This line is reached only when a lookup returns null. The exception message gives
            // the resource name of the missing ID.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else if (viewType == 2) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sub_theme_filter, parent, false)
            // Bind the filter button views by hand and report the first one that is missing
            var missingId = R.id.button_filter
            val filterButton = ViewBindings.findChildViewById<TextView>(view, R.id.button_filter)
            if (filterButton != null) {
                // The same LinearLayout goes into the binding twice, once as its root and once as
                // the clickable container.
                val layout = view as LinearLayout
                missingId = R.id.button_filter_parenthesis_left
                val leftParenthesis = ViewBindings.findChildViewById<TextView>(view, R.id.button_filter_parenthesis_left)
                if (leftParenthesis != null) {
                    missingId = R.id.button_filter_parenthesis_right
                    val rightParenthesis = ViewBindings.findChildViewById<TextView>(view, R.id.button_filter_parenthesis_right)
                    if (rightParenthesis != null) {
                        missingId = R.id.tv_pattern_count
                        val patternCount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_pattern_count)
                        if (patternCount != null) {
                            // The binding is built only after all four child views were found. Any
                            // absent view ends at the throw below.
                            val binding = BriefCardIntroductionBinding(layout, filterButton, layout, leftParenthesis, rightParenthesis, patternCount)

                            return FilterButtonViewHolder(binding).also { holder ->
                                layout.setOnClickListener {
                                    // The item is read at click time from the holder's current
                                    // layoutPosition, so the click reports the filters of whatever
                                    // item is bound there now.
                                    onClickFilterButton((getItem(holder.layoutPosition) as FilterButtonViewType).filters)
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            val binding = ThemePatternItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            // Any view type other than 0 or 2 ends up here. A click passes the item at the
            // holder's current layoutPosition to onClickItem as a SimplePatternViewType.
            PatternViewHolder(binding).also { holder ->
                binding.rootLayout.setOnClickListener {
                    onClickItem(getItem(holder.layoutPosition) as SimplePatternViewType)
                }
            }
        }
    }

    /**
     * Only headers and pattern rows can match. Every other pair gives false in both methods.
     */
    object SubThemeDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is SubThemeViewType) {
                // A header matches only another header with the same id.
                newItem is SubThemeViewType && oldItem.id == newItem.id
            } else {
                // A filter-button item never matches, so DiffUtil treats it as removed and
                // re-inserted on each list update.
                oldItem is SimplePatternViewType && newItem is SimplePatternViewType && oldItem.id == newItem.id
            }
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is SubThemeViewType) {
                // A header that changes into another item type counts as changed content.
                if (newItem !is SubThemeViewType) return false

                // The header's content is the same only when every field the row shows, plus index
                // and patterns, is equal.
                oldItem.id == newItem.id && oldItem.index == newItem.index && oldItem.title == newItem.title &&
                    oldItem.description == newItem.description && oldItem.patterns == newItem.patterns &&
                    oldItem.isFirstSubTheme == newItem.isFirstSubTheme
            } else if (oldItem is SimplePatternViewType && newItem is SimplePatternViewType) {
                // These are the fields onBindViewHolder reads, so a change in any of them leads to
                // a rebind.
                oldItem.id == newItem.id && oldItem.displayString == newItem.displayString &&
                    oldItem.updatedAt == newItem.updatedAt && oldItem.medal == newItem.medal &&
                    oldItem.isCurrentPattern == newItem.isCurrentPattern && oldItem.hasUpdate == newItem.hasUpdate
            } else {
                false
            }
        }
    }
}
