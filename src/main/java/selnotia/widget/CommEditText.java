/*
 * Text input the emoji panel types into, exposing a backspace and an insert-at-cursor call.
 */
package selnotia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Text input that the emoji panel types into.
 */
public class CommEditText extends EditText {

    public CommEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Deletes what stands before the cursor, as the delete key does. */
    public void backspace() {
        // Only a key-down event is sent, and one call deletes what a single delete key press
        // would.
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /** Inserts text at the cursor, replacing a selection. */
    public void insertText(String text) {
        // With no selection the indices are -1; clamping to 0 then inserts at the start.
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        // min and max order the ends, so a selection made backwards is still replaced as a whole.
        getText().replace(Math.min(start, end), Math.max(start, end), text);
    }
}
