/*
 * Packs many unrelated callback bodies into one class that implements thirteen callback
 * interfaces. Each interface method either ignores kind or switches on it to pick a body, then
 * casts target, the argument, or both to the types that body expects. The bodies cover a
 * gzip-compressed JSON POST whose outcome is mapped to a status response, Firebase sign-in
 * completion, Remote Config activation, bridging one Task into a TaskCompletionSource, RxJava
 * Maybe emission, ExoPlayer listener dispatch, fragment-result handling and rewarded-ad flags. The
 * bodies share no state beyond the two final fields, and nothing checks that kind and target
 * agree, so a mismatched non-null target fails with a ClassCastException at call time.
 */
package app.callback;

import kotlinx.coroutines.BuildersKt;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.google.firebase.inappmessaging.internal.RateLimitProto.RateLimit;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;

import patterndetail.FragmentHostMarker;
import app.review.patterndetail.SampleSentencesFragment;

import io.reactivex.functions.Action;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;
import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo;
import com.jalnelia.mangolingo.fragments.ad.AdListener2;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment;
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment;
import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment;
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment;
import com.jalnelia.mangolingo.viewmodels.ad.RewardedAdViewModel;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.datatransport.cct.CctTransportBackend;

import app.ui.common.FragmentExtensionsKt;

import app.exercise.ProblemBookmarkSyncCoroutine;
import app.exercise.ProblemResultListFragment;

import app.problem2.ProblemViewModel;

import app.onboard.DismissLoadingCoroutine;
import app.onboard.EnableAndPreloadAdCoroutine;
import app.onboard.SplashSignUpCoroutine;

import app.ui.theme.FilterResultCoroutine;

import app.hilt.fragments2.RewardAdCallback;

import app.userproblem.UserProblemRepository;

import analytics2.Analytics;

import app.util.UtilKt;

import com.google.android.datatransport.cct.internal.AutoValue_LogResponse;

import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.android.datatransport.runtime.retries.Function;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayerImplInternal;

import kotlin.ResultKt;

import com.google.firebase.crashlytics.internal.common.Utils;


/**
 * Single callback object that runs one of several merged lambda bodies,
 * chosen by {@code kind}.
 */
public final class DispatchCallback
        implements
        Continuation,
        ExoPlayerImplInternal.PlaybackInfoUpdateListener,
        Consumer,
        com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection,
        com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter,
        ListenerSet.Event,
        OnSuccessListener,
        Function,
        FragmentResultListener,
io.reactivex.functions.Function,
        OnUserEarnedRewardListener,
        androidx.activity.result.ActivityResultCallback,
OnCompleteListener
{
    /**
     * The object each body casts and acts on. Its type depends on kind and on which interface
     * method is called; in accept it is the exception being delivered.
     */
    public final Object target;
    // Selects which lambda body runs.
    public final int kind;

    /**
     * Stores both values without validation. A wrong pairing only surfaces when the interface
     * method runs and a cast fails.
     */
    public DispatchCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kinds 0 and 9 are matched explicitly, and every other kind falls to the RateLimiterClient
     * body. A kind meant for another method therefore reaches that body and fails on its cast.
     */
    @Override
    public final Object apply(Object object) throws IOException {
        switch (kind) {
            case 0: {
CctTransportBackend self = (CctTransportBackend) target;
                CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) object;

                com.google.android.datatransport.runtime.logging.Logging.e("Making request to: %s", request.a);
                HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                // A connect timeout of 30000 ms is fixed here, while the read timeout comes from
                // the backend instance.
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(self.g);
                connection.setDoOutput(true);
                // Redirects are not followed automatically; a 301, 302 or 307 is handed back below
                // with its Location so the caller can decide to resend.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod("POST");
                // The body is declared as gzip-compressed JSON, and a gzip response is accepted.
                // This must match the GZIPOutputStream wrapping below and the optional
                // GZIPInputStream on the reply.
                connection.setRequestProperty(
                        "User-Agent", String.format("datatransport/%s android/", "3.1.5"));
                connection.setRequestProperty("Content-Encoding", "gzip");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept-Encoding", "gzip");

                String apiKey = request.c;
                // The API key header is sent only when the request carries one; a null key simply
                // omits it.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                }

                // Closing the GZIPOutputStream through try-with-resources writes the gzip trailer
                // before the response code is read. Without that, the server would receive a
                // truncated stream.
                try (OutputStream os = connection.getOutputStream();
                     GZIPOutputStream gzipOS = new GZIPOutputStream(os)) {
                    self.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gzipOS)));
                } catch (ConnectException e) {
                    com.google.android.datatransport.runtime.logging.Logging.c("CctTransportBackend");
                    return new CctTransportBackend.HttpResponse(500, null, 0L);
                } catch (UnknownHostException e) {
                    com.google.android.datatransport.runtime.logging.Logging.c("CctTransportBackend");
                    return new CctTransportBackend.HttpResponse(500, null, 0L);
                } catch (com.google.firebase.encoders.EncodingException e) {
                    com.google.android.datatransport.runtime.logging.Logging.c("CctTransportBackend");
                    return new CctTransportBackend.HttpResponse(400, null, 0L);
                } catch (IOException e) {
                    com.google.android.datatransport.runtime.logging.Logging.c("CctTransportBackend");
                    return new CctTransportBackend.HttpResponse(400, null, 0L);
                }

                int statusCode = connection.getResponseCode();
                com.google.android.datatransport.runtime.logging.Logging.e("Status Code: %d", statusCode);
                com.google.android.datatransport.runtime.logging.Logging.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                com.google.android.datatransport.runtime.logging.Logging.a(
                        "CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));

                // For example, a 307 with Location set yields a response with status 307, the
                // parsed URL and 0. A missing Location makes new URL(null) throw rather than
                // return.
                if (statusCode == 302 || statusCode == 301 || statusCode == 307) {
                    String redirect = connection.getHeaderField("Location");
                    return new CctTransportBackend.HttpResponse(statusCode, new URL(redirect), 0L);
                }

                // Any other non-200 status, such as 404 or 503, returns with no redirect and 0,
                // without reading the body.
                if (statusCode != 200) {
                    return new CctTransportBackend.HttpResponse(statusCode, null, 0L);
                }

                // Only a 200 reaches this point. The stream is decompressed only when the reply's
                // Content-Encoding is exactly gzip, and both streams are closed after parsing.
                try (InputStream inputStream = connection.getInputStream();
                     InputStream errorStream =
                             "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream)
                                     : inputStream) {
                    // The third value of the result is the field a of the parsed AutoValue_LogResponse response.
                    return new CctTransportBackend.HttpResponse(statusCode, null, ((AutoValue_LogResponse) com.google.android.datatransport.cct.internal.LogResponse.a(new BufferedReader(new InputStreamReader(errorStream)))).a);
                }

            }
            // The Boolean argument is cast but not consulted; the target is returned as is.
            case 9: {
                com.google.internal.firebase.inappmessaging.v1.CampaignProto.ThickContent backend = (com.google.internal.firebase.inappmessaging.v1.CampaignProto.ThickContent) target;
                Boolean bool = (Boolean) object;
                return backend;
            }

            default: {
                    RateLimiterClient self = (RateLimiterClient) target;
                    RateLimit payload = (RateLimit) object;
                    // The payload is passed to the client's collaborator, and the result is
                    // chained with an Action built from the same client and payload with kind 9.
                    return self.a.b(payload).d(new Action(self, payload, 9));

            }
        }
    }

    @Override
    public final void b(Object object) {
        // Kinds 15, 17 and 18 are matched explicitly, and every other kind is handled as the
        // LanreRixFragment result.
        switch (kind) {
            case 15: {
ProblemResultListFragment fragment = (ProblemResultListFragment) target;
                ProblemInfo problemInfo = (ProblemInfo) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentExtensionsKt.restoreWindowAnimation(fragment);
                // A null ProblemInfo still restores the window animation but skips the bookmark
                // sync coroutine. launchWhenStarted holds that coroutine until the fragment is at
                // least started.
                if (problemInfo != null) {
                    LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new ProblemBookmarkSyncCoroutine(fragment, problemInfo, null));
                }
                return;
            }
            case 17: {
SampleSentencesFragment fragment = (SampleSentencesFragment) target;
                Bundle bundle = (Bundle) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                Fragment parentFragment = fragment.getParentFragment();
                // With no parent fragment, the bundle is dropped and nothing is forwarded.
                if (parentFragment != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bundle, "bundle");
                    androidx.fragment.app.FragmentKt.setFragmentResult(parentFragment, "lesson_finish", bundle);
                }
                return;
            }
            case 18: {
VideoSpeakWithMicFragment fragment = (VideoSpeakWithMicFragment) target;
                Boolean granted = (Boolean) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // This check throws if the permission callback delivers null, before the unboxing
                // in the if.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(granted, "granted");
                if (granted) {
                    String string = fragment.getString(com.jalnelia.mangolingo.R.string.toast_record_audio_permission_accepted);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.toast…udio_permission_accepted)");
                    FragmentExtensionsKt.showToast(fragment, string);
                    ProblemViewModel problemViewModel = fragment.problemViewModel;
                    // The toast is shown even when problemViewModel is null; only startSpeak is
                    // skipped.
                    if (problemViewModel != null) {
                        problemViewModel.startSpeak();
                    }
                } else {
                    FragmentExtensionsKt.launchLifecycleWork(fragment);
                }
                return;
            }
            default: {
LanreRixFragment fragment = (LanreRixFragment) target;
                Bundle bundle = (Bundle) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A failure in analytics is reported through recordException and does not stop the list
                // update.
                try {
                    // The event is logged with the received bundle before the list is rebuilt from
                    // the repository.
                    Analytics.INSTANCE.logSuffixedEvent("done", "review_mypage", bundle);
                } catch (Throwable th) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(th);
                }
                ArrayList problems = new ArrayList();
                UserProblemRepository userProblemRepository = UserProblemRepository.INSTANCE;
                // Keeps only problems whose answer list is non-empty and whose last answer is
                // false. For example, [true, false] is kept, while [false, true], an empty list
                // and a null list are dropped.
                for (UserProblemInfo userProblemInfo : UserProblemRepository.userProblemInfos) {
                    ArrayList<Boolean> answerList = userProblemInfo.getAnswerList();
                    if (answerList == null || answerList.isEmpty() || CollectionsKt.last(answerList).booleanValue()) {
                        userProblemInfo = null;
                    }
                    if (userProblemInfo != null) {
                        problems.add(userProblemInfo);
                    }
                }
                LanreRixFragment.LanreRixAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    ArrayList<UserProblemInfo> items = adapter.items;
                    // An empty or null adapter list is replaced wholesale, and one range insert is
                    // signalled for all kept problems.
                    if (items == null || items.isEmpty()) {
                        adapter.items = new ArrayList<>(problems);
                        adapter.notifyItemRangeInserted(0, problems.size());
                    } else {
                        ArrayList newItems = (ArrayList) kotlin.collections.CollectionsKt.toMutableList(problems);
                        Iterator newItemIterator = newItems.iterator();
                        // Each new item is looked up by equality in the current list. A match is
                        // replaced in place and reported as changed; a non-match is inserted at
                        // position 0, so later items shift down.
                        while (newItemIterator.hasNext()) {
                            UserProblemInfo newItem = (UserProblemInfo) newItemIterator.next();
                            Iterator<UserProblemInfo> itemIterator = adapter.items.iterator();
                            int index = 0;
                            while (true) {
                                if (!itemIterator.hasNext()) {
                                    index = -1;
                                    break;
                                }
                                if (kotlin.jvm.internal.Intrinsics.areEqual(newItem, itemIterator.next())) {
                                    break;
                                }
                                index++;
                            }
                            // The upper-bound check always holds after a successful search, since
                            // the found index comes from iterating the same list.
                            if (index >= 0 && index <= kotlin.collections.CollectionsKt.getLastIndex(adapter.items)) {
                                adapter.items.set(index, newItem);
                                adapter.notifyItemChanged(index);
                            } else {
                                adapter.items.add(0, newItem);
                                adapter.notifyItemInserted(0);
                            }
                        }
                        // This removal pass iterates a copy, so removing from adapter.items cannot
                        // break the iteration. After a removal the position is not advanced,
                        // because the next item has moved into it. Example: items [A,B,C] and new
                        // [B,D] become [D,A,B,C] after the first loop, then [D,B] after A and C
                        // are removed.
                        Iterator snapshotIterator = ((ArrayList) kotlin.collections.CollectionsKt.toMutableList(adapter.items)).iterator();
                        int position = 0;
                        while (snapshotIterator.hasNext()) {
                            int nextPosition = position + 1;
                            if (position < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            if (!newItems.contains((UserProblemInfo) snapshotIterator.next())) {
                                adapter.items.remove(position);
                                adapter.notifyItemRemoved(position);
                                nextPosition = position;
                            }
                            position = nextPosition;
                        }
                    }
                }
                // The rewarded ad is shown only when the view model's availability value is
                // exactly TRUE and at least one problem passed the filter. A null value counts as
                // unavailable.
                fragment.setRewardedAdVisible(kotlin.jvm.internal.Intrinsics.areEqual(((RewardedAdViewModel) fragment.rewardedAdViewModelLazy.getValue()).lanreRixRewardedAdAvailable.d(), Boolean.TRUE) && !problems.isEmpty());
                return;
            }
        }
    }

    @Override
    public final void c(String str, Bundle bundle) {
        // Kind 16 is matched explicitly, and every other kind is treated as the
        // MainThemeInfoFragment result.
        switch (kind) {
            case 16: {
FragmentHostMarker fragmentHostMarker = (FragmentHostMarker) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentHostMarker, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                // Each of these checks throws if its argument is null, so a null request key or
                // bundle fails here before the bundle is read.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "args");
                Rect rect = (Rect) bundle.getParcelable("player_rect");
                return;
            }
            default: {
MainThemeInfoFragment mainThemeInfoFragment = (MainThemeInfoFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainThemeInfoFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "requestKey");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "result");
                // The request key and result bundle are handed to a coroutine on the fragment's
                // lifecycle scope. That coroutine is cancelled if the fragment's lifecycle is
                // destroyed.
                BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(mainThemeInfoFragment), null, null, new FilterResultCoroutine(str, bundle, mainThemeInfoFragment, null), 3, null);
                return;
            }
        }
    }

    @Override
    public final Object A() {
        com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore source = (com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore) target;
        return source.g();
    }

    /**
     * The target holds the exception, and each dispatcher passed in receives that same exception.
     */
    @Override
    public final void accept(Object value) {
        Exception exception = (Exception) target;
        ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) value).e(exception);
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 3 delivers the video size held in target to a Player.EventListener. Any other kind
        // treats the listener as an AnalyticsListener and ignores target.
        switch (kind) {
            case 3: {
com.google.android.exoplayer2.video.VideoSize payload = (com.google.android.exoplayer2.video.VideoSize) target;
                ((Player.EventListener) listener).n(payload);
                return;
            }
            default: {
com.google.android.exoplayer2.analytics.AnalyticsListener eventStream = (com.google.android.exoplayer2.analytics.AnalyticsListener) listener;
                eventStream.c();
                return;
            }
        }
    }

    @Override
    public final long a(long value) {
        com.google.android.exoplayer2.extractor.FlacStreamMetadata converter = (com.google.android.exoplayer2.extractor.FlacStreamMetadata) target;
        return converter.f(value);
    }

    @Override
    public final void onComplete(Task task) {
// Handles the outcome of a sign-in Task whose result is an AuthResult.
OnBoardingIntroFragment fragment = (OnBoardingIntroFragment) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "authResult");
        // The loading dismissal is queued first, so it runs on success and on failure alike once
        // the fragment is started.
        LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new DismissLoadingCoroutine(fragment));
        if (task.isSuccessful()) {
            // Failures while reading the user or setting the Crashlytics user ID are recorded
            // rather than thrown, so sign-in still proceeds to logging and sign-up.
            try {
                FirebaseUser user = ((AuthResult) task.getResult()).getUser();
                if (user != null) {
                    String userId = user.n();
                    if (userId != null) {
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(userId);
                    }
                }
            } catch (Throwable th) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(th);
            }
            Analytics.INSTANCE.logSuffixedEvent("done", "signin_with_provider", androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("provider", "google")));
            // The sign-up step waits for the resumed state, a later point than the started state
            // the loading dismissal waits for.
            LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenResumed(new SplashSignUpCoroutine(fragment));
            return;
        }
        // On failure, the error is logged and the auth instance is signed out, so no partial
        // session remains before ad preloading is re-enabled.
        Analytics.INSTANCE.logEventWithSuffix("error", "signin_with_provider");
        UtilKt.getAuthInstance().signOut();
        LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new EnableAndPreloadAdCoroutine(fragment));
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 8: {
// Copies the given task's outcome into the completion source. The try variants return false
// instead of throwing if the source is already complete.
TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
                ExecutorService executor = Utils.a;
                if (task.isSuccessful()) {
                    taskCompletionSource.trySetResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    // requireNonNull throws if the task failed without carrying an exception.
                    Objects.requireNonNull(exception);
                    taskCompletionSource.trySetException(exception);
                }
                return null;
            }
            default: {
com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = (com.google.firebase.remoteconfig.FirebaseRemoteConfig) target;
                boolean activated = false;
                Objects.requireNonNull(remoteConfig);
                // On a failed task, nothing is changed and false is returned. On success, true is
                // returned even when the result is null.
                if (task.isSuccessful()) {
                    com.google.firebase.remoteconfig.internal.ConfigCacheClient cache = remoteConfig.d;
                    // The cache's held task is replaced with one already completed with null,
                    // under the cache's monitor. The storage file is then deleted under the
                    // storage client's monitor, so each step is serialized with other code locking
                    // the same object.
                    synchronized (cache) {
                        cache.c = Tasks.forResult(null);
                    }
                    com.google.firebase.remoteconfig.internal.ConfigStorageClient storage = cache.b;
                    synchronized (storage) {
                        storage.a.deleteFile(storage.b);
                    }
                    // Experiment metadata from the activated container is forwarded only when both
                    // the result and remoteConfig.b are non-null. JSON or ABT failures are ignored
                    // and do not change the returned true.
                    if (task.getResult() != null) {
                        JSONArray metadata = ((com.google.firebase.remoteconfig.internal.ConfigContainer) task.getResult()).d;
                        if (remoteConfig.b != null) {
                            try {
                                List<Map<String, String>> experiments = com.google.firebase.remoteconfig.FirebaseRemoteConfig.d(metadata);
                                remoteConfig.b.d(experiments);
                            } catch (JSONException | com.google.firebase.abt.AbtException unused) {
                            }
                        }
                    }
                    activated = true;
                }
                return activated;
            }
        }
    }

    @Override
    public final void onSuccess(Object value) {
        io.reactivex.internal.operators.maybe.MaybeCreate.Emitter emitter = (io.reactivex.internal.operators.maybe.MaybeCreate.Emitter) target;
        Object current = emitter.get();
        io.reactivex.internal.disposables.DisposableHelper disposed = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
        // The first read skips the swap when the emitter is already disposed. getAndSet then makes
        // sure only one caller wins a race, so at most one success or error reaches the
        // downstream.
        if (current != disposed) {
            io.reactivex.disposables.Disposable previous = (io.reactivex.disposables.Disposable) emitter.getAndSet(disposed);
            if (previous != disposed) {
                try {
                    // A null value is turned into a NullPointerException sent to the downstream's
                    // error path, since RxJava 2 forbids null success values.
                    if (value == null) {
                        emitter.a.a(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                    } else {
                        emitter.a.onSuccess(value);
                    }
                } finally {
                    // The finally block disposes the previously held resource even if the
                    // downstream call throws.
                    if (previous != null) {
                        previous.g();
                    }
                }
            }
        }
        emitter.a();
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Kind 14 and every other kind each only set a flag on their target; neither does further
        // work here.
        switch (kind) {
            case 14: {
AdListener2 listener = (AdListener2) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "this$0");
                listener.shouldRetry = true;
                return;
            }
            default: {
RewardAdCallback rewardAdCallback = (RewardAdCallback) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rewardAdCallback, "this$0");
                rewardAdCallback.callbackPending = true;
                return;
            }
        }
    }
}
