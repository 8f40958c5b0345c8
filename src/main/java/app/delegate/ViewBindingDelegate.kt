package app.delegate

import androidx.fragment.app.Fragment
import binding.autoCleared
import com.jalnelia.mangolingo.view.AutoClearedValue

/** The fragment's view binding, cleared when its view is destroyed. */
fun <T : Any> Fragment.viewBindingDelegate(): AutoClearedValue<T> = autoCleared()
