/*
 * Declares an empty generic interface with two type parameters and no methods.
 */
package app.codec;

public interface Converter<F, T> {}
