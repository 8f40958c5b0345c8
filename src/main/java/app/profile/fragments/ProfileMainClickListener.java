/*
 * Turns a click on the profile screen into a coroutine launched in the fragment's lifecycle scope.
 * Mode 0 runs OpenFaqCoroutine and any other mode runs OpenBookmarkCoroutine, each built fresh for
 * the stored ProfileMainFragment.
 */
package app.profile.fragments;

import android.view.View;

import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment;

import app.support.LifecycleScopes;

public final class ProfileMainClickListener implements View.OnClickListener {

    public final int mode;
    public final ProfileMainFragment fragment;

    public ProfileMainClickListener(ProfileMainFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ProfileMainFragment fragment = this.fragment;
                // The lambda ignores its scope argument and builds a new coroutine object on each
                // click, so repeated taps launch separate runs.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), (scope, continuation) -> new OpenFaqCoroutine(fragment).invokeSuspend(continuation));
                break;
            // Every mode other than 0 lands here.
            default:
                ProfileMainFragment host = this.fragment;
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(host), (scope, continuation) -> new OpenBookmarkCoroutine(host).invokeSuspend(continuation));
                break;
        }
    }
}
