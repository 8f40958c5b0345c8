/*
 * Observer whose kind picks the handling for the owning AppEvent. Kinds 0 and 1 pass a Boolean or
 * a Pair to coroutines that run once the owner is started. Any other kind turns a ThemePatternInfo
 * into an argument Bundle and opens the pattern dialog through PatternDialogCoroutine.
 */
package app.bookmark2;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo;
import com.jalnelia.mangolingo.data.entity.theme.sub.ThemePatternInfo;

public final class BookmarkThemeObserver implements Observer {
    public final int kind;
    public final AppEvent owner;

    public BookmarkThemeObserver(AppEvent appEvent, int n) {
        this.kind = n;
        this.owner = appEvent;
    }

    @Override
    public final void onChanged(Object object) {
        AppEvent appEvent;
        kotlin.Pair[] pairs;
        Integer n;
        ThemePatternInfo themePatternInfo;
        switch (this.kind) {
            case 0: {
                appEvent = this.owner;
                // Because the value is unboxed, a null value throws NullPointerException here.
                boolean value = (Boolean) object;
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(appEvent).launchWhenStarted(new RefreshAfterCheckContinuation(value, appEvent, null));
                return;
            }
            case 1: {
                appEvent = this.owner;
                kotlin.Pair pair = (kotlin.Pair) object;
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(appEvent).launchWhenStarted(new RequestedDeleteContinuation(pair, appEvent, null));
                return;
            }
            default: {
                appEvent = this.owner;
                themePatternInfo = (ThemePatternInfo) object;
                // A null value opens no dialog.
                if (themePatternInfo == null) return;
                pairs = new kotlin.Pair[3];
                // n serves both as the bookmark type stored under args_key_bookmark_type and as
                // the index of the second pair.
                n = 1;
                pairs[0] = new kotlin.Pair<>("args_key_bookmark_type", n);
                PatternInfo patternInfo = themePatternInfo.patternInfo;
                pairs[n] = new kotlin.Pair<>("pattern_info", patternInfo);
                String unitId = appEvent.getString(R.string.reward_bookmark);
                pairs[2] = new kotlin.Pair<>("args_unit_id", unitId);
                // bundleOf maps each pair's first element to a key and its second to the value,
                // giving a Bundle with three entries.
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(pairs);
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(appEvent).launchWhenStarted(new PatternDialogCoroutine(appEvent, bundle, null));
                return;
            }
        }
    }
}
