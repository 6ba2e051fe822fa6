/*
 * Dialog themed with R.style.ShowProgressDialog whose content layout is set in onCreate, so
 * alphay_progress_dialog is inflated when the dialog is created, not in the constructor.
 */
package com.garteno.alphay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.garteno.alphay.R;

public class AlphayProgressDialog extends Dialog {

    public static final String TAG = "AlphayProgressDialog" ;
    public AlphayProgressDialog(Context context) {
        super(context, R.style.ShowProgressDialog) ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alphay_progress_dialog) ;
    }
}
