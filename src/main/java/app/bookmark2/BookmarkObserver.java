/*
 * Observer whose kind picks the handling for the owning AppEvent. Kind 0 takes a Boolean and kind
 * 1 a Bookmark, and each is handed to a coroutine on the owner's lifecycle scope. Any other kind
 * takes a timestamp and refreshes the adapter's first row.
 */
package app.bookmark2;

import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark;

import app.util.UtilKt;

import java.util.Calendar;
import java.util.Date;

public final class BookmarkObserver implements Observer {
    public final int kind;
    public final AppEvent owner;

    public BookmarkObserver(AppEvent appEvent, int n) {
        this.kind = n;
        this.owner = appEvent;
    }

    @Override
    public final void onChanged(Object object) {
        // Cases 0 and 1 are matched first, and default covers every other kind even though it is
        // written first.
        switch (this.kind) {
            default: {
                AppEvent appEvent = this.owner;
                Long value = (Long) object;
                BookmarkAdapter adapter = appEvent.adapter;
                if (adapter != null) {
                    // A null value becomes -1 and fails the check below, so the adapter is left
                    // unchanged; 0 and later times pass.
                    long millis = value == null ? -1L : value;
                    if (millis >= 0L) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(millis);
                        Date date = calendar.getTime();
                        adapter.lastViewedAt = UtilKt.UTC_SERVER_DATE_FORMAT.format(date);
                        // Rebinds only position 0, passing the current bookmark count as the
                        // change payload.
                        adapter.notifyItemChanged(0, Integer.valueOf(adapter.bookmarks.size()));
                    }
                }
                return;
            }
            case 1: {
                AppEvent appEvent = this.owner;
                Bookmark bookmark = (Bookmark) object;
                kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(appEvent), null, null, new BookmarkChangedContinuation(bookmark, appEvent, null), 3, null);
                return;
            }
            case 0: {
                AppEvent appEvent = this.owner;
                Boolean value = (Boolean) object;
                // launchWhenStarted holds the block until the owner is at least STARTED.
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(appEvent).launchWhenStarted(new BooleanChangedContinuation(value, appEvent, null));
                return;
            }
        }
    }
}
