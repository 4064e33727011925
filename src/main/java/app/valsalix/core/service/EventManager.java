package app.valsalix.core.service;

import app.valsalix.core.model.event.EventListener;

/**
 * Defines the contract for an event management system. Provides methods for subscribing and unsubscribing
 * listeners to specific event types, as well as notifying registered listeners about occurring events.
 * <p>
 * Implementations of this interface are responsible for managing the publication of events to subscribed
 * listeners, ensuring that listeners can manage and respond to specific events as needed.
 */
public interface EventManager {
    /**
     * Subscribes the given {@link EventListener} to the specified event type.
     * <p>
     * Once a listener is subscribed to an event, it will receive notifications when that event is raised.
     *
     * @param event    The type of the event to listen to. This parameter represents the event key
     *                 to which the listener should be subscribed.
     * @param listener The {@link EventListener} to be added. It will be notified when the specified
     *                 event occurs.
     */
    void subscribe(final String event, final EventListener listener);

    /**
     * Unsubscribes the given {@link EventListener} from the specified event type.
     * Once unsubscribed, the listener will no longer receive notifications for the given event.
     *
     * @param event    The type of the event from which the listener should be unsubscribed.
     *                 It represents the key of the event.
     * @param listener The {@link EventListener} to be removed from the subscribers list.
     *                 After unsubscribing, it will no longer be notified about the specified event.
     */
    void unsubscribe(String event, EventListener listener);

    /**
     * Notifies all subscribed listeners about the occurrence of a specific event,
     * passing along any associated data to them.
     *
     * @param event The type of the event to notify subscribers about. It represents
     *              the key of the event.
     * @param data  The data associated with the event. This object will be sent to all
     *              subscribed listeners and can be used for processing purposes by the listeners.
     */
    void notify(final String event, final Object data);
}
