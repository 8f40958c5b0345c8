/*
 * Applies observed values directly to the activity's video player binding: type 0 turns a Boolean
 * into play or pause, and any other type seeks to an Integer position. Unlike the other observers
 * here, it acts synchronously inside onChanged instead of launching a coroutine.
 */
package app.observers;

import com.jalnelia.mangolingo.activities.PlayerActivity;

import app.binding.VideoPlayerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerStateObserver implements androidx.lifecycle.Observer {
    /**
     * Set at construction; 0 selects play or pause, and anything else selects seeking.
     */
    public final int type;
    public final PlayerActivity activity;

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                PlayerActivity activity = this.activity;
                Boolean value = (Boolean) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // areEqual means a null value does nothing: only TRUE plays and only FALSE pauses.
                if (Intrinsics.areEqual(value, Boolean.TRUE)) {
                    VideoPlayerBinding binding = activity.binding;
                    // binding must be initialized before this observer fires; if it is still null,
                    // an UninitializedPropertyAccessException is thrown and the throw null is
                    // never reached.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.player.play();
                } else if (Intrinsics.areEqual(value, Boolean.FALSE)) {
                    VideoPlayerBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.player.pause();
                }
                return;
            }
            default: {
                PlayerActivity activity = this.activity;
                Integer position = (Integer) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Null positions are ignored; any other value goes to seekTo unchanged, so 1500
                // seeks to 1500.
                if (position != null) {
                    position.intValue();
                    VideoPlayerBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.player.seekTo(position.intValue());
                }
                return;
            }
        }
    }

    public PlayerStateObserver(PlayerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
