/*
 * Fills the intro screen's title, markup body and icon from an optional sub-topic. The icon comes
 * from the catalogue's name-to-image map, keyed by the sub-topic name. A null sub-topic leaves the
 * texts null and looks up an empty name, which normally falls through to the seeded pick.
 */
package fragments.topic.outro

import kotlin.random.Random
import app.util.setMarkupText
import com.jalnelia.mangolingo.data.entity.topic.SubTopicInfo
import com.jalnelia.mangolingo.fragments.topic.problem.navigate.DraleDorIntroFragment
import topics.TopicCatalog

class ProblemIntroBindCoroutine(
    private val subTopicInfo: SubTopicInfo?,
    private val fragment: DraleDorIntroFragment,
) {
    private val binding get() = fragment.binding

    fun run() {
        binding.titleContent.text = subTopicInfo?.subTopicName
        binding.bodyContent.setMarkupText(subTopicInfo?.description)
        binding.icon.setImageResource(
            TopicCatalog.topicImages.getImage(
                subTopicInfo?.subTopicName ?: "",
                fragment.listViewModel.colorRepository.getColorSeed()
            )
        )
    }

    // Full name first, then the part before '#', then each comma-separated part, else a seeded pick.
    private fun Map<String, Int>.getImage(topic: String, seed: Long): Int {
        this[topic]?.let { return it }

        val topicName = Regex("^[^#]+").find(topic)?.value?.trim()
        topicName?.let { this[it] }?.let { return it }

        // Keys are matched by case-insensitive prefix, in map order; for example, "Food, Drink"
        // tries entries starting with "Food" and then "Drink".
        topicName?.split(",")?.forEach { key ->
            entries.find { it.key.startsWith(key.trim(), ignoreCase = true) }
                ?.let { return it.value }
        }

        // The same seed always picks the same fallback image; an empty map makes nextInt(0) throw.
        return values.elementAt(Random(seed).nextInt(size))
    }
}
