/*
 * Static helper that returns the hosting activity's default ViewModel factory for a fragment.
 */
package app.listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class FragmentViewModelFactories {
        public static ViewModelProvider.Factory activityViewModelFactory(Fragment fragment, String tag) {
            FragmentActivity activity = fragment.requireActivity();
            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            // Throws if the factory is null, using tag as the value name; requireActivity already
            // throws when the fragment is detached.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, tag);
            return factory;
        }

}
