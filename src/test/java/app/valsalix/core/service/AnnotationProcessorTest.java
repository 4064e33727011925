/*
 * Checks that AnnotationProcessor finds classes carrying its annotation type and passes them to
 * its hooks. The three nested classes cover a concrete annotated class, an abstract annotated
 * class and an unannotated class, and only the first is expected to reach any hook.
 */
package app.valsalix.core.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.valsalix.core.annotation.ApplicationTab;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class AnnotationProcessorTest {
    @ApplicationTab(title = "Annotated")
    static class AnnotatedTab {
    }

    @ApplicationTab
    abstract static class AbstractAnnotatedTab {
    }

    static class PlainTab {
    }

    /**
     * Records each class name passed to initializeAnnotation and keeps copies of the sets given to
     * the before and after hooks, so later changes to those sets cannot alter what the assertions
     * compare.
     */
    static class TabProcessor extends AnnotationProcessor<ApplicationTab> {
        final Set<String> initialized = new HashSet<>();
        Set<String> before;
        Set<String> after;

        @Override
        protected Class<ApplicationTab> getAnnotationType() {
            return ApplicationTab.class;
        }

        @Override
        protected void initializeAnnotation(final String className) {
            this.initialized.add(className);
        }

        @Override
        protected void beforeAllAnnotations(final Set<String> classes) {
            this.before = Set.copyOf(classes);
        }

        @Override
        protected void afterAllAnnotations(final Set<String> classes) {
            this.after = Set.copyOf(classes);
        }
    }

    @Test
    void initializesEachAnnotatedConcreteClass() {
        final var processor = new TabProcessor();
        processor.initialize();
        // Nested class names use the binary form with '$', which is the form the processor is
        // expected to report.
        final var expected = Set.of(AnnotatedTab.class.getName());
        // The abstract class is left out even though it is annotated, and PlainTab is absent.
        assertEquals(expected, processor.initialized);
        // Both hooks receive the same set of names that was initialized.
        assertEquals(expected, processor.before);
        assertEquals(expected, processor.after);
    }
}
