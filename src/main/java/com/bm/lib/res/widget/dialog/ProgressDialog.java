/*
 * Dialog that shows the simple progress layout with no title and a transparent window background.
 * Touches outside it do not dismiss it, but the back key still can.
 */
package com.bm.lib.res.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.bm.lib.R;

/**
 * A spinner alone in a dialog.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.res_l_simple_progress_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
    }
}
