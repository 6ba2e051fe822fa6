/*
 * Shows one page-loaded list of the user's topics with pull-up paging and an edit mode for
 * selecting and deleting entries. The "selection" argument picks both the isFinish filter and the
 * adapter type. A local broadcast receiver switches edit mode on and off. Selected ids are joined
 * and sent to the delete endpoint, and after that the list reloads from page 1.
 */
package com.garteno.alphay.fragment.p2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p2.MyPlanActivity;
import com.garteno.alphay.activity.p3.ExpertsDetailActivity;
import com.garteno.alphay.adapter.p2.MyTopicAdapter;
import com.garteno.alphay.bean.p2.MyTopicDetailBean;
import com.garteno.alphay.bean.p2.MyTopicListBean;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class MyTopicListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener{
	
	private View view;
	private PullToRefreshListView listView;
	private MyTopicAdapter adapter;
	private List<MyTopicDetailBean> list;
	/**
	 * Holds the next page to request: onStart, pull-down and a successful delete reset it to 1,
	 * and each non-empty response moves it up by one.
	 */
	private int page = 1;
	
	private LinearLayout deleteLinearLayout;
	private TextView selectAllTextView;
	private TextView deleteTextView;
	/**
	 * true means the next tap on the select-all text checks every item; the value flips after each
	 * tap.
	 */
	private boolean isSelectAll = true;	/**是否全选 */
	private BroadcastReceiver receiver;
	private LocalBroadcastManager lbm;
	public static final String ACTION = "com.garteno.alphay.list";
	
	@Override
	protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// All setup here, including receiver registration, runs only on the first inflation.
		// onDestroy removes that single registration.
		if (view==null) {
			view=inflater.inflate(R.layout.fragment_list_collection, container, false);
			this.rootView = view;
			list = new ArrayList<MyTopicDetailBean>();
			adapter = new MyTopicAdapter(getActivity(), list);
			adapter.setState(false);
			// The argument must be present, or the equals call throws. "1" selects adapter type 1,
			// and any other value selects type 2.
			String selection = getArguments().getString("selection");
			if (selection.equals("1")) {
				adapter.setType(1);
			}else{
				adapter.setType(2);
			}
			
			lbm = LocalBroadcastManager.getInstance(getActivity());
			IntentFilter filter = new IntentFilter();
			filter.addAction(ACTION);
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// A broadcast carrying a boolean under the ACTION key toggles edit mode and
					// unchecks every item. false turns editing on (adapter state true, delete bar
					// shown, pulling from the end), and true turns it off. A broadcast without
					// that extra always turns editing off.
					if (intent.hasExtra(ACTION)) {
						boolean isState = intent.getBooleanExtra(ACTION, false);
						int length = list.size();
						for (int i = 0; i < length; i++) {
							list.get(i).setChecked(false);
						}
						adapter.setState(!isState);
						if (!isState) {
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
							deleteLinearLayout.setVisibility(View.VISIBLE);
						}else{
							listView.setMode(PullToRefreshBase.Mode.DISABLED);
							deleteLinearLayout.setVisibility(View.GONE);
						}
					}else{
						listView.setMode(PullToRefreshBase.Mode.DISABLED);
						adapter.setState(false);
						deleteLinearLayout.setVisibility(View.GONE);
					}
				}
			};
			lbm.registerReceiver(receiver, filter);
		}
		return view;
	}
	
	@Override
	protected void initView() {
		listView = (PullToRefreshListView) view.findViewById(R.id.lv_list);
		deleteLinearLayout = (LinearLayout) view.findViewById(R.id.layout_delete);
		selectAllTextView = (TextView) view.findViewById(R.id.tv_select_all);
		deleteTextView = (TextView) view.findViewById(R.id.tv_delete);
	}

	@Override
	protected void initLogic() {
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);	//加载更多
		deleteLinearLayout.setVisibility(View.GONE);
		listView.setAdapter(adapter);
		selectAllTextView.setOnClickListener(this);	//全选
		deleteTextView.setOnClickListener(this);	//删除
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(rootView.getContext(),ExpertsDetailActivity.class);
				intent.putExtra("IS_MINE", true);
				// The click position is treated as one past the list index: position 1 opens
				// list.get(0).
				intent.putExtra("PID", list.get(position-1).getPid());
				intent.putExtra("rid",list.get(position-1).getId());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// Restarting from page 1 makes the first response clear the list, so items do not pile up
		// when the fragment returns.
		page = 1;
		getTopicList();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (lbm != null) {
			lbm.unregisterReceiver(receiver);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_select_all:	//全选、取消全选
			int length;
			int i;
			if (isSelectAll) {
				// adapter.notifyDataSetChanged runs once per item. With an empty list the adapter
				// is not notified, but the label and flag still flip.
				length = list.size();
				for (i = 0; i < length; i++) {
					list.get(i).setChecked(true);
					adapter.notifyDataSetChanged();
				}
				selectAllTextView.setText("取消全选");
			}else{
				length = list.size();
				for (i = 0; i < length; i++) {
					list.get(i).setChecked(false);
					adapter.notifyDataSetChanged();
				}
				selectAllTextView.setText("全选");
			}
			isSelectAll = !isSelectAll;
			break;
			
		case R.id.tv_delete:	//删除功能
			int size = list.size();
			// Joins the checked ids with commas. For example, checked ids 5 and 9 build "5,9,",
			// and removing the last character sends "5,9". If nothing is checked the buffer stays
			// empty and only a toast is shown.
			StringBuffer buffer = new StringBuffer();
			for (int j = 0; j < size; j++) {
				MyTopicDetailBean bean = list.get(j);
				if (bean.isChecked()) {
					buffer.append(bean.getId());
					buffer.append(",");
				}
			}
			if (buffer.length()!=0) {
				buffer.deleteCharAt(buffer.length() - 1);
				deleteCollection(buffer.toString());
			}else{
				Toast.makeText(getActivity(), "请先选择专题", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
	
	/**获取专题列表 */
	private void getTopicList(){
		ShowDialog.showProgressDialog(getActivity());
		AjaxParams params = Http.getParams();
		// The same string the parent placed in the arguments is sent as the server's isFinish
		// filter.
		params.put("isFinish", getArguments().getString("selection"));
		params.put("pageNum", String.valueOf(page));
		params.put("pageSize", "10");
		HttpUtil.post(Http.GET_MY_TOPIC_LIST, params, MyTopicListBean.class, new INetCallBack() {

			@Override
			public void onSuccess(Object arg0, String arg1) {
				MyTopicListBean bean = (MyTopicListBean) arg0;
				// Page 1 replaces the list, and later pages append. An empty or null rows list
				// leaves page unchanged, so the next pull-up asks for the same page again.
				if (page==1) {
					list.clear();
				}
				if (bean.getRows()==null || bean.getRows().size()==0) {
				}else{
					page ++;
					list.addAll(bean.getRows());
				}
				adapter.notifyDataSetChanged();
				// onRefreshComplete is called on success and on both failure paths, so the pull
				// indicator always stops.
				listView.onRefreshComplete();
				ShowDialog.cancelProgressDialog();
			}
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onNetError(Throwable arg0, int arg1, String arg2) {
				listView.onRefreshComplete();
				Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
				ShowDialog.cancelProgressDialog();
			}
			
			@Override
			public void onFailure(String arg0) {
				listView.onRefreshComplete();
				Toast.makeText(getActivity(), arg0, Toast.LENGTH_SHORT).show();
				ShowDialog.cancelProgressDialog();
			}
		});
	}
	
	/**删除选中的专题 */
	private void deleteCollection(String subId){
		ShowDialog.showProgressDialog(getActivity());
		AjaxParams params = Http.getParams();
		params.put("subId",subId);
		
		// No response class is passed, so only success or failure matters here.
		HttpUtil.post(Http.DELETE_TOPIC, params, null, new INetCallBack() {
			
			@Override
			public void onSuccess(Object arg0, String arg1) {
				ShowDialog.cancelProgressDialog();
				// After a delete, paging restarts, edit mode is cleared and the activity's static
				// edit icon is set back to its normal image with tag false. The reload then
				// replaces the list with fresh page-1 data.
				page = 1;
				deleteLinearLayout.setVisibility(View.GONE);
				MyPlanActivity.editImageView.setImageResource(R.drawable.icon_edit);
				MyPlanActivity.editImageView.setTag(false);
				adapter.setState(false);
				adapter.notifyDataSetChanged();
				getTopicList();
			}
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onNetError(Throwable arg0, int arg1, String arg2) {
				ShowDialog.cancelProgressDialog();
				Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onFailure(String arg0) {
				ShowDialog.cancelProgressDialog();
				Toast.makeText(getActivity(), arg0, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down reloads from the first page; pull-up keeps the current page so that it appends
		// the next one.
		page = 1;
		getTopicList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		getTopicList();
	}
}
