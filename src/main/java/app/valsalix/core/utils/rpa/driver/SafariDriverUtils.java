package app.valsalix.core.utils.rpa.driver;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.safari.SafariDriver;

/**
 * Creates Safari {@link WebDriver}s; Safari takes no headless mode or profile folder, so there is no config.
 * The driver binary is found the usual Selenium way, e.g. by the system property webdriver.safari.driver.
 */
public final class SafariDriverUtils {
    private SafariDriverUtils() {
    }

    public static WebDriver createSafariDriver() {
        return new SafariDriver();
    }
}
