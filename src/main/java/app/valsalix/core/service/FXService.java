package app.valsalix.core.service;

import app.valsalix.core.model.javafx.controller.InnerTabController;

import java.util.Optional;

import javafx.stage.Stage;

/**
 * Provides an abstraction for interacting with JavaFX components
 * and functionality within the application.
 * <p>
 * This interface defines utility methods used by mostly all the controllers
 * to perform common UI-related tasks such as retrieving
 * the primary stage, opening external links in a browser, and managing inner tabs.
 */
public interface FXService {
    /**
     * Empty when no primary stage is available, so callers must handle its absence.
     */
    Optional<Stage> getPrimaryStage();

    void openLink(final String url);

    void createInnerTab(final Class<? extends InnerTabController> controllerClass);

    void closeInnerTab(final Class<? extends InnerTabController> controllerClass);
}
