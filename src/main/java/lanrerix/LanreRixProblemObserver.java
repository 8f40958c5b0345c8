/*
 * Observer that captures a fragment, its note listener and one problem record, and for each
 * emitted Outcome starts a WrongItemUpdate coroutine in the fragment's lifecycle scope, run once
 * the lifecycle is at least started.
 */
package lanrerix;

import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo;
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment;
import com.jalnelia.mangolingo.fragments.profile.lanrerix.WrongItemUpdate;

import app.support.LifecycleScopes;
import results.Outcome;

public final class LanreRixProblemObserver implements Observer {

    public final LanreRixFragment fragment;

    public final LanreRixFragment.NoteListener listener;

    public final UserProblemInfo problemInfo;

    public LanreRixProblemObserver(LanreRixFragment fragment, LanreRixFragment.NoteListener listener, UserProblemInfo problemInfo) {
        this.fragment = fragment;
        this.listener = listener;
        this.problemInfo = problemInfo;
    }

    @Override
    public final void onChanged(Object object) {
        LanreRixFragment fragment = this.fragment;
        LanreRixFragment.NoteListener listener = this.listener;
        UserProblemInfo info = this.problemInfo;
        Outcome it = (Outcome) object;

        // A new coroutine is started for every emission, so rapid updates can leave several
        // WrongItemUpdate runs waiting until the fragment is started.
        LifecycleScopes.lifecycleScope(fragment).launchWhenStarted(new WrongItemUpdate(it, listener, info, null));
    }
}
