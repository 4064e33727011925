package app.valsalix.core.service.rpa;

import app.valsalix.core.model.rpa.RpaDriverConfig;
import app.valsalix.core.utils.rpa.driver.ChromeDriverUtils;
import app.valsalix.core.utils.rpa.driver.EdgeDriverUtils;
import app.valsalix.core.utils.rpa.driver.FirefoxDriverUtils;
import app.valsalix.core.utils.rpa.driver.SafariDriverUtils;

import java.time.Duration;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;
import lombok.val;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Utility class for working with {@link WebDriver} implementation,
 * providing methods for common actions such as page scrolling, finding elements,
 * clicking, sending keys, and open link in browser.
 * This class also includes wrappers for Selenium's implicit and explicit wait mechanisms
 * and Java Script executor.
 */
@Slf4j
public class RpaDriver implements AutoCloseable {
    private static final String JS_SCRIPT_TO_GET_SCROLL_HEIGHT = "return document.body.scrollHeight;";
    private static final Random random = new Random();
    @Getter
    private final RpaDriverConfig config;
    @Getter
    private final WebDriver driver;
    @Getter
    private final Actions actions;


    public RpaDriver(final RpaDriverConfig config) {
        if (Objects.isNull(config)) {
            throw new IllegalArgumentException("Configuration of RpaDriver shouldn't be null");
        }

        // A config with a null driver type fails here with NullPointerException.
        RpaDriver.log.info("Creating new RpaDriver for {}", config.getDriverType().name());
        this.config = config;
        // CHROME is handled by the default branch. The Safari factory takes no config, so headless
        // mode and user data path have no effect there.
        this.driver = switch (config.getDriverType()) {
            case EDGE -> EdgeDriverUtils.createEdgeDriver(config);
            case FIREFOX -> FirefoxDriverUtils.createFirefoxDriver(config);
            case SAFARI -> SafariDriverUtils.createSafariDriver();
            default -> ChromeDriverUtils.createChromeDriver(config);
        };

        RpaDriver.log.info("{} RpaDriver created, adding additional settings", config.getDriverType().name());
        // The 10 s implicit wait applies to every findBy(By) and findAllBy(By). The 1 minute page
        // load timeout also sets how many times openBrowserOn retries.
        driver.manage().timeouts()
            .implicitlyWait(Duration.ofSeconds(10))
            .pageLoadTimeout(Duration.ofMinutes(1))
            .scriptTimeout(Duration.ofMinutes(1));
        driver.manage().window().maximize();
        this.actions = new Actions(driver);
        RpaDriver.log.info("{} RpaDriver is ready", config.getDriverType().name());
    }


    /**
     * Retries only on UnreachableBrowserException, once per second. If every attempt fails, it
     * throws the last UnreachableBrowserException. Other exceptions, such as a page load timeout,
     * propagate at once.
     */
    public void openBrowserOn(final String url) {
        int counter = 0;
        // Whole seconds only: 60 attempts with the constructor's 1 minute, none at all if the
        // timeout is under 1 s.
        final var maxWaitInSec = driver.manage().timeouts().getPageLoadTimeout().getSeconds();

        while (counter < maxWaitInSec) {
            try {
                driver.get(url);
                return;
            } catch (final UnreachableBrowserException exc) {
                RpaDriver.log.warn("Restarting browser due to exception: {}", exc.getMessage());
                if (counter + 1 >= maxWaitInSec) {
                    throw exc;
                }

                waitForSec(1);
                counter++;
            }
        }
    }


    /**
     * Pause the current thread for a specific period of time.
     *
     * @param milliseconds To wait in milliseconds.
     */
    public void waitForMilliSec(final long milliseconds) {
        this.waitFor(TimeUnit.MILLISECONDS, milliseconds);
    }


    /**
     * Pause the current thread for a specific period of time.
     *
     * @param seconds To wait in seconds.
     */
    public void waitForSec(final long seconds) {
        this.waitFor(TimeUnit.SECONDS, seconds);
    }


    /**
     * Pause the current thread for a specific period of time.
     *
     * @param timeUnit Time unit for amount parameter.
     * @param amount   Time to wait.
     */
    public void waitFor(final TimeUnit timeUnit, final long amount) {
        try {
            timeUnit.sleep(amount);
        } catch (final InterruptedException exc) {
            // Restores the interrupt flag instead of throwing, so the pause ends early and the
            // caller carries on.
            Thread.currentThread().interrupt();
        }
    }


    /**
     * Makes thread wait for random amount of time from range [1001; 1999) milliseconds.
     */
    public void imitateUserWait() {
        this.waitForMilliSec(random.nextLong(1001, 1999));
    }


    /**
     * Wrapper, invokes on {@link RpaDriver#getDriver()}.
     *
     * @param by Instance of By.
     * @return Finds first WebElement which matches the current context.
     */
    public WebElement findBy(final By by) {
        // Throws NoSuchElementException after the implicit wait if nothing matches; never returns
        // null.
        return this.driver.findElement(by);
    }


    /**
     * Wrapper for {@link RpaDriver#findBy(Duration, ExpectedCondition)}
     * with Selenium's {@link WebDriverWait} with specified {@link ExpectedCondition} as a waiting condition.
     * Waits in a loop for condition to be true. Default timeout is 1 minute.
     *
     * @param expectedCondition Condition needed to be truth to return result.
     * @return {@link WebElement} found.
     */
    public WebElement findBy(final ExpectedCondition<WebElement> expectedCondition) {
        return this.findBy(Duration.ofMinutes(1), expectedCondition);
    }


    /**
     * Wrapper for Selenium's {@link WebDriverWait} with specified {@link ExpectedCondition} as a waiting condition.
     * Waits in a loop for condition to be true.
     *
     * @param duration          Timeout to wait ({@link Duration}).
     * @param expectedCondition Condition needed to be truth to return result.
     * @return {@link WebElement} found.
     */
    public WebElement findBy(final Duration duration, final ExpectedCondition<WebElement> expectedCondition) {
        // Throws TimeoutException if the condition stays null or false for the whole duration.
        return new WebDriverWait(this.driver, duration).until(expectedCondition);
    }


    /**
     * Wrapper for Selenium's {@link WebDriverWait} with specified {@link ExpectedCondition} as a waiting condition.
     * Waits in a loop for condition to be true.
     * By default waits 1 minute for condition to be truth.
     *
     * @param expectedCondition Condition needed to be truth to return result.
     * @return Result of the condition.
     */
    public Boolean check(final ExpectedCondition<Boolean> expectedCondition) {
        // Returns true or throws TimeoutException; it never returns false, because until keeps
        // waiting on false.
        return new WebDriverWait(this.driver, Duration.ofMinutes(1)).until(expectedCondition);
    }


    /**
     * Wrapper, invokes on {@link RpaDriver#getDriver()}.
     *
     * @param by Instance of By.
     * @return A list of all {@link WebElement}s, or an empty list if nothing matches.
     */
    public List<WebElement> findAllBy(final By by) {
        // An empty result comes only after the full implicit wait has passed.
        return this.driver.findElements(by);
    }


    /**
     * Wrapper for {@link RpaDriver#findAllBy(Duration, ExpectedCondition)} with Selenium's {@link WebDriverWait}
     * with specified {@link ExpectedCondition} as a waiting condition. Waits in a loop for condition to be true.
     * By default waits 1 minute for condition to be truth.
     *
     * @param expectedCondition Condition needed to be truth to return result.
     * @return {@link List} with {@link WebElement}s found.
     */
    public List<WebElement> findAllBy(final ExpectedCondition<List<WebElement>> expectedCondition) {
        return this.findAllBy(Duration.ofMinutes(1), expectedCondition);
    }


    /**
     * Wrapper for Selenium's {@link WebDriverWait} with specified {@link ExpectedCondition} as a waiting condition.
     * Waits in a loop for condition to be true.
     *
     * @param duration          Timeout {@link Duration} to wait to become truth.
     * @param expectedCondition Condition needed to be truth to return result.
     * @return {@link List} with {@link WebElement}s found.
     */
    public List<WebElement> findAllBy(final Duration duration, final ExpectedCondition<List<WebElement>> expectedCondition) {
        return new WebDriverWait(this.driver, duration).until(expectedCondition);
    }


    /**
     * Waits for the element to be clickable and clicks on it.
     *
     * @param by By filter to select element.
     */
    public void clickOnElemBy(final By by) {
        this.findBy(ExpectedConditions.elementToBeClickable(by)).click();
    }


    /**
     * Waits for the element to be clickable and then sends keys into it.
     *
     * @param by    By filter to select element.
     * @param input As with sendKeys(CharSequence...)
     */
    public void sendKeysBy(final By by, final String input) {
        // Appends to any text already in the element; the field is not cleared first.
        this.findBy(ExpectedConditions.elementToBeClickable(by)).sendKeys(input);
    }


    /**
     * Accepts Keys or the String from Keys.chord.
     * Keys go to the element that has focus.
     */
    private void sendKeys(final CharSequence keys) {
        this.actions.sendKeys(keys).perform();
    }


    public void pressKey(final Keys key) {
        this.sendKeys(key);
    }


    public void pressKeys(final Keys... keys) {
        // Keys are held together and released at the end, e.g. CONTROL with ENTER.
        this.driver.switchTo().activeElement().sendKeys(Keys.chord(keys));
    }


    /**
     * Executes a JavaScript script to scroll to the bottom of the page.
     */
    public void scrollToPageBottom() {
        this.executeJS("window.scrollTo(0,document.body.scrollHeight);");
    }


    /**
     * Scrolls to page bottom with page height refresh handling.
     * If the page height still changes after the final scroll, starts over.
     */
    public void scrollToPageBottomWithRefreshCheck() {
        // Repeats measure, scroll and pause while the height changes during the pause. Then one
        // more scroll and pause; if the height grew again, it starts over by recursion. A page
        // that keeps growing keeps this running.
        long currentHeight;
        do {
            // The JavaScript executor returns the height as a Long; a null result fails with
            // NullPointerException on unboxing.
            currentHeight = this.executeJS(RpaDriver.JS_SCRIPT_TO_GET_SCROLL_HEIGHT);
            this.scrollToPageBottom();
            this.imitateUserWait();
        } while (currentHeight != (Long) this.executeJS(RpaDriver.JS_SCRIPT_TO_GET_SCROLL_HEIGHT));
        this.scrollToPageBottom();
        this.imitateUserWait();
        if (currentHeight != (Long) this.executeJS(RpaDriver.JS_SCRIPT_TO_GET_SCROLL_HEIGHT)) {
            this.scrollToPageBottomWithRefreshCheck();
        }
    }


    /**
     * Moves mouse to the element specified by {@link By} param.
     *
     * @param locator Any available filter to select element to scroll to.
     * @return {@link WebElement} where moved.
     */
    public WebElement moveToElement(final By locator) {
        // Only the implicit wait applies here; the element is not checked for visibility before
        // the move.
        val elem = this.findBy(locator);
        this.actions.moveToElement(elem).perform();
        return elem;
    }


    /**
     * Reloads the current page.
     */
    public void refreshPage() {
        this.driver.navigate().refresh();
    }


    public <T> T executeJS(final String js) {
        return this.executeJS(js, false);
    }


    @SuppressWarnings("unchecked")
    public <T> T executeJS(final String js, final boolean enableLog) {
        // Logged script text is capped at 1000 characters, e.g. a 5000 character script logs its
        // first 1000.
        val logMsg = "Execute Java Script:\r\n" + js.substring(0, Math.min(1000, js.length()));
        try {
            if (enableLog && RpaDriver.log.isDebugEnabled()) {
                RpaDriver.log.debug(logMsg);
            }
            // Unchecked: a wrong T fails with ClassCastException at the caller's assignment, not
            // here.
            return (T) ((JavascriptExecutor) this.driver).executeScript(js);
        } catch (final RuntimeException exc) {
            // Failures are logged only when enableLog is true; the exception is always rethrown.
            if (enableLog) {
                RpaDriver.log.error(logMsg, exc);
            }
            throw exc;
        }
    }


    @Override
    public void close() {
        // quit() ends the browser session, so the instance must not be used after close(). Only
        // IllegalStateException is caught; other exceptions propagate.
        try {
            this.driver.quit();
        } catch (final IllegalStateException exc) {
            RpaDriver.log.error("Driver cannot be closed: {}", exc.getMessage());
        }
    }
}
