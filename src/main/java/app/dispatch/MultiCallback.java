/*
 * Handles callbacks from several unrelated sources: a downloaded model file, assembly of an in-app
 * campaign stream, Play Services and Firebase success listeners, deferred analytics registration,
 * activity and fragment results, and player listener events. All of them go through one class that
 * holds a target object and an integer kind. Each interface method casts target to the type it
 * needs, and the methods with several behaviours switch on kind, so any kind not listed there goes
 * to the default branch. The model-file path parses weights, builds a Model, and then hands each
 * rule file to a FileDownloadTask.Callback. The campaign path only assembles an RxJava chain and
 * returns it unsubscribed.
 */
package app.dispatch;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;
import io.reactivex.functions.Predicate;
import io.reactivex.MaybeOnSubscribe;

import app.home.card.HomeCardRefreshCoroutine;

import io.reactivex.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.internal.operators.maybe.MaybePeek;
import io.reactivex.internal.operators.maybe.MaybeFlatten;
import io.reactivex.internal.operators.maybe.MaybeZipArray;
import io.reactivex.internal.operators.maybe.MaybeToFlowable;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.internal.operators.maybe.MaybeFilter;
import io.reactivex.internal.operators.maybe.MaybeObserveOn;
import io.reactivex.internal.operators.maybe.MaybeCreate;

import dialog.ActionListenerHost;
import dialog.CacheErrorHandler;
import dialog.CacheSuccessHandler;
import dialog.CampaignCache;
import dialog.CampaignFetchStep;
import dialog.DeviceSettings;
import dialog.DisplayListenerHost;
import dialog.ErrorLogger;
import dialog.MessageStreamManager;
import dialog.StoreErrorLogger;
import dialog.StreamLogger;
import dialog.SuccessLogger;
import dialog.TriggerFilter;
import dialog.TriggerMapper;

import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.jalnelia.mangolingo.activities.lesson.LessonActivity;
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo;
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo;
import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment;
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel;

import app.lesson.coroutines.PaywallResultFinish;

import app.callback.DownloadCallbackHost;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.MTensor;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.ml.Utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.di2.CallbackAdapter;
import app.di2.CleanupTask;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.fuseable.FuseToFlowable;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import io.reactivex.functions.Function;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayerImpl;

import tasks.CacheCallable;

import voice.VoiceEvaluationTrainingFragment;
import voice.VoiceRecordingFragment;

import media.SourceLoader;
import events.ListenerGroup;
import com.google.firebase.inject.Deferred;
import deferred.PendingProvider;
import analytics.AnalyticsConnector;

import home.CardsObserver;
import home.HomeCardFragment;
import home.PackCompletedBlock;
import home.PackMovedBlock;
import home.RefreshedCardsObserver;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwnerKt;
import navigation.NavigateCommand;
import kotlinx.coroutines.BuildersKt;
import kotlin.Pair;
import subscription.FragmentMessages;

import onboard.SignInErrorBlock;
import onboard.SignInFailedBlock;
import onboard.SignInStartedBlock;
import com.google.firebase.auth.FirebaseAuth;
import listeners.CompletionListeners;
import analytics2.Analytics;

import pattern.BookmarkUpdateBlock;
import pattern.PatternListFragment;
import example.PatternExampleFragment;
import example.VideoFinishedBlock;

import messaging.SubscriptionSyncer;
import response.ParsedResponse;
import response.ResponseSink;
import handler.ResponseHandler;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import kotlin.text.Charsets;

/**
 * Shared callback whose behaviour is selected by {@code kind}.
 */
public final class MultiCallback implements
        FileDownloadTask.Callback, LoginClient.OnCompletedListener, SourceLoader.Callback, DownloadCallbackHost.Callback,
        ListenerGroup.Event, Deferred, Function, DisplayListenerHost.Listener, ActionListenerHost.Listener,
        OnSuccessListener, FragmentResultListener, ActivityResultCallback {

    /**
     * Each method casts this to the type that method expects, so pairing a kind with a target of
     * another type fails with ClassCastException at the cast.
     */
    public final Object target;
    /**
     * Read only by onSuccess, onActivityResult, onFragmentResult and invoke; onComplete, apply,
     * execute, onResponseBytes and whenAvailable behave the same whatever its value.
     */
    public final int kind;

    /**
     * Nothing is validated here; a wrong target or kind shows up only when a callback method casts
     * or switches.
     */
    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Parses the finished file into named float tensors, renames them through Model.weightKeyMap,
     * and builds a Model. If any step yields null, nothing further happens; otherwise each task in
     * target gets its rule file processed with that model.
     */
    @Override
    public final void onComplete(File file) {
        List tasks = (List) target;
        // When the crash shield is disabled for Utils, parsing is skipped entirely and weights
        // ends up null.
        boolean disabled = CrashShieldHandler.isDisabled(Utils.class);
        int index = 0;
        HashMap weights;
        parse: {
            if (!disabled) {
                try {
                    // The whole file is read into one array sized by available(), and every later
                    // offset indexes into that array.
                    InputStream stream = new FileInputStream(file);
                    int available = stream.available();
                    DataInputStream dataStream = new DataInputStream(stream);
                    byte[] bytes = new byte[available];
                    dataStream.readFully(bytes);
                    dataStream.close();
                    // Layout: 4-byte little-endian header length, JSON header of shapes, then float data
                    if (available >= 4) {
                        // Example: if the first four bytes decode to 20, the JSON header occupies
                        // bytes 4 to 23 and the float data starts at offset 24.
                        ByteBuffer headerBuffer = ByteBuffer.wrap(bytes, 0, 4);
                        headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        int headerLength = headerBuffer.getInt();
                        int offset = headerLength + 4;
                        // The header must fit inside the file; otherwise control falls through to
                        // weights = null.
                        if (available >= offset) {
                            String header = new String(bytes, 4, headerLength, Charsets.UTF_8);
                            JSONObject object = new JSONObject(header);
                            JSONArray array = object.names();
                            int length = array.length();
                            String[] keys = new String[length];
                            int lastKey = length - 1;
                            if (lastKey >= 0) {
                                int keyIndex = 0;
                                // Copies each header key name into keys; the loop runs length
                                // times and is skipped when lastKey is below zero.
                                while (true) {
                                    int nextKey = keyIndex + 1;
                                    keys[keyIndex] = array.getString(keyIndex);
                                    if (nextKey > lastKey) {
                                        break;
                                    }
                                    keyIndex = nextKey;
                                }
                            }
                            // Sorting means data blocks are consumed in alphabetical key order,
                            // whatever order the JSON header listed them in; a writer must lay the
                            // floats out in that same order.
                            if (length > 1) {
                                Arrays.sort(keys);
                            }
                            weights = new HashMap<>();
                            int dim = 0;
                            // The only exit that keeps weights is break parse once every key is
                            // consumed; any other exit reaches the null assignment below.
                            while (true) {
                                if (index >= length) {
                                    break parse;
                                }
                                String key = keys[index];
                                index++;
                                // A null key is skipped without consuming any data bytes.
                                if (key == null) {
                                    continue;
                                }
                                JSONArray shapeArray = object.getJSONArray(key);
                                int shapeLength = shapeArray.length();
                                int[] shape = new int[shapeLength];
                                int lastDim = shapeLength - 1;
                                int size;
                                // The element count is the product of the shape entries. An empty
                                // shape gives size 1, one scalar float, and a zero dimension gives
                                // size 0 and reads nothing.
                                if (lastDim >= 0) {
                                    size = 1;
                                    while (true) {
                                        // dim is reset to 0 after each key so the next shape fills
                                        // from index 0.
                                        int nextDim = dim + 1;
                                        shape[dim] = shapeArray.getInt(dim);
                                        size *= shape[dim];
                                        if (nextDim > lastDim) {
                                            break;
                                        }
                                        dim = nextDim;
                                    }
                                } else {
                                    size = 1;
                                }
                                // Each float is 4 bytes. Example: shape [2, 3] gives size 6 and 24
                                // bytes, so from offset 24 the block ends at 48, and 48 becomes
                                // the next key's offset.
                                int byteCount = size * 4;
                                int end = offset + byteCount;
                                // If one key's data runs past the file, the loop is left without
                                // break parse, so the whole file is rejected, not just that key.
                                if (end > available) {
                                    break;
                                }
                                ByteBuffer dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount);
                                dataBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                MTensor tensor = new MTensor(shape);
                                // Copies exactly size little-endian floats from this key's slice
                                // into the tensor's backing array.
                                dataBuffer.asFloatBuffer().get(tensor.data, 0, size);
                                weights.put(key, tensor);
                                dim = 0;
                                offset = end;
                            }
                        }
                    }
                } catch (Exception e) {
                    // an unreadable file yields no weights
                } catch (Throwable t) {
                    // Non-Exception throwables are passed to the crash shield and also leave
                    // weights null.
                    CrashShieldHandler.handleThrowable(t, Utils.class);
                }
            }
            // Reached after a disabled shield, a short file, an oversized header, truncated data
            // or any caught failure.
            weights = null;
        }
        HashMap renamed;
        rename: {
            unmapped: {
                // Builds a copy of weights in which keys found in the key map take their mapped
                // name; keys absent from the map keep their own name.
                if (weights != null) {
                    renamed = new HashMap<>();
                    Map keyMap;
                    if (!CrashShieldHandler.isDisabled(Model.class)) {
                        try {
                            // The rename table comes from Model; a failure reading it is reported
                            // to the crash shield.
                            keyMap = Model.weightKeyMap;
                        } catch (Throwable t) {
                            CrashShieldHandler.handleThrowable(t, Model.class);
                            keyMap = null;
                        }
                    } else {
                        keyMap = null;
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) weights.entrySet()) {
                        String key = (String) entry.getKey();
                        if (keyMap.containsKey(entry.getKey())) {
                            key = (String) keyMap.get(entry.getKey());
                            if (key == null) {
                                // A key that maps to null abandons the whole rename, so renamed
                                // becomes null and no Model is built.
                                break unmapped;
                            }
                        }
                        renamed.put(key, entry.getValue());
                    }
                    break rename;
                }
            }
            // Shared outcome for missing weights and for a null mapping.
            renamed = null;
        }
        Model model;
        if (renamed == null) {
            model = null;
        } else {
            model = null;
            try {
                // The renamed tensors become the model; a constructor exception leaves model null,
                // and the task loop below is then skipped.
                model = new Model(renamed, null);
            } catch (Exception e) {
                // model stays null
            }
        }
        if (model != null) {
            for (ModelManager.TaskHandler task : (List<ModelManager.TaskHandler>) tasks) {
                // Example: a task named "abc" with version 2 uses the local file name "abc_2_rule"
                // in Utils.getDirectory().
                String fileName = new StringBuilder().append(task.name)
                        .append('_').append(task.version).append("_rule").toString();
                String ruleUrl = task.ruleUrl;
                // Every task gets its own callback built with that task, the shared model and 1;
                // it handles the rule file on either route below.
                FileDownloadTask.Callback callback = new FileDownloadTask.Callback(task, model, 1);
                File ruleFile = new File(Utils.getDirectory(), fileName);
                // A download starts only when a rule URL exists and no local copy is present;
                // continue stops the same callback from also being called directly.
                if (ruleUrl != null && !ruleFile.exists()) {
                    new FileDownloadTask(ruleUrl, ruleFile, callback).execute(new String[0]);
                    continue;
                }
                // Otherwise the existing file, or a missing file when ruleUrl is null, is handed
                // straight to the callback.
                callback.onComplete(ruleFile);
            }
        }
    }

    /**
     * Maps a trigger name to a Flowable of campaigns for that trigger. It prefers cached campaigns
     * unless the device settings force a service fetch, then passes the chosen source through the
     * trigger mapper.
     */
    @Override
    public final Object apply(Object obj) {
        MessageStreamManager manager = (MessageStreamManager) target;
        String trigger = (String) obj;
        CampaignCache cache = manager.cacheClient;
        Objects.requireNonNull(cache);
        CacheCallable callable = new CacheCallable(cache, 1);
        // The memory cache is tried first through a callable.
        Maybe memoryRead = new MaybeFromCallable<>(callable);
        Maybe storageRead = cache.storage.read(FetchEligibleCampaignsResponse.parser());
        CacheSuccessHandler successHandler = new CacheSuccessHandler(cache, 0);
        Objects.requireNonNull(storageRead);
        Functions.EmptyConsumer noOp;
        // Storage is read only when the memory read is empty, and its success values pass through
        // the success handler.
        Maybe cacheRead = memoryRead.ifEmpty(new MaybePeek<>(storageRead, successHandler, noOp = Functions.EMPTY_CONSUMER));
        Predicate validator = new Predicate(cache, 10);
        // Cached responses that fail the predicate are dropped, so the chain completes empty.
        MaybeFilter filtered = new MaybeFilter<>(cacheRead, validator);
        CacheErrorHandler errorHandler = new CacheErrorHandler(cache, 0);
        MaybePeek withErrorHandler = new MaybePeek<>(filtered, noOp, errorHandler);
        SuccessLogger successLogger = SuccessLogger.INSTANCE;
        MaybePeek withSuccessLog = new MaybePeek<>(withErrorHandler, successLogger, noOp);
        ErrorLogger errorLogger = ErrorLogger.INSTANCE;
        // Errors first go to the cache's error handler, then to the logger, and are finally turned
        // into an empty result. A failed cache read therefore behaves like a cache miss and does
        // not error the stream.
        Maybe cachedCampaigns = new MaybePeek<>(withSuccessLog, noOp, errorLogger).onFailure(MaybeEmpty.INSTANCE);
        CampaignFetchStep fetchStep = new CampaignFetchStep(manager, 0);
        CallbackAdapter adapter = new CallbackAdapter(manager, 7);
        TriggerFilter triggerFilter = new TriggerFilter(manager, trigger, 0);
        TriggerMapper triggerMapper = new TriggerMapper(manager, trigger, adapter, triggerFilter);
        Maybe storedImpressions = manager.impressionStorage.readAll();
        StoreErrorLogger storeErrorLogger = StoreErrorLogger.INSTANCE;
        Objects.requireNonNull(storedImpressions);
        // Stored impressions default to the empty default list both when none are stored and when
        // the read fails, so later steps always receive a list.
        Maybe impressions = new MaybePeek<>(storedImpressions, noOp, storeErrorLogger)
                .withDefault(CampaignImpressionList.getDefault())
                .onFailure(Maybe.of(CampaignImpressionList.getDefault()));
        // The installation id and token Tasks are requested here, on every call, whichever branch
        // is taken below.
        Task<String> id = manager.installations.getId();
        MaybeOnSubscribe idSupplier = new MaybeOnSubscribe(id, 11);
        MaybeCreate idSource = new MaybeCreate<>(idSupplier);
        Task task = manager.installations.fetchToken();
        MaybeOnSubscribe tokenSupplier = new MaybeOnSubscribe(task, 11);
        MaybeCreate tokenSource = new MaybeCreate<>(tokenSupplier);
        Functions.Array2Func combiner = new Functions.Array2Func<>();
        MaybeSource[] sources = {idSource, tokenSource};
        // Zipping needs both the id source and the token source to emit; if either is empty, the
        // combined Maybe completes empty.
        MaybeZipArray combined = new MaybeZipArray<>(sources, combiner);
        Scheduler scheduler = manager.schedulers.worker;
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Zipped results are delivered on the worker scheduler before the installation step uses
        // them.
        MaybeObserveOn scheduled = new MaybeObserveOn<>(combined, scheduler);
        Function installationStep = new Function(manager, scheduled, 5);
        DeviceSettings settings = manager.deviceSettings;
        Flowable stream;
        // Fresh installs force a fetch only for "ON_FOREGROUND"; otherwise the test-device flag
        // decides. Example: fresh install with trigger "ON_FOREGROUND" forces a fetch, and fresh
        // install with any other trigger reads the cache even on a test device.
        if (settings.isFreshInstall ? trigger.equals("ON_FOREGROUND") : settings.isTestDevice) {
            String.format("Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s",
                    Boolean.valueOf(manager.deviceSettings.isTestDevice),
                    Boolean.valueOf(manager.deviceSettings.isFreshInstall));
            StreamLogger.logFetchForced();
            // The forced path ignores the cache entirely and never runs fetchStep; impressions go
            // straight through the installation step to the trigger mapper.
            MaybeFlatten withInstallation = new MaybeFlatten<>(impressions, installationStep);
            MaybeFlatten mapped = new MaybeFlatten<>(withInstallation, triggerMapper);
            // A fuseable Maybe supplies its own Flowable; any other is wrapped by MaybeToFlowable.
            stream = (Object) mapped instanceof FuseToFlowable
                    ? ((FuseToFlowable) (Object) mapped).fuseToFlowable()
                    : new MaybeToFlowable<>(mapped);
        } else {
            StreamLogger.logFetchFromCache();
            MaybeFlatten withInstallation = new MaybeFlatten<>(impressions, installationStep);
            // The service fetch runs only when the cached campaigns complete empty, and fetchStep
            // sees each fetched response.
            Maybe fetched = cachedCampaigns.ifEmpty(new MaybePeek<>(withInstallation, fetchStep, noOp));
            MaybeFlatten mapped = new MaybeFlatten<>(fetched, triggerMapper);
            stream = (Object) mapped instanceof FuseToFlowable
                    ? ((FuseToFlowable) (Object) mapped).fuseToFlowable()
                    : new MaybeToFlowable<>(mapped);
        }
        return stream;
    }

    /**
     * Kind 10 may start a subscription sync; every other kind forwards a Boolean result to the
     * remote config manager.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 10: {
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                SubscriptionSyncer syncer = (SubscriptionSyncer) obj;
                // A sync is considered only when the messaging check passes and the store still
                // has a pending entry.
                if (firebaseMessaging.g.b() && syncer.store.nextPending() != null) {
                    boolean syncing;
                    // The syncing flag is read under the syncer's lock, the same monitor that code
                    // synchronizing on the syncer uses.
                    synchronized (syncer) {
                        syncing = syncer.syncing;
                    }
                    if (!syncing) {
                        // A zero delay asks for the sync as soon as it can be scheduled.
                        syncer.scheduleSync(0L);
                    }
                }
            }
            break;
            default: {
                // obj must be a Boolean here, or the cast fails.
                RemoteConfigManager.a((RemoteConfigManager) target, (Boolean) obj);
            }
        }
    }

    /**
     * Clears the cleanup task's store; the null return is the deferred result.
     */
    @Override
    public final Object execute() {
        CleanupTask cleanupTask = (CleanupTask) target;
        cleanupTask.store.clearAll();
        return null;
    }

    /**
     * Parses the raw bytes into a ParsedResponse and hands it to the target, which must also be a
     * ResponseHandler.
     */
    public final void onResponseBytes(byte[] data) {
        ResponseSink consumer = (ResponseSink) target;
        ParsedResponse response = ParsedResponse.fromBytes(data);
        ((ResponseHandler) consumer).handle(response);
    }

    /**
     * Under the connector's lock, a listener added while the delegate is still a PendingProvider
     * is also recorded in pendingHandlers, and in every case the listener is passed to the current
     * delegate.
     */
    @Override
    public final void whenAvailable(Deferred.DeferredHandler listener) {
        AnalyticsConnector connector = (AnalyticsConnector) target;
        synchronized (connector) {
            if (connector.delegate instanceof PendingProvider) {
                connector.pendingHandlers.add(listener);
            }
            connector.delegate.whenAvailable(listener);
        }
    }

    /**
     * Kind 13 handles a card activity result, kinds 15 and 16 handle microphone permission
     * answers, and any other kind handles a Google sign-in result intent.
     */
    @Override
    public final void onActivityResult(Object obj) {

        switch (kind) {
            case 13: {
                HomeCardFragment homeCardFragment = (HomeCardFragment) target;
                Integer resultCode = (Integer) obj;

                // The bundle asking for an immediate card pack move is built every time, but only
                // the -1, 2 and 3 branches send it.
                Pair[] pairs = new Pair[1];
                Boolean moveImmediately = Boolean.TRUE;
                pairs[0] = new Pair<>("card_pack_move_immediately", moveImmediately);
                Bundle bundle = BundleKt.bundleOf(pairs);
                // -1 is Activity.RESULT_OK. The fragment navigates to the home container, reloads
                // cards through a coroutine-backed LiveData observed for the view lifecycle, and
                // clears the refreshing flag.
                if (resultCode != null && resultCode.intValue() == -1) {
                    homeCardFragment.getNavigationViewModel().navigate(
                            new NavigateCommand(com.jalnelia.mangolingo.R.id.homeContainerFragment, bundle, 4));
                    HomeCardViewModel model = homeCardFragment.getViewModel();
                    androidx.lifecycle.CoroutineLiveDataKt.liveData$default(null, 0L, new HomeCardRefreshCoroutine(model, null), 3, null)
                            .observe(homeCardFragment.getViewLifecycleOwner(), new RefreshedCardsObserver(homeCardFragment, 0));
                    // This runs right after observation starts, not when the refreshed cards
                    // arrive.
                    homeCardFragment.getViewModel().setRefreshing(false);
                } else if (resultCode != null && resultCode.intValue() == 0) {
                    // For result 0, Activity.RESULT_CANCELED, cards are reloaded without
                    // navigating, and a different observer is used.
                    HomeCardViewModel model = homeCardFragment.getViewModel();
                    androidx.lifecycle.CoroutineLiveDataKt.liveData$default(null, 0L, new HomeCardRefreshCoroutine(model, null), 3, null)
                            .observe(homeCardFragment.getViewLifecycleOwner(), new CardsObserver(homeCardFragment, 0));
                } else if (resultCode != null && resultCode.intValue() == 2) {
                    // Result 2 navigates and then runs the pack-moved block in the fragment's
                    // lifecycle scope.
                    homeCardFragment.getNavigationViewModel().navigate(
                            new NavigateCommand(com.jalnelia.mangolingo.R.id.homeContainerFragment, bundle, 4));
                    BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(homeCardFragment), null, null, new PackMovedBlock(homeCardFragment, null),
                            3, null);
                } else if (resultCode != null && resultCode.intValue() == 3) {
                    // Result 3 does the same with the pack-completed block; a null or any other
                    // code does nothing.
                    homeCardFragment.getNavigationViewModel().navigate(
                            new NavigateCommand(com.jalnelia.mangolingo.R.id.homeContainerFragment, bundle, 4));
                    BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(homeCardFragment), null, null, new PackCompletedBlock(homeCardFragment, null),
                            3, null);
                }
            }
            break;
            case 15: {
                VoiceRecordingFragment recordingFragment = (VoiceRecordingFragment) target;
                Boolean bool = (Boolean) obj;

                // On a grant, a toast is shown before recording starts; on a denial, recording is
                // not started.
                if (bool.booleanValue()) {
                    String string = recordingFragment.getString(com.jalnelia.mangolingo.R.string.toast_record_audio_permission_accepted);
                    FragmentMessages.showToast(recordingFragment, string);
                    recordingFragment.startRecording();
                } else {
                    FragmentMessages.showPermissionDenied(recordingFragment);
                }
            }
            break;
            case 16: {
                VoiceEvaluationTrainingFragment myVoiceEvaluationTrainingFragment = (VoiceEvaluationTrainingFragment) target;
                Boolean bool = (Boolean) obj;

                // Same handling as kind 15, for the evaluation training fragment.
                if (bool.booleanValue()) {
                    String string = myVoiceEvaluationTrainingFragment.getString(com.jalnelia.mangolingo.R.string.toast_record_audio_permission_accepted);
                    FragmentMessages.showToast(myVoiceEvaluationTrainingFragment, string);
                    myVoiceEvaluationTrainingFragment.startRecording();
                } else {
                    FragmentMessages.showPermissionDenied(myVoiceEvaluationTrainingFragment);
                }
            }
            break;
            default: {
                // Any kind other than 13, 15 or 16 lands here, so the target must be the
                // onboarding fragment and obj an Intent.
                OnBoardingIntroFragment onBoardingIntroFragment = (OnBoardingIntroFragment) target;
                Intent intent = (Intent) obj;

                // A null intent is ignored; no analytics are logged and the guide view is left as
                // it is.
                if (intent != null) {
                    Task<GoogleSignInAccount> completedTask = GoogleSignIn.getSignedInAccountFromIntent(intent);
                    if (completedTask.isSuccessful()) {
                        // The guide view is disabled while the Firebase sign-in is in flight.
                        onBoardingIntroFragment.getBinding().guide.setEnabled(false);
                        // Only the Google ID token is used to build the Firebase credential.
                        GoogleAuthCredential credential = new GoogleAuthCredential(completedTask.getResult().getIdToken(), null);
                        LifecycleOwnerKt.getLifecycleScope(onBoardingIntroFragment).launchWhenStarted(new SignInStartedBlock(onBoardingIntroFragment, null));
                        // The outcome of Firebase sign-in goes to a CompletionListeners instance
                        // built with the fragment and 20.
                        FirebaseAuth.getInstance().signIn(credential)
                                .addOnCompleteListener(new CompletionListeners(onBoardingIntroFragment, 20));
                    } else {
                        // On failure the guide view is re-enabled so the user can try again.
                        onBoardingIntroFragment.getBinding().guide.setEnabled(true);
                        Throwable exception = completedTask.getException();
                        if (exception instanceof ApiException) {
                            ApiException apiException = (ApiException) exception;
                            // 12501: the user cancelled the sign-in
                            if (apiException.getStatusCode() == 12501) {
                                // A cancellation is only logged; no failure block runs.
                                Analytics.logWithDefaults("cancel", "google_signin", 4);
                            } else {
                                // Other API errors log their message and then run the
                                // failed-sign-in block once the fragment is started.
                                Analytics.INSTANCE.log("error", "google_signin",
                                        BundleKt.bundleOf(new Pair[]{new Pair<>("message", apiException.getMessage())}));
                                LifecycleOwnerKt.getLifecycleScope(onBoardingIntroFragment).launchWhenStarted(new SignInFailedBlock(onBoardingIntroFragment, null));
                            }
                        } else {
                            // A non-API or null exception logs a message that may be null and runs
                            // the general error block.
                            Analytics.INSTANCE.log("error", "google_signin",
                                    BundleKt.bundleOf(new Pair[]{new Pair<>("message", exception != null ? exception.getMessage() : null)}));
                            LifecycleOwnerKt.getLifecycleScope(onBoardingIntroFragment).launchWhenStarted(new SignInErrorBlock(onBoardingIntroFragment, null));
                        }
                    }
                }
            }
            break;
        }


    }

    /**
     * Kind 12 finishes the paywall flow for a lesson, kind 14 applies a bookmark change, and any
     * other kind handles a finished video.
     */
    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {

        switch (kind) {
            case 12: {
                LessonActivity lessonActivity = (LessonActivity) target;

                // The request key and bundle are ignored; the coroutine runs PaywallResultFinish
                // in the activity's lifecycle scope.
                BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(lessonActivity), null, null, (launchScope, continuation) -> new PaywallResultFinish(lessonActivity).run(continuation), 3, null);
            }
            break;
            case 14: {
                PatternListFragment patternListFragment = (PatternListFragment) target;

                PatternInfo parcelable = (PatternInfo) bundle.getParcelable("pattern_info");
                // Both the pattern and an explicit "bookmarked" entry are required. The false
                // default applies only if the stored value is not a boolean.
                if (parcelable != null && bundle.containsKey("bookmarked")) {
                    boolean bookmarked = bundle.getBoolean("bookmarked", false);
                    // The update waits until the fragment is resumed.
                    LifecycleOwnerKt.getLifecycleScope(patternListFragment).launchWhenResumed(new BookmarkUpdateBlock(patternListFragment,
                            bookmarked, parcelable, null));
                }
            }
            break;
            default: {
                PatternExampleFragment patternExampleFragment = (PatternExampleFragment) target;

                // Both the hash comparison and the equals check must pass, so any other request
                // key is ignored.
                if (requestKey.hashCode() == -1162802737 && requestKey.equals("finish_video")) {
                    PatternExampleInfo parcelable2 = (PatternExampleInfo) bundle.getParcelable("PatternExampleInfo");
                    if (parcelable2 != null) {
                        // A result without a PatternExampleInfo is ignored; otherwise the block
                        // runs once the fragment is started.
                        LifecycleOwnerKt.getLifecycleScope(patternExampleFragment).launchWhenStarted(new VideoFinishedBlock(patternExampleFragment, parcelable2, null));
                    }
                }
            }
        }

    }

    /**
     * Called once per registered listener when the player's listener group dispatches this event.
     * Kind 3 reports the playback state; any other kind reports the player's metadata.
     */
    @Override
    public final void invoke(Object listener) {

        switch (kind) {
            case 3: {
                PlaybackInfo playbackInfo = (PlaybackInfo) target;
                Player.Listener observer = (Player.Listener) listener;

                // The state comes from the PlaybackInfo given to the constructor, not from the
                // player.
                observer.onStateChanged(playbackInfo.state);
            }
            break;
            default: {
                ExoPlayerImpl player = (ExoPlayerImpl) target;
                Player.Listener observer = (Player.Listener) listener;

                // The player's metadata is read at delivery time, so each listener gets the value
                // current when it is called.
                observer.onMetadataChanged(player.metadata);
            }
            break;
        }

    }
}
