/*
 * Fills a ListView with award entries, one row per entry, showing five labelled text fields and an
 * optional checkbox. Checkbox state is kept in each entry's checkId rather than in the row, so
 * every bind reads it back and every change writes it into the entry at that position.
 * isShowLeftCheck shows or hides the checkbox column for all rows. When the adapter is built with
 * longClick true, a long press passes the row position to the registered OnMyLongClick.
 */
package com.garteno.alphay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.AwardManagement;

import java.util.List;

public class AwardManagementAdapter extends BaseAdapter {

    private List<AwardManagement.EDataEntity> mList;
    private Context context;
    private OnMyLongClick mOnMyLongClick;

    /**
     * getView reads this each time it binds a row, so a change shows only on rows bound after it.
     */
    private boolean isShowLeftCheck = true;

    public boolean isShowLeftCheck() {
        return isShowLeftCheck;
    }

    public void setShowLeftCheck(boolean showLeftCheck) {
        isShowLeftCheck = showLeftCheck;
    }

    /**
     * Fixed at construction; when false, no long-click listener is ever attached to a row.
     */
    private boolean longClick;

    private int selectIndex;

    private LayoutInflater inflater;

    public AwardManagementAdapter(Context context, List<AwardManagement.EDataEntity> mList, boolean longClick) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
        this.longClick = longClick;
    }

    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return mList == null ? 0 : mList.size();
    }

    public Object getItem(int i) {
        return mList == null ? null : mList.get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever items move in the list.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder h;
        // Each row is inflated once and its child views are cached in a ViewHolder stored as the
        // tag, so recycled rows skip the findViewById calls.
        if (convertView == null) {
            h = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_award_managment, parent, false);
            h.delete_layout = (RelativeLayout) convertView.findViewById(R.id.delete_layout);
            h.delete_icon = (CheckBox) convertView.findViewById(R.id.delete_icon);
            h.tv_eid = (TextView) convertView.findViewById(R.id.tv_eid);
            h.tv_ename = (TextView) convertView.findViewById(R.id.tv_ename);
            h.tv_erankname = (TextView) convertView.findViewById(R.id.tv_erankname);
            h.tv_esponsorid = (TextView) convertView.findViewById(R.id.tv_esponsorid);
            h.tv_esponsorname = (TextView) convertView.findViewById(R.id.tv_esponsorname);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        // For a null entry, none of the text, visibility or checkbox setup below runs on this
        // bind.
        if (mList.get(position) != null) {
            AwardManagement.EDataEntity entity = mList.get(position);
            h.tv_eid.setText("会员编号：" + entity.getEID());
            h.tv_ename.setText("会员姓名：" + entity.getEName());
            h.tv_erankname.setText("会员奖衔：" + entity.getERankName());
            h.tv_esponsorid.setText("领导人编号：" + entity.getESponsorID());
            h.tv_esponsorname.setText("领导人姓名：" + entity.getESponsorName());
            if (isShowLeftCheck) {
                h.delete_layout.setVisibility(View.VISIBLE);
            } else {
                h.delete_layout.setVisibility(View.GONE);
            }
            // a recycled row still carries the listener of its previous item
            h.delete_icon.setOnCheckedChangeListener(null);
            // Example: if entry 3 has checkId true, its row shows as checked even when the
            // recycled view last showed unchecked entry 0.
            h.delete_icon.setChecked(this.mList.get(position).isCheckId());
            h.delete_icon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // position is final and captured, so the change is written to the entry this
                    // row was bound to on this call.
                    mList.get(position).setCheckId(b);
                }
            });
        }
        if (longClick) {
            // A new listener is set on every bind so that the captured position matches the row's
            // current entry.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != mOnMyLongClick) {
                        mOnMyLongClick.onLongClick(position);
                    }
                    // Returning true marks the long press as handled even when no callback is
                    // registered.
                    return true;
                }
            });
        }

        notifyDataSetChanged();
        return convertView;
    }

    public void setOnMyLongClick(OnMyLongClick onMyLongClick) {
        mOnMyLongClick = onMyLongClick;
    }

    /**
     * Callback that receives the adapter position of a long-pressed row.
     */
    public interface OnMyLongClick {
        void onLongClick(int position);
    }

    class ViewHolder {
        RelativeLayout delete_layout;
        CheckBox delete_icon;
        TextView tv_eid;
        TextView tv_ename;
        TextView tv_erankname;
        TextView tv_esponsorid;
        TextView tv_esponsorname;
    }
}
