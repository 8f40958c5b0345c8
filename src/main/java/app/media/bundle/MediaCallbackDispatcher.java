package app.media.bundle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import app.anr.AnrDetector;
import app.anr.AnrReportUploader;
import app.crash.CrashReporter;
import app.events.deprecated.DeprecatedEventFilter;
import app.events2.DatabaseHelper;
import app.libversion.LibraryVersionComponents;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.Tracks;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import source.MediaLoader;
import sync.SyncScheduler;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects the behaviour of each instance.
 */
public final class MediaCallbackDispatcher implements com.facebook.internal.FeatureManager.Callback, TransportScheduleCallback, DatabaseHelper.Listener, Bundleable.Creator, ListenerSet.IterationFinishedEvent, Consumer, com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference, ExtractorsFactory, MediaCodecUtil.ScoreProvider, LibraryVersionComponents.ContextNameResolver, CrashlyticsReportJsonTransform.ObjectParser, Action, Function {

    /**
     * Shared instances, one per kind. An instance only behaves as intended through the interface
     * whose switch lists its kind; through any other interface it takes that method's default
     * branch.
     */
    public final static MediaCallbackDispatcher variant0 = new MediaCallbackDispatcher(0);
    public final static MediaCallbackDispatcher variant1 = new MediaCallbackDispatcher(1);
    public final static MediaCallbackDispatcher variant2 = new MediaCallbackDispatcher(2);
    public final static MediaCallbackDispatcher variant3 = new MediaCallbackDispatcher(3);
    public final static MediaCallbackDispatcher variant4 = new MediaCallbackDispatcher(4);
    public final static MediaCallbackDispatcher variant5 = new MediaCallbackDispatcher(5);
    public final static MediaCallbackDispatcher variant6 = new MediaCallbackDispatcher(6);
    public final static MediaCallbackDispatcher variant7 = new MediaCallbackDispatcher(7);
    public final static MediaCallbackDispatcher variant8 = new MediaCallbackDispatcher(8);
    public final static MediaCallbackDispatcher variant9 = new MediaCallbackDispatcher(9);
    public final static MediaCallbackDispatcher variant10 = new MediaCallbackDispatcher(10);
    public final static MediaCallbackDispatcher variant11 = new MediaCallbackDispatcher(11);
    public final static MediaCallbackDispatcher variant12 = new MediaCallbackDispatcher(12);
    public final static MediaCallbackDispatcher variant13 = new MediaCallbackDispatcher(13);
    public final static MediaCallbackDispatcher variant14 = new MediaCallbackDispatcher(14);
    public final static MediaCallbackDispatcher variant15 = new MediaCallbackDispatcher(15);
    public final static MediaCallbackDispatcher variant16 = new MediaCallbackDispatcher(16);
    public final static MediaCallbackDispatcher variant17 = new MediaCallbackDispatcher(17);
    public final static MediaCallbackDispatcher variant18 = new MediaCallbackDispatcher(18);
    public final static MediaCallbackDispatcher variant19 = new MediaCallbackDispatcher(19);
    public final static MediaCallbackDispatcher variant20 = new MediaCallbackDispatcher(20);
    public final static MediaCallbackDispatcher variant21 = new MediaCallbackDispatcher(21);
    public final static MediaCallbackDispatcher variant22 = new MediaCallbackDispatcher(22);
    public final static MediaCallbackDispatcher variant23 = new MediaCallbackDispatcher(23);
    public final static MediaCallbackDispatcher variant24 = new MediaCallbackDispatcher(24);
    public final static MediaCallbackDispatcher variant25 = new MediaCallbackDispatcher(25);
    public final static MediaCallbackDispatcher variant26 = new MediaCallbackDispatcher(26);
    public final static MediaCallbackDispatcher variant27 = new MediaCallbackDispatcher(27);
    public final static MediaCallbackDispatcher variant28 = new MediaCallbackDispatcher(28);
    public final static MediaCallbackDispatcher variant29 = new MediaCallbackDispatcher(29);
    public final int kind;

    public MediaCallbackDispatcher(final int kind) {
        this.kind = kind;
    }

    /**
     * Returns the context's target SDK level as a decimal string, so 33 gives "33", or an empty
     * string when getApplicationInfo returns null. An argument that is not a Context throws
     * ClassCastException.
     */
    @Override
    public final String resolve(final Object o) {
        final ApplicationInfo applicationInfo = ((Context)o).getApplicationInfo();
        String s;
        if (applicationInfo != null) {
            s = String.valueOf(applicationInfo.targetSdkVersion);
        }
        else {
            s = "";
        }
        return s;
    }

    /**
     * Names starting "OMX.google" or "c2.android" score 1. "OMX.MTK.AUDIO.DECODER.RAW" scores -1,
     * but only below API 26. Every other codec scores 0.
     */
    @Override
    public final int getScore(final Object o) {
        final MediaCodecInfo codecInfo = (MediaCodecInfo)o;
        final Pattern pattern = MediaCodecUtil.CODEC_PATTERN;
        final String name = codecInfo.name;
        int n = 0;
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            if (Util.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                n = -1;
            }
            return n;
        }
        return 1;
    }

    /**
     * The kind picks the type rebuilt: 9 PlaybackParameters, 10 Tracks, 8 MediaMetadata, 7
     * HeartRating, 6 ExoPlaybackException, 21 SelectionOverride and 20 AdGroup. Any other kind decodes
     * TrackSelectionParameters.
     */
    @Override
    public final Bundleable fromBundle(final Bundle bundle) {
        switch (this.kind) {
            case 9: {
                final PlaybackParameters defaults = PlaybackParameters.DEFAULT;
                // Keys are field indices written in base 36, so 0 becomes "0" and 1 becomes "1". A
                // missing speed or pitch reads as 1.0.
                final float speed = bundle.getFloat(Integer.toString(0, 36), 1.0F);
                final float pitch = bundle.getFloat(Integer.toString(1, 36), 1.0F);
                return new PlaybackParameters(speed, pitch);
            }
            case 10: {
                final Tracks empty = Tracks.EMPTY;
                final MediaTaskDispatcher groupCreator = Tracks.Group.CREATOR;
                // Group bundles sit in a parcelable list under key "0", and each one is rebuilt
                // through Tracks.Group.CREATOR.
                final ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                final com.google.common.collect.ImmutableList.Itr emptyIterator = com.google.common.collect.ImmutableList.EMPTY_ITR;
                final List list = BundleableUtil.fromBundleList(groupCreator, parcelableArrayList, com.google.common.collect.RegularImmutableList.EMPTY);
                return new Tracks(list);
            }
            case 8: {
                final MediaMetadata.Builder builder = new MediaMetadata.Builder();
                builder.title = bundle.getCharSequence(MediaMetadata.keyForField(0));
                builder.artist = bundle.getCharSequence(MediaMetadata.keyForField(1));
                builder.albumTitle = bundle.getCharSequence(MediaMetadata.keyForField(2));
                builder.albumArtist = bundle.getCharSequence(MediaMetadata.keyForField(3));
                builder.displayTitle = bundle.getCharSequence(MediaMetadata.keyForField(4));
                builder.subtitle = bundle.getCharSequence(MediaMetadata.keyForField(5));
                builder.description = bundle.getCharSequence(MediaMetadata.keyForField(6));
                builder.mediaUri = (Uri)bundle.getParcelable(MediaMetadata.keyForField(7));
                // The artwork bytes are cloned, so the builder never shares the array that the
                // bundle holds.
                final byte[] byteArray = bundle.getByteArray(MediaMetadata.keyForField(10));
                // The artwork type is read only when its key exists, so an absent key stays null
                // instead of becoming getInt's default of 0.
                final Integer artworkDataType = bundle.containsKey(MediaMetadata.keyForField(29)) ? Integer.valueOf(bundle.getInt(MediaMetadata.keyForField(29))) : null;
                builder.artworkData = byteArray != null ? (byte[])byteArray.clone() : null;
                builder.artworkDataType = artworkDataType;
                builder.artworkUri = (Uri)bundle.getParcelable(MediaMetadata.keyForField(11));
                builder.writer = bundle.getCharSequence(MediaMetadata.keyForField(22));
                builder.composer = bundle.getCharSequence(MediaMetadata.keyForField(23));
                builder.conductor = bundle.getCharSequence(MediaMetadata.keyForField(24));
                builder.genre = bundle.getCharSequence(MediaMetadata.keyForField(27));
                builder.compilation = bundle.getCharSequence(MediaMetadata.keyForField(28));
                builder.station = bundle.getCharSequence(MediaMetadata.keyForField(30));
                builder.extras = bundle.getBundle(MediaMetadata.keyForField(1000));
                // Ratings are stored as nested bundles. A key that is present but maps to a null
                // bundle leaves the rating unset.
                if (bundle.containsKey(MediaMetadata.keyForField(8))) {
                    final Bundle ratingBundle = bundle.getBundle(MediaMetadata.keyForField(8));
                    if (ratingBundle != null) {
                        builder.userRating = (Rating)Rating.CREATOR.fromBundle(ratingBundle);
                    }
                }
                if (bundle.containsKey(MediaMetadata.keyForField(9))) {
                    final Bundle ratingBundle = bundle.getBundle(MediaMetadata.keyForField(9));
                    if (ratingBundle != null) {
                        builder.overallRating = (Rating)Rating.CREATOR.fromBundle(ratingBundle);
                    }
                }
                // Each numeric or boolean field is set only when its key is present. A missing key
                // keeps the builder's own value instead of getInt's 0 or getBoolean's false.
                if (bundle.containsKey(MediaMetadata.keyForField(12))) {
                    builder.trackNumber = bundle.getInt(MediaMetadata.keyForField(12));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(13))) {
                    builder.totalTrackCount = bundle.getInt(MediaMetadata.keyForField(13));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(14))) {
                    builder.folderType = bundle.getInt(MediaMetadata.keyForField(14));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(15))) {
                    builder.isPlayable = bundle.getBoolean(MediaMetadata.keyForField(15));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(16))) {
                    builder.recordYear = bundle.getInt(MediaMetadata.keyForField(16));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(17))) {
                    builder.recordMonth = bundle.getInt(MediaMetadata.keyForField(17));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(18))) {
                    builder.recordDay = bundle.getInt(MediaMetadata.keyForField(18));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(19))) {
                    builder.releaseYear = bundle.getInt(MediaMetadata.keyForField(19));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(20))) {
                    builder.releaseMonth = bundle.getInt(MediaMetadata.keyForField(20));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(21))) {
                    builder.releaseDay = bundle.getInt(MediaMetadata.keyForField(21));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(25))) {
                    builder.discNumber = bundle.getInt(MediaMetadata.keyForField(25));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(26))) {
                    builder.totalDiscCount = bundle.getInt(MediaMetadata.keyForField(26));
                }
                return new MediaMetadata(builder);
            }
            case 7: {
                // Field 0 must hold the type tag 0. A missing tag reads as -1 and fails the check.
                // Field 1 says whether a value was set; if it is false or missing, the no-argument
                // HeartRating is returned.
                Assertions.checkArgument(bundle.getInt(HeartRating.keyForField(0), -1) == 0);
                return bundle.getBoolean(HeartRating.keyForField(1), false) ? new HeartRating(bundle.getBoolean(HeartRating.keyForField(2), false)) : new HeartRating();
            }
            case 6: {
                return new ExoPlaybackException(bundle);
            }
            case 21: {
                // A missing group index or type reads as -1, which checkArgument rejects. A
                // missing tracks array throws NullPointerException.
                final int groupIndex = bundle.getInt(DefaultTrackSelector.SelectionOverride.keyForField(0), -1);
                final int[] tracks = bundle.getIntArray(DefaultTrackSelector.SelectionOverride.keyForField(1));
                final int type = bundle.getInt(DefaultTrackSelector.SelectionOverride.keyForField(2), -1);
                Assertions.checkArgument(groupIndex >= 0 && type >= 0);
                Objects.requireNonNull(tracks);
                return new DefaultTrackSelector.SelectionOverride(groupIndex, tracks, type);
            }
            case 20: {
                // A missing time or offset reads as 0, and a missing count as -1. Missing arrays
                // become empty arrays rather than null, so the constructor never receives null for
                // states, URIs or durations.
                final long timeUs = bundle.getLong(AdPlaybackState.AdGroup.keyForField(0));
                final int count = bundle.getInt(AdPlaybackState.AdGroup.keyForField(1), -1);
                final ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackState.AdGroup.keyForField(2));
                final int[] states = bundle.getIntArray(AdPlaybackState.AdGroup.keyForField(3));
                final long[] durations = bundle.getLongArray(AdPlaybackState.AdGroup.keyForField(4));
                final long contentResumeOffsetUs = bundle.getLong(AdPlaybackState.AdGroup.keyForField(5));
                final boolean serverSideInserted = bundle.getBoolean(AdPlaybackState.AdGroup.keyForField(6));
                return new AdPlaybackState.AdGroup(timeUs, count, states == null ? new int[0] : states,
                        parcelableArrayList == null ? new Uri[0] : (Uri[])parcelableArrayList.toArray(new Uri[0]),
                        durations == null ? new long[0] : durations, contentResumeOffsetUs, serverSideInserted);
            }
            default: {
                final TrackSelectionParameters defaults = TrackSelectionParameters.DEFAULT;
                // All kinds not listed above decode TrackSelectionParameters through the builder
                // constructor that reads a bundle.
                final TrackSelectionParameters.Builder builder = new TrackSelectionParameters.Builder(bundle);
                return new TrackSelectionParameters(builder);
            }
        }
    }

    @Override
    public final void onSchedule(final Exception ex) {
    }

    /**
     * Nothing happens when b is false, whatever the kind. Kind 1 turns on the deprecated-event
     * filter, kind 0 turns on prefetch, and every other kind starts ANR reporting.
     */
    @Override
    public final void onCompleted(final boolean b) {
        switch (this.kind) {
            case 1: {
                if (b) {
                    final DeprecatedEventFilter instance = DeprecatedEventFilter.INSTANCE;
                    // The filter is skipped when CrashReporter.isRetained is true for its class.
                    // The flag is set before loading, so it stays true even if loading throws, and
                    // any throwable is reported rather than propagated.
                    if (!CrashReporter.isRetained(DeprecatedEventFilter.class)) {
                        try {
                            DeprecatedEventFilter.filterEnabled = true;
                            instance.loadDeprecatedEvents();
                        }
                        catch (Throwable t) {
                            CrashReporter.report(t, DeprecatedEventFilter.class);
                        }
                    }
                    break;
                }
                break;
            }
            case 0: {
                final AppConfigStore config = AppConfigStore.INSTANCE;
                if (b) {
                    // Only ever set to true here. A false result leaves any earlier value in
                    // place.
                    AppConfigStore.prefetchEnabled = true;
                    break;
                }
                break;
            }
            default: {
                if (!b) {
                    break;
                }
                final AnrReportUploader instance2 = AnrReportUploader.instance;
                final Class<AnrReportUploader> clazz = AnrReportUploader.class;
                // The class lock together with getAndSet lets only the first caller past. The
                // sending flag is never cleared in this method, so later calls return at once
                // while it stays true.
                synchronized (clazz) {
                    if (!CrashReporter.isRetained(clazz)) {
                        try {
                            if (AnrReportUploader.sending.getAndSet(true)) {
                                return;
                            }
                            final AppConfigStore config = AppConfigStore.INSTANCE;
                            // Reports are sent only when auto-logging is enabled. The detector is
                            // scheduled either way.
                            if (AppConfigStore.isAutoLogEnabled()) {
                                AnrReportUploader.sendReports();
                            }
                            final AnrDetector instance3 = AnrDetector.instance;
                            if (!CrashReporter.isRetained(AnrDetector.class)) {
                                try {
                                    // Runs with no initial delay and then every 500 ms. A failure
                                    // here is reported against AnrDetector, and the outer block
                                    // carries on.
                                    AnrDetector.executor.scheduleAtFixedRate(AnrDetector.reportLevel, 0L, 500L, TimeUnit.MILLISECONDS);
                                }
                                catch (Throwable t) {
                                    CrashReporter.report(t, AnrDetector.class);
                                }
                            }
                        }
                        catch (Throwable t) {
                            // Any other throwable is reported against AnrReportUploader instead of
                            // reaching the caller.
                            CrashReporter.report(t, clazz);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Kind 12 calls c() on the argument. Every other kind treats it as a MediaLoader.Holder and
     * releases its loader.
     */
    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 12: {
                final com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher dispatcher = (com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher)o;
                dispatcher.c();
                break;
            }
            default: {
                final MediaLoader.Holder holder = (MediaLoader.Holder)o;
                holder.loader.release();
                break;
            }
        }
    }

    @Override
    public final Object parse(final JsonReader jsonReader) {
        switch (this.kind) {
            // Kind 24 parses one value. Every other kind parses an entry.
            case 24: {
                return CrashlyticsReportJsonTransform.parseValue(jsonReader);
            }
            default: {
                return CrashlyticsReportJsonTransform.parseEntry(jsonReader);
            }
        }
    }

    @Override
    public final void invoke(final Object o, final FlagSet flags) {
        final AnalyticsListener listener = (AnalyticsListener)o;
    }

    /**
     * Each call builds new extractor instances, so no two callers share parser state. Kind 14
     * returns an empty array, and any unlisted kind returns a WAV extractor.
     */
    @Override
    public final Extractor[] createExtractors() {
        switch (this.kind) {
            case 16: {
                return new Extractor[] { new Mp4Extractor(0) };
            }
            case 15: {
                return new Extractor[] { new AmrExtractor() };
            }
            case 14: {
                return new Extractor[0];
            }
            default: {
                return new Extractor[] { new WavExtractor() };
            }
        }
    }

    @Override
    public final void run() {
        // Both branches request a sync, so the kind makes no difference here.
        switch (this.kind) {
            case 26: {
                SyncScheduler.requestSync();
                return;
            }
            default: {
                SyncScheduler.requestSync();
                return;
            }
        }
    }

    @Override
    public final void release() {
    }

    /**
     * Kind 5 reports whether the cursor has at least one row and does not close it. Every other
     * kind wraps a List in an observable and rejects null with a NullPointerException reading
     * "source is null".
     */
    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            default: {
                final List list = (List)o;
                Objects.requireNonNull(list, "source is null");
                return new ObservableFromIterable<>(list);
            }
            case 5: {
                final Cursor cursor = (Cursor)o;
                final Encoding encoding = DatabaseHelper.DEFAULT_ENCODING;
                return cursor.getCount() > 0;
            }
        }
    }
}
