/*
 * Creates an event-list result backed by a fresh EventInfo builder; maxEvents is ignored.
 */
package app.analytics;

import java.util.List;

public final class EventListFactory implements EventListProvider<List<EventInfo>> {
    @Override
    public final EventListResult<List<EventInfo>> create(int maxEvents) {
        return new EventListResultImpl<>(new EventInfo.EventInfoBuilder());
    }
}
