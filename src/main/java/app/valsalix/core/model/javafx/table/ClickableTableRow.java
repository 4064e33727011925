package app.valsalix.core.model.javafx.table;

import javafx.scene.control.TableRow;
import javafx.scene.input.MouseEvent;

/**
 * A {@link TableRow} that is able to couple the row's content on some events.
 * The events are mouse click events, such as single, double, middle and right clicks.
 *
 * @param <T> Type of the row's content.
 */
public abstract class ClickableTableRow<T> extends TableRow<T> {
    protected ClickableTableRow() {
        setOnMouseClicked(event -> {
            // Empty filler rows hold no item, so clicks on them are ignored.
            if (isEmpty()) {
                return;
            }
            switch (event.getButton()) {
                case PRIMARY:
                    processPrimaryButtonClick(event);
                    break;
                case MIDDLE:
                    processMiddleButtonClick(event);
                    break;
                case SECONDARY:
                    processSecondaryButtonClick(event);
                    break;
                // Other buttons, such as back and forward, do nothing.
                default:
                    break;
            }
        });
    }


    private void processPrimaryButtonClick(final MouseEvent event) {
        // JavaFX sends one click event per click with a rising count, so a double click first
        // fires fireOneClickEvent, then fireDoubleClickEvent; a triple click fires the double hook
        // again.
        if (event.getClickCount() > 1) {
            this.fireDoubleClickEvent(getItem());
        } else {
            this.fireOneClickEvent(getItem());
        }
    }

    private void processMiddleButtonClick(final MouseEvent event) {
        this.fireMiddleButtonClickEvent(getItem());
    }

    private void processSecondaryButtonClick(final MouseEvent event) {
        this.fireRightButtonClickEvent(getItem());
    }

    /**
     * Default hooks do nothing; subclasses override only those they need.
     */
    protected void fireOneClickEvent(final T item) {
        // to override
    }

    protected void fireDoubleClickEvent(final T item) {
        // to override
    }

    protected void fireMiddleButtonClickEvent(final T item) {
        // to override
    }

    protected void fireRightButtonClickEvent(final T item) {
        // to override
    }
}
