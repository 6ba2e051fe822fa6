/*
 * Renders LiveDetailBean entries as live-course cards built from item_live16, with the speaker,
 * title, time, reservation count and an optional delivery-address action. The adapter-wide type,
 * set through setType, chooses one status badge for all rows rather than one per item. When a
 * bean's needAddress is "1", tapping the address text opens a CommonUnderLineDialog. Confirming
 * that opens an EditAddressDialog, and the name, phone and address entered there go to the
 * OnAddressCallback along with the bean's id and moneyTotal.
 */
package com.garteno.alphay.adapter.p1;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.utils.DensityUtil;
import com.garteno.alphay.R;
import com.garteno.alphay.bean.p1.LiveDetailBean;
import com.garteno.alphay.dialog.CommonUnderLineDialog;
import com.garteno.alphay.dialog.EditAddressDialog;
import com.bm.lib.common.util.image.ImageUtil;
import com.garteno.alphay.pop.util.ScreenUtils;

import java.util.List;

/**
 * 首页直播adapter
 */
public class IndexLiveAdapter extends BaseAdapter {
    private Activity activity;
    private List<LiveDetailBean> list;
    /**
     * Shared by all rows; when it is not 1, 2 or 3, the switch in getView sets no badge.
     */
    private int type;  //1表示直播中，2表示可预约，3表示已结束
    private LayoutInflater inflater;
    /**
     * Optional; address results are dropped when it is null.
     */
    private OnAddressCallback listener;

    public void setListener(OnAddressCallback listener) {
        this.listener = listener;
    }

    public IndexLiveAdapter(Activity activity, List<LiveDetailBean> list) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, there is no null guard here; it is only reached for positions below
        // getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_live16, parent, false);
            viewHolder.iv_live_image = (ImageView) convertView.findViewById(R.id.iv_live_image);
            viewHolder.tv_live_title = (TextView) convertView.findViewById(R.id.tv_live_title);
            viewHolder.iv_live_state = (ImageView) convertView.findViewById(R.id.iv_live_state);
            viewHolder.tv_live_state = (TextView) convertView.findViewById(R.id.tv_live_state);
            viewHolder.rl_live_detail = (RelativeLayout) convertView.findViewById(R.id.rl_live_detail);
            viewHolder.tv_live_time = (TextView) convertView.findViewById(R.id.tv_live_time);
            viewHolder.tv_live_name = (TextView) convertView.findViewById(R.id.tv_live_name);
            viewHolder.tv_live_reserve = (TextView) convertView.findViewById(R.id.tv_live_reserve);
            viewHolder.fl_image = (FrameLayout) convertView.findViewById(R.id.fl_image);
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Re-shown on every bind, since the same layout can have these views hidden.
        viewHolder.rl_live_detail.setVisibility(View.VISIBLE);
        viewHolder.tv_live_reserve.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams layoutParamsImage = (LinearLayout.LayoutParams)viewHolder.fl_image.getLayoutParams();
        Log.e("qqq","getView: "+layoutParamsImage.width);
        // Screen width minus 10dp per side; the height is 9/16 of that width, rounded down by
        // dividing by 16 first, e.g. 1020px gives 567px.
        layoutParamsImage.width = ScreenUtils.getScreenWidth(activity)- DensityUtil.dip2px(activity,10)*2;
        layoutParamsImage.height = (ScreenUtils.getScreenWidth(activity)- DensityUtil.dip2px(activity,10)*2)/16*9;
        viewHolder.fl_image.setLayoutParams(layoutParamsImage);

        // The bean is used directly by the getters below, so each entry must be non-null.
        final LiveDetailBean bean = (LiveDetailBean) getItem(position);
        //设置直播图片
        //设置演讲者
        //设置标题
        //设置直播时间
        //设置预约人数
        ImageUtil.loadGlideImage(activity,bean.getWebImgPath(),viewHolder.iv_live_image);
        viewHolder.tv_live_name.setText(bean.getSpeakerName() + "/" + bean.getSpeakerType());
        viewHolder.tv_live_title.setText(bean.getCourseLiveTite());
        viewHolder.tv_live_time.setText("直播时间：" + bean.getLiveTime());
        // Shows reserveCount over orderNum; for example, 12 and 50 give 12/50.
        viewHolder.tv_live_reserve.setText("预约人数：" + bean.getReserveCount() + "/" + bean.getOrderNum());
        // An empty value or "0" hides the address action, "1" asks for an address, and any other
        // value shows the waiting-for-delivery label.
        if (!TextUtils.isEmpty(bean.getNeedAddress()) && !bean.getNeedAddress().equals("0")) {
            if (bean.getNeedAddress().equals("1")) {
                viewHolder.tv_address.setVisibility(View.VISIBLE);
                viewHolder.tv_address.setText("填写收货地址");
            } else {
                viewHolder.tv_address.setVisibility(View.VISIBLE);
                viewHolder.tv_address.setText("等待收货");
            }
        } else {
            viewHolder.tv_address.setVisibility(View.GONE);
        }

        // Replaced on every bind and captures this row's bean; it acts only for needAddress "1",
        // so the waiting label does nothing when tapped.
        viewHolder.tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.getNeedAddress().equals("1")){
                    // The first dialog shows the bean's tips; its entered text is ignored, and
                    // only the confirmation matters.
                    final CommonUnderLineDialog dialog = new CommonUnderLineDialog(activity,bean.getTips());
                    dialog.show();
                    dialog.setSureListener(new CommonUnderLineDialog.SureListener() {
                        @Override
                        public void onSure(String etContent) {
                            dialog.dismiss();
                            // Opened with blank initial fields after the first dialog is
                            // dismissed.
                            final EditAddressDialog dialog1 = new EditAddressDialog(activity, "", "", "",activity);
                            dialog1.show();
                            dialog1.setSureListener(new EditAddressDialog.SureListener() {
                                @Override
                                public void onSure(String userName, String phoneNumber, String address) {
                                    // Skipped silently when no callback is set.
                                    if(listener != null){
                                        listener.onAddressBack(bean.getId(),userName,phoneNumber,address,bean.getMoneyTotal());
                                    }

                                }
                            });
                        }
                    });
                }
            }
        });
        // One badge for the whole list; for example, setType(2) gives every row the green triangle
        // and the reservable label.
        switch (type) {
            case 1: //直播中
                viewHolder.iv_live_state.setImageResource(R.drawable.purple_triangle);
                viewHolder.tv_live_state.setText("直播中");
                break;
            case 2: // 可预约
                viewHolder.iv_live_state.setImageResource(R.drawable.green_triangle);
                viewHolder.tv_live_state.setText("可预约");
                break;
            case 3: //已结束
                viewHolder.iv_live_state.setImageResource(R.drawable.gray_triangle);
                viewHolder.tv_live_state.setText("已结束");
                break;
        }
        return convertView;
    }

    /**
     * Takes effect on later getView calls and does not refresh the list by itself.
     */
    public void setType(int type) {
        this.type = type;
    }

    protected class ViewHolder {
        public ImageView iv_live_image;
        public TextView tv_live_title;
        public TextView tv_live_name;
        public TextView tv_live_time;
        public TextView tv_live_reserve;
        public RelativeLayout rl_live_detail;
        public ImageView iv_live_state;
        public TextView tv_address;
        public TextView tv_live_state;
        private FrameLayout fl_image;
    }
    /**
     * Receives the live id, the entered contact details and the bean's moneyTotal after an address
     * is confirmed.
     */
    public interface OnAddressCallback{
        void onAddressBack(String id,String userName, String phoneNumber,String address,String money);
    }
}
