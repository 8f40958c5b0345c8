/*
 * Factory that builds each T by reflection from a stored class.
 */
package app.image;

import java.lang.reflect.InvocationTargetException;

public final class InstanceFactory<T> implements Factory<T> {
    public final Class<? extends T> type;

    public InstanceFactory(Class<? extends T> type) {
        this.type = type;
    }

    @Override
    public final T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Class.newInstance needs an accessible no-argument constructor on type, otherwise it
        // throws InstantiationException or IllegalAccessException.
        return this.type.newInstance();
    }
}
