package app.events2;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentResultListener;
import analytics.AnalyticsCallback;

import app.fragment.AdListener2;

import app.problem2.ProblemViewModel;

import app.home.CardPackWaitCoroutine;

import app.bookmark2.BookmarkFragment;

import app.review.patterndetail.PlayerFragmentClick;

import app.review.patterndetail.HoldViewPagerTask;

import app.support.LifecycleScopes;

import app.lesson.coroutines.ObserverDispatcher;

import app.ui.common.FragmentExtensionsKt;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

import campaigns.Campaign;

import cloudmsg.RegistrationRpc;
import cloudmsg.ServiceConnector;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.CrashlyticsAnalyticsListener;

import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import dialog.DismissCallback;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.kakao.adfit.common.volley.VolleyError;
import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.activities.splash.SplashActivity;
import com.jalnelia.mangolingo.fragments.home.HomeFragment;
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment;
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment;
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel;

import enums.IntEnums;

import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

import app.function.Function3;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import playercore.ViewModelHolder;
import playercore.PatternInfoDialogFragment;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaMetadata;

import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import remoteconfig.RemoteSettings;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import timing.Clock;

/**
 * Shared listener whose behaviour is picked by {@code kind} and the captured target.
 */
public final class ActionListener implements DatabaseHelper.Function, ListenerSet.IterationFinishedEvent, ListenerSet.Event, Deferred.DeferredHandler, Predicate, Function,
        Continuation, OnCompleteListener, com.kakao.adfit.common.volley.g.a, FragmentResultListener, OnUserEarnedRewardListener,
        androidx.activity.result.ActivityResultCallback, NestedScrollView.OnScrollChangeListener {

    /**
     * kind picks the branch in the switching methods. Any value not named in a case falls to that
     * method's default branch.
     */
    public final int kind;
    public final Object target;

    public ActionListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                DatabaseHelper databaseHelper = (DatabaseHelper) this.target;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                Objects.requireNonNull(databaseHelper);
                sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                // The wall-clock time is inlined into the SQL as a numeric literal. The drop log
                // is cleared before the upload time is stamped.
                sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + databaseHelper.wallClock.getTime()).execute();
                return null;
            // Every kind except 0 returns the captured Campaign and ignores the Boolean.
            default:
                Campaign campaign = (Campaign) this.target;
                Boolean bool = (Boolean) obj;
                return campaign;
        }
    }

    @Override
    public final void reportFailure(Object obj, FlagSet flags) {
        PatternInfoDialogFragment this$0 = (PatternInfoDialogFragment) this.target;
        Player.Listener params = (Player.Listener) obj;
        params.onEvents(new Player.Events(flags));
    }

    @Override
    public final void b(Object obj) {
        // With kind 16 this is a permission result: granted shows a toast and then starts speaking
        // if a view model exists, and denied calls launchLifecycleWork. Any other kind looks up
        // the bookmark and observes it on the view lifecycle.
        switch (this.kind) {
            case 16:
                ProblemBottomBoardFragment this$0 = (ProblemBottomBoardFragment) this.target;
                Boolean granted = (Boolean) obj;
                if (granted.booleanValue()) {
                    String string = this$0.getString(R.string.toast_record_audio_permission_accepted);
                    FragmentExtensionsKt.showToast(this$0, string);
                    ProblemViewModel problemViewModel = this$0.problemViewModel;
                    if (problemViewModel != null) {
                        problemViewModel.startSpeak();
                        return;
                    }
                    return;
                }
                FragmentExtensionsKt.launchLifecycleWork(this$0);
                return;
            default:
                BookmarkFragment this$02 = (BookmarkFragment) this.target;
                Integer bookmarkId = (Integer) obj;
                BookmarkViewModel model = this$02.getViewModel();
                model.repository.getBookmark(bookmarkId.intValue()).f(this$02.getViewLifecycleOwner(), new ObserverDispatcher(this$02, bookmarkId, 7));
                return;
        }
    }

    @Override
    public final void c(String str, Bundle bundle) {
        // Kind 13 ignores the bundle. Other kinds act only when the bundle contains
        // hold_view_pager.
        switch (this.kind) {
            case 13:
                HomeFragment this$0 = (HomeFragment) this.target;
                LifecycleScopes.lifecycleScope(this$0).launchWhenStarted(new CardPackWaitCoroutine(this$0, null));
                return;
            default:
                PlayerFragmentClick this$02 = (PlayerFragmentClick) this.target;
                if (bundle.containsKey("hold_view_pager")) {
                    LifecycleScopes.lifecycleScope(this$02).launchWhenStarted(new HoldViewPagerTask(bundle, this$02, null));
                    return;
                }
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 2, 3 and 4 forward the captured status, media metadata or metadata to the
        // listener. Any other kind calls onReleased.
        switch (this.kind) {
            case 2:
                ViewModelHolder this$0 = (ViewModelHolder) this.target;
                Player.Listener params3 = (Player.Listener) obj;
                params3.onStatusChanged(this$0.status);
                return;
            case 3:
                MediaMetadata this$02 = (MediaMetadata) this.target;
                Player.Listener params4 = (Player.Listener) obj;
                params4.onMediaMetadataChanged(this$02);
                return;
            case 4:
                Metadata metadata = (Metadata) this.target;
                Player.Listener params5 = (Player.Listener) obj;
                params5.onMetadata(metadata);
                return;
            default:
                ((AnalyticsCallback) obj).onReleased();
                return;
        }
    }

    @Override
    public final void registerCrashlyticsListener(Provider provider) {
        AnalyticsDeferredProxy this$0 = (AnalyticsDeferredProxy) this.target;
        Objects.requireNonNull(this$0);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
        }
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        CrashlyticsOriginAnalyticsEventLogger forwarder = new CrashlyticsOriginAnalyticsEventLogger(connector);
        CrashlyticsAnalyticsListener receiver = new CrashlyticsAnalyticsListener();
        // Registration tries the "clx" origin first and falls back to "crash" only when that
        // returns null. If both return null, nothing is wired and pendingHandlers stays untouched.
        AnalyticsConnector.AnalyticsConnectorHandle handle = connector.registerListener("clx", receiver);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            }
            handle = connector.registerListener("crash", receiver);
        }
        if (handle != null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            }
            BreadcrumbAnalyticsEventReceiver breadcrumbSource = new BreadcrumbAnalyticsEventReceiver();
            BlockingAnalyticsEventLogger eventLogger = new BlockingAnalyticsEventLogger(forwarder);
            // Draining pendingHandlers and publishing the new fields happen as one step for any
            // other code that synchronizes on the bridge.
            synchronized (this$0) {
                // Hand over the handlers that were queued before the connector was available
                Iterator it2 = this$0.pendingHandlers.iterator();
                while (it2.hasNext()) {
                    breadcrumbSource.register((BreadcrumbHandler) it2.next());
                }
                receiver.breadcrumbSource = breadcrumbSource;
                receiver.eventLogger = eventLogger;
                this$0.breadcrumbSource = breadcrumbSource;
                this$0.eventLogger = eventLogger;
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Both branches run regardless of whether the completed task succeeded. Kind 10 finishes
        // the bind request, and any other kind refreshes remote settings and hands the captured
        // listener to that refresh.
        switch (this.kind) {
            case 10:
                ServiceConnector.BindRequest request = (ServiceConnector.BindRequest) this.target;
                request.finish();
                return;
            default:
                OnCompleteListener onCompleteListener = (OnCompleteListener) this.target;
                RemoteSettings.getInstance().refresh().addOnCompleteListener(onCompleteListener);
                return;
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem item) {
        AdListener2 this$0 = (AdListener2) this.target;
        // Only the flag is set here, and the reward item is ignored.
        this$0.pendingDismiss = true;
    }

    @Override
    public final boolean test(Object obj) {
        DismissCallback this$0 = (DismissCallback) this.target;
        Campaign campaign = (Campaign) obj;
        // bypassSchedule passes every campaign without checking any window.
        if (this$0.settings.bypassSchedule) {
            return true;
        }
        Clock clock = this$0.clock;
        long start;
        long end;
        // Schedule kind 1 uses the primary window and 2 the secondary one. Any other kind is
        // rejected.
        if (IntEnums.same(campaign.getScheduleKind(), 1)) {
            start = campaign.getPrimaryWindow().getStartMillis();
            end = campaign.getPrimaryWindow().getEndMillis();
        } else if (IntEnums.same(campaign.getScheduleKind(), 2)) {
            start = campaign.getSecondaryWindow().getStartMillis();
            end = campaign.getSecondaryWindow().getEndMillis();
        } else {
            return false;
        }
        // Only passes while the current time lies strictly inside the window
        long now = clock.now();
        // With start 1000 and end 2000, a now of 1000 or 2000 fails and 1500 passes.
        return now > start && now < end;
    }

    @Override
    public final Object then(Task task) throws IOException {
        RegistrationRpc this$0 = (RegistrationRpc) this.target;
        Objects.requireNonNull(this$0);
        // If the task failed with an IOException, getResult rethrows it here.
        Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String string = bundle.getString("registration_id");
        // registration_id takes precedence over unregistered, and whichever is present is returned
        // as the result.
        if (string == null && (string = bundle.getString("unregistered")) == null) {
            String string2 = bundle.getString("error");
            // "RST" becomes INSTANCE_ID_RESET and any other error string becomes the message. With
            // no id, no unregistered and no error, the result is SERVICE_NOT_AVAILABLE.
            if ("RST".equals(string2)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if (string2 != null) {
                throw new IOException(string2);
            }
            bundle.toString();
            new Throwable();
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        return string;
    }

    @Override
    public final void d(NestedScrollView nestedScrollView, int scrollY, int oldScrollY) {
        MainThemeInfoFragment this$0 = (MainThemeInfoFragment) this.target;
        // At the top the code calls i(), and while scrollY grows it calls p(). Scrolling up away
        // from the top changes nothing.
        if (scrollY == 0) {
            this$0.getBinding26().floatingButton.i();
        } else if (scrollY > oldScrollY) {
            this$0.getBinding26().floatingButton.p();
        }
    }

    @Override
    public final void a(VolleyError error) {
        com.kakao.adfit.a.h.y((Function3) this.target, error);
    }
}
