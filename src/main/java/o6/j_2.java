package o6;

import ads.RewardedAdManager;

import android.os.Bundle;
import android.util.Log;
import android.view.Display;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import bp.v_2;

import cardpack.CardPackFragment;

import cc.f0_2;
import cc.k0_2;
import cc.o0_2;
import cc.x_2;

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

import ec.r_2;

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

import app.events2.p_2;
import app.events2.q_2;

import app.lesson.result.LoadBookmarkStateCoroutine;
import review.ReviewExerciseFragment;

import reward.RewardListener;

import t6.i1_2;

import subscription.FragmentUtils;


import wa.a0_2;

// Shared callback implementation; kind selects which owner and action a call applies to.
public final class j_2 implements q6.b_2.a_2, q_2.c_2, h8.n_2.a_2, i8.j_2.b_2.a_2, hc.a_2.a_3, Continuation, uo.a_2,
        uo.c_2, OnFailureListener, po.f_2, OnCompleteListener, SuccessContinuation, NavigationBarView.b_2,
        com.facebook.applinks.b_2.a_2, aa.b_2, androidx.activity.result.ActivityResultCallback, OnUserEarnedRewardListener, FragmentResultListener {
    /**
     * Only b, e and onFailure switch on kind; every other method ignores it and casts owner to the
     * one type it expects.
     */
    public final int kind;
    public final Object owner;

    @Override
    public final void a(po.e_2 emitter) {
        ((r_2) owner).a.a = new f5.d_2(emitter, 8);
    }

    /**
     * If event.D() holds, the event passes through unchanged; otherwise it comes out only after
     * the stored list has been checked against the event's id.
     */
    @Override
    public final Object apply(Object input) {
        f0_2 manager = (f0_2) owner;
        od.b_2 event = (od.b_2) input;
        Objects.requireNonNull(manager);
        po.h_2 result;
        if (event.D()) {
            result = po.h_2.g(event);
        } else {
            x_2 storage = manager.g;
            Objects.requireNonNull(storage);
            String id;
            // The id comes from H() when s.h_2.b(E(), 1) holds, otherwise from C().
            if (s.h_2.b(event.E(), 1)) {
                id = event.H().B();
            } else {
                id = event.C().B();
            }
            po.h_2 source = storage.a();
            x4.r_2 listMapper = x4.r_2.u;
            Objects.requireNonNull(source);
            bp.n_2 mapped = new bp.n_2<>(source, listMapper);
            x4.n_2 flattener = x4.n_2.C;
            po.l_2 observable;
            if ((Object) mapped instanceof xo.d_2) {
                observable = ((xo.d_2) (Object) mapped).a();
            } else {
                observable = new v_2<>(mapped);
            }
            Objects.requireNonNull(observable);
            // Both limits are checked before the chain is built, so a bad buffer size fails here
            // rather than later.
            int bufferSize = po.d_2.a;
            wo.b_2.a(Integer.MAX_VALUE, "maxConcurrency");
            wo.b_2.a(bufferSize, "bufferSize");
            po.l_2 flattened;
            if (observable instanceof xo.h_2) {
                Object scalar = ((xo.h_2) observable).call();
                // A scalar source skips the buffered flattening; a null scalar maps to cp.d_2.a.
                flattened = scalar == null ? cp.d_2.a : new cp.m_2<>(scalar);
            } else {
                flattened = new cp.f_2<>(observable, bufferSize);
            }
            x4.o_2 idMapper = x4.o_2.w;
            cp.k_2 ids = new cp.k_2<>(flattened, idMapper);
            // A null id throws NullPointerException here, before anything is chained.
            Objects.requireNonNull(id, "element is null");
            wo.a_2.e_2 matchesId = new wo.a_2.e_2<>(id);
            cp.c_2 matches = new cp.c_2<>(ids, matchesId);
            dp.a_2 contains = new dp.a_2<>(matches);
            Objects.requireNonNull(Boolean.FALSE, "value is null");
            dp.c_2 fallback = new dp.c_2<>();
            wo.a_2.g_2 fallbackSupplier = new wo.a_2.g_2<>(fallback);
            // If the membership check fails, the error is replaced by the fallback source.
            dp.d_2 resumed = new dp.d_2<>(contains, fallbackSupplier);
            cc.f_2 successAction = new cc.f_2(event, 4);
            dp.b_2 checked = new dp.b_2<>(resumed, successAction);
            x4.q_2 predicate = x4.q_2.s_3;
            bp.f_2 filtered = new bp.f_2<>(checked, predicate);
            p_2 toEvent = new p_2(event, 8);
            result = new bp.n_2<>(filtered, toEvent);
        }
        return result;
    }

    @Override
    public final void b(Object value) {
        // Kinds 16 and 17 have their own branches; any other kind is treated as the
        // retake-level-test dialog.
        switch (kind) {
            case 16:
                {
                    CardPackFragment fragment = (CardPackFragment) owner;
                    Integer integer = (Integer) value;
                    kotlin.reflect.KProperty<Object>[] properties = CardPackFragment.delegatedProperties;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Navigation happens only for exactly -1; null or any other value skips it,
                    // but loading is cleared in every case.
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
                    // The update needs both a parent and a grandparent; if either is missing it is
                    // skipped.
                    Fragment parentFragment = fragment.getParentFragment();
                    if (parentFragment != null) {
                        Fragment grandParentFragment = parentFragment.getParentFragment();
                        if (grandParentFragment != null) {
                            FragmentUtils.update(grandParentFragment);
                        }
                    }
                    // A null info skips bookmark loading and nothing else.
                    if (info != null) {
                        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new LoadBookmarkStateCoroutine(fragment, info, null));
                    }
                    return;
                }
            default:
                {
                    RetakeLevelTestContainerFragment dialog = (RetakeLevelTestContainerFragment) owner;
                    // The value is cast but never read.
                    Integer integer = (Integer) value;
                    kotlin.reflect.KProperty<Object>[] properties = RetakeLevelTestContainerFragment.delegatedProperties;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                    kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(dialog), null, null, new RetakeLevelTestJob(dialog, null), 3, null);
                    HomeCardViewModel viewModel = (HomeCardViewModel) dialog.homeCardViewModel.getValue();
                    kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new HomeCardUpdateJob(viewModel, null), 3, null);
                    // Both jobs are launched before the dismiss call; allowing state loss lets the
                    // dismiss go ahead even after state has been saved.
                    dialog.dismissAllowingStateLoss();
                    return;
                }
        }
    }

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
     * k must be set before l, because l is derived from it. At 60 Hz, k = 1e9 / 60 = 16666666 ns
     * and l = 16666666 * 80 / 100 = 13333332 ns.
     */
    public final void d(Display display) {
        i8.j_2 helper = (i8.j_2) owner;
        Objects.requireNonNull(helper);
        if (display != null) {
            // frame interval in nanoseconds, and 80% of it
            helper.l = (helper.k = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
        } else {
            // no display: both values unset
            helper.k = -9223372036854775807L;
            // Long.MIN_VALUE + 1 is used as the unset marker for both fields.
            helper.l = -9223372036854775807L;
        }
    }

    @Override
    public final void e(hc.b_2 provider) {
        switch (kind) {
            case 4:
                {
                    ta.c_2 listener = (ta.c_2) owner;
                    Objects.requireNonNull(listener);
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    // The provider is resolved once, and its value is stored in the field.
                    listener.b.set((ta.a_2) provider.get());
                    return;
                }
            default:
                {
                    o0_2 holder = (o0_2) owner;
                    Objects.requireNonNull(holder);
                    holder.a = provider.get();
                    return;
                }
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 8:
                {
                    bp.c_2.a_2 emitter = (bp.c_2.a_2) (po.i_2) owner;
                    // The error is passed on before a() is called, and this order is kept.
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

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        RewardListener rewardedVideoAdListener = (RewardedAdManager.Callback) owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rewardedVideoAdListener, "this$0");
        // Only the flag is set; the reward's type and amount are ignored.
        rewardedVideoAdListener.rewardEarned = true;
    }

    @Override
    public final void run() {
        cc.q_2 callbacks = (cc.q_2) owner;
        k0_2 logger = callbacks.f;
        gc.i_2 message = callbacks.h;
        Objects.requireNonNull(logger);
        // Impression logging is skipped when message.b.c holds, but the listeners below are
        // notified either way.
        if (!message.b.c) {
            logger.c.getId().addOnSuccessListener(new i_2(logger, message, 6));
            boolean counted = false;
            boolean valid;
            switch (message.a) {
                case CARD:
                    {
                        gc.f_2 card = (gc.f_2) message;
                        boolean firstInvalid = !logger.c(card.g);
                        boolean secondInvalid = !logger.c(card.h);
                        // A card is counted only when both g and h fail logger.c; one passing
                        // field is enough to leave it uncounted.
                        if (firstInvalid && secondInvalid) {
                            counted = true;
                        }
                        break;
                    }
                case MODAL:
                    valid = logger.c(((gc.j_2) message).g);
                    counted = !valid;
                    break;
                case BANNER:
                    valid = logger.c(((gc.c_2) message).g);
                    counted = !valid;
                    break;
                case IMAGE_ONLY:
                    valid = logger.c(((gc.h_2) message).e);
                    counted = !valid;
                    break;
                // Any other message type is logged with counted left false.
                default:
                    break;
            }
            logger.d(message, "fiam_impression", counted);
        }
        // Each listener gets its own task on the shared executor, so one slow listener does not
        // delay the others.
        for (cc.l_2.f_2 listener : (Collection<cc.l_2.f_2>) logger.f.d.values()) {
            ThreadPoolExecutor executor = cc.l_2.f;
            Objects.requireNonNull(listener);
            executor.execute(new x4.i0_2(listener, message, 10));
        }
    }

    @Override
    public final Task then(Object input) {
        ed.a_2 config = (ed.a_2) owner;
        Void task = (Void) input;
        Task<fd.c_2> cacheSettings = config.d.b();
        Task<fd.c_2> activeSettings = config.e.b();
        // whenAllComplete finishes even when one or both loads fail, and the continuation then
        // runs on config.c.
        return Tasks.whenAllComplete(cacheSettings, activeSettings).continueWithTask(config.c, new n6.a_2(config, cacheSettings, activeSettings, 4));
    }

    @Override
    public final Object then(Task task) {
        Objects.requireNonNull((wa.k0_2) owner);
        boolean isOldCrashesDeleted;
        // A successful task returns true even when deleting the file fails; a failed task returns
        // false and its exception is not rethrown.
        if (task.isSuccessful()) {
            a0_2 appExitInfo = (a0_2) task.getResult();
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

    public j_2(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * This delegates to z() on the owner.
     */
    @Override
    public final Object A() {
        return ((p6.d_2) owner).z();
    }

    @Override
    public final void invoke(Object listener) {
        t6.n_2 target = (t6.n_2) owner;
        ((i1_2.c_2) listener).f0(target);
    }

    @Override
    public final void onComplete(Task task) {
        ((ScheduledFuture) owner).cancel(false);
    }
}
