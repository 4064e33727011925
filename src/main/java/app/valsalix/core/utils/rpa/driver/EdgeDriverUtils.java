package app.valsalix.core.utils.rpa.driver;

import app.valsalix.core.model.rpa.RpaDriverConfig;

import lombok.val;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.edge.EdgeDriver;
import org.openqa.selenium.edge.EdgeOptions;

/**
 * Creates Edge {@link WebDriver}s from an {@link RpaDriverConfig}, with the same arguments as Chrome.
 * The driver binary is found the usual Selenium way, e.g. by the system property webdriver.edge.driver.
 */
public final class EdgeDriverUtils {
    private EdgeDriverUtils() {
    }

    public static WebDriver createEdgeDriver(final RpaDriverConfig config) {
        val options = new EdgeOptions();
        ChromeDriverUtils.applyConfig(options, config);
        return new EdgeDriver(options);
    }
}
