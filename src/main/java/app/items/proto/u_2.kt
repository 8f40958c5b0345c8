package app.items.proto

/**
 * Seven-argument form of the kotlin.Function family, with the same variance.
 */
public interface u_2<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : kotlin.Function<R> {
}
