/*
 * Reacts to observed values with behaviour chosen by the kind given at construction. Kind 0 takes
 * a DeleteBookmarkItem and launches its deletion as a coroutine on the owning fragment's lifecycle
 * scope. Every other kind takes a kotlin Result and, on success, plays a sound in a coroutine on
 * the host activity's lifecycle scope.
 */
package app.bookmark2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.data.entity.DeleteBookmarkItem;

import app.ui.effects.PlaySoundCoroutine;

import app.util.ResultUtilKt;

public final class BookmarkDeleteObserver implements Observer {
    public final int kind;
    public final BookmarkListFragment owner;

    public BookmarkDeleteObserver(BookmarkListFragment appEvent, int n) {
        this.kind = n;
        this.owner = appEvent;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                BookmarkListFragment appEvent = this.owner;
                DeleteBookmarkItem item = (DeleteBookmarkItem) object;
                // A null item is ignored, so a cleared value starts no deletion.
                if (item == null) return;
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(appEvent), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> { DeleteBookmarkContinuationKt.deleteBookmarkContinuation(appEvent, item, item); return kotlin.Unit.INSTANCE; });
                return;
            }
            default: {
                Fragment fragment = (Fragment) this.owner;
                kotlin.Result result = (kotlin.Result) object;
                // Nothing happens for a null Result or for one that ResultUtilKt.onSuccess does
                // not accept.
                if (result == null || !ResultUtilKt.onSuccess(result, null)) return;
                FragmentActivity activity = fragment.getActivity();
                // A fragment that is not attached to an activity has none, so the sound is
                // skipped.
                if (activity == null) return;
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlaySoundCoroutine(activity, R.raw.music_vibe_turn_off, null));
                return;
            }
        }
    }
}
