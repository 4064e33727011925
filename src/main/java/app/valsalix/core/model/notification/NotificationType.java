package app.valsalix.core.model.notification;

/**
 * Represents the type of the notification.
 * <p>
 * INFO     displays information about an action
 * WARN     displays if any process works incorrect
 * ERROR    displays if error occurred during the process
 */
public enum NotificationType {
    /**
     * Declaration order fixes ordinal(); inserting a value shifts the ordinals of later ones.
     */
    INFO,
    WARN,
    ERROR
}
