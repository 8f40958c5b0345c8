package unnamed

import com.google.gson.JsonElement
import java.util.regex.Pattern

/**
 * Removes every "M:" and "W:" marker from the element's string value.
 */
object PatternStripper : (JsonElement) -> String {

    /**
     * Both markers go wherever they appear, so "M:aW:b" becomes "ab".
     */
    override fun invoke(element: JsonElement): String =
        Pattern.compile("M:|W:").matcher(element.asString).replaceAll("")
}
