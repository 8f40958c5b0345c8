package app.hilt.fragments2

import android.view.View
import android.widget.TextView
import app.popup.ColorTonePalette

/**
 * Colours a topic page's header by the topic's place among the topics: the background takes the
 * outside tone and the texts the inside tone of the same palette entry (the pair the sub-topic rows
 * and the topic session use).
 */
fun TopicPriorityInitCoroutine(
    topicPriority: Int,
    viewBackground: List<View>,
    mainText: List<TextView>,
    subTexts: List<TextView>
) {
    val context = viewBackground.firstOrNull()?.context ?: return
    val (outside, inside) = ColorTonePalette.getColorToneLists(context)
    val background = outside[topicPriority.mod(outside.size)]
    val text = inside[topicPriority.mod(inside.size)]
    viewBackground.forEach { it.setBackgroundColor(background) }
    mainText.forEach { it.setTextColor(text) }
    subTexts.forEach { it.setTextColor(text) }
}
