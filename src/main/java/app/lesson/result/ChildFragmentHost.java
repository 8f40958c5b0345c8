package app.lesson.result;

/**
 * Injector the fragment component implements for the fragments on HiltBaseFragmentTwo.
 */
public interface ChildFragmentHost {
    void attachChildHost();
}
