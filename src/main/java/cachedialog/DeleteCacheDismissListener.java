/*
 * Navigates to the settings destination through the fragment's destination view model whenever the
 * dialog this listens to is dismissed.
 */
package cachedialog;

import android.content.DialogInterface;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.fragments.profile.setting.deletecache.DeleteCacheFragment;

import navigation.NavigationHelper;

public final class DeleteCacheDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Read only at dismiss time, to get its destination view model.
     */
    public final DeleteCacheFragment fragment;
    public DeleteCacheDismissListener(DeleteCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        NavigationHelper.navigate(fragment.getDestinationViewModel(), R.id.settingFragment, null, null);
    }
}
