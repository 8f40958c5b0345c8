/*
 * Five-argument kotlin.Function form with contravariant inputs and covariant R; no invoke is
 * declared.
 */
package app.items.proto

public interface s_2<in P1, in P2, in P3, in P4, in P5, out R> : kotlin.Function<R> {
}
