/*
 * Packages one deferred action as a Runnable. Two untyped arguments and an int selector are fixed
 * at construction, and run() casts the arguments for that selector and performs a single action.
 * Actions include notifying strict-mode and query callbacks, completing a batch of graph requests,
 * recording which SDK kits are on the classpath in shared preferences, logging codeless events,
 * uploading a changed view tree, delivering a player message, publishing final decoder counters,
 * filling a lazy provider set, and taking performance readings or starting collection. Several
 * branches sit inside CrashReporter guards, so a failure is reported against a class instead of
 * escaping run().
 */
package app.tasks2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.internal.Utility;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.firebase.perf.util.Timer;
import com.kakao.adfit.d.p;

import com.google.firebase.components.LazySet;
import androidx.room.QueryInterceptorDatabase;
import androidx.room.RoomDatabase;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.appevents.codeless.ViewIndexer;
import com.google.firebase.inject.Provider;
import com.google.android.exoplayer2.util.Log;
import app.perf.StatsCollector;
import com.google.firebase.perf.logging.AndroidLogger;
import app.perf.model.StatsReading;
import app.perf.session.CollectionRequest;
import app.perf.session.SessionTracker;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Collections;

import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlayerMessage;

import com.facebook.GraphResponse;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequestBatch;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import kotlin.jvm.internal.Intrinsics;
import app.crash.CrashReporter;

/**
 * Runnable that performs one of several deferred actions, chosen by {@code kind},
 * on the two captured arguments {@code first} and {@code second}.
 */
public final class DispatchTask implements Runnable
{

    /**
     * Values 0 to 11 have their own cases; any other value reaches the default branch, which
     * expects a p.c and a String.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run()
    {
        switch (kind) {
            case 0:
                FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy) this.first;
                Violation violation = (Violation) this.second;
                Intrinsics.e(policy, "$policy");
                Intrinsics.e(violation, "$violation");
                // Unlike the throwing strict-mode branch in CallbackTask, this one only notifies
                // the policy's listener and returns normally.
                policy.listener.onViolation();
                return;

            case 1:
                // Only first is used here, as a QueryInterceptorDatabase; second is ignored.
                RoomDatabase.QueryCallback queryCallback = ((QueryInterceptorDatabase) this.first).callback;
                Collections.emptyList();
                queryCallback.invoke();
                return;

            case 2:
                ArrayList callbacks = (ArrayList) this.first;
                GraphRequestBatch requests = (GraphRequestBatch) this.second;
                Intrinsics.e(callbacks, "$callbacks");
                Intrinsics.e(requests, "$requests");
                // Each per-request callback gets its own response from the pair, and only after
                // all of them have run does any batch callback see onBatchCompleted.
                for (Pair pair : (ArrayList<Pair>) callbacks) {
                    GraphRequest.Callback callback = (GraphRequest.Callback) pair.first;
                    Object response = pair.second;
                    Intrinsics.d(response, "pair.second");
                    callback.b((GraphResponse) response);
                }
                for (GraphRequestBatch.Callback batchCallback : (ArrayList<GraphRequestBatch.Callback>) requests.callbacks) {
                    batchCallback.onBatchCompleted(requests);
                }
                return;

            case 3:
                Context context = (Context) this.first;
                com.facebook.appevents.InternalAppEventsLogger logger = (com.facebook.appevents.InternalAppEventsLogger) this.second;
                Intrinsics.e(context, "$context");
                Intrinsics.e(logger, "$logger");
                Bundle params = new Bundle();
                // classNames and featureKeys are parallel, 11 entries each: index i probes
                // classNames[i] and, if found, sets featureKeys[i] to 1 and bit i of the mask.
                String[] classNames = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] featureKeys = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                int index = 0;
                // One bit per class found on the classpath.
                int bitmask = 0;
                while (true) {
                    int next = index + 1;
                    String className = classNames[index];
                    String featureKey = featureKeys[index];
                    try {
                        // When the class is absent, ClassNotFoundException is caught below, so its
                        // key is left out of params and its bit stays clear.
                        Class.forName(className);
                        params.putInt(featureKey, 1);
                        bitmask |= 1 << index;
                    } catch (ClassNotFoundException ignored) {
                    }
                    // next exceeds 10 only after index 10 has been probed, so exactly 11 classes
                    // are checked; adding an entry to the arrays needs this bound changed too.
                    if (next > 10) {
                        // Mode 0 is Context.MODE_PRIVATE, so the preferences file is readable only
                        // by this app.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                        // The event is logged only when the mask differs from the stored one,
                        // which defaults to 0. For example, if only indexes 0 and 2 are found the
                        // mask is 1 | 4 = 5 and is logged once; the next run finds 5 stored and
                        // logs nothing.
                        if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                            // The new mask is stored before logging, and apply() writes
                            // asynchronously without blocking this thread.
                            sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                            logger.g("fb_sdk_initialize", params);
                            return;
                        }
                        return;
                    }
                    index = next;
                }

            case 4:
                String eventName = (String) this.first;
                Bundle parameters = (Bundle) this.second;
                // The whole branch is skipped while CrashReporter.isRetained is true for
                // CodelessLoggingEventListener. Any throwable inside is reported against that class instead of
                // leaving run().
                if (!CrashReporter.isRetained(CodelessLoggingEventListener.class)) {
                    try {
                        Intrinsics.e(eventName, "$eventName");
                        Intrinsics.e(parameters, "$parameters");
                        FacebookSdk configStore = FacebookSdk.INSTANCE;
                        Context appContext = FacebookSdk.getApplicationContext();
                        // Each event builds a fresh logger on the application context rather than
                        // reusing one across tasks.
                        new com.facebook.appevents.InternalAppEventsLogger(appContext, null).e(eventName, parameters);
                    } catch (Throwable th) {
                        CrashReporter.report(th, CodelessLoggingEventListener.class);
                    }
                }
                return;

            case 5:
                String tree = (String) this.first;
                ViewIndexer uploader = (ViewIndexer) this.second;
                ViewIndexer.RequestFactory requestFactory = ViewIndexer.requestFactory;
                if (!CrashReporter.isRetained(ViewIndexer.class)) {
                    try {
                        Intrinsics.e(tree, "$tree");
                        Intrinsics.e(uploader, "this$0");
                        // The tree is hashed with MD5 and compared with lastTreeHash; a null hash
                        // never matches, so that case always uploads.
                        String treeHash = Utility.hashWithAlgorithm("MD5", tree);
                        AccessToken token = AccessToken.l.b();
                        // Only upload when the tree differs from the last uploaded one.
                        if (treeHash == null || !Intrinsics.a(treeHash, uploader.lastTreeHash)) {
                            ViewIndexer.RequestFactory factory = ViewIndexer.requestFactory;
                            FacebookSdk store = FacebookSdk.INSTANCE;
                            // The hash travels with the request so the upload can record it as the
                            // last tree sent.
                            uploader.upload(factory.buildRequest(tree, token, FacebookSdk.getAppId()), treeHash);
                        }
                    } catch (Throwable th) {
                        CrashReporter.report(th, ViewIndexer.class);
                    }
                }
                return;

            case 6:
                FetchedAppSettingsManager.FetchedAppSettingsCallback featureCallback = (FetchedAppSettingsManager.FetchedAppSettingsCallback) this.first;
                FetchedAppSettingsManager featureManager = FetchedAppSettingsManager.INSTANCE;
                // Only first is used here; the callback is told of success with no arguments, and
                // second is ignored.
                featureCallback.onSuccess();
                return;

            case 7:
                ExoPlayerImplInternal handler = (ExoPlayerImplInternal) this.first;
                PlayerMessage message = (PlayerMessage) this.second;
                // getClass() throws NullPointerException for a null handler before any delivery is
                // attempted.
                handler.getClass();
                // run() cannot throw checked exceptions, so ExoPlaybackException is logged and rethrown
                // unchecked rather than swallowed on this thread.
                try {
                    handler.deliver(message);
                    return;
                } catch (ExoPlaybackException exc) {
                    Log.error("Unexpected error delivering message on external thread.", exc);
                    throw new RuntimeException(exc);
                }

            case 8:
                VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher) this.first;
                DecoderCounters stats = (DecoderCounters) this.second;
                dispatcher.getClass();
                // Taking the lock makes earlier updates to the stats visible.
                synchronized (stats) {
                }
                VideoRendererEventListener rendererListener = dispatcher.listener;
                int apiLevel = Util.SDK_INT;
                // The finalized counters go to the video listener held by the dispatcher, after
                // the empty synchronized block above.
                rendererListener.onCountersFinalized(stats);
                return;

            case 9:
                LazySet providerSet = (LazySet) this.first;
                Provider provider = (Provider) this.second;
                // The set's own lock guards both lists. While values is null the provider is
                // queued in pendingProviders; once values exists, provider.get() is called under
                // the lock and its result is added straight away.
                synchronized (providerSet) {
                    if (providerSet.values == null) {
                        providerSet.pendingProviders.add(provider);
                    } else {
                        providerSet.values.add(provider.get());
                    }
                }
                return;

            case 10:
                StatsCollector collector = (StatsCollector) this.first;
                Timer timer = (Timer) this.second;
                AndroidLogger statsLogger = StatsCollector.logger;
                // Same as CallbackTask's reading branch: a null reading is dropped rather than
                // appended.
                StatsReading reading = collector.collectReading(timer);
                if (reading != null) {
                    collector.readings.add(reading);
                }
                return;

            case 11:
                SessionTracker tracker = (SessionTracker) this.first;
                CollectionRequest request = (CollectionRequest) this.second;
                AndroidLogger trackerLogger = SessionTracker.logger;
                tracker.getClass();
                // Collection starts with the interval and reference time carried by the request;
                // the tracker itself holds no extra argument from this task.
                tracker.startCollection(request.interval, request.referenceTime);
                return;

            default:
                // Any kind outside 0 to 11 lands here, so first must be a p.c and second a String,
                // or the casts throw ClassCastException.
                p.b((p.c) this.first, (String) this.second);
                return;
        }
    }

    /**
     * As in CallbackTask, the selector is the last argument, after first and second.
     */
    public DispatchTask(Object first, Object second, int kind)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
