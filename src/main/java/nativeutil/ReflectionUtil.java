/*
 * Finds and calls methods by name through reflection, matching overloads against the runtime
 * classes of the supplied arguments. invokeStatic derives a type for each argument and hands the
 * types to findMethod. findMethod searches the class and then its superclasses, and invokeStatic
 * invokes the match with a null receiver. wrapperToPrimitive lets a boxed argument, such as an
 * Integer, match a primitive int parameter.
 */
package nativeutil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;

public final class ReflectionUtil {

    /**
     * Maps each wrapper class and each primitive class to the primitive class. Two types therefore
     * match when both map to the same primitive; Integer.class and Integer.TYPE both give int.
     */
    public static final HashMap wrapperToPrimitive;
    static {
        wrapperToPrimitive = new HashMap();
        wrapperToPrimitive.put(Boolean.class, Boolean.TYPE);
        wrapperToPrimitive.put(Byte.class, Byte.TYPE);
        wrapperToPrimitive.put(Character.class, Character.TYPE);
        wrapperToPrimitive.put(Short.class, Short.TYPE);
        wrapperToPrimitive.put(Integer.class, Integer.TYPE);
        wrapperToPrimitive.put(Float.class, Float.TYPE);
        wrapperToPrimitive.put(Long.class, Long.TYPE);
        wrapperToPrimitive.put(Double.class, Double.TYPE);
        wrapperToPrimitive.put(Boolean.TYPE, Boolean.TYPE);
        wrapperToPrimitive.put(Byte.TYPE, Byte.TYPE);
        wrapperToPrimitive.put(Character.TYPE, Character.TYPE);
        wrapperToPrimitive.put(Short.TYPE, Short.TYPE);
        wrapperToPrimitive.put(Integer.TYPE, Integer.TYPE);
        wrapperToPrimitive.put(Float.TYPE, Float.TYPE);
        wrapperToPrimitive.put(Long.TYPE, Long.TYPE);
        wrapperToPrimitive.put(Double.TYPE, Double.TYPE);
    }

    public static Method findMethod(Class<?> cls, String name, Class... parameterTypes) throws NoSuchMethodException {
        boolean typesMatch;
        // getDeclaredMethods covers private methods but not inherited ones, hence the superclass
        // recursion below. Among several matches the first in array order wins, and the JVM does
        // not specify that order.
        Method[] methods = cls.getDeclaredMethods();
        Objects.requireNonNull(name, "Method name must not be null.");
        int length = methods.length;
        Method method = null;
        for (int i = 0; i < length; i++) {
            Method candidate = methods[i];
            if (candidate.getName().equals(name)) {
                Class[] declaredTypes = candidate.getParameterTypes();
                typesMatch = false;
                if (declaredTypes == null) {
                    typesMatch = parameterTypes == null || parameterTypes.length == 0;
                } else if (parameterTypes == null) {
                    typesMatch = declaredTypes.length == 0;
                } else if (declaredTypes.length == parameterTypes.length) {
                    typesMatch = true;
                    for (int j = 0; j < declaredTypes.length; j++) {
                        // A null requested type matches any reference parameter but no primitive
                        // one. Otherwise the parameter must accept the type by assignment or share
                        // a primitive with it: requested Integer passes against declared int,
                        // while requested String fails against int because String has no map
                        // entry.
                        if (parameterTypes[j] == null ? declaredTypes[j].isPrimitive()
                                : !declaredTypes[j].isAssignableFrom(parameterTypes[j])
                                && (!wrapperToPrimitive.containsKey(declaredTypes[j])
                                || !wrapperToPrimitive.get(declaredTypes[j]).equals(wrapperToPrimitive.get(parameterTypes[j])))) {
                            typesMatch = false;
                            break;
                        }
                    }
                }
                if (typesMatch) {
                    method = candidate;
                    break;
                }
            }
        }

        if (method == null) {
            // The search ends with NoSuchMethodException once a class with no superclass, such as
            // Object, has been searched.
            if (cls.getSuperclass() == null) {
                throw new NoSuchMethodException();
            }
            return findMethod(cls.getSuperclass(), name, parameterTypes);
        }
        // Makes private or otherwise inaccessible methods callable through invoke.
        method.setAccessible(true);
        return method;
    }

    public static void invokeStatic(Class<?> cls, String name, Object... parameterValues) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class[] parameterTypes = null;
        Object[] arguments = null;

        // With no arguments, parameterTypes stays null, which findMethod treats as matching only
        // parameterless methods.
        if (parameterValues.length > 0) {
            parameterTypes = new Class[parameterValues.length];
            for (int i = 0; i < parameterValues.length; i++) {
                // NullPlaceholder and null both give a null type, so either one matches any
                // reference parameter.
                if (parameterValues[i] != null && parameterValues[i] instanceof NullPlaceholder) {
                    parameterTypes[i] = null;
                } else {
                    parameterTypes[i] = (parameterValues[i] == null ? null : parameterValues[i].getClass());
                }
            }
        }

        Method method = findMethod(cls, name, parameterTypes);
        if (parameterValues.length > 0) {
            arguments = new Object[parameterValues.length];
            for (int i = 0; i < parameterValues.length; i++) {
                if (parameterValues[i] != null && parameterValues[i] instanceof NullPlaceholder) {
                    arguments[i] = null;
                } else {
                    arguments[i] = parameterValues[i];
                }
            }
        }
        // A null receiver works only for static methods. With no arguments, arguments is null,
        // which invoke accepts as an empty argument list.
        method.invoke(null, arguments);
    }

    /** Marker argument that is passed on to the invoked method as null. */
    public static final class NullPlaceholder<T> {
    }
}
