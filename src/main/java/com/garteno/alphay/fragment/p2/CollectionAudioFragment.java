/*
 * Shows the collected items of one filtered kind in a pull-to-refresh list, with browse and edit
 * modes, select-all and delete. The static state field selects the mode, and refresh rebuilds the
 * adapter for it while switching the title icon on MyCollectionActivity and the delete bar.
 * onStart clears list and posts the collect-list request with type "1" and flag "2"; parseData
 * appends the returned rows. In browse mode a row click always opens the video screen. A
 * successful delete keeps only the unchecked rows and returns to browse mode.
 */
package com.garteno.alphay.fragment.p2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p2.MyCollectionActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.adapter.p2.MyCollectionAdapter;
import com.garteno.alphay.bean.p4.MyCollectListBean;
import com.garteno.alphay.data.p2.FootHistoryInfo;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.ILoadingLayout;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class CollectionAudioFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * This field is static and shared across instances. initView and initLogic both reset it to 1.
	 */
	public static int state = 1;
	View view;
	/**
	 * Rows behind the adapter. They are created in initLogic, cleared by onStart, appended by
	 * parseData and replaced after a delete.
	 */
	List<FootHistoryInfo> list;
	private PullToRefreshListView lv_act;
	private MyCollectionAdapter adapter;
	private LinearLayout layout_delete;
	private TextView selectAllTextView;

	private TextView deleteTextView;

	/**
	 * Comma-joined ids with a leading comma, e.g. ",12,34". It is rebuilt for each delete.
	 */
	private String pids = "";

	/**
	 * Direction of the next select-all tap: true checks every row and false unchecks them. It is
	 * flipped after each tap.
	 */
	private boolean isSelectAll = true;
	/**
	 * Index in list of the last clicked row, read by onActivityResult.
	 */
	private int clickPosition = 0;
	@Override
	protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_list_collection, container, false);
		this.rootView = view;

		return view;
	}

	@Override
	protected void initView() {

		lv_act = (PullToRefreshListView) view.findViewById(R.id.lv_list);
		lv_act.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		// The whole list comes in one response, so a pull-up has nothing more to load.
		lv_act.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshView.onRefreshComplete();
			}
		});
		layout_delete = (LinearLayout) view.findViewById(R.id.layout_delete);
		selectAllTextView = (TextView) view.findViewById(R.id.tv_select_all);
		deleteTextView = (TextView) view.findViewById(R.id.tv_delete);
		// The shared state is reset to browse mode at view creation before the listener is attached.
		state = 1;
		if (state == 1) {
			lv_act.setOnItemClickListener(this);

		}
		// Labels go on the end (pull-up) loading layout only, matching the list's pull-up mode.
		// Unlike the all-items tab, they are set here rather than in refresh.
		ILoadingLayout startLabels = lv_act.getLoadingLayoutProxy(false, true);
		startLabels.setPullLabel(getString(R.string.on_refresh_start));// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel(getString(R.string.on_pull_down_start));// 刷新时
		startLabels.setReleaseLabel(getString(R.string.on_refresh_end));// 下来达到一定距离时，显示的提示
	}

	@Override
	protected void initLogic() {
		list = new ArrayList<FootHistoryInfo>();

		selectAllTextView.setOnClickListener(this);
		deleteTextView.setOnClickListener(this);
		// initView already set 1; refresh applies it to the icon, the delete bar and a new
		// adapter.
		state = 1;
		refresh(state);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The null check covers a start before initLogic has run; adapter is used whenever list is
		// non-null, and initLogic creates both. Clearing first matters because parseData only
		// appends.
		if (null != list) {
			list.clear();
			adapter.notifyDataSetChanged();
		}
		// Type "1" and flag "2" are both non-empty, so both go into the request.
		getMyCollectList("1", "2");

	}

	/**
	 * The parameter shadows the static field; this.state still writes the shared static value. Any
	 * value other than 1 shows the delete bar and the finish icon.
	 */
	public void refresh(int state) {
		this.state = state;
		if (state == 1) {
			MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
			layout_delete.setVisibility(View.GONE);
		} else {
			MyCollectionActivity.iv_title_image.setImageResource(R.drawable.finish_icon);
			layout_delete.setVisibility(View.VISIBLE);
		}

		adapter = new MyCollectionAdapter(getActivity(), list, state);
		lv_act.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Unlike the all-items tab, this does not reload. It only restores the icon and, for an
		// empty list, forces browse mode.
		if (state == 1) {
			MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
		} else {
			MyCollectionActivity.iv_title_image.setImageResource(R.drawable.finish_icon);


		}
		if(list.size()==0){
			
			state = 1;
			MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
			layout_delete.setVisibility(View.GONE);
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// 全选
			case R.id.tv_select_all : {
				if (isSelectAll) {
					for (int i = 0, len = list.size(); i < len; i++) {
						list.get(i).setCheckId(true);
						adapter.notifyDataSetChanged();
					}
					selectAllTextView.setText("取消全选");
				} else {
					for (int i = 0, len = list.size(); i < len; i++) {
						list.get(i).setCheckId(false);
						adapter.notifyDataSetChanged();
					}
					selectAllTextView.setText("全选");
				}
				isSelectAll = !isSelectAll;
				break;
			}
			// 删除
			case R.id.tv_delete : {
				pids = "";
				List<FootHistoryInfo> templist = new ArrayList<FootHistoryInfo>();
				// Kept rows go to templist and checked ids into pids. list changes only once the
				// server accepts the delete.
				for (int i = 0, len = list.size(); i < len; i++) {
					FootHistoryInfo info = list.get(i);
					if (!info.isCheckId()) {
						templist.add(info);
					} else {
						addDeleteIds(info.getId());
					}
				}
				deleteCollect(pids, templist); 
				break;
			}
		}

	
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position is taken as one past the list index; for example, position 3 opens row 2.
		clickPosition = position - 1;
		if (state == 1) {
			// Every row opens the video screen with its id as courseId; no type is checked here.
			Intent intent = new Intent(getActivity(),OnlineClassVideoActivity.class);
			intent.putExtra("courseId", list.get(position - 1).getId());
			startActivityForResult(intent, 1111);
		}
	}

	private void addDeleteIds(String id) {
		pids += "," + id;
	}

	/**
	 * 获得收藏列表
	 */
	private void getMyCollectList(String Ptype, String flag) {
		AjaxParams params = Http.getParams();
		if (!StringUtils.isEmpty(Ptype))
			params.put("type", Ptype);
		if (!StringUtils.isEmpty(flag))
			params.put("flag", flag);
		HttpUtil.post(Http.GET_MY_COLLECT_LIST_URL, params, MyCollectListBean.class, new INetCallBack() {

			@Override
			public void onStart() {
				ShowDialog.showProgressDialog(rootView.getContext());

			}

			@Override
			public void onSuccess(Object t, String strMsg) {
				ShowDialog.cancelProgressDialog();
				MyCollectListBean new_version = (MyCollectListBean) t;
				if (null != new_version) {
					parseData(new_version);
				}
			}

			@Override
			public void onFailure(String strMsg) {
				ShowDialog.cancelProgressDialog();

			}

			@Override
			public void onNetError(Throwable arg0, int arg1, String arg2) {
				ShowDialog.cancelProgressDialog();

			}

		});

	}

	/**
	 * 添加数据到列表中
	 */
	private void parseData(MyCollectListBean new_version) {

		// Appends each row unchecked (last argument false) and turns its study count into a
		// string. Callers clear list first.
		for (int i = 0; i < new_version.getsCollectList().size(); i++) {
			MyCollectListBean.sCollectList info = (MyCollectListBean.sCollectList) new_version.getsCollectList().get(i);
			FootHistoryInfo item = new FootHistoryInfo(info.getFlag(), info.getFlag(), info.getLogoImgUrl(),
					info.getPid(), info.getName(), info.getStudyCount() + "", "", info.getScore(), info.getIsBuy(),
					false);
			list.add(item);
		}
		adapter.notifyDataSetChanged();

	}

	/**
	 * 从收藏中删除
	 */
	private void deleteCollect(String pids, final List<FootHistoryInfo> templist) {

		AjaxParams params = Http.getParams();
		params.put("pids", pids);
		// The progress dialog is shown on start and cancelled in each outcome callback, so it
		// closes whether the delete succeeds or not.
		HttpUtil.post(Http.UNCOLLECT_URL, params, BaseNetBean.class, new INetCallBack() {

			@Override
			public void onStart() {
				ShowDialog.showProgressDialog(rootView.getContext());

			}

			@Override
			public void onSuccess(Object t, String strMsg) {
				ShowDialog.cancelProgressDialog();
				ToastUtil.showShort(strMsg);
				// Success swaps in the kept rows without a reload. The existing adapter goes back
				// to browse mode via setFlag(1).
				list.clear();
				list.addAll(templist);
				layout_delete.setVisibility(View.GONE);
				MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
				adapter.setFlag(1);
				state = 1;
				adapter.notifyDataSetChanged();

			}

			@Override
			public void onFailure(String strMsg) {
				ShowDialog.cancelProgressDialog();

			}

			@Override
			public void onNetError(Throwable arg0, int arg1, String arg2) {
				ShowDialog.cancelProgressDialog();

			}

		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1234 marks the last clicked row's lock as "1". The size check skips this if
		// list was cleared or shrank in the meantime.
		if (resultCode == 1234 && clickPosition < list.size()) {
			list.get(clickPosition).setLock("1");
			adapter.notifyDataSetChanged();
		}
	}

}
