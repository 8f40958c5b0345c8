/*
 * LiveData observer for LanreRixFragment whose kind, fixed at construction, picks the reaction:
 * kind 0 takes a Boolean and starts LanreRixViewCoroutine once the fragment's lifecycle is at
 * least started, while any other kind takes a list, stores a mutable copy as the fragment's items
 * and launches LanreRixCheckDataCoroutine.
 */
package lanrerix;

import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment;

import java.util.ArrayList;
import java.util.List;

import app.support.LifecycleScopes;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
public final class LanreRixDataObserver implements Observer {
    public final int kind;

    public LanreRixDataObserver(LanreRixFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final LanreRixFragment fragment;

    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0: {
                LanreRixFragment fragment = (LanreRixFragment) this.fragment;
                Boolean show = (Boolean) object;
                KProperty<Object>[] properties = LanreRixFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LifecycleScopes.lifecycleScope(fragment).launchWhenStarted(new LanreRixViewCoroutine(show, fragment, null));
                return;
            }
            default: {
                LanreRixFragment fragment = (LanreRixFragment) this.fragment;
                List list = (List) object;
                KProperty<Object>[] properties = LanreRixFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null list is replaced with an empty ArrayList, so the check coroutine started
                // next never sees null items.
                fragment.items = (ArrayList) (list != null ? CollectionsKt.toMutableList(list) : new ArrayList());
                // Launched with the default context and start mode, so unlike kind 0 it does not
                // wait for the started state.
                kotlinx.coroutines.BuildersKt.launch$default(LifecycleScopes.lifecycleScope(fragment), null, null, new LanreRixCheckDataCoroutine(fragment, null), 3, null);
                return;
            }
        }
    }
}
