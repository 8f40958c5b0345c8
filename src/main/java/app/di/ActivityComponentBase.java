/*
 * Gathers the activity-level injection and callback interfaces with Hilt's activity entry points
 * into one abstract type that has no members of its own; ApplicationComponentImpl extends it and
 * must implement every method they declare.
 */
package app.di;

import app.observers.Callback;
import app.observers.PlayerCallback;
import app.observers.SubscribeInjector;
import app.observers.DraleDorInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import app.lesson.coroutines.LessonComponent;
import mainactivity.MainComponent;
import app.splash.SplashCallback;

/**
 * Adding or dropping an interface here changes which methods ApplicationComponentImpl has to
 * override.
 */
public abstract class ActivityComponentBase implements
        Callback,
        PlayerCallback,
        SubscribeInjector,
        DraleDorInjector,
        LessonComponent,
        MainComponent,
        SplashCallback,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ActivityComponent, GeneratedComponent {

}
