/*
 * Runs test code on the JavaFX application thread and blocks the calling test until that code
 * ends, so JUnit tests can build and check JavaFX controls. An assertion failure inside the code
 * reaches JUnit as the same error it threw.
 */
package app.valsalix.core.model.javafx;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import javafx.application.Platform;

/**
 * Starts the JavaFX toolkit once and runs test code on its thread, rethrowing what it throws.
 */
public final class FxThread {
    static {
        // The static block runs once, when the class is first used, because JavaFX throws
        // IllegalStateException if Platform.startup is called a second time.
        Platform.startup(() -> { });
    }

    private FxThread() {
    }

    public static void run(final Runnable code) throws Throwable {
        final var done = new CompletableFuture<Void>();
        Platform.runLater(() -> {
            try {
                code.run();
                done.complete(null);
            } catch (final Throwable exc) {
                done.completeExceptionally(exc);
            }
        });
        try {
            // Blocks until the queued task finishes; a task failure arrives wrapped in
            // ExecutionException, and rethrowing its cause lets JUnit report the original
            // AssertionError.
            done.get();
        } catch (final ExecutionException exc) {
            throw exc.getCause();
        }
    }
}
