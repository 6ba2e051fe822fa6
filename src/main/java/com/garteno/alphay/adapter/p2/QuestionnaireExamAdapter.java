/*
 * Binds a list of questionnaire beans to list rows, each showing a title, an answered or
 * unanswered status, an optional sending department, a suggested finish date and a reward in
 * points. getView inflates a row only when no recycled view is given, caches its child views in a
 * ViewHolder stored as the view's tag, then rebinds every field from the bean at that position.
 * The row's three action buttons each open P2WebActivity with a URL built from a base address, the
 * global Constant.userId and the item's id. They start it with request code 1234 and the row
 * position as an extra, so the hosting Activity's onActivityResult can tell which row was acted
 * on. The context passed in must be an Activity, because the click handlers cast it to start the
 * page.
 */
package com.garteno.alphay.adapter.p2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.p2.QuestionnaireDetailBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.webview.P2WebActivity;
import com.bm.lib.common.util.StringUtils;

import java.util.List;

public class QuestionnaireExamAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private Context context;
	private List<QuestionnaireDetailBean> list;

	public QuestionnaireExamAdapter(Context context, List<QuestionnaireDetailBean> list) {
		this.context = context;
		this.list = list;
		this.layoutInflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// A null list gives zero rows, but getItem has no such guard and relies on getCount never
		// reporting more rows than exist.
		return list == null ? 0 : list.size();
	}

	@Override
	public QuestionnaireDetailBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means a fresh row, which is inflated and gets a holder. Otherwise the
		// recycled row's holder is read back from its tag, so the views are looked up only once
		// per row view.
		if (null == convertView) {

			convertView = layoutInflater.inflate(R.layout.item_questionnaire_exam, null);
			holder = new ViewHolder();
			holder.tvQuestionnaireTitle = (TextView) convertView.findViewById(R.id.tv_questionnaire_title);
			holder.tvQuestionnaire = (TextView) convertView.findViewById(R.id.tv_questionnaire);
			holder.tvQuestionnaireInteg = (TextView) convertView.findViewById(R.id.tv_questionnaire_integral);
			holder.tvQuestionnaireTime = (TextView) convertView.findViewById(R.id.tv_questionnaire_time);
			holder.ivQuestionnaireIn = (ImageView) convertView.findViewById(R.id.iv_questionnaire_in);
			holder.tvQuestionnaireStatus = (TextView) convertView.findViewById(R.id.tv_questionnaire_status);
			holder.tvSendDepartment = (TextView) convertView.findViewById(R.id.tv_sendDepartment);
			holder.tvSendDepartmentLeft = (TextView) convertView.findViewById(R.id.tv_sendDepartment_left);
			holder.tvToAnswer = (TextView) convertView.findViewById(R.id.tv_to_answer);
			holder.tvToAgain = (TextView) convertView.findViewById(R.id.tv_to_again);
			holder.tvToExam = (TextView) convertView.findViewById(R.id.tv_to_exam);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		QuestionnaireDetailBean data = getItem(position);
		// TextUtils.equals accepts a null invest type and treats it as not "1". Type "1" shows the
		// bare title, and any other type appends the total score, so title "A" with score 100
		// becomes "A(100分)".
		if (TextUtils.equals(data.getInvestType(), "1")) {
			holder.tvQuestionnaireTitle.setText(data.getInvestTitle());
		} else {
			holder.tvQuestionnaireTitle.setText(data.getInvestTitle() + "(" + data.getTotalScore() + "分)");
		}

		// Only the exact value "1" counts as answered, and null or any other value falls through
		// to unanswered. Both branches set all three button visibilities because a recycled row
		// may still carry the other state.
		if (data.getIsAnswered() != null && "1".equals(data.getIsAnswered())) {
			holder.tvQuestionnaireStatus.setText("已答卷");
			holder.tvToAnswer.setVisibility(View.VISIBLE);
			holder.tvToAgain.setVisibility(View.VISIBLE);
			holder.tvToExam.setVisibility(View.GONE);
		} else {
			holder.tvQuestionnaireStatus.setText("未答卷");
			holder.tvToAnswer.setVisibility(View.GONE);
			holder.tvToAgain.setVisibility(View.GONE);
			holder.tvToExam.setVisibility(View.VISIBLE);
		}

		// An empty department hides both the value and its label together, so no orphan label is
		// left in a reused row.
		if(!StringUtils.isEmpty(data.getSendDepartment())){
			holder.tvSendDepartment.setText(data.getSendDepartment());
			holder.tvSendDepartment.setVisibility(View.VISIBLE);
			holder.tvSendDepartmentLeft.setVisibility(View.VISIBLE);
		}else{
			holder.tvSendDepartment.setVisibility(View.GONE);
			holder.tvSendDepartmentLeft.setVisibility(View.GONE);
		}


		// Plain string concatenation is used here, so a null finish date or reward score is shown
		// as the text "null".
		holder.tvQuestionnaireTime.setText("建议完成日期：" + data.getFinishDate());
		holder.tvQuestionnaireInteg.setText(data.getRewardScore() + "积分");

		// Listeners are replaced on every bind, so a recycled row's buttons always capture this
		// call's position rather than that of the row it last showed.
		holder.tvToAnswer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The id is read from the list at click time, not at bind time. If the list
				// changes before the click, the URL uses whatever item is then at this position.
				String urlStr = Http.URL_WEB_QUESTIONNAIRE2 + "?userId=" + Constant.userId + "&id="+list.get(position).getId();
				Intent intent = new Intent(context, P2WebActivity.class);
				intent.putExtra("com.garteno.alphay.webview.url", urlStr);
				intent.putExtra("com.garteno.alphay.webview.name", "问卷详情");
				// The position goes back to the caller through the result intent, together with
				// request code 1234.
				intent.putExtra("position", position);
				((Activity) context).startActivityForResult(intent,1234);
			}
		});

		holder.tvToExam.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String urlStr = Http.URL_WEB_QUESTIONNAIRE + "?userId=" + Constant.userId + "&id="+list.get(position).getId();
				Intent intent = new Intent(context, P2WebActivity.class);
				intent.putExtra("com.garteno.alphay.webview.url", urlStr);
				intent.putExtra("com.garteno.alphay.webview.name", "问卷详情");
				intent.putExtra("position", position);
				((Activity) context).startActivityForResult(intent,1234);
			}
		});

		holder.tvToAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String urlStr = Http.URL_WEB_QUESTIONNAIRE + "?userId=" + Constant.userId + "&id="+list.get(position).getId();
				Intent intent = new Intent(context, P2WebActivity.class);
				intent.putExtra("com.garteno.alphay.webview.url", urlStr);
				intent.putExtra("com.garteno.alphay.webview.name", "问卷详情");
				intent.putExtra("position", position);
				((Activity) context).startActivityForResult(intent,1234);
			}
		});
		return convertView;
	}

	private void toDetail(int position) {
	}

	/**
	 * Holds the looked-up child views of one row and is stored as that row's tag.
	 */
	protected class ViewHolder {
		private TextView tvQuestionnaireTitle;
		private TextView tvQuestionnaire;
		private TextView tvQuestionnaireInteg;
		private TextView tvQuestionnaireTime;
		private ImageView ivQuestionnaireIn;
		private TextView tvQuestionnaireStatus;
		private TextView tvSendDepartment;
		private TextView tvSendDepartmentLeft;
		private TextView tvToAnswer;
		private TextView tvToAgain;
		private TextView tvToExam;
	}
}
