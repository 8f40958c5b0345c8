/*
 * Contract the structure fragment base casts its component to, then calls once.
 */
package app.inject;

public interface StructureInjector {
    void inject();
}
