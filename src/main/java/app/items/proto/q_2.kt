/*
 * Three-argument kotlin.Function form: invoke takes P1 to P3 and returns R.
 */
package app.items.proto

public interface q_2<in P1, in P2, in P3, out R> : kotlin.Function<R> {
    public operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
