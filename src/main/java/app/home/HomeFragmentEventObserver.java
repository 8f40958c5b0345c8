/*
 * Lifecycle observer for HomeFragment whose behaviour is fixed by the type given at construction.
 * Non-zero types take a NavigationEvent and, for events aimed at the home container, start a
 * scroll coroutine in the fragment's lifecycle scope.
 */
package app.home;

import android.os.BaseBundle;

import androidx.lifecycle.Observer;

import app.support.LifecycleScopes;
import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.fragments.home.HomeFragment;
import navigation.NavigationEvent;

public final class HomeFragmentEventObserver implements Observer {

	public final int type;
	public final HomeFragment fragment;

	@Override
	public final void onChanged(Object o) {
		// Any type other than 0 falls to the navigation branch; a value of the wrong class throws
		// ClassCastException at the cast.
		switch (type) {
			case 0:
				{
					// The flag is read but not acted upon.
					Boolean flag = (Boolean) o;
					return;
				}
			default:
				{
					NavigationEvent viewEvent = (NavigationEvent) o;
					if (viewEvent != null && viewEvent.destinationId == R.id.homeContainerFragment) {
						BaseBundle args = viewEvent.args;
						// A missing args bundle or absent key both count as false, so the scroll
						// is then not immediate.
						boolean immediately = args != null && args.getBoolean("card_pack_move_immediately", false);

						LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), new HomeScrollCoroutine(fragment, immediately, null));
					}
					return;
				}
		}
	}

	public HomeFragmentEventObserver(HomeFragment fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}
}
