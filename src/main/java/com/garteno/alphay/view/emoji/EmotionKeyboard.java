/*
 * Coordinates an EditText, the soft keyboard and an emotion panel so that only one of the two
 * shows at a time. Set it up with with(), then setEmotionView, bindToContent, bindToEditText,
 * bindToEmotionButton and build, because the listeners use all of these views. On a switch away
 * from a visible keyboard or panel, the content view's weight is swapped for a fixed height, the
 * switch is made, and the weight comes back 200 ms later. The keyboard's height, read from the
 * window's visible frame, is stored in SharedPreferences and used as the panel height.
 */
package com.garteno.alphay.view.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Switches between the soft keyboard and the emotion panel under an input box. The content view
 * (a weighted child of a vertical LinearLayout) is locked at its height while switching, so the
 * screen does not jump; the panel takes the keyboard's last known height.
 */
public class EmotionKeyboard {
    /**
     * Preference file and key that hold the last measured keyboard height in pixels.
     */
    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private SharedPreferences sp;
    private View mEmotionLayout;
    private EditText mEditText;
    private View mContentView;

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.mActivity = activity;
        keyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return keyboard;
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        // Focus goes to the input at once, so the keyboard has a target.
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the input while the panel shows swaps the panel for the keyboard.
                // Returning false lets the EditText handle the touch as usual.
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                }
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: if the panel is shown, switch to the keyboard; if the keyboard is
                // shown, switch to the panel. If neither is shown, open the panel alone, with no
                // height lock because nothing is being swapped.
                if (mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                } else if (isSoftInputShown()) {
                    lockContentHeight();
                    showEmotionLayout();
                    unlockContentHeightDelayed();
                } else {
                    showEmotionLayout();
                }
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        // ADJUST_RESIZE makes the window shrink for the keyboard, which is the resize the height
        // lock hides during a swap. The keyboard starts hidden.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /** Hides the panel if it is shown; true when the back press was used for that. */
    public boolean interceptBackPress() {
        if (mEmotionLayout.isShown()) {
            // Hides the panel without bringing the keyboard up.
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    private void showEmotionLayout() {
        // Reading the live keyboard height also stores it. When the keyboard is hidden, the stored
        // value is used, or 787 if none has been stored.
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 787);
        }
        // The keyboard is hidden before the panel takes its height.
        hideSoftInput();
        mEmotionLayout.getLayoutParams().height = softInputHeight;
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        // Pins the content at its current pixel height and drops its weight, so the window's
        // resize does not move it.
        params.height = mContentView.getHeight();
        params.weight = 0.0F;
    }

    private void unlockContentHeightDelayed() {
        // After 200 ms the content takes the remaining space again, which gives the keyboard or
        // panel time to finish appearing.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;
                mContentView.requestLayout();
            }
        }, 200L);
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        // Posted, so the request runs after the current event handling, including the focus
        // request above.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() != 0;
    }

    /** The keyboard's height (0 when hidden), remembered for the next time the panel opens. */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        View decorView = mActivity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);
        // Keyboard height is the root view height, less the bottom of the visible frame and the
        // navigation bar. For example, root 2340, frame bottom 1400 and bar 0 give 940.
        int softInputHeight = decorView.getRootView().getHeight() - r.bottom - getSoftButtonsBarHeight();
        // Only positive readings are stored, so a hidden keyboard never overwrites the remembered
        // height.
        if (softInputHeight > 0) {
            sp.edit().putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight).apply();
        }
        return Math.max(softInputHeight, 0);
    }

    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // The bar height is the real display height less the usable height, for example 2340 −
        // 2214 = 126; it is 0 when they match.
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }
}
