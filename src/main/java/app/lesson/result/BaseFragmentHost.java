package app.lesson.result;

/**
 * Injector the fragment component implements for the fragments on HiltBaseFragment.
 */
public interface BaseFragmentHost {
    void attachHost();
}
