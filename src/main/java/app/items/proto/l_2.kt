/*
 * One-argument kotlin.Function form: P1 is contravariant, the result R covariant.
 */
package app.items.proto

public interface l_2<in P1, out R> : kotlin.Function<R> {
    public operator fun invoke(p1: P1): R
}
