package binding

import androidx.fragment.app.Fragment
import com.jalnelia.mangolingo.view.AutoClearedValue

/** A property tied to this fragment's view: cleared when the view is destroyed. */
fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> = AutoClearedValue(this)

@JvmName("autoClearedFor")
fun <T : Any> autoCleared(fragment: Fragment): AutoClearedValue<T> = AutoClearedValue(fragment)

object AutoClearedValueFactory {
    @JvmStatic
    @JvmName("autoClearedFor")
fun <T : Any> autoCleared(fragment: Fragment): AutoClearedValue<T> = AutoClearedValue(fragment)

    @JvmStatic
    fun <T : Any> create(fragment: Fragment): AutoClearedValue<T> = AutoClearedValue(fragment)
}
