/*
 * Binds a list of groups, each holding a list of task entries, to an expandable list. Each group
 * row shows its title or hides all its parts, and each child row shows a task's name, picture,
 * length, optional icon, assigner details and learning progress. Counts, items and ids are read
 * straight from the list passed to the constructor. Both row kinds are inflated anew on every
 * call, and their holders are filled from the group and child at the given positions.
 */
package com.garteno.alphay.adapter.p4;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.p4.ChildData;
import com.garteno.alphay.bean.p4.ExpandableData;
import com.bm.lib.common.util.image.ImageUtil;
import com.bm.lib.common.util.StringUtils;

import java.util.List;

public class MyUnFinishTaskListAdapter extends BaseExpandableListAdapter {

    public static final String TAG = "MyUnFinishTaskListAdapter";

    /**
     * Held by reference. Group i is list.get(i) and its children are list.get(i).getList(), which
     * every count, item and row lookup below indexes into.
     */
    private List<ExpandableData> list;
    /**
     * Used for inflating rows, reading resources and loading images; the image load casts it to
     * Activity, so it must be an Activity instance.
     */
    private Context context;

    //构造函数
    public MyUnFinishTaskListAdapter(Context context, List<ExpandableData> list) {
        this.context = context;
        this.list = list;
    }

    //获取父项的总数
    @Override
    public int getGroupCount() {
        return list.size();
    }

    //获取父项下子项的总数
    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getList().size();
    }

    //获取父项
    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    //获取子项
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getList().get(childPosition);
    }

    //获取父项的Id
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids repeat across groups; hasStableIds returning false
        // tells the list not to rely on them across data changes.
        return groupPosition;
    }

    //获取child的id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    //群自己的样式和父数据的实例化
    @Override
    public View getGroupView(final int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        // The passed-in view is not reused; a new row is inflated each time, so nothing from an
        // earlier group carries over.
        GroupHolder holder = new GroupHolder();
        view = LayoutInflater.from(context).inflate(R.layout.item_expandable_group, null);
        holder.tv_group_name = (TextView) view.findViewById(R.id.ac_experts_detail_info_lable_second);
        holder.iv_group = (ImageView) view.findViewById(R.id.ac_experts_detail_info_small_blue_second);
        holder.v_group_line = view.findViewById(R.id.line);

        view.setTag(holder);
        // A group with an empty title collapses its label, icon and divider, leaving a row with
        // nothing visible; the title text is set only when present.
        if(!StringUtils.isEmpty(list.get(groupPosition).getTitle())){
            holder.tv_group_name.setText(list.get(groupPosition).getTitle().toString());
        }else{
            holder.tv_group_name.setVisibility(View.GONE);
            holder.iv_group.setVisibility(View.GONE);
            holder.v_group_line.setVisibility(View.GONE);
        }

        return view;
    }

    //子类自己的样式和父数据的实例化
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ChildHolder holder = new ChildHolder();
        view = LayoutInflater.from(context).inflate(R.layout.item_expandable_child, null);
        holder.iv_icon = (ImageView) view.findViewById(R.id.iv_share_microphone);
        holder.iv_pic = (ImageView) view.findViewById(R.id.item_class_content_iv);
        holder.tv_title = (TextView) view.findViewById(R.id.item_class_content_title);
        holder.tv_people_num = (TextView) view.findViewById(R.id.item_class_content_time);
        holder.tv_people_learn_num = (TextView) view.findViewById(R.id.item_class_content_pro_tv);
        holder.item_class_finish_time = (TextView) view.findViewById(R.id.item_class_finish_time);
        holder.pr_bar = (ProgressBar) view.findViewById(R.id.item_class_content_pro);
        holder.group_child_line = view.findViewById(R.id.group_child_bottom_line);
        holder.child_line = view.findViewById(R.id.child_bottom_line);

        view.setTag(holder);
        ChildData childData = (ChildData) list.get(groupPosition).getList().get(childPosition);
        if (null != childData) {
            // Only the last child of a group with two or more children swaps its inner divider for
            // the group-end divider; with three children, for example, position 2 gets it. A group
            // with one child keeps the layout's default lines.
            if(list.get(groupPosition).getList().size() > 1 && childPosition == list.get(groupPosition).getList().size() - 1 ){
                holder.group_child_line.setVisibility(View.VISIBLE);
                holder.child_line.setVisibility(View.GONE);
            }
            holder.tv_title.setText(childData.getName());
            // The cast requires the adapter's context to be an Activity; any other Context throws
            // ClassCastException here.
            ImageUtil.loadGlideImage((Activity) context, childData.getLogoPath(), holder.iv_pic);
            String duration = childData.getDuration();
            // Type "2" entries count pages, so the duration gets the page suffix: "12" becomes
            // "12页". Other types show the value as is.
            if (childData.getType().equals("2")) {
                duration = duration + "页";
            }

            holder.tv_people_num.setText(duration);
            if ("2".equals(childData.getCategory()))
            {
                holder.iv_icon.setVisibility(View.VISIBLE);
            } else
            {
                holder.iv_icon.setVisibility(View.GONE);
            }

            StringBuffer stringBuffer = new StringBuffer("完成时间:");
            // The finish text is built only when both creator name and finish time are non-empty;
            // otherwise the view keeps its layout text. The department is appended after the name
            // only when it is present.
            if(!StringUtils.isEmpty(childData.getCreaterName()) && !StringUtils.isEmpty(childData.getFinishTime())){
                stringBuffer.append(childData.getFinishTime());
                stringBuffer.append("\n");
                stringBuffer.append("派发人:");
                if(StringUtils.isEmpty(childData.getSendDepartment())){
                    stringBuffer.append(childData.getCreaterName());
                }else{
                    stringBuffer.append(childData.getCreaterName() + "   派发部门:  " + childData.getSendDepartment());
                }

                holder.item_class_finish_time.setText(stringBuffer.toString());
            }


            int progress = 0;
            String progressStr = childData.getProgress();
            // Progress arrives as a string such as "45%", and the part before the first % is
            // parsed, giving 45. An empty value means 0, and text before the % that isn't an
            // integer makes Integer.valueOf throw NumberFormatException.
            if(!StringUtils.isEmpty(progressStr)){
                progressStr = progressStr.split("%")[0];
                progress = Integer.valueOf(progressStr);
            }

            holder.pr_bar.setProgress(progress);
            // Exactly 100 shows the finished label in green; anything else shows the percentage,
            // so 45 gives "已学习45%". The color is set only in the first branch, which works because
            // each row is freshly inflated.
            if (progress == 100)
            {
                holder.tv_people_learn_num.setText("已完成");
                holder.tv_people_learn_num.setTextColor(context.getResources().getColor(R.color.green_text_color));
            } else
            {
                holder.tv_people_learn_num.setText("已学习" + progress + "%");
            }
        }
        return view;
    }


    @Override
    public boolean isChildSelectable(int i, int i1) {
        Log.d("isChildSelectable", "isChildSelectable");
        // Returning true lets child rows receive click callbacks from the list.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    //父视图
    private class GroupHolder {
        private TextView tv_group_name;
        private ImageView iv_group;
        private View v_group_line;
    }

    //子视图
    private class ChildHolder {
        /**
         * Views of one child row, filled in getChildView; group_child_line and child_line are the
         * two dividers toggled for the last child.
         */
        private ImageView iv_icon;
        private ImageView iv_pic;
        private TextView tv_title;
        private TextView tv_people_num;
        private TextView tv_people_learn_num;
        private TextView item_class_finish_time;
        private ProgressBar pr_bar;
        private View group_child_line;
        private View child_line;
    }
}
