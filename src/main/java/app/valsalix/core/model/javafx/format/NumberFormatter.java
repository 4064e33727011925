/*
 * A numeric text formatter picks one of two shared DecimalFormat instances by the simple name of
 * the given Number class: a whole-number pattern for Byte, Short, Integer and Long, and a
 * two-decimal pattern for Float and Double. The same lookup feeds both the value converter and the
 * change filter, so display, parsing and per-keystroke validation agree.
 */
package app.valsalix.core.model.javafx.format;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

import javafx.scene.control.TextFormatter;
import javafx.util.StringConverter;

/**
 * A custom {@link TextFormatter} to format and validate numeric input based on the specified class type.
 * This class rejects user input that the number format of the given class cannot parse.
 */
public class NumberFormatter extends TextFormatter<Number> {
    /**
     * Matching is by simple name, so any Number class with one of these names, from any package,
     * selects the same format.
     */
    private static final List<String> INTEGER_CLASSES = List.of(Byte.class.getSimpleName(), Short.class.getSimpleName(), Integer.class.getSimpleName(), Long.class.getSimpleName());
    private static final List<String> FRACTIONAL_CLASSES = List.of(Float.class.getSimpleName(), Double.class.getSimpleName());
    private static final DecimalFormat INTEGER_DECIMAL_FORMAT = new DecimalFormat("0");
    private static final DecimalFormat FRACTIONAL_DECIMAL_FORMAT = new DecimalFormat("0.00");

    static {
        // Integer classes read only the whole part, e.g. 3.7 as 3.
        NumberFormatter.INTEGER_DECIMAL_FORMAT.setParseIntegerOnly(true);
    }


    public NumberFormatter(final Class<? extends Number> numberClass) {
        super(new StringConverter<>() {
            @Override
            public String toString(final Number value) {
                return getFormatForClass(numberClass).format(value);
            }

            @Override
            public Number fromString(final String str) {
                try {
                    // The result is always widened to a Double, so an Integer field holding "42"
                    // yields 42.0 as its value.
                    return getFormatForClass(numberClass).parse(str).doubleValue();
                } catch (ParseException e) {
                    return null;
                }
            }
        }, 0, change -> {
            // DecimalFormat parses a leading prefix, so "12abc" passes, while empty text or a lone
            // minus sign throws and the edit is rejected.
            try {
                getFormatForClass(numberClass).parse(change.getControlNewText());
                return change;
            } catch (final ParseException e) {
                return null;
            }
        });
    }

    private static DecimalFormat getFormatForClass(final Class<? extends Number> numberClass) {
        if (NumberFormatter.INTEGER_CLASSES.contains(numberClass.getSimpleName())) {
            return NumberFormatter.INTEGER_DECIMAL_FORMAT;
        } else if (NumberFormatter.FRACTIONAL_CLASSES.contains(numberClass.getSimpleName())) {
            return NumberFormatter.FRACTIONAL_DECIMAL_FORMAT;
        } else {
            throw new IllegalArgumentException("Such class cannot be formatted: " + numberClass.getSimpleName());
        }
    }
}
