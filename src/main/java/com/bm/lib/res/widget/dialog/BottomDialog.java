/*
 * Dialog built from res_dlg_bottom whose body callers fill with createContentView; its cancel view
 * dismisses it. The constructor does all the window setup, so the dialog is ready to show once
 * content is added. Calling createContentView again replaces the earlier body.
 */
package com.bm.lib.res.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bm.lib.R;

/**
 * Full-width dialog at the bottom of the screen: a content area and a cancel button.
 */
public class BottomDialog extends Dialog {

    private FrameLayout contentLayout;
    private View cancelButton;

    public BottomDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, because the framework
        // rejects feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.res_dlg_bottom);
        contentLayout = (FrameLayout) findViewById(R.id.res_ll_content);
        cancelButton = findViewById(R.id.res_tv_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        // The transparent background lets the layout's own drawables define the shape. The
        // gravity, window animation style and full width set below pin the dialog to the bottom
        // edge.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.res_dialog_bottom_style);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /** Inflates the layout into the dialog body. */
    public View createContentView(int layoutResId) {
        contentLayout.removeAllViews();
        // Inflating with contentLayout as parent but without attaching lets the root's layout
        // attributes resolve. addView then replaces them with MATCH_PARENT width and WRAP_CONTENT
        // height.
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, contentLayout, false);
        contentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setButtonVisible(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE; GONE also removes the space the cancel view
        // takes.
        cancelButton.setVisibility(visibility);
    }
}
