package app.valsalix.core.service.rpa;

import app.valsalix.core.model.rpa.RpaDriverConfig;

/**
 * Provides an abstraction for initializing and managing {@link RpaDriver} instances
 * for browsers such as Chrome, Firefox, and Edge.
 * This interface offers methods to create both headless and non-headless drivers.
 */
public interface RpaService {
    RpaDriverConfig getUserConfig();

    /**
     * All overloads declare Exception, so callers must handle driver startup failures; the
     * returned RpaDriver is AutoCloseable and should be closed.
     */
    RpaDriver createDriver() throws Exception;

    RpaDriver createDriver(final boolean runHeadless) throws Exception;

    RpaDriver createDriver(final RpaDriverConfig config) throws Exception;

    void openBrowserAndWaitForClose(final String url, final boolean userHeadless);
}
