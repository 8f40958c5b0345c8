/*
 * Builds, reuses and runs the indicator animation for the type read from the params enum.
 * applyAnimation switches on that ordinal and reads the needed values from the Indicator params.
 * It lazily creates the matching animation in the shared AnimatorFactory and rebuilds that
 * animation's animators only when cached values differ. It then applies the duration, either seeks
 * to progress or starts, and stores the result in animator. The constructor hands the one Host to
 * the factory, whose owner goes to every new animation. Set isInteractive and progress before
 * calling applyAnimation, since they are read only there.
 */
package app.animation;

import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.rd.utils.CoordinatesUtils;

import com.rd.animation.type.ColorAnimation;
import com.rd.animation.type.DropAnimation;
import com.rd.animation.type.FillAnimation;
import com.rd.animation.type.ScaleAnimation;
import com.rd.animation.type.SlideAnimation;
import com.rd.animation.type.SwapAnimation;
import com.rd.animation.type.ThinWormAnimation;
import com.rd.animation.type.WormAnimation;

public final class AnimatorDispatcher {

    /**
     * Single factory for this dispatcher; each animation type is cached in it across calls, so
     * repeated calls reuse and reconfigure the same object.
     */
    public AnimatorFactory factory;
    /**
     * Last animation prepared by applyAnimation; case 0 and any unmatched ordinal leave it
     * unchanged, so it may still point to an animation of an earlier type.
     */
    public com.rd.animation.type.BaseAnimation animator;
    public com.rd.draw.data.Indicator params;
    /**
     * Same Host given to the factory; case 0 casts it to IndicatorManager, so that case needs a
     * host of that type or a ClassCastException follows.
     */
    public AnimatorFactory.Host host;

    /**
     * When true, applyAnimation seeks the animation to progress instead of starting it; both
     * fields are read at call time.
     */
    public boolean isInteractive;
    public float progress;

    /**
     * The factory is built from host first, so every animation it later creates gets this same
     * host as owner; no animation exists until applyAnimation needs one.
     */
    public AnimatorDispatcher(com.rd.draw.data.Indicator params, AnimatorFactory.Host host) {
        this.factory = new AnimatorFactory(host);
        this.host = host;
        this.params = params;
    }

    // Prepares the animation for the configured type, then seeks it to the
    // interactive progress or starts it.
    public final void applyAnimation() {
        // Dispatches on the enum ordinal rather than its constants, so reordering that enum's
        // constants changes which case runs.
        int type = this.params.a().ordinal();
        // Only case 6 clears this, for equal or backward moves; in case 7 it is still true.
        boolean isForward = true;
        switch (type) {
            case 0:
                ((com.rd.IndicatorManager) host).b(null);
                break;
            case 1:
                {
                    com.rd.draw.data.Indicator config = this.params;
                    int secondValue = config.l;
                    int firstValue = config.k;
                    long duration = config.r;
                    AnimatorFactory factory = this.factory;
                    // Created on the first call for this type and reused afterwards; later calls
                    // only update the cached values below.
                    if (factory.pairAnimation == null) {
                        factory.pairAnimation = new ColorAnimation(factory.owner);
                    }
                    ColorAnimation animation = factory.pairAnimation;
                    // Holders are rebuilt only when the animator c exists and a cached value
                    // changed. Example: cached e 1 and f 2, new k 1 and l 3, so f differs and both
                    // holders are rebuilt with 1 and 3.
                    if (animation.c != null && (animation.e != firstValue || animation.f != secondValue)) {
                        animation.e = firstValue;
                        animation.f = secondValue;
                        // e(false) and e(true) give the forward and reverse holders, both set on
                        // the one animator.
                        PropertyValuesHolder holder = animation.e(false);
                        PropertyValuesHolder reverseHolder = animation.e(true);
                        animation.c.setValues(holder, reverseHolder);
                    }
                    // Duration is applied on every call, after any value update.
                    animation.b(duration);
                    // Each type has its own seek method, f for this one; c() starts the animation
                    // otherwise.
                    if (this.isInteractive) {
                        animation.f(this.progress);
                    } else {
                        animation.c();
                    }
                    this.animator = animation;
                    break;
                }
            case 2:
                {
                    com.rd.draw.data.Indicator config = this.params;
                    int secondValue = config.l;
                    int firstValue = config.k;
                    int radius = config.c;
                    float factor = config.j;
                    long duration = config.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.factorAnimation == null) {
                        factory.factorAnimation = new ScaleAnimation(factory.owner);
                    }
                    ScaleAnimation animation = factory.factorAnimation;
                    // h receives both values, the radius and the factor on every call, with no
                    // cached comparison in this method.
                    animation.h(firstValue, secondValue, radius, factor);
                    animation.b(duration);
                    if (this.isInteractive) {
                        animation.f(this.progress);
                    } else {
                        animation.c();
                    }
                    this.animator = animation;
                    break;
                }
            case 3:
                {
                    com.rd.draw.data.Indicator config = this.params;
                    // With m set the move runs from position t to u, otherwise from v to t; both
                    // ends are then converted by CoordinatesUtils.b.
                    boolean flag = config.m;
                    int fromPosition;
                    if (flag) {
                        fromPosition = config.t;
                    } else {
                        fromPosition = config.v;
                    }
                    int toPosition;
                    if (flag) {
                        toPosition = config.u;
                    } else {
                        toPosition = config.t;
                    }
                    int fromCoordinate = CoordinatesUtils.b(config, fromPosition);
                    int toCoordinate = CoordinatesUtils.b(this.params, toPosition);
                    boolean forward;
                    // Only a strictly larger target counts as forward: 2 to 5 is forward, while 3
                    // to 3 and 5 to 2 are not.
                    if (toPosition > fromPosition) {
                        forward = true;
                    } else {
                        forward = false;
                    }
                    com.rd.draw.data.Indicator latest = this.params;
                    int radius = latest.c;
                    long duration = latest.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.sequentialAnimation == null) {
                        factory.sequentialAnimation = new WormAnimation(factory.owner);
                    }
                    WormAnimation animation = factory.sequentialAnimation;
                    // g decides whether the sequence must be rebuilt for these inputs; when it
                    // returns false the existing set is reused.
                    if (animation.g(fromCoordinate, toCoordinate, radius, forward)) {
                        // A fresh set from a() replaces the old one, and the new inputs are cached
                        // so the next call can compare against them.
                        animation.c = animation.a();
                        animation.d = fromCoordinate;
                        animation.e = toCoordinate;
                        animation.f = radius;
                        animation.g = forward;
                        com.rd.animation.data.type.WormAnimationValue bounds = animation.h;
                        // Bounds start centered on the from coordinate: from 30 with radius 6
                        // gives a = 24 and b = 36.
                        bounds.a = fromCoordinate - radius;
                        bounds.b = fromCoordinate + radius;
                        WormAnimation.RectValues values = animation.e(forward);
                        // Each half gets half of the a field as read now, before b(duration) below
                        // runs; 300 gives 150 per half, and odd values round down.
                        long halfDuration = animation.a / 2L;
                        ValueAnimator firstAnimator = animation.f(values.a, values.b, halfDuration, false, animation.h);
                        ValueAnimator secondAnimator = animation.f(values.c, values.d, halfDuration, true, animation.h);
                        // The two halves run one after the other on the shared bounds h, the
                        // second built with the true flag.
                        animation.c.playSequentially(firstAnimator, secondAnimator);
                    }
                    animation.b(duration);
                    if (this.isInteractive) {
                        // Worm animations seek with h rather than f.
                        animation.h(this.progress);
                    } else {
                        animation.c();
                    }
                    this.animator = animation;
                    break;
                }
            case 4:
                {
                    com.rd.draw.data.Indicator config = this.params;
                    boolean flag = config.m;
                    int fromPosition = flag ? config.t : config.v;
                    int toPosition = flag ? config.u : config.t;
                    int fromCoordinate = CoordinatesUtils.b(config, fromPosition);
                    int toCoordinate = CoordinatesUtils.b(this.params, toPosition);
                    long duration = this.params.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.coordinateAnimation == null) {
                        factory.coordinateAnimation = new SlideAnimation(factory.owner);
                    }
                    SlideAnimation animation = factory.coordinateAnimation;
                    // Values are replaced only when the animator exists and the from or to
                    // coordinate changed.
                    if (animation.c != null && (animation.e != fromCoordinate || animation.f != toCoordinate)) {
                        animation.e = fromCoordinate;
                        animation.f = toCoordinate;
                        // One int holder keyed ANIMATION_COORDINATE goes from the from to the to
                        // coordinate, evaluated as integers by IntEvaluator.
                        PropertyValuesHolder holder = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", fromCoordinate, toCoordinate);
                        holder.setEvaluator(new IntEvaluator());
                        ((ValueAnimator) animation.c).setValues(holder);
                    }
                    animation.b(duration);
                    if (this.isInteractive) {
                        animation.d(this.progress);
                    } else {
                        animation.c();
                    }
                    this.animator = animation;
                    break;
                }
            case 5:
                {
                    com.rd.draw.data.Indicator config = this.params;
                    int secondValue = config.l;
                    int firstValue = config.k;
                    int radius = config.c;
                    int fourthValue = config.i;
                    long duration = config.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.multiValueAnimation == null) {
                        factory.multiValueAnimation = new FillAnimation(factory.owner);
                    }
                    FillAnimation animation = factory.multiValueAnimation;
                    // All four cached values (k, l, radius c and i) are compared; any one
                    // differing rebuilds all six holders.
                    if (animation.c != null && (animation.e != firstValue || animation.f != secondValue || animation.h != radius || animation.i != fourthValue)) {
                        animation.e = firstValue;
                        animation.f = secondValue;
                        animation.h = radius;
                        animation.i = fourthValue;
                        // Three holder pairs from e, g and h, each forward then reverse, are set
                        // together on c.
                        PropertyValuesHolder holder = animation.e(false);
                        PropertyValuesHolder reverseHolder = animation.e(true);
                        PropertyValuesHolder secondHolder = animation.g(false);
                        PropertyValuesHolder secondReverseHolder = animation.g(true);
                        PropertyValuesHolder thirdHolder = animation.h(false);
                        PropertyValuesHolder thirdReverseHolder = animation.h(true);
                        animation.c.setValues(holder, reverseHolder, secondHolder, secondReverseHolder, thirdHolder, thirdReverseHolder);
                    }
                    animation.b(duration);
                    if (this.isInteractive) {
                        animation.f(this.progress);
                    } else {
                        animation.c();
                    }
                    this.animator = animation;
                    break;
                }
            case 6:
                {
                    com.rd.draw.data.Indicator config = this.params;
                    boolean flag = config.m;
                    int fromPosition;
                    if (flag) {
                        fromPosition = config.t;
                    } else {
                        fromPosition = config.v;
                    }
                    int toPosition;
                    if (flag) {
                        toPosition = config.u;
                    } else {
                        toPosition = config.t;
                    }
                    int fromCoordinate = CoordinatesUtils.b(config, fromPosition);
                    int toCoordinate = CoordinatesUtils.b(this.params, toPosition);
                    // Equal or backward moves clear isForward, the same rule as case 3; the flag
                    // is then passed to k.
                    if (toPosition <= fromPosition) {
                        isForward = false;
                    }
                    com.rd.draw.data.Indicator latest = this.params;
                    int radius = latest.c;
                    long duration = latest.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.directionalAnimation == null) {
                        factory.directionalAnimation = new ThinWormAnimation(factory.owner);
                    }
                    ThinWormAnimation animation = factory.directionalAnimation;
                    // k receives coordinates, radius and direction on every call, without a cached
                    // comparison here.
                    animation.k(fromCoordinate, toCoordinate, radius, isForward);
                    animation.b(duration);
                    if (this.isInteractive) {
                        // This type seeks with j.
                        animation.j(this.progress);
                    } else {
                        animation.c();
                    }
                    this.animator = animation;
                    break;
                }
            case 7:
                {
                    com.rd.draw.data.Indicator config = this.params;
                    boolean flag = config.m;
                    int fromPosition = flag ? config.t : config.v;
                    int toPosition = flag ? config.u : config.t;
                    int fromCoordinate = CoordinatesUtils.b(config, fromPosition);
                    int toCoordinate = CoordinatesUtils.b(this.params, toPosition);
                    com.rd.draw.data.Indicator current = this.params;
                    // Spacing comes from f for horizontal orientation and from e otherwise.
                    int spacing = current.f;
                    int verticalSpacing = current.e;
                    if (current.b() != com.rd.draw.data.Orientation.HORIZONTAL) {
                        spacing = verticalSpacing;
                    }
                    com.rd.draw.data.Indicator latest = this.params;
                    int radius = latest.c;
                    // Example: radius 6 and spacing 8 give rectStart 26 and rectEnd 14.
                    int rectStart = radius * 3 + spacing;
                    int rectEnd = spacing + radius;
                    long duration = latest.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.easedAnimation == null) {
                        factory.easedAnimation = new DropAnimation(factory.owner);
                    }
                    DropAnimation animation = factory.easedAnimation;
                    // Here the duration is applied before the rebuild check, not after it as in
                    // the other cases.
                    animation.b(duration);
                    // Since isForward is still true here, the set is rebuilt whenever any of the
                    // five cached values differs and is reused when all match; no existing
                    // animator is required, unlike the other cases.
                    if (animation.d == fromCoordinate && animation.e == toCoordinate && animation.f == rectStart && animation.g == rectEnd && animation.h == radius ? false : isForward) {
                        AnimatorSet set = new AnimatorSet();
                        // A new AnimatorSet with accelerate-decelerate easing replaces any
                        // previous one.
                        set.setInterpolator(new AccelerateDecelerateInterpolator());
                        animation.c = set;
                        animation.d = fromCoordinate;
                        animation.e = toCoordinate;
                        animation.f = rectStart;
                        animation.g = rectEnd;
                        animation.h = radius;
                        // The int cast truncates: radius 6 gives 4, and radius 7 (about 4.67) also
                        // gives 4.
                        int reducedRadius = (int) (radius / 1.5);
                        long fullDuration = animation.a;
                        // Size and radius phases each use half of the a field: 350 gives 175, and
                        // 351 also gives 175.
                        long halfDuration = fullDuration / 2L;
                        // The last argument to d tags each animator with 1, 2 or 3; the back
                        // animators reuse tags 2 and 3 with swapped ends.
                        ValueAnimator coordinateAnimator = animation.d(fromCoordinate, toCoordinate, fullDuration, 1);
                        ValueAnimator rectAnimator = animation.d(rectStart, rectEnd, halfDuration, 2);
                        ValueAnimator radiusAnimator = animation.d(radius, reducedRadius, halfDuration, 3);
                        // In the play call below, rect, radius and coordinate start together, and
                        // both back animators start when rectAnimator ends; the coordinate
                        // therefore runs the full time while size and radius shrink, then restore.
                        ValueAnimator rectBackAnimator = animation.d(rectEnd, rectStart, halfDuration, 2);
                        ValueAnimator radiusBackAnimator = animation.d(reducedRadius, radius, halfDuration, 3);
                        ((AnimatorSet) animation.c).play(rectAnimator).with(radiusAnimator).with(coordinateAnimator).before(rectBackAnimator)
                                .before(radiusBackAnimator);
                    }
                    if (this.isInteractive) {
                        // Drop animations seek with e.
                        animation.e(this.progress);
                    } else {
                        animation.c();
                    }
                    this.animator = animation;
                    break;
                }
            case 8:
                {
                    com.rd.draw.data.Indicator config = this.params;
                    boolean flag = config.m;
                    int fromPosition = flag ? config.t : config.v;
                    int toPosition = flag ? config.u : config.t;
                    int fromCoordinate = CoordinatesUtils.b(config, fromPosition);
                    int toCoordinate = CoordinatesUtils.b(this.params, toPosition);
                    long duration = this.params.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.reversibleCoordinateAnimation == null) {
                        factory.reversibleCoordinateAnimation = new SwapAnimation(factory.owner);
                    }
                    SwapAnimation animation = factory.reversibleCoordinateAnimation;
                    // Both coordinates are cached; either one changing, with an existing animator,
                    // rebuilds the holders.
                    if (animation.c != null && (animation.d != fromCoordinate || animation.e != toCoordinate)) {
                        animation.d = fromCoordinate;
                        animation.e = toCoordinate;
                        // The two holders run in opposite directions, e.g. ANIMATION_COORDINATE 10
                        // to 40 and ANIMATION_COORDINATE_REVERSE 40 to 10.
                        PropertyValuesHolder holder = animation.d("ANIMATION_COORDINATE", fromCoordinate, toCoordinate);
                        PropertyValuesHolder reverseHolder = animation.d("ANIMATION_COORDINATE_REVERSE", toCoordinate, fromCoordinate);
                        ((ValueAnimator) animation.c).setValues(holder, reverseHolder);
                    }
                    animation.b(duration);
                    if (this.isInteractive) {
                        animation.e(this.progress);
                    } else {
                        animation.c();
                    }
                    this.animator = animation;
                    break;
                }
            case 9:
                {
                    com.rd.draw.data.Indicator config = this.params;
                    int secondValue = config.l;
                    int firstValue = config.k;
                    int radius = config.c;
                    float factor = config.j;
                    long duration = config.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.secondFactorAnimation == null) {
                        // Kept apart from the case 2 instance, so the two scale types cache their
                        // state separately.
                        factory.secondFactorAnimation = new com.rd.animation.type.ScaleDownAnimation(factory.owner);
                    }
                    com.rd.animation.type.ScaleDownAnimation animation = factory.secondFactorAnimation;
                    animation.h(firstValue, secondValue, radius, factor);
                    animation.b(duration);
                    if (this.isInteractive) {
                        animation.f(this.progress);
                    } else {
                        animation.c();
                    }
                    this.animator = animation;
                    break;
                }
            // Any other ordinal prepares nothing and leaves animator as it was.
            default:
                break;
        }
    }
}
