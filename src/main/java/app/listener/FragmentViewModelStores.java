/*
 * Static helper that gives a fragment its hosting activity's ViewModelStore, so ViewModels are
 * shared across that activity's fragments.
 */
package app.listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

public final class FragmentViewModelStores {

        public static ViewModelStore activityViewModelStore(Fragment fragment, String tag) {
            FragmentActivity activity = fragment.requireActivity();
            ViewModelStore v = activity.getViewModelStore();
            // Throws if the store is null, using tag as the value name.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(v, tag);
            return v;
        }

}
