/*
 * Reads the color seed from ColorPref on each call, with no caching or conversion.
 */
package brirobex

import com.jalnelia.mangolingo.prefs.ColorPref

class ColorSeedSource(
    private val colorSeed: ColorPref,
) : ColorSeedProvider {
    override fun getColorSeed(): Long {
        return colorSeed.getColorSeed()
    }
}
