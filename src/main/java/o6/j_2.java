/*
 * Adapts one class to many callback interfaces from RxJava, Play services tasks, Firebase,
 * ExoPlayer and AndroidX. Each instance stores an owner and an int kind, and each callback method
 * casts owner to the type it needs and acts on it. Only b, e and onFailure branch on kind; the
 * other methods use owner alone, so kind has no effect on them. An instance must be built with an
 * owner of the type its callback expects, or the cast throws ClassCastException when the callback
 * fires. There is no shared state beyond the two final fields.
 */
package o6;

import ads.RewardedAdManager;

import android.os.Bundle;
import android.util.Log;
import android.view.Display;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import io.reactivex.internal.operators.maybe.MaybeToObservable;

import cardpack.CardPackFragment;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector;
import com.google.firebase.inappmessaging.internal.ImpressionStorageClient;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.navigation.NavigationBarView;
import com.jalnelia.mangolingo.activities.splash.SplashActivity;
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;
import com.jalnelia.mangolingo.fragments.profile.ProfileContainerFragment;
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel;

import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule;

import homecard.HomeCardUpdateJob;

import java.io.File;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;

import app.leveltest.RetakeLevelTestContainerFragment;
import leveltest.RetakeLevelTestJob;

import navigation.NavigationEvent;
import navigation.NavigationViewModel;

import io.reactivex.functions.Function;
import app.events2.q_2;

import app.lesson.result.LoadBookmarkStateCoroutine;
import review.ReviewExerciseFragment;

import reward.RewardListener;

import com.google.android.exoplayer2.Player;

import subscription.FragmentUtils;


import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

// Shared callback implementation; kind selects which owner and action a call applies to.
public final class j_2 implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, q_2.c_2, com.google.android.exoplayer2.util.ListenerSet.Event, com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener, com.google.firebase.inject.Deferred.DeferredHandler, Continuation, io.reactivex.functions.Action,
        io.reactivex.functions.Function, OnFailureListener, io.reactivex.FlowableOnSubscribe, OnCompleteListener, SuccessContinuation, NavigationBarView.b_2,
        com.facebook.applinks.AppLinkData.CompletionHandler, com.google.android.play.core.tasks.OnFailureListener, androidx.activity.result.ActivityResultCallback, OnUserEarnedRewardListener, FragmentResultListener {
    /**
     * Branch selector. In b, 16 and 17 have their own cases and any other value takes the
     * level-test dialog case. In e, 4 picks the Crashlytics case and any other value the analytics
     * holder. In onFailure, 8 picks the Maybe emitter and any other value the update check.
     */
    public final int kind;
    /**
     * Target of every callback, cast in each method to the type that method expects; it is set
     * once in the constructor.
     */
    public final Object owner;

    /**
     * Runs on each subscription and stores a new listener wrapping this emitter at owner.a.a, so a
     * later subscription replaces the listener an earlier one installed.
     */
    @Override
    public final void a(io.reactivex.FlowableEmitter emitter) {
        ((ProgrammaticContextualTriggerFlowableModule) owner).a.a = new com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers.Listener(emitter, 8);
    }

    /**
     * Returns a Maybe for the event. When D() is true the event is wrapped directly with Maybe.g;
     * otherwise it passes only when its id is absent from the stored list or the lookup fails. For
     * example, with stored ids a and b, an event with id b makes the any-check yield true, the
     * filter drops it and the Maybe completes empty; id c yields false and goes on to the final
     * map.
     */
    @Override
    public final Object apply(Object input) {
        InAppMessageStreamManager manager = (InAppMessageStreamManager) owner;
        com.google.internal.firebase.inappmessaging.v1.CampaignProto.ThickContent event = (com.google.internal.firebase.inappmessaging.v1.CampaignProto.ThickContent) input;
        Objects.requireNonNull(manager);
        io.reactivex.Maybe result;
        // Events for which D() holds skip the storage lookup entirely.
        if (event.D()) {
            result = io.reactivex.Maybe.g(event);
        } else {
            ImpressionStorageClient storage = manager.g;
            Objects.requireNonNull(storage);
            String id;
            // The id comes from H() when com.google.internal.firebase.inappmessaging.v1.CampaignProto.ThickContent.PayloadCase.b(E(), 1) holds, otherwise from C().
            if (com.google.internal.firebase.inappmessaging.v1.CampaignProto.ThickContent.PayloadCase.b(event.E(), 1)) {
                id = event.H().B();
            } else {
                id = event.C().B();
            }
            io.reactivex.Maybe source = storage.a();
            io.reactivex.functions.Function listMapper = io.reactivex.functions.Function.u;
            Objects.requireNonNull(source);
            // The stored value is mapped with Function.u and then turned into an Observable so it
            // can be flattened into single elements.
            io.reactivex.internal.operators.maybe.MaybeMap mapped = new io.reactivex.internal.operators.maybe.MaybeMap<>(source, listMapper);
            io.reactivex.functions.Function flattener = io.reactivex.functions.Function.C;
            io.reactivex.Observable observable;
            // Uses the fused Observable form when the mapped Maybe offers one, otherwise wraps it
            // in MaybeToObservable.
            if ((Object) mapped instanceof io.reactivex.internal.fuseable.FuseToObservable) {
                observable = ((io.reactivex.internal.fuseable.FuseToObservable) (Object) mapped).a();
            } else {
                observable = new MaybeToObservable<>(mapped);
            }
            Objects.requireNonNull(observable);
            // The default Flowable buffer size is checked together with Integer.MAX_VALUE as
            // maxConcurrency before the flat map is built; ObservableFlatMap itself receives only
            // the buffer size.
            int bufferSize = io.reactivex.Flowable.a;
            io.reactivex.internal.functions.ObjectHelper.a(Integer.MAX_VALUE, "maxConcurrency");
            io.reactivex.internal.functions.ObjectHelper.a(bufferSize, "bufferSize");
            io.reactivex.Observable flattened;
            if (observable instanceof io.reactivex.internal.fuseable.ScalarCallable) {
                Object scalar = ((io.reactivex.internal.fuseable.ScalarCallable) observable).call();
                // A scalar source skips the buffered flattening; a null scalar maps to io.reactivex.internal.operators.observable.ObservableEmpty.a.
                flattened = scalar == null ? io.reactivex.internal.operators.observable.ObservableEmpty.a : new io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarXMapObservable<>(scalar);
            } else {
                flattened = new io.reactivex.internal.operators.observable.ObservableFlatMap<>(observable, bufferSize);
            }
            io.reactivex.functions.Function idMapper = io.reactivex.functions.Function.w;
            // Each flattened element is mapped with Function.w to the value that is compared
            // against id.
            io.reactivex.internal.operators.observable.ObservableMap ids = new io.reactivex.internal.operators.observable.ObservableMap<>(flattened, idMapper);
            // A null id throws NullPointerException here, while the chain is being assembled,
            // rather than being signalled through the Maybe.
            Objects.requireNonNull(id, "element is null");
            io.reactivex.internal.functions.Functions.EqualsPredicate matchesId = new io.reactivex.internal.functions.Functions.EqualsPredicate<>(id);
            // Emits true as soon as one element equals id and false when the stream completes with
            // no match, so an empty list gives false.
            io.reactivex.internal.operators.observable.ObservableAnySingle matches = new io.reactivex.internal.operators.observable.ObservableAnySingle<>(ids, matchesId);
            io.reactivex.internal.operators.single.SingleDoOnError contains = new io.reactivex.internal.operators.single.SingleDoOnError<>(matches);
            Objects.requireNonNull(Boolean.FALSE, "value is null");
            io.reactivex.internal.operators.single.SingleJust fallback = new io.reactivex.internal.operators.single.SingleJust<>(Boolean.FALSE);
            io.reactivex.internal.functions.Functions.JustValue fallbackSupplier = new io.reactivex.internal.functions.Functions.JustValue<>(fallback);
            // Any error from the lookup is replaced by a Single of false, so a failing storage
            // read lets the event through instead of failing the Maybe.
            io.reactivex.internal.operators.single.SingleResumeNext resumed = new io.reactivex.internal.operators.single.SingleResumeNext<>(contains, fallbackSupplier);
            // Runs the Consumer built from event and 4 on the Boolean before filtering, for true
            // and false alike.
            io.reactivex.functions.Consumer successAction = new io.reactivex.functions.Consumer(event, 4);
            io.reactivex.internal.operators.single.SingleDoOnSuccess checked = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(resumed, successAction);
            // Keeps only false: a true result ends the Maybe empty and the event is not emitted.
            io.reactivex.functions.Predicate predicate = isRateLimited -> !((Boolean) isRateLimited);
            io.reactivex.internal.operators.maybe.MaybeFilterSingle filtered = new io.reactivex.internal.operators.maybe.MaybeFilterSingle<>(checked, predicate);
            io.reactivex.functions.Function toEvent = new io.reactivex.functions.Function(event, 8);
            // The surviving Boolean is mapped with the Function built from event and 8 to produce
            // the emitted value.
            result = new io.reactivex.internal.operators.maybe.MaybeMap<>(filtered, toEvent);
        }
        return result;
    }

    /**
     * Result callback for the three owners chosen by kind; value is an Integer, a ProblemInfo, or
     * cast but unused, depending on the case.
     */
    @Override
    public final void b(Object value) {
        switch (kind) {
            case 16:
                {
                    CardPackFragment fragment = (CardPackFragment) owner;
                    Integer integer = (Integer) value;
                    kotlin.reflect.KProperty<Object>[] properties = CardPackFragment.delegatedProperties;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Only -1 navigates home with card_pack_move_immediately set to true; null, 0
                    // or any other value skips navigation. Loading is cleared afterwards in every
                    // case.
                    if (integer != null && integer.intValue() == -1) {
                        kotlin.Pair[] pairs = new kotlin.Pair[1];
                        Boolean moveImmediately = Boolean.TRUE;
                        pairs[0] = new kotlin.Pair<>("card_pack_move_immediately", moveImmediately);
                        Bundle bundle = androidx.core.os.BundleKt.bundleOf(pairs);
                        ((NavigationViewModel) fragment.navigationViewModel.getValue())
                                .navigate(new NavigationEvent(com.jalnelia.mangolingo.R.id.homeContainerFragment, bundle, 4));
                    }
                    fragment.getViewModel().setLoading(false);
                    return;
                }
            case 17:
                {
                    ReviewExerciseFragment fragment = (ReviewExerciseFragment) owner;
                    ProblemInfo info = (ProblemInfo) value;
                    kotlin.reflect.KProperty<Object>[] properties = ReviewExerciseFragment.delegatedProperties;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // FragmentUtils.update runs on the grandparent only when both parent and
                    // grandparent exist; a fragment without a parent or grandparent skips it.
                    Fragment parentFragment = fragment.getParentFragment();
                    if (parentFragment != null) {
                        Fragment grandParentFragment = parentFragment.getParentFragment();
                        if (grandParentFragment != null) {
                            FragmentUtils.update(grandParentFragment);
                        }
                    }
                    // A null ProblemInfo skips the bookmark load; otherwise the coroutine waits
                    // until the fragment's lifecycle is at least STARTED before running.
                    if (info != null) {
                        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new LoadBookmarkStateCoroutine(fragment, info, null));
                    }
                    return;
                }
            default:
                {
                    // Here value is cast but never read; the result only triggers the two jobs and
                    // the dismissal.
                    RetakeLevelTestContainerFragment dialog = (RetakeLevelTestContainerFragment) owner;
                    Integer integer = (Integer) value;
                    kotlin.reflect.KProperty<Object>[] properties = RetakeLevelTestContainerFragment.delegatedProperties;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // The level-test job runs in the dialog's lifecycle scope, while the home card
                    // update below runs in the ViewModel's scope.
                    kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(dialog), null, null, new RetakeLevelTestJob(dialog, null), 3, null);
                    HomeCardViewModel viewModel = (HomeCardViewModel) dialog.homeCardViewModel.getValue();
                    kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new HomeCardUpdateJob(viewModel, null), 3, null);
                    // dismissAllowingStateLoss lets the dismissal go through even after the host's
                    // state has been saved, where dismiss would throw IllegalStateException.
                    dialog.dismissAllowingStateLoss();
                    return;
                }
        }
    }

    /**
     * Reads the request key and bundle only for null checks, then adds a new retake level test
     * fragment to the owner's child manager under the tag retake_level_test. There is no check for
     * an existing fragment with that tag, so each result adds another instance. commit schedules
     * the transaction rather than running it at once.
     */
    @Override
    public final void c(String requestKey, Bundle bundle) {
        Fragment fragment = (ProfileContainerFragment) owner;
        kotlin.reflect.KProperty<Object>[] properties = ProfileContainerFragment.delegatedProperties;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.add(RetakeLevelTestContainerFragment.class, null, "retake_level_test");
        transaction.commit();
    }

    /**
     * Display listener for the owner's frame release helper: stores the frame interval in k and 80
     * percent of it in l, or resets both when no display is given.
     */
    public final void d(Display display) {
        com.google.android.exoplayer2.video.VideoFrameReleaseHelper helper = (com.google.android.exoplayer2.video.VideoFrameReleaseHelper) owner;
        Objects.requireNonNull(helper);
        // At 60 Hz, k = 1e9 / 60 = 16666666 ns after truncation and l = 16666666 * 80 / 100 =
        // 13333332. Multiplying before dividing keeps precision that dividing by 100 first would
        // lose, which would give 13333280.
        if (display != null) {
            // frame interval in nanoseconds, and 80% of it
            helper.l = (helper.k = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
        } else {
            // no display: both values unset
            helper.k = -9223372036854775807L;
            helper.l = -9223372036854775807L;
        }
    }

    /**
     * Deferred handler: runs with the provider once the deferred component becomes available and
     * stores what the provider returns on the owner.
     */
    @Override
    public final void e(com.google.firebase.inject.Provider provider) {
        switch (kind) {
            case 4:
                {
                    com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy listener = (com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy) owner;
                    Objects.requireNonNull(listener);
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    // Kind 4 stores the native component in the owner's b holder through set.
                    listener.b.set((com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent) provider.get());
                    return;
                }
            default:
                {
                    ProxyAnalyticsConnector holder = (ProxyAnalyticsConnector) owner;
                    Objects.requireNonNull(holder);
                    // Any other kind stores provider.get() in the holder's a field, replacing any
                    // earlier value.
                    holder.a = provider.get();
                    return;
                }
        }
    }

    /**
     * Failure listener. Kind 8 hands the exception to the Maybe emitter held as owner; any other
     * kind reports it as a failed update check.
     */
    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 8:
                {
                    io.reactivex.internal.operators.maybe.MaybeCreate.Emitter emitter = (io.reactivex.internal.operators.maybe.MaybeCreate.Emitter) (io.reactivex.MaybeEmitter) owner;
                    emitter.b(exception);
                    emitter.a();
                    return;
                }
            default:
                {
                    SplashActivity.UpdateCheckCommand checker = (SplashActivity.UpdateCheckCommand) owner;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checker, "this$0");
                    // The failure is wrapped and reported, then complete() runs, so a failed update
                    // check never halts the flow.
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(new Exception("AppUpdateManager.appUpdateInfo fail", exception));
                    checker.complete();
                    return;
                }
        }
    }

    /**
     * Marks the owner's reward as earned; the RewardItem's amount and type are not read.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        RewardListener rewardedVideoAdListener = (RewardedAdManager.Callback) owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rewardedVideoAdListener, "this$0");
        rewardedVideoAdListener.rewardEarned = true;
    }

    /**
     * Action run for a displayed in-app message. Unless message.b.c is set, it requests the id
     * from logger.c with a success listener, works out the flag passed to logger.d with
     * fiam_impression, and then notifies each registered impression listener on the developer
     * listener executor. The listener loop runs whether or not message.b.c is set.
     */
    @Override
    public final void run() {
        com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl callbacks = (com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl) owner;
        MetricsLoggerClient logger = callbacks.f;
        com.google.firebase.inappmessaging.model.InAppMessage message = callbacks.h;
        Objects.requireNonNull(logger);
        if (!message.b.c) {
            // logger.c here is a field whose getId() task receives the listener; the logger.c(...)
            // calls below are a separate method with the same name.
            logger.c.getId().addOnSuccessListener(new i_2(logger, message, 6));
            boolean counted = false;
            boolean valid;
            // The flag is true when the message's content fails logger.c. For a card both g and h
            // must fail; modal, banner and image-only messages check one field each; any other
            // type leaves it false. For example, a card where g passes and h fails gives false.
            switch (message.a) {
                case CARD:
                    {
                        com.google.firebase.inappmessaging.model.CardMessage card = (com.google.firebase.inappmessaging.model.CardMessage) message;
                        boolean firstInvalid = !logger.c(card.g);
                        boolean secondInvalid = !logger.c(card.h);
                        if (firstInvalid && secondInvalid) {
                            counted = true;
                        }
                        break;
                    }
                case MODAL:
                    valid = logger.c(((com.google.firebase.inappmessaging.model.ModalMessage) message).g);
                    counted = !valid;
                    break;
                case BANNER:
                    valid = logger.c(((com.google.firebase.inappmessaging.model.BannerMessage) message).g);
                    counted = !valid;
                    break;
                case IMAGE_ONLY:
                    valid = logger.c(((com.google.firebase.inappmessaging.model.ImageOnlyMessage) message).e);
                    counted = !valid;
                    break;
                default:
                    break;
            }
            logger.d(message, "fiam_impression", counted);
        }
        // Each listener gets its own task on the shared executor, so listeners may run
        // concurrently and after run() returns.
        for (com.google.firebase.inappmessaging.internal.DeveloperListenerManager.ImpressionExecutorAndListener listener : (Collection<com.google.firebase.inappmessaging.internal.DeveloperListenerManager.ImpressionExecutorAndListener>) logger.f.d.values()) {
            ThreadPoolExecutor executor = com.google.firebase.inappmessaging.internal.DeveloperListenerManager.f;
            Objects.requireNonNull(listener);
            executor.execute(new java.lang.Runnable(listener, message, 10));
        }
    }

    /**
     * Success continuation that ignores its Void input, starts reading the containers from d and
     * e, and continues once both finish. whenAllComplete succeeds even when one read fails, so the
     * continuation built with config, both tasks and 4 still runs on executor config.c and can
     * inspect each task itself.
     */
    @Override
    public final Task then(Object input) {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = (com.google.firebase.remoteconfig.FirebaseRemoteConfig) owner;
        Void task = (Void) input;
        Task<com.google.firebase.remoteconfig.internal.ConfigContainer> cacheSettings = config.d.b();
        Task<com.google.firebase.remoteconfig.internal.ConfigContainer> activeSettings = config.e.b();
        return Tasks.whenAllComplete(cacheSettings, activeSettings).continueWithTask(config.c, new com.google.android.gms.tasks.Continuation(config, cacheSettings, activeSettings, 4));
    }

    /**
     * Returns true when the task succeeded, after trying to delete the report's file, and false
     * when it failed; the failure exception is read but not rethrown. A failed delete does not
     * change the result, so a successful task whose file cannot be deleted still returns true.
     */
    @Override
    public final Object then(Task task) {
        Objects.requireNonNull((com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator) owner);
        boolean isOldCrashesDeleted;
        if (task.isSuccessful()) {
            CrashlyticsReportWithSessionId appExitInfo = (CrashlyticsReportWithSessionId) task.getResult();
            appExitInfo.c();
            Log.isLoggable("FirebaseCrashlytics", 3);
            File source = appExitInfo.b();
            if (source.delete()) {
                source.getPath();
                Log.isLoggable("FirebaseCrashlytics", 3);
            } else {
                source.getPath();
            }
            isOldCrashesDeleted = true;
        } else {
            task.getException();
            isOldCrashesDeleted = false;
        }
        return isOldCrashesDeleted;
    }

    /**
     * Argument order is owner first, then kind.
     */
    public j_2(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Critical section body: returns the owner EventStore's z() result, run inside whichever guard
     * executes this section.
     */
    @Override
    public final Object A() {
        return ((com.google.android.datatransport.runtime.scheduling.persistence.EventStore) owner).z();
    }

    /**
     * Delivers the owner exception to each player listener through f0.
     */
    @Override
    public final void invoke(Object listener) {
        com.google.android.exoplayer2.ExoPlaybackException target = (com.google.android.exoplayer2.ExoPlaybackException) owner;
        ((Player.EventListener) listener).f0(target);
    }

    /**
     * Cancels the owner future when the task completes, whether it succeeded or not; false lets a
     * run already in progress finish without interruption.
     */
    @Override
    public final void onComplete(Task task) {
        ((ScheduledFuture) owner).cancel(false);
    }
}
