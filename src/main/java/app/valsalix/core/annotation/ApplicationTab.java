package app.valsalix.core.annotation;

import app.valsalix.core.model.javafx.application.ApplicationTabType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Represents an annotation for configuring tabs within the application.
 * The tab defines its title, type and with which priority it will create.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApplicationTab {
    String title() default "";

    /**
     * Defaults to a regular closable TO_OPEN tab.
     */
    ApplicationTabType type() default ApplicationTabType.TO_OPEN;

    /**
     * Byte range is -128 to 127; tabs that set no priority all share 0.
     */
    byte priority() default 0;
}
