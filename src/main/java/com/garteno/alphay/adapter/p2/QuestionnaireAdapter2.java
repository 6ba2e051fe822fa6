/*
 * Lists questionnaires in a ListView using the item_questionnaire2 row, built like
 * QuestionnaireAdapter. It adds the sending department with its label, shown only when present,
 * and a suggested completion date. The title gets the total score appended unless the type is "1",
 * and only an isAnswered of "1" counts as answered. Views are found once per inflated row and
 * reused through the ViewHolder tag.
 */
package com.garteno.alphay.adapter.p2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.p2.QuestionnaireDetailBean;
import com.bm.lib.common.util.StringUtils;

import java.util.List;

/**
 * @Title: QuestionnaireAdapter2
 * @Package com.garteno.alphay.adapter.p2
 * @Description: 问卷适配器
 */
public class QuestionnaireAdapter2 extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Shared with the caller; a null list gives zero rows through getCount.
     */
    private List<QuestionnaireDetailBean> list;//列表集合

    public QuestionnaireAdapter2(Context context, List<QuestionnaireDetailBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public QuestionnaireDetailBean getItem(int i) {
        // Throws for a position outside the list; the ListView only asks for positions below
        // getCount.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Rows are inflated and their views looked up only when new; recycled rows reuse the
        // ViewHolder kept in the tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_questionnaire2, null);
            viewHolder = new ViewHolder();
            viewHolder.tvQuestionnaireTitle = (TextView) view.findViewById(R.id.tv_questionnaire_title);
            viewHolder.tvQuestionnaire = (TextView) view.findViewById(R.id.tv_questionnaire);
            viewHolder.tvQuestionnaireInteg = (TextView) view.findViewById(R.id.tv_questionnaire_integral);
            viewHolder.tvQuestionnaireTime = (TextView) view.findViewById(R.id.tv_questionnaire_time);
            viewHolder.ivQuestionnaireIn = (ImageView) view.findViewById(R.id.iv_questionnaire_in);
            viewHolder.tvQuestionnaireStatus = (TextView) view.findViewById(R.id.tv_questionnaire_status);
            viewHolder.tvSendDepartment = (TextView) view.findViewById(R.id.tv_sendDepartment);
            viewHolder.tvSendDepartmentLeft = (TextView) view.findViewById(R.id.tv_sendDepartment_left);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        QuestionnaireDetailBean questionnaireDetailBean = getItem(i);
        // A null or other type gets the score suffix, e.g. title Survey with a total score of 80
        // yields Survey(80分).
        if (TextUtils.equals(questionnaireDetailBean.getInvestType(), "1")) {
            viewHolder.tvQuestionnaireTitle.setText(questionnaireDetailBean.getInvestTitle());
        } else {
            viewHolder.tvQuestionnaireTitle.setText(questionnaireDetailBean.getInvestTitle() + "(" + questionnaireDetailBean.getTotalScore() + "分)");
        }
        // Both status texts are set explicitly, so a recycled row never keeps the previous
        // questionnaire's status.
        if (questionnaireDetailBean.getIsAnswered() != null && "1".equals(questionnaireDetailBean.getIsAnswered())) {
            viewHolder.tvQuestionnaireStatus.setText("已答卷");
        } else {
            viewHolder.tvQuestionnaireStatus.setText("未答卷");
        }
        // The department and its label are shown or hidden together, so no bare label remains.
        // Both branches set visibility because recycled rows keep their last state.
        if (!StringUtils.isEmpty(questionnaireDetailBean.getSendDepartment())) {
            viewHolder.tvSendDepartment.setText(questionnaireDetailBean.getSendDepartment());
            viewHolder.tvSendDepartment.setVisibility(View.VISIBLE);
            viewHolder.tvSendDepartmentLeft.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvSendDepartment.setVisibility(View.GONE);
            viewHolder.tvSendDepartmentLeft.setVisibility(View.GONE);
        }
        // The date follows the fixed prefix exactly as the bean returns it; a null date prints as
        // null after the prefix.
        viewHolder.tvQuestionnaireTime.setText("建议完成日期：" + questionnaireDetailBean.getFinishDate());
        // The reward becomes text by concatenation, e.g. 20 becomes 20积分.
        viewHolder.tvQuestionnaireInteg.setText(questionnaireDetailBean.getRewardScore() + "积分");

        return view;
    }

    /**
     * @Title: ViewHolder
     * @Package com.garteno.alphay.adapter.p2
     * @Description: 界面组件包装类，用于快速访问, 控件在一个对象里 以免重复创建
     */
    protected class ViewHolder {
        private TextView tvQuestionnaireTitle;//问卷标题
        private TextView tvQuestionnaire;//问卷
        private TextView tvQuestionnaireInteg;//问卷积分
        private TextView tvQuestionnaireTime;//问卷时间
        private ImageView ivQuestionnaireIn;//问卷进入点
        private TextView tvQuestionnaireStatus;//问卷状态
        private TextView tvSendDepartment;//发送部门
        private TextView tvSendDepartmentLeft;//发送部门标签
    }
}
