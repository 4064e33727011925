package app.valsalix.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Represents an annotation for creating custom event listeners in an application.
 * It indicates that a class serves as an event listener, subscribing to a specific event type.
 * The type parameter denotes the type of event the listener is meant to subscribe to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApplicationEventListener {
    /**
     * Represents the type of event to which an event listener is subscribed.
     * The returned value can be used to identify the specific event type the listener is interested in.
     *
     * @return A string representing the event type.
     */
    String type();
}
