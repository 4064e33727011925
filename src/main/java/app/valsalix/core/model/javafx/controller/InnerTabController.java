package app.valsalix.core.model.javafx.controller;

/**
 * This interface represents a controller responsible for managing a tab within a user interface.
 * It provides the contract for obtaining the title of the tab.
 * <p>
 * Implementing controllers should define their specific tab segments and
 * handle user interactions within that context.
 */
public interface InnerTabController {
    /**
     * Retrieves the title of the tab managed by this controller.
     *
     * @return The title of the tab as a string.
     */
    String getTitle();
}
