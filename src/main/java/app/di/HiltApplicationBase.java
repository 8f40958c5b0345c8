/*
 * Acts as the application's holder for its root dependency component: the manager builds the
 * component on first request, from a module that wraps this application, and onCreate runs
 * injection once before the platform's own startup work.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltApplicationBase extends Application implements GeneratedComponentManager<Object> {
	  public boolean injected = false;
	  public final ApplicationComponentManager componentManager =
	      new ApplicationComponentManager(new ComponentSupplier() {
	        @Override
	        public Object get() {
	          return new AppComponent(new ApplicationContextModule(HiltApplicationBase.this));
	        }
	      });

	  @Override
	  public final Object generatedComponent() {
	    return componentManager.generatedComponent();
	  }

	  @Override
	  public void onCreate() {
	    // The flag skips injection on any later call, so members are injected at most once even if
	    // onCreate runs again.
	    if (!injected) {
	      injected = true;
	      
	      ((ApplicationComponent) generatedComponent()).inject();
	    }
	    
	    super.onCreate();
	  }
	}
