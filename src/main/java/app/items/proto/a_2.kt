/*
 * Zero-argument kotlin.Function form whose invoke returns a covariant R.
 */
package app.items.proto

public interface a_2<out R> : kotlin.Function<R> {
    public operator fun invoke(): R
}
