/*
 * Cast target for the component that BaseCallbackFragment calls once at attach.
 */
package app.hilt.fragments2;

// Injector for TrainingGameListFragment.
public interface CallbackComponent {
    void registerCallback(TrainingGameListFragment cast);
}
