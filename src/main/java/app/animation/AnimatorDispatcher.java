package app.animation;

import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import ca.h_2;

import zm.c_2;
import zm.e_2;
import zm.f_2;
import zm.g_2;
import zm.j_2;
import zm.l_2;
import zm.m_2;
import zm.n_2;

public final class AnimatorDispatcher {

    public AnimatorFactory factory;
    public zm.b_2 animator;
    public cn.a_2 params;
    public AnimatorFactory.Host host;

    public boolean isInteractive;
    public float progress;

    public AnimatorDispatcher(cn.a_2 params, AnimatorFactory.Host host) {
        this.factory = new AnimatorFactory(host);
        this.host = host;
        this.params = params;
    }

    // Prepares the animation for the configured type, then seeks it to the
    // interactive progress or starts it.
    public final void applyAnimation() {
        int type = this.params.a().ordinal();
        boolean isForward = true;
        switch (type) {
            case 0:
                ((com.rd.a_2) host).b(null);
                break;
            case 1:
                {
                    cn.a_2 config = this.params;
                    int secondValue = config.l;
                    int firstValue = config.k;
                    long duration = config.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.pairAnimation == null) {
                        factory.pairAnimation = new c_2(factory.owner);
                    }
                    c_2 animation = factory.pairAnimation;
                    if (animation.c != null && (animation.e != firstValue || animation.f != secondValue)) {
                        animation.e = firstValue;
                        animation.f = secondValue;
                        PropertyValuesHolder holder = animation.e(false);
                        PropertyValuesHolder reverseHolder = animation.e(true);
                        animation.c.setValues(holder, reverseHolder);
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
            case 2:
                {
                    cn.a_2 config = this.params;
                    int secondValue = config.l;
                    int firstValue = config.k;
                    int radius = config.c;
                    float factor = config.j;
                    long duration = config.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.factorAnimation == null) {
                        factory.factorAnimation = new g_2(factory.owner);
                    }
                    g_2 animation = factory.factorAnimation;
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
                    cn.a_2 config = this.params;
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
                    int fromCoordinate = h_2.b(config, fromPosition);
                    int toCoordinate = h_2.b(this.params, toPosition);
                    boolean forward;
                    if (toPosition > fromPosition) {
                        forward = true;
                    } else {
                        forward = false;
                    }
                    cn.a_2 latest = this.params;
                    int radius = latest.c;
                    long duration = latest.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.sequentialAnimation == null) {
                        factory.sequentialAnimation = new n_2(factory.owner);
                    }
                    n_2 animation = factory.sequentialAnimation;
                    if (animation.g(fromCoordinate, toCoordinate, radius, forward)) {
                        animation.c = animation.a();
                        animation.d = fromCoordinate;
                        animation.e = toCoordinate;
                        animation.f = radius;
                        animation.g = forward;
                        ym.h_2 bounds = animation.h;
                        bounds.a = fromCoordinate - radius;
                        bounds.b = fromCoordinate + radius;
                        n_2.b_2 values = animation.e(forward);
                        long halfDuration = animation.a / 2L;
                        ValueAnimator firstAnimator = animation.f(values.a, values.b, halfDuration, false, animation.h);
                        ValueAnimator secondAnimator = animation.f(values.c, values.d, halfDuration, true, animation.h);
                        animation.c.playSequentially(firstAnimator, secondAnimator);
                    }
                    animation.b(duration);
                    if (this.isInteractive) {
                        animation.h(this.progress);
                    } else {
                        animation.c();
                    }
                    this.animator = animation;
                    break;
                }
            case 4:
                {
                    cn.a_2 config = this.params;
                    boolean flag = config.m;
                    int fromPosition = flag ? config.t : config.v;
                    int toPosition = flag ? config.u : config.t;
                    int fromCoordinate = h_2.b(config, fromPosition);
                    int toCoordinate = h_2.b(this.params, toPosition);
                    long duration = this.params.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.coordinateAnimation == null) {
                        factory.coordinateAnimation = new j_2(factory.owner);
                    }
                    j_2 animation = factory.coordinateAnimation;
                    if (animation.c != null && (animation.e != fromCoordinate || animation.f != toCoordinate)) {
                        animation.e = fromCoordinate;
                        animation.f = toCoordinate;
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
                    cn.a_2 config = this.params;
                    int secondValue = config.l;
                    int firstValue = config.k;
                    int radius = config.c;
                    int fourthValue = config.i;
                    long duration = config.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.multiValueAnimation == null) {
                        factory.multiValueAnimation = new f_2(factory.owner);
                    }
                    f_2 animation = factory.multiValueAnimation;
                    if (animation.c != null && (animation.e != firstValue || animation.f != secondValue || animation.h != radius || animation.i != fourthValue)) {
                        animation.e = firstValue;
                        animation.f = secondValue;
                        animation.h = radius;
                        animation.i = fourthValue;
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
                    cn.a_2 config = this.params;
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
                    int fromCoordinate = h_2.b(config, fromPosition);
                    int toCoordinate = h_2.b(this.params, toPosition);
                    if (toPosition <= fromPosition) {
                        isForward = false;
                    }
                    cn.a_2 latest = this.params;
                    int radius = latest.c;
                    long duration = latest.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.directionalAnimation == null) {
                        factory.directionalAnimation = new m_2(factory.owner);
                    }
                    m_2 animation = factory.directionalAnimation;
                    animation.k(fromCoordinate, toCoordinate, radius, isForward);
                    animation.b(duration);
                    if (this.isInteractive) {
                        animation.j(this.progress);
                    } else {
                        animation.c();
                    }
                    this.animator = animation;
                    break;
                }
            case 7:
                {
                    cn.a_2 config = this.params;
                    boolean flag = config.m;
                    int fromPosition = flag ? config.t : config.v;
                    int toPosition = flag ? config.u : config.t;
                    int fromCoordinate = h_2.b(config, fromPosition);
                    int toCoordinate = h_2.b(this.params, toPosition);
                    cn.a_2 current = this.params;
                    int spacing = current.f;
                    int verticalSpacing = current.e;
                    if (current.b() != cn.b_2.HORIZONTAL) {
                        spacing = verticalSpacing;
                    }
                    cn.a_2 latest = this.params;
                    int radius = latest.c;
                    int rectStart = radius * 3 + spacing;
                    int rectEnd = spacing + radius;
                    long duration = latest.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.easedAnimation == null) {
                        factory.easedAnimation = new e_2(factory.owner);
                    }
                    e_2 animation = factory.easedAnimation;
                    animation.b(duration);
                    if (animation.d == fromCoordinate && animation.e == toCoordinate && animation.f == rectStart && animation.g == rectEnd && animation.h == radius ? false : isForward) {
                        AnimatorSet set = new AnimatorSet();
                        set.setInterpolator(new AccelerateDecelerateInterpolator());
                        animation.c = set;
                        animation.d = fromCoordinate;
                        animation.e = toCoordinate;
                        animation.f = rectStart;
                        animation.g = rectEnd;
                        animation.h = radius;
                        int reducedRadius = (int) (radius / 1.5);
                        long fullDuration = animation.a;
                        long halfDuration = fullDuration / 2L;
                        ValueAnimator coordinateAnimator = animation.d(fromCoordinate, toCoordinate, fullDuration, 1);
                        ValueAnimator rectAnimator = animation.d(rectStart, rectEnd, halfDuration, 2);
                        ValueAnimator radiusAnimator = animation.d(radius, reducedRadius, halfDuration, 3);
                        ValueAnimator rectBackAnimator = animation.d(rectEnd, rectStart, halfDuration, 2);
                        ValueAnimator radiusBackAnimator = animation.d(reducedRadius, radius, halfDuration, 3);
                        ((AnimatorSet) animation.c).play(rectAnimator).with(radiusAnimator).with(coordinateAnimator).before(rectBackAnimator)
                                .before(radiusBackAnimator);
                    }
                    if (this.isInteractive) {
                        animation.e(this.progress);
                    } else {
                        animation.c();
                    }
                    this.animator = animation;
                    break;
                }
            case 8:
                {
                    cn.a_2 config = this.params;
                    boolean flag = config.m;
                    int fromPosition = flag ? config.t : config.v;
                    int toPosition = flag ? config.u : config.t;
                    int fromCoordinate = h_2.b(config, fromPosition);
                    int toCoordinate = h_2.b(this.params, toPosition);
                    long duration = this.params.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.reversibleCoordinateAnimation == null) {
                        factory.reversibleCoordinateAnimation = new l_2(factory.owner);
                    }
                    l_2 animation = factory.reversibleCoordinateAnimation;
                    if (animation.c != null && (animation.d != fromCoordinate || animation.e != toCoordinate)) {
                        animation.d = fromCoordinate;
                        animation.e = toCoordinate;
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
                    cn.a_2 config = this.params;
                    int secondValue = config.l;
                    int firstValue = config.k;
                    int radius = config.c;
                    float factor = config.j;
                    long duration = config.r;
                    AnimatorFactory factory = this.factory;
                    if (factory.secondFactorAnimation == null) {
                        factory.secondFactorAnimation = new zm.h_2(factory.owner);
                    }
                    zm.h_2 animation = factory.secondFactorAnimation;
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
            default:
                break;
        }
    }
}
