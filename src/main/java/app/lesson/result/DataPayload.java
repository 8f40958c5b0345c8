package app.lesson.result;

/**
 * Injector the fragment component implements for the fragments on HiltBaseFragmentThree.
 */
public interface DataPayload {
    void attachPayload();
}
