/*
 * Implemented by the generated component; InjectableFragment calls inject once, on first attach.
 */
package app.bookmark2;

public abstract interface FragmentInjector {
   public abstract void inject();
}
