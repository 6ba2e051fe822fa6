/*
 * A single process-wide instance holds the one input box that every emotion grid writes into.
 * attachToEditText must be called before taps have any effect. Each grid gets its tap handler from
 * getOnItemClickListener, and all handlers share the box that was attached last.
 */
package com.garteno.alphay.view.emoji;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * Sends taps on the emotion grids to the attached input box: an emotion is inserted at the
 * cursor, the delete cell deletes like the keyboard's delete key.
 */
public class GlobalOnItemClickManagerUtils {
    /** The last cell of each emotion page. */
    public static final String DELETE = "\u232B";
    private static GlobalOnItemClickManagerUtils instance;
    /**
     * Set by attachToEditText. A later attach also redirects every listener already handed out,
     * because they all read this field when tapped.
     */
    private EditText mEditText;

    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils();
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        mEditText = editText;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener(final int emotionMapType) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getAdapter().getItem(position);
                // Taps before a box is attached are dropped, and so are cells whose adapter item
                // is not a String.
                if (mEditText == null || !(item instanceof String)) {
                    return;
                }
                if (DELETE.equals(item)) {
                    // A key-down KEYCODE_DEL makes the box delete as the keyboard would, either
                    // the character before the cursor or the selection.
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    // getSelectionStart is -1 when the box has no cursor. Math.max turns that into
                    // 0, so the text goes at the start instead of failing with an out-of-range
                    // insert.
                    mEditText.getText().insert(Math.max(mEditText.getSelectionStart(), 0), (String) item);
                }
            }
        };
    }
}
