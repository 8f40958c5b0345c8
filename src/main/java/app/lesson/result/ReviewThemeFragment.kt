/*
 * Builds the theme part of a lesson result from the "current_theme" and "related_theme_list"
 * arguments. It shows the current theme's title, its medal total and change, a medal bar with a
 * guideline and glow at the fill, and related themes. Views are looked up by id into a
 * ThemeBinding held through autoCleared. The glow animation is kept in themeAnimation so that
 * onDestroy can cancel it. Tapping the panel (for a theme whose id is not 0) or a related row goes
 * through launchThemeDetail, which runs ThemeDetailCoroutine once the fragment is resumed.
 */
package app.lesson.result

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import analytics2.Analytics
import app.binding.ThemeBinding
import app.binding.ThemeProgressItemBinding
import app.util.debounce
import app.util.startGlowAnimation
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import kotlin.math.abs

class ReviewThemeFragment : Fragment() {

    private var binding by autoCleared<ThemeBinding>()

    /**
     * Set from startGlowAnimation's callback. It can outlive the view, so it is cancelled and
     * cleared in onDestroy.
     */
    private var themeAnimation: Animation? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_review_theme, container, false)

        val currentThemeTitle = root.findRequiredView<TextView>(R.id.current_theme_title)
        val divider = root.findRequiredView<View>(R.id.divider)
        val glowContainer = root.findRequiredView<FrameLayout>(R.id.glow_container)
        val glowView = root.findRequiredView<ImageView>(R.id.glow_view)
        val guide = root.findRequiredView<Guideline>(R.id.guide)
        val imgMoveToDetail = root.findRequiredView<ImageView>(R.id.img_move_to_detail)
        // Looked up only to fail fast if the star, or the title further down, is missing; neither
        // result is kept.
        root.findRequiredView<ImageView>(R.id.img_star)
        val progressBarMedal = root.findRequiredView<ProgressBar>(R.id.progress_bar_medal)
        val rvRelatedTheme = root.findRequiredView<RecyclerView>(R.id.rv_related_theme)
        root.findRequiredView<AppCompatTextView>(com.jalnelia.mangolingo.R.id.title)
        val tvPatternMedalIncrease = root.findRequiredView<TextView>(R.id.tv_pattern_medal_increase)
        val tvPatternMedalMax = root.findRequiredView<TextView>(R.id.tv_pattern_medal_max)
        val tvPatternMedalProgress = root.findRequiredView<TextView>(R.id.tv_pattern_medal_progress)
        val tvRelatedTheme = root.findRequiredView<TextView>(R.id.tv_related_theme)

        binding = ThemeBinding(
            root = root as ConstraintLayout,
            currentThemeTitle = currentThemeTitle,
            divider = divider,
            glowContainer = glowContainer,
            glowView = glowView,
            guide = guide,
            imgMoveToDetail = imgMoveToDetail,
            progressBarMedal = progressBarMedal,
            rvRelatedTheme = rvRelatedTheme,
            tvPatternMedalIncrease = tvPatternMedalIncrease,
            tvPatternMedalMax = tvPatternMedalMax,
            tvPatternMedalProgress = tvPatternMedalProgress,
            tvRelatedTheme = tvRelatedTheme,
        )

        arguments?.let {
            val currentTheme = it.getParcelable<MainTheme>("current_theme")
            val relatedThemeList = it.getParcelableArrayList<MainTheme>("related_theme_list")
            binding.run {
                currentTheme?.run {
                    // Theme id 0 is shown as top picks: its title comes from resources, and the
                    // detail arrow is INVISIBLE so it still takes its space. No panel click is set
                    // for it below.
                    if (id == 0) {
                        currentThemeTitle.text = root.context.getString(R.string.top_picks)
                        imgMoveToDetail.visibility = View.INVISIBLE
                    } else {
                        currentThemeTitle.text = title
                    }


                    val totalMedal = patternCount.totalMedal
                    // A missing previous count is taken as 0, so the whole total shows as the
                    // increase.
                    val previousMedal = patternCount.previousMedal ?: 0
                    val medalDiff = totalMedal - previousMedal
                    // Zero counts as a gain. So 5 medals after 5 reads +0, and 3 after 5 reads -2,
                    // because the sign is written apart from abs.
                    val sign = if(medalDiff >= 0) "+" else "-"

                    tvPatternMedalProgress.text = totalMedal.toString()
                    tvPatternMedalIncrease.text = getString(
                        R.string.theme_pattern_medal_increase_formatter, "$sign${abs(medalDiff)}"
                    )
                    tvPatternMedalMax.text = getString(
                        R.string.theme_pattern_medal_max_formatter, patternCount.totalPattern * 3
                    )

                    // Each pattern is worth three medals, so 20 patterns give a maximum of 60.
                    val totalMedals = patternCount.totalPattern * 3
                    // The fill is 0 with no medals, otherwise at least a tenth of the maximum and
                    // at most the maximum. With a maximum of 60, 4 medals fill 6, 30 fill 30 and
                    // 75 fill 60.
                    val goalMedal = if (totalMedal == 0) 0 else minOf(totalMedals, maxOf(totalMedals / 10, totalMedal))

                    progressBarMedal.max = totalMedals
                    progressBarMedal.progress = goalMedal

                    val goalPercent = goalMedal.toFloat() / totalMedals
                    // The guideline moves to the same fraction as the bar's fill (6 of 60 gives
                    // 0.1), so anything constrained to the guide tracks the end of the fill.
                    guide.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        guidePercent = goalPercent
                    }

                    // The glow plays only when medals did not drop and the bar shows some fill.
                    if (medalDiff >= 0 && goalMedal > 0) {
                        glowView.startGlowAnimation(goalPercent) {
                            themeAnimation = it
                        }
                    }


                    // Logged each time the view is built with a current theme present.
                    Analytics.logEventWithSuffix("click", "theme_result_routine")


                    if (id != 0) {
                        // The click is wrapped by debounce with the fragment's lifecycle scope and
                        // opens the current theme's detail.
                        val onRootClick: (View) -> Unit = debounce(lifecycleScope) {
                            launchThemeDetail(currentTheme)
                        }
                        root.setOnClickListener { view -> onRootClick(view) }
                    }

                    // The related heading and list are made visible only for a non-empty list;
                    // otherwise they keep the visibility set in the layout.
                    if (relatedThemeList != null && relatedThemeList.isNotEmpty()) {
                        tvRelatedTheme.isVisible = true
                        rvRelatedTheme.isVisible = true
                        rvRelatedTheme.adapter = ThemeListAdapter(relatedThemeList)
                    }

                }

            }

        }
        return binding.root
    }

    override fun onDestroy() {
        // Stops a glow that is still running when the fragment ends, which can be after its view
        // is gone.
        themeAnimation?.cancel()
        themeAnimation = null
        super.onDestroy()
    }

    // Throws when the inflated layout lacks a view it must contain.
    private fun <T : View> View.findRequiredView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + this.resources.getResourceName(id))

    companion object {
        /** A theme row's click as DispatchingClickListener case 0 runs it: opens the theme's detail. */
        @JvmStatic
        fun handleThemeClicked(fragment: ReviewThemeFragment, theme: MainTheme) = fragment.launchThemeDetail(theme)
    }

    private fun launchThemeDetail(theme: MainTheme) {
        // Any failure to parse the theme's colour code falls back to theme_color_01.
        val targetColor = runCatching { Color.parseColor(theme.colorCode) }
            .getOrElse { resources.getColor(R.color.theme_color_01, null) }

        val args = bundleOf(
            "args_key_main_theme_id" to theme.id,
            "args_key_main_theme_color" to targetColor,
        )
        // launchWhenResumed suspends the block until the fragment is resumed, so a tap that lands
        // while it is paused opens the detail only after resuming.
        lifecycleScope.launchWhenResumed { ThemeDetailCoroutine(this@ReviewThemeFragment, args)() }
    }

    inner class ThemeViewHolder(val binding: ThemeProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Binds related themes to rows with the same three-medals-per-pattern maximum as the main bar
     * but a larger minimum fill. Each row opens its theme's detail on tap.
     */
    inner class ThemeListAdapter(private val relatedThemes: List<MainTheme>) :
        RecyclerView.Adapter<ThemeViewHolder>() {
        /** The themes of the rows (DispatchingClickListener case 0 reads them). */
        val items: List<MainTheme> get() = relatedThemes

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_main_theme_progress, parent, false)

            view.findRequiredView<AppCompatImageView>(R.id.img_star)
            val progressBar = view.findRequiredView<ProgressBar>(R.id.progress_bar_medal)
            val mainThemeTitle = view.findRequiredView<AppCompatTextView>(R.id.tv_main_theme_title)
            val patternProgress = view.findRequiredView<AppCompatTextView>(R.id.tv_pattern_progress)

            val themeViewHolder = ThemeViewHolder(
                ThemeProgressItemBinding(
                    root = view as ConstraintLayout,
                    progressBar = progressBar,
                    mainThemeTitle = mainThemeTitle,
                    patternProgress = patternProgress,
                )
            )

            // The position is read at click time, so a row that has been re-bound opens its
            // current theme. NO_POSITION or any index outside the list is ignored.
            themeViewHolder.itemView.setOnClickListener {
                val position = themeViewHolder.bindingAdapterPosition
                if (position !in relatedThemes.indices) return@setOnClickListener
                val currentTheme = relatedThemes[position]
                launchThemeDetail(currentTheme)
            }
            return themeViewHolder
        }

        override fun getItemCount(): Int {
            return relatedThemes.size
        }

        override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
            if (position !in relatedThemes.indices) return
            val relatedTheme = relatedThemes[position]

            holder.binding.run {
                val totalMedals = relatedTheme.patternCount.totalPattern * 3
                val totalMedalCount = relatedTheme.patternCount.totalMedal
                // Medals above the maximum are capped, so 62 of 60 shows as 60.
                val normalizedMedal = if (totalMedalCount > totalMedals) totalMedals else totalMedalCount

                progressBar.max = totalMedals
                // Any non-zero count fills at least a fifth of the bar. With a maximum of 60, 3
                // medals fill 12, while the text below still reads 3 of 60.
                progressBar.progress = if(normalizedMedal == 0) 0 else maxOf((totalMedals * 0.2).toInt(), normalizedMedal)

                patternProgress.text =
                    getString(R.string.page_count, normalizedMedal, totalMedals)

                mainThemeTitle.text = relatedTheme.title
            }
        }

    }

}
