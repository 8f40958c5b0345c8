/*
 * Shared cache of animation objects for AnimatorDispatcher, one public field per type. Each field
 * stays null until the dispatcher's matching case first runs and is then reused.
 */
package app.animation;

import com.rd.animation.type.ColorAnimation;
import com.rd.animation.type.DropAnimation;
import com.rd.animation.type.FillAnimation;
import com.rd.animation.type.ScaleAnimation;
import com.rd.animation.type.ScaleDownAnimation;
import com.rd.animation.type.SlideAnimation;
import com.rd.animation.type.SwapAnimation;
import com.rd.animation.type.ThinWormAnimation;
import com.rd.animation.type.WormAnimation;

// Holds one lazily created instance per animation type; AnimatorDispatcher fills them in.
public final class AnimatorFactory {

    public ColorAnimation pairAnimation;
    public ScaleAnimation factorAnimation;
    public WormAnimation sequentialAnimation;
    public SlideAnimation coordinateAnimation;
    public FillAnimation multiValueAnimation;
    public ThinWormAnimation directionalAnimation;
    public DropAnimation easedAnimation;
    public SwapAnimation reversibleCoordinateAnimation;
    public ScaleDownAnimation secondFactorAnimation;
    /**
     * Passed to every animation constructor; it is the same object as the dispatcher's host.
     */
    public Host owner;

    public AnimatorFactory(Host owner) {
        this.owner = owner;
    }

    /**
     * Empty marker with no methods; case 0 of the dispatcher casts it to IndicatorManager.
     */
    public interface Host {
    }
}
