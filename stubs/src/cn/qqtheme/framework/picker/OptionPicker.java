// Stand-in for WheelPicker 1.5's OptionPicker (cn.qqtheme.framework.picker): a bottom dialog listing string options; tapping one reports it.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class OptionPicker {

    public static abstract class OnOptionPickListener {
        public abstract void onOptionPicked(int index, String item);
    }

    private final Activity activity;
    private final String[] items;
    private boolean canceledOnTouchOutside = true;
    private float dividerRatio = 0.1f;
    private int shadowColor = Color.TRANSPARENT;
    private int selectedIndex;
    private int textSize = 16;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        canceledOnTouchOutside = canceled;
    }

    public void setDividerRatio(float ratio) {
        dividerRatio = ratio;
    }

    public void setShadowColor(int color, int alpha) {
        shadowColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /** A list never wraps around, so there is nothing to switch. */
    public void setCycleDisable(boolean cycleDisable) {
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        ListView list = new ListView(activity);
        list.setBackgroundColor(Color.WHITE);
        if (dividerRatio <= 0) {
            list.setDividerHeight(0);
        }
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                view.setBackgroundColor(position == selectedIndex ? shadowColor : Color.TRANSPARENT);
                return view;
            }
        });
        list.setSelection(selectedIndex);
        // Tapping a row dismisses the dialog and reports that row at once, whereas WheelPicker's
        // picker reports the item under the wheel when its confirm button is pressed.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOptionPicked(position, items[position]);
                }
            }
        });
        dialog.setContentView(list);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.4f));
        dialog.show();
    }
}
