/*
 * Fragment base that provides Hilt injection for the settings fragment. A FragmentComponentManager
 * is created on demand under a lock and supplies the generated component. The first onAttach casts
 * that component to SettingEntryPoint and calls inject once, guarded by the injected flag.
 * getContext and the layout inflater both return a Hilt context wrapper around the host context.
 * The default view model factory also goes through Hilt.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object>{
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock=new Object();
    /**
     * Set before injecting, so either onAttach overload, or a repeated attach, injects only once.
     */
    public boolean injected=false;
    /**
     * Result of the FragmentGetContextFix flag, read once when the wrapper is made. getContext
     * uses it to decide what to return when the fragment has no host context.
     */
    public boolean needsContext;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public BaseHiltFragment(){}

    public BaseHiltFragment(int l) {
        super(l);
    }

    public final void ensureContextWrapper(){
        // Built once and reused after that; onAttach(Activity) checks that the reused wrapper
        // still belongs to the same activity.
        if(this.contextWrapper==null){
            Context context=super.getContext();
            this.contextWrapper=(ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context,this);
            this.needsContext=dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity){
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper=this.contextWrapper;
        // A retained fragment would be re-attached to a different activity
        dagger.hilt.internal.Preconditions.checkState(wrapper==null||FragmentComponentManager.findActivity(wrapper)==activity,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if(!this.injected){
            this.injected=true;
            SettingEntryPoint entryPoint=(SettingEntryPoint)generatedComponent();
            SettingFragment settingFragment=(SettingFragment)this;
            entryPoint.inject();
        }
    }

    @Override
    public final void onAttach(Context context){
        super.onAttach(context);
        ensureContextWrapper();
        if(!this.injected){
            this.injected=true;
            SettingEntryPoint entryPoint=(SettingEntryPoint)generatedComponent();
            SettingFragment settingFragment=(SettingFragment)this;
            entryPoint.inject();
        }
    }

    @Override
    public final Context getContext(){
        // With no host context, null is returned unless the stored flag is true; in that case the
        // existing or a newly built wrapper is returned.
        if (super.getContext() == null && !this.needsContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle){
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a Hilt wrapper so views this fragment inflates see the wrapped
        // context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater,this));
    }

    @Override
    public final Object generatedComponent(){
        // Double-checked locking on lock: once the manager exists, the unlocked read skips
        // synchronization.
        if(this.componentManager==null){
            synchronized (this.lock){
                if(this.componentManager==null){
                    this.componentManager=new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory through Hilt and passes the fragment's own default factory
        // along with it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
