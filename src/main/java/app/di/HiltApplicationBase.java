package app.di;

import android.app.Application;

import components.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Injects the application once, at the start of onCreate, through a component its manager creates
 * and returns.
 */
public abstract class HiltApplicationBase extends Application implements GeneratedComponentManager {
	  public boolean injected = false;
	  public final ApplicationComponentManager componentManager =
	      new ApplicationComponentManager(new ComponentSupplier() {});

	  @Override
	  public final Object generatedComponent() {
	    return componentManager.generatedComponent();
	  }

	  @Override
	  public void onCreate() {
	    // The flag keeps injection to a single run even if onCreate is entered again. Injection
	    // happens before super.onCreate.
	    if (!injected) {
	      injected = true;
	      
	      ((ApplicationComponent) generatedComponent()).inject();
	    }
	    
	    super.onCreate();
	  }
	}
