package util2

import android.widget.ImageView
import com.jalnelia.mangolingo.R

/** Shows a pattern's medal as stars: the first [medal] of [stars] filled, the rest empty. */
fun setStarRating(stars: Array<ImageView>, medal: Int) {
    stars.forEachIndexed { index, star ->
        star.setImageResource(if (index < medal) R.drawable.ic_star_medal_on else R.drawable.ic_star_medal_off)
    }
}
