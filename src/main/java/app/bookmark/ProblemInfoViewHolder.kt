/*
 * Row holder that keeps a layout binding and reads a problem's pronunciation from its word-meaning
 * JSON. Its companion resolves two colour resource ids into colour ints through the holder's
 * context.
 */
package app.bookmark

import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseLayoutBinding
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

class ProblemInfoViewHolder(
    val binding: BaseLayoutBinding,
) : RecyclerView.ViewHolder(binding.root) {

    // Pronunciation is stored on the first entry of the word meaning list.
    fun pronunciation(info: ProblemInfo): String? {
        val wordMean = info.problemWordMean()
        // Returns null when the word-meaning list is null or empty, or when its first entry has no
        // pronounce key.
        return wordMean?.firstOrNull()?.asJsonObject?.get("pronounce")?.asString
    }

    companion object {
        fun resolveColorPair(holder: ProblemInfoViewHolder, colorIn: Int, colorOut: Int): Pair<Int, Int> {
            val inside = holder.binding.root.context.resources.getColor(colorIn, null)
            val outside = holder.binding.root.context.resources.getColor(colorOut, null)
            return inside to outside
        }
    }
}
