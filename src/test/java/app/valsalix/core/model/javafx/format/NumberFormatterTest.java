/*
 * Checks, on the JavaFX thread, how NumberFormatter shapes a TextField's text and value: two
 * decimals for Double, a dropped fraction for Integer, and a refusal to attach for an unsupported
 * number class.
 */
package app.valsalix.core.model.javafx.format;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import app.valsalix.core.model.javafx.FxThread;

import java.math.BigDecimal;

import javafx.scene.control.TextField;
import org.junit.jupiter.api.Test;

class NumberFormatterTest {
    @Test
    void doubleFieldShowsTwoDecimalsAndRefusesNonNumbers() throws Throwable {
        FxThread.run(() -> {
            final var field = new TextField();
            field.setTextFormatter(new NumberFormatter(Double.class));
            // A fresh field already shows "0.00" before any input, so attaching the formatter sets
            // a default value.
            assertEquals("0.00", field.getText());
            field.setText("3.14159");
            field.commitValue();
            // Committing "3.14159" is expected to leave exactly two decimals, "3.14".
            assertEquals("3.14", field.getText());
            // Neither the non-numeric replacement nor the clear is expected to change the
            // committed "3.14".
            field.replaceText(0, field.getLength(), "abc");
            field.clear();
            assertEquals("3.14", field.getText());
        });
    }

    @Test
    void integerFieldGivesDoubleValue() throws Throwable {
        FxThread.run(() -> {
            final var formatter = new NumberFormatter(Integer.class);
            final var field = new TextField();
            field.setTextFormatter(formatter);
            field.setText("42");
            field.commitValue();
            // Even for Integer.class the value is a Double, so the test compares with 42.0.
            assertEquals(42.0, formatter.getValue());
            field.setText("3.7");
            field.commitValue();
            // "3.7" commits as 3.0 and shows "3", so the fraction is cut off rather than rounded
            // up to 4.
            assertEquals(3.0, formatter.getValue());
            assertEquals("3", field.getText());
        });
    }

    @Test
    void unsupportedClassThrowsWhenUsed() throws Throwable {
        FxThread.run(() -> {
            final var formatter = new NumberFormatter(BigDecimal.class);
            // Constructing with BigDecimal.class succeeds; the IllegalArgumentException only comes
            // when the formatter is attached to a field.
            assertThrows(IllegalArgumentException.class, () -> new TextField().setTextFormatter(formatter));
        });
    }
}
