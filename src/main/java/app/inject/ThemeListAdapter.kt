/*
 * Shows a fixed list of main themes as cards and forwards taps to onThemeClick. Each bound card
 * gets the theme's colour at about 80% opacity as its tint, a greyscale background image loaded
 * through Glide, its title, description and pattern totals. Click listeners are set once per
 * holder and find the theme by the holder's current position.
 */
package app.inject

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThemeItemBinding
import com.bumptech.glide.Glide
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import app.util.colorStateList

class ThemeListAdapter(val listItem: List<MainTheme>) :
    RecyclerView.Adapter<ThemeListAdapter.ThemeViewHolder>() {

    /**
     * Read on each click, so it can be set after holders exist; while null, taps do nothing.
     */
    @JvmField var onThemeClick: ((MainTheme) -> Unit)? = null
    /** The dispatchers' name for the list (ClickActionDispatcher). */
    @JvmField val themes: List<MainTheme> = listItem

    inner class ThemeViewHolder(@JvmField val binding: ThemeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun resolveColor(theme: MainTheme): Int {
            // Any failure parsing colorCode, such as an unknown format, falls back to
            // theme_color_01.
            return runCatching { Color.parseColor(theme.colorCode) }
                .getOrElse { binding.root.context.getColor(R.color.theme_color_01) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_main_theme_simple, parent, false)
        val holder = ThemeViewHolder(ThemeItemBinding.bind(view))
        // getOrNull skips taps when the holder has no position (-1), such as during removal.
        view.setOnClickListener { listItem.getOrNull(holder.adapterPosition)?.let { onThemeClick?.invoke(it) } }
        return holder
    }
    override fun getItemCount(): Int = listItem.size

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val theme = listItem[position]
        val baseColor = holder.resolveColor(theme)
        // Keeps the RGB and sets alpha 204 of 255; e.g. #FF3366 becomes #CCFF3366.
        val alphaColor = Color.argb(204, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))

        holder.binding.contentContainer.backgroundTintList =
            colorStateList(alphaColor)

        Glide.with(holder.binding.root.context)
            .load(theme.imageUrl)
            .into(holder.binding.imgBackground)

        // 흑백 필터 적용
        val matrix = ColorMatrix().apply { setSaturation(0f) }
        // Saturation 0 turns the loaded image greyscale.
        holder.binding.imgBackground.colorFilter = ColorMatrixColorFilter(matrix)

        // 텍스트 세팅
        holder.binding.tvMainThemeTitle.text = theme.title
        holder.binding.tvMainThemeDescription.text = theme.description
        val totalPattern = theme.patternCount.totalPattern
        // Three medals per pattern: 12 patterns give 36 medals.
        val totalMedals = totalPattern * 3
        holder.binding.tvPatternProgress.text =
            holder.binding.tvPatternMedalTotal.context?.getString(
                R.string.main_theme_pattern_progress_formatter,
                totalPattern
            )
        holder.binding.tvPatternMedalTotal.text = totalMedals.toString()
    }
}
