package app.ui;

/**
 * The practice card the injector is told about on attach (FragmentAttachListener): CardPracticeFragment.
 */
public interface BaseFragmentHost {
}
