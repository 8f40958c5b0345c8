/*
 * Observer that captures a fragment, its note listener, a problem record and a query string, and
 * for each emitted SimpleWord starts a WrongWordLoader coroutine in the fragment's lifecycle
 * scope, which waits until the fragment is at least started.
 */
package lanrerix;

import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo;
import com.jalnelia.mangolingo.db.SimpleWord;
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment;
import com.jalnelia.mangolingo.fragments.profile.lanrerix.WrongWordLoader;

import app.support.LifecycleScopes;

public final class LanreRixWordObserver implements Observer {

    public final LanreRixFragment fragment;

    public final LanreRixFragment.NoteListener listener;

    public final UserProblemInfo problemInfo;

    public final String query;

    public LanreRixWordObserver(LanreRixFragment fragment, LanreRixFragment.NoteListener listener, UserProblemInfo problemInfo, String query) {
        this.fragment = fragment;
        this.listener = listener;
        this.problemInfo = problemInfo;
        this.query = query;
    }

    @Override
    public final void onChanged(Object object) {
        LanreRixFragment fragment = this.fragment;
        LanreRixFragment.NoteListener listener = this.listener;
        UserProblemInfo info = this.problemInfo;
        String query = this.query;
        // The cast accepts null, so a null emission is passed on to WrongWordLoader unchanged; any
        // other type throws ClassCastException.
        SimpleWord it = (SimpleWord) object;

        LifecycleScopes.lifecycleScope(fragment).launchWhenStarted(new WrongWordLoader(it, listener, info, fragment, query, null));
    }
}
