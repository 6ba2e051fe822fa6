/*
 * Binds a list of MyTrainingClassBean entries into rows of training classes, each showing a logo,
 * time, weekday, title, address, seat and a document button. The host switches an edit mode
 * through setFlag: -1 means browsing and any other value means editing. While editing on the "已结束"
 * page, each row shows a check box whose state is written back into the bean's select field.
 * Tapping a row while browsing opens either a web page or TrainingClassDetailActivity, chosen by
 * the bean's followActive value; tapping while editing only shows a toast. upDateList swaps the
 * whole list and redraws.
 */
package com.garteno.alphay.adapter.p2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p2.TrainingClassDetailActivity;
import com.garteno.alphay.bean.p2.MyTrainingClassBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.webview.P2WebActivity;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;

import java.util.List;

public class SignTrainingAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<MyTrainingClassBean> list;
    /**
     * -1 means browsing; getView and the row click both compare against it, so any other value
     * counts as edit mode.
     */
    private int flag = -1;
    private boolean state;
    /**
     * Compared with "已结束" to decide whether check boxes may appear, and passed to the detail
     * screen as its bottom button state; it must not be null, since getView calls equals on it.
     */
    private String pageType = "";

    public SignTrainingAdapter(Context context, List<MyTrainingClassBean> list, String pageType) {
        super();
        this.list = list;
        this.context = context;
        this.pageType = pageType;


        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A null list gives zero rows until upDateList supplies one.
        return list == null ? 0 : list.size();
    }

    /**
     * Any new value triggers a redraw, so every visible row re-evaluates check box visibility and
     * click behavior at once.
     */
    public void setFlag(int flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show on
     * the next redraw.
     */
    public void upDateList(List<MyTrainingClassBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow row order and change when the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled; a holder is built once per inflated row and fetched back from the
        // view's tag afterwards.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_my_sign_training, parent, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_my_sign_training_check);
            holder.ivMessageIn = (ImageView) convertView.findViewById(R.id.item_my_sign_training_logo);
            holder.tvMessageTime = (TextView) convertView.findViewById(R.id.item_my_sign_training_time);
            holder.tvweek = (TextView) convertView.findViewById(R.id.item_my_sign_training_week);
            holder.tvMessageTitle = (TextView) convertView.findViewById(R.id.item_my_sign_training_title);
            holder.tvaddress = (TextView) convertView.findViewById(R.id.item_my_sign_training_address);
            holder.tvSeat = (TextView) convertView.findViewById(R.id.tv_seat);
            holder.tvSeatLeft = (TextView) convertView.findViewById(R.id.tv_seat_left);
            holder.btnPdf = (Button) convertView.findViewById(R.id.btn_pdf);

            holder.llAll = (LinearLayout) convertView.findViewById(R.id.ll_all);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //编辑状态下且为已结束页面时显示勾选框
        if (-1 != flag && pageType.equals("已结束")) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        MyTrainingClassBean bean = list.get(position);
        if (bean != null) {
            // Runs before this row's listener is set at the end; the previous row's listener is
            // detached first so this value is not written into the old position's bean.
            holder.checkBox.setOnCheckedChangeListener(null);
            // Restores the bean's saved selection on every bind, because a recycled row would
            // otherwise keep the previous row's tick.
            holder.checkBox.setChecked(bean.isSelect());
            String logoState = bean.getLogoState();
            // Codes "1" to "5" pick one of five colored logos, e.g. "3" gives the green one; an
            // empty or unknown code leaves logoResourceId at 0, so the image view is not touched.
            if (!StringUtils.isEmpty(logoState)) {
                int logoResourceId = 0;
                switch (logoState) {
                    case "1":
                        logoResourceId = R.drawable.logo_cloud_red;
                        break;
                    case "2":
                        logoResourceId = R.drawable.logo_cloud_yellow;
                        break;
                    case "3":
                        logoResourceId = R.drawable.logo_cloud_green;
                        break;
                    case "4":
                        logoResourceId = R.drawable.logo_cloud_blue;
                        break;
                    case "5":
                        logoResourceId = R.drawable.logo_cloud_gray;
                        break;

                }
                if (logoResourceId != 0) {
                    holder.ivMessageIn.setImageResource(logoResourceId);
                }
            }
            // A null or empty seat number hides both the seat value and its label and clears the
            // text; otherwise both show, e.g. "A12" shows the label followed by A12.
            if (TextUtils.isEmpty(bean.getSeatNo())) {
                holder.tvSeat.setVisibility(View.GONE);
                holder.tvSeatLeft.setVisibility(View.GONE);
                holder.tvSeat.setText("");
            } else {
                holder.tvSeat.setVisibility(View.VISIBLE);
                holder.tvSeatLeft.setVisibility(View.VISIBLE);
                holder.tvSeat.setText(bean.getSeatNo());
            }


            if (bean.isHasPdf()) {
                holder.btnPdf.setVisibility(View.VISIBLE);
            } else {
                holder.btnPdf.setVisibility(View.GONE);
            }
            // The click opens P2WebActivity with a fixed title and a URL made from Http.BASE_PATH,
            // the files endpoint and this bean's id as classId.
            holder.btnPdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, P2WebActivity.class);
                    intent.putExtra("com.garteno.alphay.webview.name", "培训班资料");
                    String url = Http.BASE_PATH + "api/showTrainingClassFiles.do?classId=" + bean.getId();
                    intent.putExtra("com.garteno.alphay.webview.url", url);
                    context.startActivity(intent);


                }
            });
            holder.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit mode blocks navigation; the else branch's toast asks the user to leave
                    // editing first.
                    if (getFlag() == -1) {
                        // Reads list.get(position) at click time rather than the bound bean, so it
                        // uses whatever list is current when tapped; the URL carries
                        // Constant.userId and the class id.
                        String url = Http.WEB_TRAINING_URL + "?userId=" + Constant.userId + "&trainingId=" + list.get(position).getId();
                        Log.e("qqq", "onItemClick: " + url);
                        // followActive equal to "1" routes to the web detail page; null or any
                        // other value routes to the native detail activity.
                        if (list.get(position).getFollowActive() != null && list.get(position).getFollowActive().equals("1")) {
                            Intent intent = new Intent();
                            intent.setClass(context, P2WebActivity.class);
                            intent.putExtra("com.garteno.alphay.webview.url", url);
                            Log.e("qqqq", "onItemClick: " + url);
                            intent.putExtra("com.garteno.alphay.webview.name", "培训班详情");
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(context, TrainingClassDetailActivity.class);
                            // If the bean's id is empty, the activity still starts, but without
                            // the id and page type extras.
                            if (list.get(position) != null && !StringUtils.isEmpty(list.get(position).getId())) {
                                intent.putExtra("TrainingClassDetailActivity.ID", list.get(position).getId());
                                intent.putExtra("TrainingClassDetailActivity.BOTTOM_BUTTON_STATE", pageType);
                            }
                            context.startActivity(intent);
                        }
                    } else {
                        ToastUtil.showShort("请退出编辑状态");
                    }


                }
            });
            holder.tvMessageTime.setText(bean.getTime());
            holder.tvMessageTitle.setText(bean.getTitle());
            holder.tvweek.setText(bean.getWeeks());
            holder.tvaddress.setText(bean.getAddress());

        }
        // Attached only after setChecked above, so restoring the saved state does not fire it;
        // each later toggle writes the new state into the bean at this row's position.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                list.get(position).setSelect(isChecked);

            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    protected class ViewHolder {
        private RelativeLayout messageRelativeLayout;
        private ImageView ivMessageIn;
        private TextView tvMessageTime, tvMessageTitle, tvaddress, tvweek, tvSeat, tvSeatLeft;
        private CheckBox checkBox;
        private Button btnPdf;

        private LinearLayout llAll;
    }
}
