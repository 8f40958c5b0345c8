package app.pelrafen;

/**
 * onAttach casts WelbeVelListFragmentBase.j() to this type, so that object must implement it.
 */
public interface WelbeVelListInjector {
   void injectWelbeVelListFragment();
}
