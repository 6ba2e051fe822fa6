/*
 * A dialog pinned to the bottom of the screen that reuses the photo-picker layout, relabelling its
 * two rows as open and download, with a cancel row below. Unlike the other dialogs, it builds its
 * views in onCreate, so they only exist once the dialog is created. Every click, on any row,
 * dismisses the dialog; the download row also shows a toast first.
 */
package com.garteno.alphay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.R;

public class OpenSourceDialog extends Dialog implements View.OnClickListener {
    private TextView topTextView;
    private TextView bottomTextView;
    private TextView cancelTextView;

    public OpenSourceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_l_photo_pop_select);
        Window window = this.getWindow();  //得到对话框窗口
        window.setGravity(Gravity.BOTTOM);  //对话框显示在底部
        // Swaps the window's default framed background for a drawable that draws nothing, so only
        // the layout's own background is visible.
        window.setBackgroundDrawable(new BitmapDrawable());

        //得到xml对应控件
        topTextView = findViewById(R.id.photograph);
        bottomTextView = findViewById(R.id.albums);
        cancelTextView = findViewById(R.id.cancel);
        //赋值
        topTextView.setText("打开");
        bottomTextView.setText("下载");
        topTextView.setOnClickListener(this);
        bottomTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Row clicks are told apart by view id. Only the download row does more than dismiss.
        if (id == R.id.albums) {
            Toast.makeText(getContext(),"下载成功",Toast.LENGTH_SHORT).show();
        }
        this.dismiss();
    }
}
