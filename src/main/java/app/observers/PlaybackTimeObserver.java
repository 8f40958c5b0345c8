/*
 * Updates the player's timeline text whenever a new total time in milliseconds arrives, pairing it
 * with the fixed start time given at construction. For each non-null value it stores the total on
 * the activity, launches PlayerMaxDurationContinuation in the activity's lifecycle scope, and
 * formats both times as m:ss for the player_timeline string. A null value changes nothing.
 */
package app.observers;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.activities.PlayerActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.binding.VideoPlayerBinding;

public final class PlaybackTimeObserver implements Observer {
    public final PlayerActivity player;
    /**
     * The left side of the timeline in milliseconds. It is final, so a different start time needs
     * a new observer.
     */
    public final long duration;

    @Override
    public final void onChanged(Object obj) {
        PlayerActivity this$0 = player;
        long startTime = duration;
        Long endTime = (Long) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (endTime != null) {
            endTime.longValue();
            // The activity's duration field is overwritten with the new total before any
            // formatting.
            this$0.duration = endTime;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerMaxDurationContinuation(this$0, endTime));
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(startTime);
            Locale locale = Locale.US;
            SimpleDateFormat timeFormat = new SimpleDateFormat("m:ss", locale);
            // Formatting in UTC treats the milliseconds as a plain span, not a local clock time.
            // For example, 75000 ms shows as 1:15 in any device time zone. Hours are dropped, so
            // 3,660,000 ms shows as 1:00.
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String playerTimeLine = timeFormat.format(startCalendar.getTime());
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(endTime);
            String playerMaxTimeLine = timeFormat.format(endCalendar.getTime());
            VideoPlayerBinding playerBinding = this$0.binding;
            // binding is lateinit, so an update before it is set throws
            // UninitializedPropertyAccessException.
            if (playerBinding != null) {
                playerBinding.timelineText.setText(this$0.getString(R.string.player_timeline, playerTimeLine, playerMaxTimeLine));
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    public PlaybackTimeObserver(PlayerActivity player, long duration) {
        this.player = player;
        this.duration = duration;
    }
}
