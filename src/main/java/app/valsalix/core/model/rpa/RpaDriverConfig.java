package app.valsalix.core.model.rpa;

import lombok.Builder;
import lombok.Getter;
import org.apache.commons.lang3.StringUtils;

/**
 * Configuration settings for RPA (Robotic Process Automation) driver,
 * like the type of driver (e.g., Chrome, Firefox), the headless mode (whether the browser is visible),
 * and the user data path for session persistence.
 * It provides functionality to check whether a user data path is set and to build an instance of {@link RpaDriverConfig}.
 * This class can be used to configure and initialize RPA drivers for browser automation with specific settings.
 */
@Builder
@Getter
public class RpaDriverConfig {
    private RpaDriverType driverType;
    private String userDataPath;
    private boolean runHeadless;


    /**
     * Chrome, headless and no user data path, so isUserDataExists() is false for the default.
     */
    public static RpaDriverConfig def() {
        return RpaDriverConfig.builder()
            .driverType(RpaDriverType.CHROME)
            .userDataPath(null)
            .runHeadless(true)
            .build();
    }


    /**
     * Null, empty and whitespace-only paths all count as not set.
     */
    public boolean isUserDataExists() {
        return StringUtils.isNotBlank(this.userDataPath);
    }
}
