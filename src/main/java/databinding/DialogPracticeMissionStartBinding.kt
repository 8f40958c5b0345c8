/*
 * Inflates dialog_practice_mission_start with no parent and looks up its mission icon, title and
 * start button once, so callers read them as properties instead of searching the view tree.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jalnelia.mangolingo.R

/** View binding of dialog_practice_mission_start: the mission's icon, its title and the start button. */
class DialogPracticeMissionStartBinding private constructor(
    private val rootView: View,
    val imgMissionIcon: ImageView,
    val tvMissionTitle: TextView,
    val btStart: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): DialogPracticeMissionStartBinding {
            // With no parent given, the layout attributes on the root are not applied until a
            // container adds it.
            val view = inflater.inflate(R.layout.dialog_practice_mission_start, null, false)
            return DialogPracticeMissionStartBinding(
                view, view.findViewById(R.id.img_mission_icon), view.findViewById(R.id.tv_mission_title), view.findViewById(R.id.bt_start),
            )
        }
    }
}
