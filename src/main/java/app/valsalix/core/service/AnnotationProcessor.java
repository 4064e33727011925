package app.valsalix.core.service;

import java.lang.annotation.Annotation;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import lombok.val;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;

/**
 * Abstract base class designed for processing and initializing annotations.
 * Provides the framework for scanning, identifying, and performing operations on objects
 * annotated with a specified annotation type.
 * <p>
 * The class uses reflection and Spring's {@link ClassPathScanningCandidateComponentProvider}
 * to locate and process classes annotated with the desired annotation. Subclasses must
 * define the annotation type to process and implement the initialization logic for
 * processing the annotations.
 *
 * @param <T> The annotation type that this processor is designed to handle.
 */
@Slf4j
public abstract class AnnotationProcessor<T extends Annotation> {
    /**
     * Only classes under this package are scanned; annotated classes elsewhere are never
     * processed.
     */
    private static final String BASE_PACKAGE = "app.valsalix";

    protected abstract Class<T> getAnnotationType();

    /**
     * Receives the fully qualified class name, not a loaded Class.
     */
    protected abstract void initializeAnnotation(final String className);

    protected void beforeAllAnnotations(final Set<String> classes) {
        log.info("Found {} classes with '{}' annotation", classes.size(), this.getAnnotationType().getSimpleName());
    }

    protected void initialize() {
        // false turns off Spring's default stereotype filters, so only the annotation filter below
        // selects classes. The scanner also skips interfaces and abstract classes.
        val scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(this.getAnnotationType()));

        // Names are collected into a set, so processing order is unspecified.
        val allClassesWithAnnotation = scanner.findCandidateComponents(AnnotationProcessor.BASE_PACKAGE).stream()
            .map(BeanDefinition::getBeanClassName)
            .collect(Collectors.toSet());

        // Hooks run before, per class, then after; an exception from initializeAnnotation stops
        // the rest, including afterAllAnnotations.
        this.beforeAllAnnotations(allClassesWithAnnotation);

        allClassesWithAnnotation.forEach(this::initializeAnnotation);

        this.afterAllAnnotations(allClassesWithAnnotation);
    }

    protected void afterAllAnnotations(final Set<String> classes) {
        log.info("{} classes processed with '{}' annotation", classes.size(), this.getAnnotationType().getSimpleName());
    }
}
