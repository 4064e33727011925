/*
 * Drives a real browser against a local HTML page to check RpaDriver's actions. One driver with
 * the default config is shared by most tests: it is opened before all of them and closed after
 * them, and each test reloads the page first so typing or scripts from an earlier test don't carry
 * over. The parameterized and Safari tests create and close their own drivers because they need
 * other configs.
 */
package app.valsalix.core.service.rpa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.valsalix.core.model.rpa.RpaDriverConfig;
import app.valsalix.core.model.rpa.RpaDriverType;

import java.io.File;
import java.nio.file.Path;

import lombok.val;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptException;
import org.openqa.selenium.Keys;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.support.ui.ExpectedConditions;

class RpaDriverTest {
    /**
     * The relative path resolves against the working directory and becomes an absolute file: URI,
     * so the browser loads the page without a server and the tests must run from the project root.
     */
    static final String PAGE = Path.of("src/test/resources/rpa-page.html").toUri().toString();
    static RpaDriver rpa;

    @BeforeAll
    static void start() {
        rpa = new RpaDriver(RpaDriverConfig.def());
    }

    @AfterAll
    static void stop() {
        rpa.close();
    }

    @BeforeEach
    void open() {
        rpa.openBrowserOn(PAGE);
    }

    @Test
    void nullConfigIsRefused() {
        // A null config is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new RpaDriver(null));
    }

    @Test
    void typesClicksAndReads() {
        rpa.sendKeysBy(By.id("name"), "Ann");
        rpa.clickOnElemBy(By.id("submit"));
        assertEquals("Hello Ann", rpa.findBy(By.id("result")).getText());
    }

    @Test
    void waitsForExpectedConditions() {
        assertEquals("one", rpa.findBy(ExpectedConditions.visibilityOfElementLocated(By.tagName("li"))).getText());
        assertEquals(3, rpa.findAllBy(ExpectedConditions.numberOfElementsToBe(By.tagName("li"), 3)).size());
        assertTrue(rpa.check(ExpectedConditions.titleIs("RPA test page")));
    }

    @Test
    void pressesKeysOnFocusedElement() {
        rpa.clickOnElemBy(By.id("name"));
        rpa.pressKey(Keys.ENTER);
        rpa.pressKeys(Keys.CONTROL, Keys.ENTER);
        // The expected log has one entry per key: Enter alone, then Control and Enter both marked
        // ctrl, so pressKeys holds the first key down while the next one is pressed.
        assertEquals("Enter;ctrl+Control;ctrl+Enter;", rpa.findBy(By.id("keys")).getText());
    }

    @Test
    void movesMouseToElement() {
        assertEquals("hovered", rpa.moveToElement(By.id("hover")).getText());
    }

    @Test
    void executesJavaScriptAndRethrowsFailures() {
        // Selenium returns an integral JavaScript number as a Long, hence the cast and 3L.
        assertEquals(3L, (Long) rpa.executeJS("return 1 + 2;"));
        // With true as the second argument, a script error is expected to surface as
        // JavascriptException.
        assertThrows(JavascriptException.class, () -> rpa.executeJS("throw new Error('broken');", true));
    }

    @Test
    void scrollsUntilAllContentIsLoaded() {
        rpa.scrollToPageBottomWithRefreshCheck();
        // Two chunks are expected after scrolling, so content added during the scroll must be
        // waited for, not just the first page height.
        assertEquals(2, rpa.findAllBy(By.className("chunk")).size());
    }

    @Test
    void refreshReloadsPage() {
        rpa.executeJS("window.marker = 1;");
        rpa.refreshPage();
        // A variable set by script is gone after the refresh, which shows that the page really
        // reloaded; Selenium returns undefined as null.
        assertNull(rpa.executeJS("return window.marker;"));
    }

    @Test
    void imitatesUserWaitOfAtLeastOneSecond() {
        val start = System.nanoTime();
        rpa.imitateUserWait();
        // 1_001_000_000 ns is 1.001 s, so the wait must exceed one second by at least a
        // millisecond.
        assertTrue(System.nanoTime() - start >= 1_001_000_000L);
    }

    @ParameterizedTest
    @EnumSource(names = {"CHROME", "FIREFOX", "EDGE"})
    void keepsProfileInUserDataPathAndCloses(final RpaDriverType type, @TempDir final File profile) {
        // Each browser gets a fresh temporary folder as its user data path, and the folder is
        // deleted after the test.
        val config = RpaDriverConfig.builder().driverType(type).userDataPath(profile.getPath()).runHeadless(true).build();
        val driver = new RpaDriver(config);
        driver.openBrowserOn(PAGE);
        assertEquals("RPA test page", driver.getDriver().getTitle());
        driver.close();
        // After close the session is gone, so any further driver call throws
        // NoSuchSessionException.
        assertThrows(NoSuchSessionException.class, () -> driver.getDriver().getTitle());
        // A "Local State" file in the folder is expected to show that the browser wrote its
        // profile data there.
        assertTrue(new File(profile, "Local State").exists());
    }

    @Test
    void runsSafari() {
        val driver = new RpaDriver(RpaDriverConfig.builder().driverType(RpaDriverType.SAFARI).build());
        driver.openBrowserOn(PAGE);
        assertEquals("one", driver.findBy(By.tagName("li")).getText());
        driver.close();
    }
}
