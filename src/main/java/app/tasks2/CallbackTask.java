/*
 * Wraps one deferred call as a Runnable. The constructor fixes two untyped arguments and an int
 * selector, and run() casts the arguments to the types that selector expects and hands them to a
 * single target. The branches rethrow a strict-mode violation, start a purchase query, forward
 * audio and video renderer errors and counter updates, pass a format to the DRM session manager,
 * append a performance reading, or turn a numeric player-state string into a PlayerState and
 * notify the view's listeners. The fields are final and set only in the constructor, so the action
 * is decided before the task is queued.
 */
package app.tasks2;

import app.ui.effects.PlaybackListener;

import android.os.Looper;

import com.google.firebase.perf.util.Timer;
import com.jalnelia.mangolingo.view.IFramePlayerView;

import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import app.perf.StatsCollector;
import com.google.firebase.perf.logging.AndroidLogger;
import app.perf.model.StatsReading;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import kotlin.text.StringsKt;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;

import com.google.android.exoplayer2.Format;

import kotlin.jvm.internal.Intrinsics;
import app.crash.CrashReporter;
import app.ui.effects.PlayerCallback;
import app.ui.effects.PlayerState;

/**
 * Runnable that performs one of several deferred actions, chosen by {@code kind},
 * on the two captured arguments {@code first} and {@code second}.
 */
public final class CallbackTask implements Runnable
{

    /**
     * Selects the branch in run(): values 0 to 7 have their own cases, and any other value,
     * negatives included, falls to the player-state branch.
     */
    public final int kind;
    /**
     * What first and second hold depends on kind; if either does not match the type its branch
     * casts to, run() throws ClassCastException before doing anything.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void run()
    {
        int selectedKind = kind;
        // Both locals are used only by the default branch and must start as false and null so that
        // unparsed or unknown input notifies no one.
        boolean hasText = false;
        PlayerState playerState = null;
        switch (selectedKind) {
            case 0:
                String violationSource = (String) this.first;
                androidx.fragment.app.strictmode.Violation violation = (androidx.fragment.app.strictmode.Violation) this.second;
                Intrinsics.e(violation, "$violation");
                Intrinsics.j("Policy violation with PENALTY_DEATH in ", violationSource);
                // This branch never returns normally: the violation itself is thrown, so it
                // propagates out of run() on whatever thread executes the task.
                throw violation;

            case 1:
                InAppPurchaseBillingClientWrapper queryManager = (InAppPurchaseBillingClientWrapper) this.first;
                Runnable queryRunnable = (Runnable) this.second;
                InAppPurchaseBillingClientWrapper.Companion companion = InAppPurchaseBillingClientWrapper.companion;

                // The query is skipped while CrashReporter.isRetained is true for the wrapper
                // class, and any throwable inside is reported against that class instead of
                // escaping run().
                if (!CrashReporter.isRetained(InAppPurchaseBillingClientWrapper.class)) {
                    try {
                        Intrinsics.e(queryManager, "this$0");
                        Intrinsics.e(queryRunnable, "$queryPurchaseHistoryRunnable");
                        // runQuery gets a new ArrayList built from pendingItems, so later changes
                        // to pendingItems do not alter the list being queried.
                        queryManager.runQuery(new ArrayList<>(queryManager.pendingItems), queryRunnable);
                    } catch (Throwable th) {
                        CrashReporter.report(th, InAppPurchaseBillingClientWrapper.class);
                    }
                }
                return;

            case 2:
                AudioRendererEventListener.EventDispatcher outputDispatcher = (AudioRendererEventListener.EventDispatcher) this.first;
                Exception outputError = (Exception) this.second;
                AudioRendererEventListener outputListener = outputDispatcher.listener;
                int outputApiLevel = Util.SDK_INT;
                // The audio error reaches the listener held by the dispatcher, not any listener
                // passed in.
                outputListener.onError(outputError);
                return;

            case 3:
                com.google.android.exoplayer2.drm.DefaultDrmSessionManager.PreacquiredSessionReference reference = (com.google.android.exoplayer2.drm.DefaultDrmSessionManager.PreacquiredSessionReference) this.first;
                Format format = (Format) this.second;
                com.google.android.exoplayer2.drm.DefaultDrmSessionManager drmManager = reference.this$0;
                // Work happens only when the manager's p is non-zero and the reference's c is
                // false; otherwise the task returns without touching the manager.
                if (drmManager.p != 0 && !reference.c) {
                    Looper looper = drmManager.t;
                    // getClass() on a null looper throws NullPointerException here, before f is
                    // called with it.
                    looper.getClass();
                    reference.b = drmManager.f(looper, reference.a, format, false);
                    // The reference is added to the manager's n only after f's result has been
                    // stored in b.
                    reference.this$0.n.add(reference);
                    return;
                }
                return;

            case 4:
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher pair = (com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) this.first;
                ((com.google.android.exoplayer2.drm.DrmSessionEventListener) this.second).E(pair.a, pair.b);
                return;

            case 5:
                VideoRendererEventListener.EventDispatcher dispatcher = (VideoRendererEventListener.EventDispatcher) this.first;
                DecoderCounters stats = (DecoderCounters) this.second;
                VideoRendererEventListener rendererListener = dispatcher.listener;
                int countersApiLevel = Util.SDK_INT;
                // Counter updates go to the video listener held by the dispatcher; case 6 below
                // uses the same route for errors.
                rendererListener.onCountersUpdated(stats);
                return;

            case 6:
                VideoRendererEventListener.EventDispatcher errorDispatcher = (VideoRendererEventListener.EventDispatcher) this.first;
                Exception exception = (Exception) this.second;
                VideoRendererEventListener errorListener = errorDispatcher.listener;
                int errorApiLevel = Util.SDK_INT;
                errorListener.onError(exception);
                return;

            case 7:
                StatsCollector collector = (StatsCollector) this.first;
                Timer timer = (Timer) this.second;
                AndroidLogger logger = StatsCollector.logger;
                // collectReading may return null, and only non-null readings are appended, so
                // readings never holds null entries from this path.
                StatsReading reading = collector.collectReading(timer);
                if (reading != null) {
                    collector.readings.add(reading);
                }
                return;

            default:
                String stateText = (String) this.first;
                IFramePlayerView owner = (IFramePlayerView) this.second;
                int flags = IFramePlayerView.DEFAULT_FLAGS;
                Intrinsics.e(owner, "this$0");
                // hasText is true only for non-null, non-empty text; null or "" skips parsing and
                // no listener is notified.
                if (stateText != null && stateText.length() != 0) {
                    hasText = true;
                }
                if (hasText) {
                    // toIntOrNull yields null for text that is not an integer, so "abc" leaves
                    // playerState null; "4" parses but matches none of the codes below, so it too
                    // is ignored.
                    Integer event = StringsKt.toIntOrNull(stateText);
                    if (event != null) {
                        int intVal = event.intValue();
                        // Numeric state codes sent by the player; other codes are ignored.
                        if (intVal == -1) {
                            playerState = PlayerState.UNSTARTED;
                        } else if (intVal == 0) {
                            playerState = PlayerState.ENDED;
                        } else if (intVal == 1) {
                            playerState = PlayerState.PLAYING;
                        } else if (intVal == 2) {
                            playerState = PlayerState.PAUSED;
                        } else if (intVal == 3) {
                            playerState = PlayerState.BUFFERING;
                        } else if (intVal == 5) {
                            playerState = PlayerState.CUED;
                        }
                    }
                }
                if (playerState != null) {
                    playerState.toString();
                    // This branch uses PlayerState's declaration order: ordinals 2 and 3 call
                    // onEnd and 4 calls onStart, so reordering the enum constants changes which
                    // states fire them.
                    int ordinal = playerState.ordinal();
                    if (ordinal == 2 || ordinal == 3) {
                        // The playback listener is optional; without one, state changes still
                        // reach playerCallback below.
                        PlaybackListener playbackListener = owner.playbackListener;
                        if (playbackListener != null) {
                            playbackListener.onEnd();
                        }
                    } else if (ordinal == 4) {
                        PlaybackListener playbackListener2 = owner.playbackListener;
                        if (playbackListener2 != null) {
                            playbackListener2.onStart();
                        }
                    }
                    // A missing playerCallback is an error, not a skip: after Intrinsics.k, throw
                    // null raises NullPointerException out of run().
                    PlayerCallback playerCallback = owner.playerCallback;
                    if (playerCallback != null) {
                        playerCallback.onStateChanged(playerState);
                    } else {
                        Intrinsics.k("playerCallback");
                        throw null;
                    }
                }
                return;
        }
    }

    /**
     * The argument order is first, second, kind, so callers pass the selector last.
     */
    public CallbackTask(Object first, Object second, int kind)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
