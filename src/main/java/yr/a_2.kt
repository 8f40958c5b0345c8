package yr

import app.items.proto.b_2
import app.items.proto.c_2
import app.items.proto.k_2
import app.items.proto.m_2
import app.items.proto.p_2
import app.items.proto.r_2
import app.items.proto.t_2

import nr.f_2
import nr.h_2

/**
 * Holds one h_2.e_2 lookup per key type. intLookup is only a constructor parameter, so it is not
 * kept as a property.
 */
open class a_2(
    @JvmField val a: f_2,
    intLookup: h_2.e_2<k_2, Int>,
    @JvmField val b: h_2.e_2<c_2, List<hr.a_2>>,
    @JvmField val c: h_2.e_2<b_2, List<hr.a_2>>,
    val d: h_2.e_2<hr.h_2, List<hr.a_2>>,
    val e: h_2.e_2<m_2, List<hr.a_2>>,
    val f: h_2.e_2<m_2, List<hr.a_2>>,
    val g: h_2.e_2<m_2, List<hr.a_2>>,
    val h: h_2.e_2<hr.f_2, List<hr.a_2>>,
    val i: h_2.e_2<m_2, hr.a_2.b_2.c_2>,
    val j: h_2.e_2<t_2, List<hr.a_2>>,
    val k: h_2.e_2<p_2, List<hr.a_2>>,
    val l: h_2.e_2<r_2, List<hr.a_2>>,
) {
}
