package app.media.bundle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.SparseBooleanArray;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import app.crash.CrashReporter;
import app.events.tracking.EventTracker;
import app.events2.DatabaseHelper;
import app.libversion.LibraryVersionComponents;
import app.viewmodel2.ViewModelHolder;
import com.google.android.exoplayer2.util.Assertions;
import com.google.common.base.MoreObjects;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import fetch.FetchState;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Tracks;
import io.reactivex.functions.Function;
import com.google.android.exoplayer2.source.TrackGroup;
import sync.SyncScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.Encoding;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects the behaviour of each instance.
 */
public final class MediaTaskDispatcher implements com.facebook.internal.FeatureManager.Callback, DatabaseHelper.Listener, ListenerSet.Event, Bundleable.Creator, Consumer, ExtractorsFactory, MediaCodecUtil.ScoreProvider, LibraryVersionComponents.ContextNameResolver, CrashlyticsReportJsonTransform.ObjectParser, OnSuccessListener, Function, Continuation, SuccessContinuation {

    /**
     * Shared instances, one per kind. An instance only behaves as intended through the interface
     * whose switch lists its kind; otherwise that method's default branch runs.
     */
    public final static MediaTaskDispatcher variant0 = new MediaTaskDispatcher(0);
    public final static MediaTaskDispatcher variant1 = new MediaTaskDispatcher(1);
    public final static MediaTaskDispatcher variant2 = new MediaTaskDispatcher(2);
    public final static MediaTaskDispatcher variant3 = new MediaTaskDispatcher(3);
    public final static MediaTaskDispatcher variant4 = new MediaTaskDispatcher(4);
    public final static MediaTaskDispatcher variant5 = new MediaTaskDispatcher(5);
    public final static MediaTaskDispatcher variant6 = new MediaTaskDispatcher(6);
    public final static MediaTaskDispatcher variant7 = new MediaTaskDispatcher(7);
    public final static MediaTaskDispatcher variant8 = new MediaTaskDispatcher(8);
    public final static MediaTaskDispatcher variant9 = new MediaTaskDispatcher(9);
    public final static MediaTaskDispatcher variant10 = new MediaTaskDispatcher(10);
    public final static MediaTaskDispatcher variant11 = new MediaTaskDispatcher(11);
    public final static MediaTaskDispatcher variant12 = new MediaTaskDispatcher(12);
    public final static MediaTaskDispatcher variant13 = new MediaTaskDispatcher(13);
    public final static MediaTaskDispatcher variant14 = new MediaTaskDispatcher(14);
    public final static MediaTaskDispatcher variant15 = new MediaTaskDispatcher(15);
    public final static MediaTaskDispatcher variant16 = new MediaTaskDispatcher(16);
    public final static MediaTaskDispatcher variant17 = new MediaTaskDispatcher(17);
    public final static MediaTaskDispatcher variant18 = new MediaTaskDispatcher(18);
    public final static MediaTaskDispatcher variant19 = new MediaTaskDispatcher(19);
    public final static MediaTaskDispatcher variant20 = new MediaTaskDispatcher(20);
    public final static MediaTaskDispatcher variant21 = new MediaTaskDispatcher(21);
    public final static MediaTaskDispatcher variant22 = new MediaTaskDispatcher(22);
    public final static MediaTaskDispatcher variant23 = new MediaTaskDispatcher(23);
    public final int kind;

    public MediaTaskDispatcher(final int kind) {
        this.kind = kind;
    }

    /**
     * Same as the target-SDK resolver but reports minSdkVersion, for example "21". It returns an
     * empty string when getApplicationInfo returns null.
     */
    @Override
    public final String resolve(final Object o) {
        final ApplicationInfo applicationInfo = ((Context)o).getApplicationInfo();
        String s;
        if (applicationInfo != null) {
            s = String.valueOf(applicationInfo.minSdkVersion);
        }
        else {
            s = "";
        }
        return s;
    }

    /**
     * Only names starting "OMX.google" score 1. Everything else scores 0, including "c2.android"
     * codecs.
     */
    @Override
    public final int getScore(final Object o) {
        final MediaCodecInfo codecInfo = (MediaCodecInfo)o;
        final Pattern pattern = MediaCodecUtil.CODEC_PATTERN;
        final String name = codecInfo.name;
        int n = 0;
        if (name.startsWith("OMX.google")) {
            n = 1;
        }
        return n;
    }

    /**
     * The kind picks the type rebuilt: 8 Tracks.Group, 7 ThumbRating, 6 Player.Commands and 15
     * TrackGroup. Any other kind decodes VideoSize.
     */
    @Override
    public final Bundleable fromBundle(final Bundle bundle) {
        switch (this.kind) {
            case 8: {
                final MediaTaskDispatcher groupCreator = Tracks.Group.CREATOR;
                // The track group is required. Missing support or selection arrays are replaced by
                // zero-filled arrays sized to the group, so a group of 3 tracks gets {0, 0, 0} and
                // {false, false, false}.
                final TrackGroup trackGroup = (TrackGroup)BundleableUtil.fromNullableBundle(TrackGroup.CREATOR, bundle.getBundle(Tracks.Group.keyForField(0)));
                Objects.requireNonNull(trackGroup);
                final int[] trackSupport = MoreObjects.firstNonNull(bundle.getIntArray(Tracks.Group.keyForField(1)), new int[trackGroup.length]);
                final int type = bundle.getInt(Tracks.Group.keyForField(2), -1);
                final boolean[] trackSelected = MoreObjects.firstNonNull(bundle.getBooleanArray(Tracks.Group.keyForField(3)), new boolean[trackGroup.length]);
                return new Tracks.Group(trackGroup, trackSupport, type, trackSelected);
            }
            case 7: {
                // Field 0 must hold the type tag 3. A missing tag reads as -1 and fails the check.
                Assertions.checkArgument(bundle.getInt(ThumbRating.keyForField(0), -1) == 3);
                return bundle.getBoolean(ThumbRating.keyForField(1), false) ? new ThumbRating(bundle.getBoolean(ThumbRating.keyForField(2), false)) : new ThumbRating();
            }
            case 6: {
                final Player.Commands empty = Player.Commands.EMPTY;
                final ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(Integer.toString(0, 36));
                Player.Commands commands;
                // A missing list yields the shared EMPTY commands. Each listed integer becomes a
                // set flag, and a value listed twice sets the same flag once.
                if (integerArrayList == null) {
                    commands = Player.Commands.EMPTY;
                }
                else {
                    final SparseBooleanArray array = new SparseBooleanArray();
                    for (int i = 0; i < integerArrayList.size(); i++) {
                        array.append(integerArrayList.get(i).intValue(), true);
                    }
                    commands = new Player.Commands(new FlagSet(array));
                }
                return commands;
            }
            case 15: {
                final MediaTaskDispatcher groupCreator = TrackGroup.CREATOR;
                final MediaFactoryDispatcher formatCreator = Format.CREATOR;
                final ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                final com.google.common.collect.ImmutableList.Itr emptyIterator = com.google.common.collect.ImmutableList.EMPTY_ITR;
                final List list = BundleableUtil.fromBundleList(formatCreator, parcelableArrayList, com.google.common.collect.RegularImmutableList.EMPTY);
                // A missing id becomes an empty string. The formats come from a parcelable list
                // under key "0".
                final String id = bundle.getString(Integer.toString(1, 36), "");
                return new TrackGroup(id, (Format[])list.toArray(new Format[0]));
            }
            default: {
                // A missing width, height or rotation reads as 0, and a missing pixel ratio as
                // 1.0.
                final int width = bundle.getInt(VideoSize.keyForField(0), 0);
                final int height = bundle.getInt(VideoSize.keyForField(1), 0);
                final int rotationDegrees = bundle.getInt(VideoSize.keyForField(2), 0);
                final float pixelRatio = bundle.getFloat(VideoSize.keyForField(3), 1.0F);
                return new VideoSize(width, height, rotationDegrees, pixelRatio);
            }
        }
    }

    /**
     * Kind 4 forwards onSeekProcessed. Every other kind gives each listener an ExoPlaybackException
     * built from ExoTimeoutException(1) with code 1003.
     */
    @Override
    public final void invoke(final Object o) {
        switch (this.kind) {
            case 4: {
                ((Player.Listener)o).onSeekProcessed();
                return;
            }
            default: {
                final Player.Listener listener = (Player.Listener)o;
                final int initFlag = ExoPlayerImpl.INIT_FLAG;
                listener.onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
                return;
            }
        }
    }

    @Override
    public final void onCompleted(final boolean b) {
        // Nothing happens when b is false. Kind 0 turns on app switching, and every other kind
        // starts event tracking.
        switch (this.kind) {
            case 0: {
                final AppConfigStore config = AppConfigStore.INSTANCE;
                if (b) {
                    AppConfigStore.appSwitchEnabled = true;
                    break;
                }
                break;
            }
            default: {
                if (b) {
                    final EventTracker instance = EventTracker.INSTANCE;
                    if (!CrashReporter.isRetained(EventTracker.class)) {
                        // Skipped when CrashReporter.isRetained is true for the class. The flag is
                        // set before initialize, so it stays set if initialize throws.
                        try {
                            EventTracker.enabled.set(true);
                            EventTracker.initialize();
                        }
                        catch (Throwable t) {
                            CrashReporter.report(t, EventTracker.class);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public final Object parse(final JsonReader jsonReader) {
        return CrashlyticsReportJsonTransform.parseValue(jsonReader);
    }

    @Override
    public final void accept(final Object o) {
        ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher)o).b();
    }

    /**
     * Each call returns new extractor instances. Any unlisted kind returns a TS extractor.
     */
    @Override
    public final Extractor[] createExtractors() {
        switch (this.kind) {
            case 12: {
                return new Extractor[] { new Ac3Extractor() };
            }
            case 11: {
                return new Extractor[] { new Mp3Extractor(0) };
            }
            case 10: {
                return new Extractor[] { new FlacExtractor() };
            }
            default: {
                return new Extractor[] { new TsExtractor() };
            }
        }
    }

    /**
     * Every success confirms the sync, whatever string arrives.
     */
    @Override
    public final void onSuccess(final Object o) {
        final String result = (String)o;
        SyncScheduler.confirmSync();
    }

    /**
     * Always returns an already completed task whose result is null.
     */
    @Override
    public final Task then(final Object o) {
        final ConfigFetchHandler.FetchResponse result = (ConfigFetchHandler.FetchResponse)o;
        return Tasks.forResult((Object)null);
    }

    /**
     * The task is not inspected; the result is always the boxed integer 403.
     */
    @Override
    public final Object then(final Task task) {
        final Object lock = FetchState.LOCK;
        return 403;
    }

    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            // Always throws, keeping the given throwable as the cause.
            case 3: {
                final Throwable t = (Throwable)o;
                final Encoding encoding = DatabaseHelper.DEFAULT_ENCODING;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", t);
            }
            case 2: {
                final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
                final Encoding encoding = DatabaseHelper.DEFAULT_ENCODING;
                // Lists each transport context that has at least one event. DISTINCT makes a
                // context with 5 events appear once, and the cursor rows are mapped by
                // MediaFactoryDispatcher.variant6.
                return (List)DatabaseHelper.withCursor(sqLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), MediaFactoryDispatcher.variant6);
            }
            default: {
                return ((ViewModelHolder)o).getValue();
            }
        }
    }
}
