package app.hilt.fragments2;

// Injector for MainTopicsFragment.
public interface MainTopicsComponent {
    /**
     * Takes no argument; called at most once per fragment, from onAttach.
     */
    void injectMainTopics();
}
