package app.valsalix.core.model.event;

/**
 * Interface that defines the contract for objects that are interested in receiving
 * notifications and updates upon the occurrence of specified events.
 * Implementing classes must define how they respond to such events and handle the
 * associated data.
 */
public interface EventListener {
    /**
     * Handles the occurrence of a specified event and processes
     * the data associated with it.
     *
     * @param eventType The type of the event that occurred.
     * @param data      The data associated with the event. Can be
     *                  used for further processing or notification.
     */
    void update(String eventType, Object data);
}
