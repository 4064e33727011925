package app.valsalix.core.utils.rpa.driver;

import app.valsalix.core.model.rpa.RpaDriverConfig;

import lombok.val;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxOptions;

/**
 * Creates Firefox {@link WebDriver}s from an {@link RpaDriverConfig}; the user data path is used as the profile folder.
 * The driver binary is found the usual Selenium way, e.g. by the system property webdriver.gecko.driver.
 */
public final class FirefoxDriverUtils {
    private FirefoxDriverUtils() {
    }

    public static WebDriver createFirefoxDriver(final RpaDriverConfig config) {
        val options = new FirefoxOptions();
        if (config.isRunHeadless()) {
            options.addArguments("-headless");
        }
        if (config.isUserDataExists()) {
            options.addArguments("-profile", config.getUserDataPath());
        }
        return new FirefoxDriver(options);
    }
}
