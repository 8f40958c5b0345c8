package app.animation;

import zm.c_2;
import zm.e_2;
import zm.f_2;
import zm.g_2;
import zm.h_2;
import zm.j_2;
import zm.l_2;
import zm.m_2;
import zm.n_2;

// Holds one lazily created instance per animation type; AnimatorDispatcher fills them in.
public final class AnimatorFactory {

    public c_2 pairAnimation;
    public g_2 factorAnimation;
    public n_2 sequentialAnimation;
    public j_2 coordinateAnimation;
    public f_2 multiValueAnimation;
    public m_2 directionalAnimation;
    public e_2 easedAnimation;
    public l_2 reversibleCoordinateAnimation;
    public h_2 secondFactorAnimation;
    public Host owner;

    public AnimatorFactory(Host owner) {
        this.owner = owner;
    }

    public interface Host {
    }
}
