/*
 * Routes a view click to one of four handlers chosen by the kind given at construction, reading
 * the three Object fields as a different set of types in each branch. A mismatch between kind and
 * objects surfaces as a ClassCastException only when the view is clicked. Branches 0 and 1 find
 * the clicked row from the holder's adapter position and act on that list item. Branch 2 and the
 * default branch instead start a coroutine in the fragment's lifecycle scope, which does the real
 * work once the fragment is started.
 */
package app.lesson.result;

import android.app.AlertDialog;
import android.view.View;

import com.jalnelia.mangolingo.db.Alarm;
import com.jalnelia.mangolingo.db.AlarmState;
import com.jalnelia.mangolingo.fragments.main.AlarmListFragment;
import com.jalnelia.mangolingo.fragments.payment.SubscribeItemClickCoroutine;
import com.jalnelia.mangolingo.fragments.payment.SubscribeListFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.welroro.WelroRoSettingFragment;

import app.welroro.LanguageChangeConfirmer;

// Shared click listener; kind selects which screen's click is handled.
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2 falls through to the language-confirmation branch.
     */
    public final int kind;
    /**
     * The roles of target, payload and host depend on kind: for 0 and 1 they are view holder,
     * adapter and fragment; for 2 they are fragment, item holder and adapter; otherwise fragment,
     * language string and dialog.
     */
    public final Object target;
    public final Object payload;
    public final Object host;

    public DispatchingClickListener(Object target, Object payload, Object host, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ReviewThemeFragment.ThemeViewHolder holder = (ReviewThemeFragment.ThemeViewHolder) target;
                ReviewThemeFragment.ThemeListAdapter self = (ReviewThemeFragment.ThemeListAdapter) payload;
                ReviewThemeFragment fragment = (ReviewThemeFragment) host;
                int position = holder.getBindingAdapterPosition();
                // A holder that is no longer bound reports a negative position, and the list may
                // have shrunk since binding, so both ends are checked; with 3 items, a position of
                // 3 or -1 does nothing.
                if (position >= 0 && position < self.getItems().size()) {
                    ReviewThemeFragment.handleThemeClicked(fragment, self.getItems().get(position));
                }
                break;
            }
            case 1: {
                AlarmListFragment.AlarmViewHolder holder = (AlarmListFragment.AlarmViewHolder) target;
                AlarmListFragment.AlarmAdapter self = (AlarmListFragment.AlarmAdapter) payload;
                AlarmListFragment fragment = (AlarmListFragment) host;
                int position = holder.getBindingAdapterPosition();
                if (position >= 0 && position < self.alarms.size()) {
                    Alarm alarm = self.alarms.get(position);
                    // Clicks on disabled alarms are ignored; for any other state the fragment is
                    // dismissed first and then the view model receives the alarm.
                    if (alarm.getState() != AlarmState.DISABLED) {
                        fragment.dismiss();
                        AlarmListFragment.Companion companion = AlarmListFragment.Companion;
                        fragment.getViewModel().onAlarmClick(alarm);
                    }
                }
                break;
            }
            case 2: {
                SubscribeListFragment fragment = (SubscribeListFragment) target;
                SubscribeListFragment.SubscribeItemAdapter.ItemHolder item =
                        (SubscribeListFragment.SubscribeItemAdapter.ItemHolder) payload;
                SubscribeListFragment.SubscribeItemAdapter adapter = (SubscribeListFragment.SubscribeItemAdapter) host;
                // launchWhenStarted holds the coroutine until the fragment's lifecycle is at least
                // STARTED, and the lifecycle scope cancels it when the fragment is destroyed.
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new SubscribeItemClickCoroutine(item, adapter, fragment, null));
                break;
            }
            default: {
                WelroRoSettingFragment fragment = (WelroRoSettingFragment) target;
                String payloadLang = (String) payload;
                AlertDialog dialog = (AlertDialog) host;
                // Same lifecycle-bound launch as branch 2, this time carrying the chosen language
                // string and the open dialog.
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new LanguageChangeConfirmer(fragment, payloadLang, dialog));
                break;
            }
        }
    }
}
