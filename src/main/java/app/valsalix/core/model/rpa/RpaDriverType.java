package app.valsalix.core.model.rpa;

/**
 * Enum that represents the non-mobile browser types:
 * Chrome, Firefox, Edge and Safari.
 */
public enum RpaDriverType {
    /**
     * Also the fallback: RpaDriver builds a Chrome driver for any type it does not match.
     */
    CHROME,
    FIREFOX,
    EDGE,
    SAFARI
}
