/*
 * Click handler tied to one PaywallFragment, with an integer action fixed at construction that
 * picks what each click does.
 */
package app.hilt.fragments;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import android.view.View;

import androidx.fragment.app.DialogFragment;


public final class FragmentButtonClickListener implements View.OnClickListener {
    public final int action;
    public final PaywallFragment fragment;

    // Action 0 starts the coroutine task; any other action dismisses the dialog.
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    PaywallFragment fragment = this.fragment;
                    // Launched in the fragment's lifecycle scope, so the task is cancelled when
                    // that lifecycle is destroyed; launch returns at once and the click does not
                    // wait for the task to finish.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaywallClickTask(fragment, null));
                    return;
                }
            default:
                {
                    // This assignment compiles, which shows PaywallFragment is a DialogFragment;
                    // dismiss closes the dialog this listener was built with.
                    DialogFragment dialog = this.fragment;
                    dialog.dismiss();
                    return;
                }
        }
    }

    public FragmentButtonClickListener(PaywallFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
