/*
 * Content observer that tracks the music stream volume as a fraction of its maximum and, whenever
 * that fraction changes, stores it on the target and applies it to every item output in the
 * target's registry. onChange reads the ratio, compares it with the cached currentVolume and only
 * then calls pushVolume, so repeated notifications at the same level do nothing.
 */
package volume;

import player.NotYetMemberCoroutine;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import cache.ItemRegistry;
import cache.ProblemCacheRepository;

import java.util.Objects;

import app.analytics.WelbeVelMapper;

public final class VolumeObserver extends ContentObserver {
    public final WelbeVelMapper volumeSource;
    public final VolumeTarget target;
    public final Context context;
    public final AudioManager audioManager;
    /**
     * Starts at 0, so the first notification with a nonzero level always pushes.
     */
    public float currentVolume;


    /**
     * Creates a content observer.
     *
     * @param handler The handler to run {@link #onChange} on, or null if none.
     */
    public VolumeObserver(Handler handler, Context context, WelbeVelMapper volumeSource, VolumeTarget target) {
        super(handler);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeSource = volumeSource;
        this.target = target;
    }

    public final float readVolumeRatio() {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Throws NullPointerException when the observer was built without a volume source.
        Objects.requireNonNull(volumeSource);
        float ratio;
        // Ratio of the music stream volume, clamped to [0, 1].
        if (maxVolume > 0 && volume > 0) {
            ratio = (float) volume / maxVolume;
            if (ratio > 1.0F) {
                ratio = 1.0F;
            }
        } else {
            ratio = 0.0F;
        }
        return ratio;
    }


    public final void pushVolume() {
        VolumeTarget target = this.target;
        float volume = this.currentVolume;
        // The target must be a ProblemCacheRepository, otherwise this cast throws
        // ClassCastException.
        ProblemCacheRepository repository = (ProblemCacheRepository) target;
        repository.volume = volume;
        // A missing registry is replaced with ItemRegistry.DEFAULT before iterating, so the loop
        // below never reads a null registry.
        if (repository.registry == null) {
            repository.registry = ItemRegistry.DEFAULT;
        }
        for (NotYetMemberCoroutine item : repository.registry.items()) {
            item.output.setVolume(volume);
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volume = readVolumeRatio();

        // Exact float comparison works here because equal stream levels always produce the
        // identical ratio; only a changed level is pushed.
        if (volume != currentVolume) {
            currentVolume = volume;
            pushVolume();
        }
    }
}
