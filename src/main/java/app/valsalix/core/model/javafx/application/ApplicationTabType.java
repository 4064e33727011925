package app.valsalix.core.model.javafx.application;

/**
 * Represents the type of application tab.
 * <p>
 * TO_OPEN     usual tab, can be closed
 * TO_HELP     small tab, dedicated to miscellaneous help
 */
public enum ApplicationTabType {
    /**
     * Used as the default type of ApplicationTab.
     */
    TO_OPEN,
    TO_HELP
}
