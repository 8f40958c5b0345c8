/*
 * Observer for LanreRixFragment whose kind picks the job: kind 0 forwards an emitted id to the
 * fragment's note listener, and any other kind shows or hides the ad lock cover and the watch-ad
 * message together from an emitted flag.
 */
package lanrerix;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment;

import kotlin.jvm.internal.Intrinsics;
public final class LanreRixVisibilityObserver implements Observer {
    public final int kind;

    public LanreRixVisibilityObserver(LanreRixFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final LanreRixFragment fragment;

    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0: {
                LanreRixFragment fragment = this.fragment;
                Long id = (Long) object;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LanreRixFragment.NoteListener listener = fragment.noteListener;
                // Returns quietly when no listener is set yet or the emitted id is null, so select
                // only ever receives a real id.
                if (listener == null || id == null)
                    return;
                listener.select(id.longValue());
                return;
            }
            default: {
                LanreRixFragment fragment = this.fragment;
                // Auto-unboxing makes a null emission throw NullPointerException here; true shows
                // both views, false sets both to GONE.
                boolean visible = (Boolean) object;
                View adLockCover = fragment.getBinding().adLockCover;
                Intrinsics.checkNotNullExpressionValue(adLockCover, "binding.adLockCover");
                adLockCover.setVisibility(visible ? View.VISIBLE : View.GONE);

                View messageContainerWatchAd = fragment.getBinding().messageContainerWatchAd;
                Intrinsics.checkNotNullExpressionValue(messageContainerWatchAd, "binding.messageContainerWatchAd");
                messageContainerWatchAd.setVisibility(!visible ? View.GONE : View.VISIBLE);
            }
        }
    }
}
