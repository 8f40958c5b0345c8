/*
 * Callback receiving a BaseFragmentHost through its single onFragmentAttached method.
 */
package app.ui;

public interface FragmentAttachListener {
    public void onFragmentAttached(BaseFragmentHost fragment);
}
