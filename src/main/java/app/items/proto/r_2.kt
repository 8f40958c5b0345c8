/*
 * Four-argument kotlin.Function form with the family's variance; it declares no invoke.
 */
package app.items.proto

public interface r_2<in P1, in P2, in P3, in P4, out R> : kotlin.Function<R> {
}
