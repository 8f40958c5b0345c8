/*
 * Component view that injects the DebugToolButtonFragment handed to it.
 */
package app.obleza;

public interface DebugToolEntryPoint {
    void injectDebugToolButtonFragment(com.jalnelia.mangolingo.fragments.main.DebugToolButtonFragment debugToolButtonFragment);
}
