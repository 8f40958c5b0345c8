/*
 * Generic producer of a new T whose creation may fail with reflection exceptions.
 */
package app.image;

import java.lang.reflect.InvocationTargetException;

public interface Factory<T> {
    T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
