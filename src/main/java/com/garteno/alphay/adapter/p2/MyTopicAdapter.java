/*
 * Shows the user's topics in a ListView using the item_live row layout. Each row gets a logo, the
 * topic name and a progress label, and the layout's live-specific parts are hidden. The type field
 * picks the progress label: a fixed completed text or the bean's rate. The state flag toggles a
 * selection mode in which a check box is bound to the bean's checked flag. Leaving selection mode
 * clears the checked flag of each row as it is redrawn.
 */
package com.garteno.alphay.adapter.p2;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.p2.MyTopicDetailBean;
import com.bm.lib.common.util.image.ImageUtil;
import com.bm.lib.common.util.DensityUtil;

import java.util.List;

/**
 * 个人中心-我的话题adapter
 *
 */
public class MyTopicAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private FragmentActivity context;
    /**
     * True while rows show check boxes for choosing topics; it is changed only through setState.
     */
    private boolean state;
    private int type;// 1为已完成

    /**
     * Read directly by getCount and getView. It must not be null, since getCount calls size() on
     * it without a check.
     */
    private List<MyTopicDetailBean> list;

    public MyTopicAdapter(FragmentActivity context, List<MyTopicDetailBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Rebinds the visible rows so their check boxes, padding and width switch immediately.
     */
    public void setState(boolean state) {
        this.state = state;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list of 4 topics gives 4 rows; positions 0 to 3 are then passed to getView.
        return list.size();
    }

    @Override
    public MyTopicDetailBean getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_live, parent, false);
            holder = new Holder();

            holder.cb_live_check = (CheckBox) convertView.findViewById(R.id.cb_live_check);
            holder.ll_live = (LinearLayout) convertView.findViewById(R.id.ll_live);
            holder.tv_live_progress = (TextView) convertView.findViewById(R.id.tv_live_progress);
            holder.iv_live_image = (ImageView) convertView.findViewById(R.id.iv_live_image);
            holder.tv_live_title = (TextView) convertView.findViewById(R.id.tv_live_title);
            holder.iv_live_state = (ImageView) convertView.findViewById(R.id.iv_live_state);
            holder.tv_live_state = (TextView) convertView.findViewById(R.id.tv_live_state);
            holder.rl_live_detail = (RelativeLayout) convertView.findViewById(R.id.rl_live_detail);
            holder.tv_live_time = (TextView) convertView.findViewById(R.id.tv_live_time);
            holder.tv_live_name = (TextView) convertView.findViewById(R.id.tv_live_name);
            holder.tv_live_reserve = (TextView) convertView.findViewById(R.id.tv_live_reserve);
            holder.ll_live_progress = (LinearLayout) convertView.findViewById(R.id.ll_live_progress);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Items come straight from the list by position rather than through getItem.
        final MyTopicDetailBean bean = list.get(position);
        // A null or empty logo path falls back to the bundled company_logo drawable. Both branches
        // load an image, so a recycled row never keeps the previous topic's logo.
        if (TextUtils.isEmpty(bean.getLogoPath())) {

            ImageUtil.loadGlideImage(context, R.drawable.company_logo, holder.iv_live_image);
        } else {

            ImageUtil.loadGlideImage(context, bean.getLogoPath(), holder.iv_live_image);
        }

        holder.tv_live_title.setText(bean.getTopicName());

        holder.ll_live_progress.setVisibility(View.VISIBLE);
        // Type 1 shows the fixed completed text in green. Any other value, including the default 0
        // before setType is called, shows the bean's rate in blue.
        if (type == 1) {

            holder.tv_live_progress.setTextColor(context.getResources().getColor(R.color.green_text_color));
            holder.tv_live_progress.setText("已完成");
        } else {

            holder.tv_live_progress.setTextColor(context.getResources().getColor(R.color.base_blue));
            holder.tv_live_progress.setText(bean.getRate());
        }
        holder.tv_live_progress.setVisibility(View.VISIBLE);

        // Replaced on every bind, before setChecked below, so a recycled row writes check changes
        // to the bean it now shows.
        holder.cb_live_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setChecked(isChecked);

            }
        });
        if (state) {
            holder.cb_live_check.setChecked(bean.isChecked());
            holder.cb_live_check.setVisibility(View.VISIBLE);
            // In selection mode the inner layout drops its side padding and is sized to the
            // display width reported by the activity's window manager.
            holder.ll_live.setPadding(0, 0, 0, 0);
            holder.ll_live.setLayoutParams(new LinearLayout.LayoutParams(context.getWindowManager()
                    .getDefaultDisplay().getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {

            // Clearing the flag here means leaving selection mode deselects each topic whose row
            // is drawn.
            bean.setChecked(false);
            holder.cb_live_check.setVisibility(View.GONE);
            holder.ll_live.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The side padding is whatever DensityUtil.px2dip returns for 80, applied as pixels by
            // setPadding.
            holder.ll_live.setPadding(DensityUtil.px2dip(context, 80), 0, DensityUtil.px2dip(context, 80), 0);
        }

        // The item_live layout carries live fields this list has no data for, so they are hidden
        // on every bind.
        holder.tv_live_state.setVisibility(View.GONE);
        holder.iv_live_state.setVisibility(View.GONE);
        holder.tv_live_time.setVisibility(View.GONE);
        holder.tv_live_name.setVisibility(View.GONE);
        holder.tv_live_reserve.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Caches the views of one item_live row and is attached as the row's tag, so recycled rows
     * skip findViewById.
     */
    private class Holder {

        private ImageView iv_live_image, iv_live_state;
        private TextView tv_live_title, tv_live_name, tv_live_state, tv_live_time, tv_live_progress, tv_live_reserve;

        private RelativeLayout rl_live_detail;

        private CheckBox cb_live_check;
        private LinearLayout ll_live, ll_live_progress;

    }

    public void selectAll() {

    }


    /**
     * Does not refresh the list; the new type applies from the next getView call onward.
     */
    public void setType(int type) {
        this.type = type;
    }
}
