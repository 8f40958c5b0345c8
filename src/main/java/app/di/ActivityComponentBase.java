package app.di;

import activity.ActivityMembersInjector;
import app.observers.Callback;
import activity.PlayerCallback;
import app.observers.DraleDorInjector;
import generated.ComponentMarker;
import app.lesson.coroutines.LessonComponent;
import mainactivity.MainComponent;
import app.splash.SplashCallback;
import viewmodelfactory.ViewModelFactories;

/**
 * Gathers the activity-level injection interfaces into one type. ApplicationComponentImpl extends
 * it and supplies the inject methods.
 */
public abstract class ActivityComponentBase implements
        Callback,
        PlayerCallback,
        ActivityMembersInjector,
        DraleDorInjector,
        LessonComponent,
        MainComponent,
        SplashCallback,
        ViewModelFactories.FactoryHolder, dagger.hilt.android.internal.managers.f_2.a_2, ComponentMarker {

}
