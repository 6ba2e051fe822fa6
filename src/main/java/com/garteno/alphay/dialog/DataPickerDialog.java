/*
 * Builds a dialog in code that sits at the bottom of the screen: a bar with cancel, title and
 * confirm texts above a non-looping LoopView of strings and a unit label. The Builder gathers
 * options, create() assembles the views and wires the buttons, and confirming dismisses the dialog
 * before passing the chosen string, not its index, to the listener. setData must be called before
 * create(), because the same list is given to the wheel and later indexed on confirm.
 */
package com.garteno.alphay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.R;

import java.util.List;

/**
 * 底部弹出的单列滚轮选择框
 */
public class DataPickerDialog extends Dialog {

    /**
     * Receives the text of the wheel row under the center lines when confirm is tapped.
     */
    public interface OnDataSelectedListener {
        void onDataSelected(String itemValue);
    }

    public DataPickerDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public static class Builder {
        private final Context context;
        private String unit = "";
        private String title = "";
        private List<String> data;
        /**
         * Index shown first in the wheel; defaults to 0, the first entry.
         */
        private int selection;
        private OnDataSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setData(List<String> data) {
            this.data = data;
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DataPickerDialog create() {
            final DataPickerDialog dialog = new DataPickerDialog(context);
            // 15 dp in pixels, e.g. density 2.0 gives 30 px, used as padding on every bar and unit
            // text.
            int padding = (int) (context.getResources().getDisplayMetrics().density * 15);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(context);
            TextView cancel = barText("取消", padding);
            TextView titleView = barText(title, padding);
            titleView.setGravity(Gravity.CENTER);
            TextView sure = barText("确定", padding);
            bar.addView(cancel);
            // Zero width with weight 1 lets the title take all width left between cancel and
            // confirm, pushing those two to the edges.
            bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(sure);
            root.addView(bar);

            LinearLayout body = new LinearLayout(context);
            body.setGravity(Gravity.CENTER_VERTICAL);
            final LoopView loopView = new LoopView(context);
            // The wheel stops at the first and last entries instead of wrapping, which also keeps
            // the confirm index inside the list.
            loopView.setNotLoop();
            loopView.setArrayList(data);
            // setInitPosition also resets the wheel's scroll to 0, so this index is the selection
            // until the user scrolls.
            loopView.setInitPosition(selection);
            body.addView(loopView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView unitView = barText(unit, padding);
            unitView.setTextColor(Color.BLACK);
            body.addView(unitView);
            root.addView(body);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In non-loop mode getSelectedItem clamps to 0..size-1, e.g. size 4 with an
                    // overscrolled index 6 still reads entry 3.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onDataSelected(data.get(loopView.getSelectedItem()));
                    }
                }
            });
            dialog.setContentView(root);
            // Bottom gravity with full width and wrapped height makes the dialog a strip along the
            // screen's bottom edge.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        private TextView barText(String text, int padding) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextSize(16);
            // Shared 16 sp style with a fixed ARGB color; only the unit label overrides the color,
            // to black, after creation.
            textView.setTextColor(0xff3d8bf2);
            textView.setPadding(padding, padding, padding, padding);
            return textView;
        }
    }
}
