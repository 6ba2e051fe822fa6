/*
 * Shows a feedback form with a live character counter and posts its text to the feedback endpoint
 * when the button is pressed. onCreateView binds the three view fields through ButterKnife on the
 * view the base class returns, and onDestroyView releases them, so the fields are usable only
 * between those calls. initData wires up the submit button and the counter. A successful post
 * clears the text and asks the host activity to switch tabs.
 */
package com.garteno.alphay.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.FeedBackActivity;
import com.garteno.alphay.base.BaseNoLazyFragment;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;

import net.tsz.afinal.http.AjaxParams;

public class FeedBackLeftFragment extends BaseNoLazyFragment {

  Unbinder unbinder;

  EditText etContent;
  Button btnOk;
  TextView tvNums;

  /**
   * Returns a new fragment with no arguments set.
   */
  public static FeedBackLeftFragment getInstance() {
    FeedBackLeftFragment f = new FeedBackLeftFragment();
    return f;
  }

  @Override
  protected void initData() {
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The emptiness check uses the raw text, while update() sends the text trimmed.
        if(etContent.getText().toString().isEmpty()){
          ToastUtil.showLong("请填写内容后提交");
          return;
        }
        update();
      }
    });

    etContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Shows the length over a fixed 200; for example, five characters give "5/200".
        tvNums.setText(s.toString().length()+"/200");

      }
    });


  }


  /**
   * 提交反馈
   */
  private void update() {
    AjaxParams ajaxParams = Http.getParams();
    String etContentString = etContent.getText().toString().trim();
    ajaxParams.put("content", etContentString);
    HttpUtil.post(Http.ADD_FEEDBACK_URL, ajaxParams,
        BaseNetBean.class, new INetCallBack(){
          @Override
          public void onStart() {
            ShowDialog.showProgressDialog(mActivity);
          }

          @Override
          public void onSuccess(Object result, String message) {
            ToastUtil.showLong(message);
            etContent.setText("");
            ((FeedBackActivity)getActivity()).changeTab(1);
            ShowDialog.cancelProgressDialog();
          }

          @Override
          public void onFailure(String message) {
            ShowDialog.cancelProgressDialog();
          }

          @Override
          public void onNetError(Throwable t, int errorNo, String strMsg) {
            ShowDialog.cancelProgressDialog();
          }
        });

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View parentView = super.onCreateView(inflater,container ,savedInstanceState);
    // Fills etContent, btnOk and tvNums from the inflated layout, and keeps the Unbinder for
    // onDestroyView.
    unbinder = ButterKnife.bind(this,parentView);
    return parentView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound views; a second unbind throws IllegalStateException.
    unbinder.unbind();
  }

  @Override
  protected int setLayoutId() {
    return R.layout.fragment_feedback_left;
  }
}
