/*
 * Lists QuestionnaireDetailBean items in a ListView, one item_questionnaire row per questionnaire.
 * Each row shows the title, an answered or unanswered status, and the reward points. For
 * questionnaires whose type is not "1", the total score is appended to the title. Row views are
 * looked up once per inflated row and cached in a ViewHolder kept as the view's tag.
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

import java.util.List;

/**
 * @Title: QuestionnaireAdapter
 * @Package com.garteno.alphay.adapter.p2
 * @Description: 问卷适配器
 */
public class QuestionnaireAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Held by reference; a null list shows as an empty list through getCount.
     */
    private List<QuestionnaireDetailBean> list;//列表集合

    public QuestionnaireAdapter(Context context, List<QuestionnaireDetailBean> list) {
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
        if (view == null) {
            // Inflated with a null parent, so the root's own layout_ attributes are not resolved
            // against the list.
            view = layoutInflater.inflate(R.layout.item_questionnaire, null);

            viewHolder = new ViewHolder();
            viewHolder.tvQuestionnaireTitle = (TextView) view.findViewById(R.id.tv_questionnaire_title);
            viewHolder.tvQuestionnaire = (TextView) view.findViewById(R.id.tv_questionnaire);
            viewHolder.tvQuestionnaireInteg = (TextView) view.findViewById(R.id.tv_questionnaire_integral);
            viewHolder.tvQuestionnaireTime = (TextView) view.findViewById(R.id.tv_questionnaire_time);
            viewHolder.ivQuestionnaireIn = (ImageView) view.findViewById(R.id.iv_questionnaire_in);
            viewHolder.tvQuestionnaireStatus = (TextView) view.findViewById(R.id.tv_questionnaire_status);
            view.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) view.getTag();
        }
        QuestionnaireDetailBean questionnaireDetailBean = getItem(i);
        // TextUtils.equals treats a null type as different from "1", so such items get the score
        // suffix. For example, a title Survey with total score 100 reads Survey(100分).
        if (TextUtils.equals(questionnaireDetailBean.getInvestType(), "1")) {
            viewHolder.tvQuestionnaireTitle.setText(questionnaireDetailBean.getInvestTitle());
        } else {
            viewHolder.tvQuestionnaireTitle.setText(questionnaireDetailBean.getInvestTitle() + "(" + questionnaireDetailBean.getTotalScore() + "分)");

        }

        // Only the exact string "1" counts as answered; null or any other value shows the
        // unanswered text.
        if (questionnaireDetailBean.getIsAnswered() != null && "1".equals(questionnaireDetailBean.getIsAnswered())) {
            viewHolder.tvQuestionnaireStatus.setText("已答卷");
        } else {
            viewHolder.tvQuestionnaireStatus.setText("未答卷");
        }
        // String concatenation turns the reward into text, e.g. 5 becomes 5积分. A null reward
        // prints as null积分.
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
    }
}
