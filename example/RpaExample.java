import app.valsalix.core.model.rpa.RpaDriverConfig;
import app.valsalix.core.model.rpa.RpaDriverType;
import app.valsalix.core.service.rpa.RpaDriver;

import org.openqa.selenium.By;

/**
 * Opens a page headless, scrolls to its bottom and prints the text of every element that matches a CSS selector.
 * Arguments: browser type (CHROME, FIREFOX, EDGE, SAFARI), URL, CSS selector.
 */
public class RpaExample {
    public static void main(final String[] args) {
        final var config = RpaDriverConfig.builder()
            .driverType(RpaDriverType.valueOf(args[0]))
            .runHeadless(true)
            .build();
        try (var rpa = new RpaDriver(config)) {
            rpa.openBrowserOn(args[1]);
            rpa.scrollToPageBottomWithRefreshCheck();
            rpa.findAllBy(By.cssSelector(args[2])).forEach(element -> System.out.println(element.getText()));
        }
    }
}
