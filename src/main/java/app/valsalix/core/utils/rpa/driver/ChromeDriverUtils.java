package app.valsalix.core.utils.rpa.driver;

import app.valsalix.core.model.rpa.RpaDriverConfig;

import lombok.val;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.chromium.ChromiumOptions;

/**
 * Creates Chrome {@link WebDriver}s from an {@link RpaDriverConfig}.
 * The driver binary is found the usual Selenium way, e.g. by the system property webdriver.chrome.driver.
 */
public final class ChromeDriverUtils {
    private ChromeDriverUtils() {
    }

    public static WebDriver createChromeDriver(final RpaDriverConfig config) {
        val options = new ChromeOptions();
        ChromeDriverUtils.applyConfig(options, config);
        return new ChromeDriver(options);
    }

    /**
     * Headless mode and the profile folder for Chromium based browsers; --no-sandbox lets the browser run as root.
     */
    static void applyConfig(final ChromiumOptions<?> options, final RpaDriverConfig config) {
        options.addArguments("--no-sandbox");
        if (config.isRunHeadless()) {
            options.addArguments("--headless=new");
        }
        if (config.isUserDataExists()) {
            options.addArguments("--user-data-dir=" + config.getUserDataPath());
        }
    }
}
