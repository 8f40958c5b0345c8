/*
 * Component contract that HiltDialogBase casts its generated component to before injecting.
 */
package app.leveltest;

public interface DialogInjector {

    void injectRetakeLevelTestContainerFragment();
}
