package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jalnelia.mangolingo.R

/**
 * The views of fragment_player_caption: the caption shown with its word spans, the buffer the spans
 * are built on, the cue position, and the playback speed button with its label.
 */
class FragmentPlayerCaptionBinding(
    private val rootView: View,
    @JvmField val captionText: TextView,
    @JvmField val captionTextBuffer: TextView,
    @JvmField val captionPosition: TextView,
    @JvmField val playbackSpeed: View,
    @JvmField val speedText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPlayerCaptionBinding {
            val root = inflater.inflate(R.layout.fragment_player_caption, null, false)
            return FragmentPlayerCaptionBinding(
                root, root.findViewById(R.id.caption_text), root.findViewById(R.id.caption_text_buffer),
                root.findViewById(R.id.caption_position), root.findViewById(R.id.playback_speed),
                root.findViewById(R.id.speed_text),
            )
        }
    }
}
