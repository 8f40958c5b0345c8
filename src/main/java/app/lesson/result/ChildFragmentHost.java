package app.lesson.result;

/**
 * Injector the fragment component implements for the fragments on HiltReviewLearningRecordFragmentBase.
 */
public interface ChildFragmentHost {
    void attachChildHost();
}
