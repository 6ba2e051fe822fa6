/*
 * Binds a list of SearchTopicRowsBean rows to rows built from the shared item_live16 layout,
 * reusing each inflated row through a ViewHolder stored as its tag. getView hides the live-state,
 * time and detail-bar views that the layout carries. It sizes the image frame to a 16:9 box
 * spanning the screen width minus 10dp on each side, then fills the title, image, lock icon and
 * unread marker from the row's bean. The constructor's context is cast to Activity for screen
 * width and image loading, so it has to be an Activity.
 */
package com.garteno.alphay.adapter.p1;

import android.app.Activity;
import android.content.Context;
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
import com.garteno.alphay.bean.p2.SearchTopicRowsBean;
import com.bm.lib.common.util.image.ImageUtil;
import com.garteno.alphay.pop.util.ScreenUtils;

import java.util.List;

/**
 * 云话题adapter
 */
public class CloudTopicAdapter extends BaseAdapter {
    public static final String TAG = "CloudTopicAdapter";

    /**
     * Held by reference, not copied; a null list makes the adapter report zero rows.
     */
    private List<SearchTopicRowsBean> searchList;
    private Context context;
    private LayoutInflater layoutInflater;

    public CloudTopicAdapter(Context context, List<SearchTopicRowsBean> searchList) {
        this.context = context;
        this.searchList = searchList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return null == searchList ? 0 : searchList.size();
    }

    @Override
    public Object getItem(int position) {
        return null == searchList ? null : searchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it follows the row index rather than the topic
        // itself.
        return null == searchList ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against the parent without attaching, so the parent's layout params apply
            // while the ListView adds the row itself.
            convertView = layoutInflater.inflate(R.layout.item_live16, parent, false);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_live_image);
            holder.iv_live_state = (ImageView) convertView.findViewById(R.id.iv_live_state);
            holder.tv_live_state = (TextView) convertView.findViewById(R.id.tv_live_state);
            holder.tv_read = (TextView) convertView.findViewById(R.id.tv_read);
            holder.tv_live_title = (TextView) convertView.findViewById(R.id.tv_live_title);
            holder.tv_live_time = (TextView) convertView.findViewById(R.id.tv_live_time);
            holder.tv_live_name = (TextView) convertView.findViewById(R.id.tv_live_name);
            holder.rl_bottom = (RelativeLayout) convertView.findViewById(R.id.rl_live_detail);
            holder.fl_image = (FrameLayout) convertView.findViewById(R.id.fl_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // These views belong to the shared live layout but are not used for topics, and they are
        // hidden on every bind so recycled rows look the same.
        holder.iv_live_state.setVisibility(View.GONE);
        holder.tv_live_state.setVisibility(View.GONE);
        holder.tv_live_time.setVisibility(View.GONE);
        holder.rl_bottom.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParamsImage = (LinearLayout.LayoutParams)holder.fl_image.getLayoutParams();
        Log.e("qqq","getView: "+layoutParamsImage.width);
        // Example: on a 1080px-wide screen where 10dp is 30px, the width is 1080 - 30*2 = 1020px
        // and the height is 1020/16*9 = 63*9 = 567px, because the integer division by 16 rounds
        // down first.
        layoutParamsImage.width = ScreenUtils.getScreenWidth((Activity)context)- DensityUtil.dip2px(context,10)*2;
        layoutParamsImage.height = (ScreenUtils.getScreenWidth((Activity)context)- DensityUtil.dip2px(context,10)*2)/16*9;
        holder.fl_image.setLayoutParams(layoutParamsImage);


        // A null entry skips binding, so the row keeps the text, image and icons its recycled view
        // last showed.
        if (searchList != null && searchList.get(position) != null) {
            SearchTopicRowsBean info = searchList.get(position);
            holder.tv_live_title.setText(info.getDescribtion());
                ImageUtil.loadGlideImage((Activity) context, info.getWebImgUrl(), holder.iv_pic);


            // flag为1为开锁，0为关锁
            if ("1".equals(info.getLockFlag())) {
                // The icon sits at the end of the name text; any value other than "1", including
                // null, shows the locked drawable.
                holder.tv_live_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unlock, 0);
            }else{
                holder.tv_live_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lock, 0);
            }

              // unreadFlg为1为显示未读，0为没有未读
            if ("1".equals(info.getUnreadFlg())) {
                // Visibility is set in both branches because a recycled row may still carry the
                // marker from another topic.
                holder.tv_read.setVisibility(View.VISIBLE);
            }else{
                holder.tv_read.setVisibility(View.GONE);
            }
        }
        // Applied to every row, including rows whose bean is null.
        holder.tv_live_name.setTextColor(context.getResources().getColor(R.color.red_text_color));
        return convertView;
    }

    /**
     * Caches the child views found once at inflation, so rebinding a recycled row needs no
     * findViewById calls.
     */
    protected class ViewHolder {
        private ImageView iv_pic;
        private ImageView iv_live_state;
        private TextView tv_live_state;
        private TextView tv_read;
        private TextView tv_live_title;
        private TextView tv_live_name;
        private TextView tv_live_time;
        private RelativeLayout rl_bottom;
        private FrameLayout fl_image;
    }
}
