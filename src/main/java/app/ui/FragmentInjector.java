/*
 * Single no-argument injection hook; ComponentFragment casts its generated component to it.
 */
package app.ui;

public interface FragmentInjector {
    public void injectFragment();
}
