/*
 * Checks that ClickableTableRow sends each mouse click on a row to the hook for that button and
 * click count, and that a row without an item calls no hook. A subclass records every hook call as
 * "kind:item" in a list, so one assertion covers both which hooks ran and in what order.
 */
package app.valsalix.core.model.javafx.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.valsalix.core.model.javafx.FxThread;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import org.junit.jupiter.api.Test;

class ClickableTableRowTest {
    static class RecordingRow extends ClickableTableRow<String> {
        final List<String> hooks = new ArrayList<>();

        RecordingRow(final String item) {
            // Calling updateItem directly gives the row its item without a TableView, and passing
            // item == null as the empty flag makes a null row count as empty.
            this.updateItem(item, item == null);
        }

        @Override
        protected void fireOneClickEvent(final String item) {
            this.hooks.add("one:" + item);
        }

        @Override
        protected void fireDoubleClickEvent(final String item) {
            this.hooks.add("double:" + item);
        }

        @Override
        protected void fireMiddleButtonClickEvent(final String item) {
            this.hooks.add("middle:" + item);
        }

        @Override
        protected void fireRightButtonClickEvent(final String item) {
            this.hooks.add("right:" + item);
        }

        void click(final MouseButton button, final int count) {
            // Builds a MOUSE_CLICKED event at zero coordinates with the given button and click
            // count, no modifier flags and no pick result, and fires it at the row itself so the
            // row's own click handling sees it.
            this.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, button, count,
                false, false, false, false, false, false, false, false, false, false, null));
        }
    }

    @Test
    void eachClickReachesItsHook() throws Throwable {
        FxThread.run(() -> {
            final var row = new RecordingRow("a");
            row.click(MouseButton.PRIMARY, 1);
            // The assertion expects exactly four entries, so a click count of 2 calls only the
            // double-click hook, not the one-click hook as well.
            row.click(MouseButton.PRIMARY, 2);
            row.click(MouseButton.MIDDLE, 1);
            row.click(MouseButton.SECONDARY, 1);
            // SECONDARY is the right button, hence "right:a".
            assertEquals(List.of("one:a", "double:a", "middle:a", "right:a"), row.hooks);
        });
    }

    @Test
    void emptyRowIgnoresClicks() throws Throwable {
        FxThread.run(() -> {
            final var row = new RecordingRow(null);
            row.click(MouseButton.PRIMARY, 1);
            row.click(MouseButton.SECONDARY, 1);
            // Neither button reaches a hook when the row is empty.
            assertEquals(List.of(), row.hooks);
        });
    }
}
