/*
 * Two-argument kotlin.Function form: inputs are contravariant, the result is covariant.
 */
package app.items.proto

public interface p_2<in P1, in P2, out R> : kotlin.Function<R> {
    public operator fun invoke(p1: P1, p2: P2): R
}
