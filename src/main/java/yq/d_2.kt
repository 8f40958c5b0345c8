package yq

import oq.e_2
import oq.k0_2
import oq.q0_2

import pq.h_2

/**
 * Passes E != null as a flag to f_2; the name comes from F and the source from D.
 */
class d_2(
    ownerDescriptor: e_2,
    @JvmField val D: q0_2,
    @JvmField val E: q0_2?,
    @JvmField val F: k0_2
) : f_2(
    ownerDescriptor,
    h_2.a_2.b,
    D.m(),
    D.f(),
    E != null,
    F.getName(),
    D.getSource(),
    null,
    oq.b_2.a_2.DECLARATION,
    false,
    null
) {
}
