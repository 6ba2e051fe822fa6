/*
 * Drives the settings list, where each MyPersonData row gives an icon and a name, and two rows are
 * recognised by their exact names. The "信息推送" row turns its trailing image into a switch whose on
 * or off look comes from the adapter's flag. Tapping it posts the opposite isLock value to the
 * update user info endpoint, and on success stores it in Constant.isLock, updates the image and
 * flag, and redraws the list. The "清除缓存" row also shows the row's cache size text. Every other row
 * shows a disabled right arrow.
 */
package com.garteno.alphay.adapter.p2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.data.p1.MyPersonData;
import com.garteno.alphay.http.Http;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class SettingAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<MyPersonData> mlist;
    private Context context;

    public SettingAdapter(Context context, List<MyPersonData> mlist) {
        this.context = context;
        this.mlist = mlist;
        inflater = LayoutInflater.from(context);
        if (!StringUtils.isEmpty(Constant.isLock)) {
            // Field initializers run before the constructor body, so flag first becomes "0" and is
            // then replaced by the global lock value whenever that value is non-empty.
            flag = Constant.isLock;
        }
    }

    private boolean checkId = false;
    private String flag = "0";

    @Override
    public int getCount() {
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list, getItem and getItemId return null and 0, matching the zero count.
        return mlist == null ? null : mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mlist == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder viewHolder;
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.item_my_person_setting, parent, false);
            viewHolder = new Holder();
            viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.item_my_person_setting_logo);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.item_my_person_setting_name);
            viewHolder.tv_cache_size = (TextView) convertView.findViewById(R.id.tv_cache_size);
            viewHolder.item_my_person_setting_enter = (ImageView) convertView.findViewById(R.id.item_my_person_setting_enter);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }
        viewHolder.iv_logo.setBackgroundResource(mlist.get(position).getImg());
        viewHolder.tv_name.setText(mlist.get(position).getName());

        // Rows are matched by their display name, so each row must have a non-null name, and
        // renaming this entry turns its switch into a plain arrow.
        if (mlist.get(position).getName().equals("信息推送")) {
            // Only "1" shows the switch as on, while "0", "2" or anything else shows it off.
            if ("1".equals(flag)) {
                viewHolder.item_my_person_setting_enter.setImageResource(R.drawable.switch_on);
            } else {
                viewHolder.item_my_person_setting_enter.setImageResource(R.drawable.switch_off);
            }
            viewHolder.item_my_person_setting_enter.setEnabled(true);
            // A final copy of the holder is needed for the anonymous listener to capture this
            // row's image view.
            final Holder holder = viewHolder;
            viewHolder.item_my_person_setting_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The value sent is the opposite of the current flag: "1" sends "2", and any
                    // other flag, including the initial "0", sends "1".
                    String phone = "1".equals(flag) ? "2" : "1";
                    saveNewLock(phone, holder.item_my_person_setting_enter);//更新锁状态
                }
            });
        } else {
            // Disabled here and re-enabled on the switch branch; that branch also keeps a
            // listener on recycled views.
            viewHolder.item_my_person_setting_enter.setEnabled(false);
            viewHolder.item_my_person_setting_enter.setImageResource(R.drawable.right_arrow);
        }
        // Only the row with this name shows a cache size, and all others hide the view because
        // recycled rows may have shown it.
        if (mlist.get(position).getName().equals("清除缓存")) {
            viewHolder.tv_cache_size.setVisibility(View.VISIBLE);
            viewHolder.tv_cache_size.setText(mlist.get(position).getCacheSize());
        } else {
            viewHolder.tv_cache_size.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 保存锁状态
     */
    private void saveNewLock(final String phone, final ImageView item_my_person_setting_enter) {
        // The request starts from the shared parameters that Http.getParams returns and adds only
        // the new isLock value.
        AjaxParams params = Http.getParams();
        params.put("isLock", phone);
        HttpUtil.post(Http.UPDATE_USER_INFO_URL, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String msg) {
                // The global value is updated so that adapters built later start from the saved
                // state.
                Constant.isLock = phone;
                ToastUtil.showShort(msg);
                if (phone.equals("1")) {
                    item_my_person_setting_enter.setImageResource(R.drawable.switch_on);
                } else {
                    item_my_person_setting_enter.setImageResource(R.drawable.switch_off);
                }
                // The flag is set to "1" or "2" instead of copying phone, so it only ever holds
                // one of these two values after a successful save.
                if ("1".equals(phone)) {
                    flag = "1";
                } else {
                    flag = "2";
                }
                // Redrawing rebinds every row from the new flag, so any recycled copy of the
                // switch row shows the same state.
                notifyDataSetChanged();
            }

            // Failure and network errors leave flag, Constant.isLock and the image unchanged, so
            // the switch keeps showing its previous state without any message.
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {

            }
        });
    }

    public interface OnClickListener {
        void onClick();
    }

    /**
     * Caches the four child views of one settings row and is kept in the row's tag.
     */
    private class Holder {
        ImageView iv_logo;
        TextView tv_name;
        TextView tv_cache_size;
        ImageView item_my_person_setting_enter;
    }
}
