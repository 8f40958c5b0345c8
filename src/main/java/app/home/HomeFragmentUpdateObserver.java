/*
 * Lifecycle observer that turns HomeFragment updates into coroutines in the fragment's lifecycle
 * scope. Type 0 passes each Result, including null, to a subscription coroutine; any other type
 * passes non-null NavigationEvents to a navigation coroutine and ignores null ones.
 */
package app.home;

import androidx.lifecycle.Observer;

import app.support.LifecycleScopes;
import com.jalnelia.mangolingo.fragments.home.HomeFragment;
import common.Result;
import navigation.NavigationEvent;

public final class HomeFragmentUpdateObserver implements Observer {

	public final int type;
	public final HomeFragment fragment;

	@Override
	public final void onChanged(Object o) {
		switch (type) {
			case 0:
				{
					// A value that isn't a Result fails this cast with ClassCastException.
					Result subscriptionEvent = (Result) o;
					LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), new HomeSubscriptionCoroutine(subscriptionEvent, fragment, null));
					return;
				}
			default:
				{
					NavigationEvent navigationEvent = (NavigationEvent) o;
					if (navigationEvent != null) {
						LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), new HomeNavigationCoroutine(navigationEvent, fragment, null));
					}
					return;
				}
		}
	}

	public HomeFragmentUpdateObserver(HomeFragment fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}
}
