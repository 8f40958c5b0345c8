/*
 * Switches the toolbar between the button view and the second view from a three-state flag.
 */
package app.obleza

import androidx.core.view.isVisible
import com.jalnelia.mangolingo.fragments.main.MainToolbarFragment

class ToolbarVisibilityUpdate(
    private val fragment: MainToolbarFragment,
    private val visible: Boolean?,
) {
    fun run() {
        with(fragment.binding.buttonView) {
            isVisible = visible != true
            // buttonView shows for false or null and secondView only for true. null clears the
            // click listener, false opens the subscribe screen on click, and true keeps any
            // existing listener.
            if (visible == null) {
                setOnClickListener(null)
            } else if (!visible) {
                setOnClickListener { ShowSubscribeMenuAction(fragment).run() }
            }
        }
        fragment.binding.secondView.isVisible = visible == true
    }
}
