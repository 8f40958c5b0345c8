package app.hilt.fragments2;

// Injector for SubTopicListFragment.
public interface InjectableComponent {
    /**
     * Called at most once per instance from BaseInjectedFragment.onAttach, with itself.
     */
    void injectFragment(SubTopicListFragment cast);
}
