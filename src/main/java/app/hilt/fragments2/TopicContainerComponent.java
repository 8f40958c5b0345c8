package app.hilt.fragments2;

// Injector for TopicContainerFragment.
public interface TopicContainerComponent {
    /**
     * Takes no argument; called at most once per fragment, from onAttach.
     */
    void injectTopicContainer();
}
