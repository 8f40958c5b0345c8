package bookmark

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The bookmark list's rewarded-ad lock, as DispatchObserver case 7 drives it: a cover over the list and the
 * watch-ad message, shown while a reward is ready and there are bookmarks.
 */
class BookmarkAdFragment : Fragment() {
    lateinit var binding: Binding

    class Binding(@JvmField val adLockCover: View, @JvmField val messageContainerWatchAd: View)
}
