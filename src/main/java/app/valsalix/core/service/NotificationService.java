/*
 * Contract for sending typed notifications with a title and text, sending images by path, and
 * creating popups.
 */
package app.valsalix.core.service;

import app.valsalix.core.model.notification.NotificationType;

import java.util.List;

public interface NotificationService {
    void sendNotification(final NotificationType type, final String title, final String text);

    void sendImages(List<String> paths);

    void createPopup(final String text);
}
