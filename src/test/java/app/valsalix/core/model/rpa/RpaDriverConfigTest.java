/*
 * Checks the defaults of RpaDriverConfig and the rule for when it reports user data as present.
 */
package app.valsalix.core.model.rpa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RpaDriverConfigTest {
    @Test
    void defaultIsHeadlessChromeWithoutUserData() {
        final var config = RpaDriverConfig.def();
        assertEquals(RpaDriverType.CHROME, config.getDriverType());
        assertTrue(config.isRunHeadless());
        assertFalse(config.isUserDataExists());
    }

    @Test
    void userDataExistsOnlyForNonBlankPath() {
        // Both the empty and the whitespace-only path count as no user data; only a non-blank path
        // counts as present.
        assertFalse(RpaDriverConfig.builder().userDataPath("").build().isUserDataExists());
        assertFalse(RpaDriverConfig.builder().userDataPath("  ").build().isUserDataExists());
        assertTrue(RpaDriverConfig.builder().userDataPath("/tmp/profile").build().isUserDataExists());
    }
}
