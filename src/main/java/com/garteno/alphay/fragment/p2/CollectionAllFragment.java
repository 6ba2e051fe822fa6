/*
 * Shows every collected item in a pull-to-refresh list and lets the user open one item or delete a
 * checked set. The static state field picks the mode. In mode 1 rows open items; any other value
 * puts the adapter in edit mode, shows the finish icon on MyCollectionActivity and shows the
 * delete bar. refresh applies a mode by rebuilding the adapter. Each load clears list, posts the
 * collect-list request without type or flag, and parseData appends the returned rows. A delete
 * posts the checked ids; on success only the unchecked rows are kept and the mode returns to 1.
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
import com.garteno.alphay.activity.p3.DocumentIntroductionActivity;
import com.garteno.alphay.activity.p3.ExpertsDetailActivity;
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

public class CollectionAllFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Mode shared by every instance because it is static: 1 is browse mode, where row clicks open
	 * items, and other values are edit mode. refresh, onHiddenChanged and a successful delete
	 * write it.
	 */
	public static int state = 1;

	View view;

	/**
	 * Rows backing the adapter. They are created in initLogic, cleared before each load, refilled
	 * by parseData, and replaced with the kept rows after a delete.
	 */
	List<FootHistoryInfo> list;

	private PullToRefreshListView lv_act;
	private MyCollectionAdapter adapter;

	private LinearLayout layout_delete;

	private TextView selectAllTextView;

	private TextView deleteTextView;

	/**
	 * Comma-joined ids to delete. Each id is prefixed with a comma, so the string starts with one,
	 * e.g. ",12,34". It is reset before each delete, so only the currently checked ids are
	 * sent.
	 */
	private String pids = "";

	/**
	 * True when the next select-all tap should check every row. It is flipped after each tap,
	 * together with the button label.
	 */
	private boolean isSelectAll = true;
	/**
	 * Index into list of the last clicked row, kept so onActivityResult can update that row after
	 * the opened screen returns.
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
		lv_act.setOnItemClickListener(this);
	}

	@Override
	protected void initLogic() {
		list = new ArrayList<FootHistoryInfo>();

		selectAllTextView.setOnClickListener(this);
		deleteTextView.setOnClickListener(this);
		// Starts in browse mode each time the logic is set up, whatever another instance left in
		// the shared field.
		state = 1;
		refresh(state);

	}

	@Override
	public void onStart() {
		super.onStart();
		getNewListData();

	}

	/**
	 * parseData only appends, so the rows are cleared before the request to avoid duplicates. The
	 * null check skips the clear before list exists; adapter is used whenever list is non-null,
	 * and initLogic creates both.
	 */
	private void getNewListData() {
		if (null != list) {
			list.clear();
			adapter.notifyDataSetChanged();
		}

		// Empty type and flag are left out of the request, so this tab's request carries neither
		// parameter.
		getMyCollectList("", "");

	}

	/**
	 * Applies a mode: 1 hides the delete bar and shows the edit icon, and any other value shows
	 * the bar and the finish icon. A new adapter is built because it takes the mode at
	 * construction. The same list object is passed in, so no rows are lost.
	 */
	public void refresh(int mstate) {
		this.state = mstate;
		if (state == 1) {
			MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
			layout_delete.setVisibility(View.GONE);
		} else {

			MyCollectionActivity.iv_title_image.setImageResource(R.drawable.finish_icon);
			layout_delete.setVisibility(View.VISIBLE);
		}

		adapter = new MyCollectionAdapter(getActivity(), list, state);
		lv_act.setAdapter(adapter);
		// getLoadingLayoutProxy(false, true) selects only the end (pull-up) loading layout, the
		// one this list's pull-up mode uses.
		ILoadingLayout startLabels = lv_act.getLoadingLayoutProxy(false, true);
		startLabels.setPullLabel(getString(R.string.on_refresh_start));// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel(getString(R.string.on_pull_down_start));// 刷新时
		startLabels.setReleaseLabel(getString(R.string.on_refresh_end));// 下来达到一定距离时，显示的提示
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// 全选
			case R.id.tv_select_all : {
				// Example with three rows: the first tap checks all three and sets the label to
				// the cancel text. The second tap unchecks them and restores the label.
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
				// Splits list in one pass: unchecked rows go to templist and checked ids go into
				// pids. With nothing checked, pids stays empty and templist holds every row. list
				// itself changes only when the server accepts the delete.
				List<FootHistoryInfo> templist = new ArrayList<FootHistoryInfo>();
				pids = "";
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
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Restores the title icon for the current mode, because both collection fragments write
		// the same static title image.
		if (state == 1) {
			MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
		} else {
			MyCollectionActivity.iv_title_image.setImageResource(R.drawable.finish_icon);

		}
		// An empty list has nothing to edit, so browse mode is forced. This check sees the rows
		// held before the reload below clears them.
		if (list.size() == 0) {

			state = 1;
			MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
			layout_delete.setVisibility(View.GONE);
		}
		// Runs on hide as well as on show, so every visibility change refetches the full list.
		getNewListData();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are taken as one past the list index; for example, position 1 maps to row 0.
		// The index is stored even in edit mode.
		clickPosition = position - 1;
		if (state == 1) {
			Intent intent = new Intent();
			if ("1".equals(list.get(position - 1).getType())) {
				intent.setClass(rootView.getContext(), OnlineClassVideoActivity.class);
				intent.putExtra("courseId", list.get(position - 1).getId());
			} else if ("2".equals(list.get(position - 1).getType())) {
				intent.setClass(rootView.getContext(), DocumentIntroductionActivity.class);
				intent.putExtra("id", list.get(position - 1).getId());
				intent.putExtra("show", true);
			}
			// This is a separate if, not an else-if. Type "3" cannot also match "1" or "2", so the
			// result is the same. For any other type the Intent has no target class and is not
			// started.
			if ("3".equals(list.get(position - 1).getType())) {
				intent.setClass(rootView.getContext(), ExpertsDetailActivity.class);
				intent.putExtra("IS_MINE", true);
				intent.putExtra("PID", list.get(position - 1).getId());
			}
			// lockFlag is added for every type, but the intent is only started if a target class
			// was set above.
			intent.putExtra("lockFlag", list.get(position - 1).getLock());
			// Request code 1111 is not checked on return; onActivityResult looks only at the
			// result code.
			if (null != intent.getComponent()) {
				startActivityForResult(intent, 1111);
			}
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
				// The dialog is cancelled in each of the three outcome callbacks. A failed request
				// therefore leaves no dialog showing and leaves list as the caller left it.
				ShowDialog.showProgressDialog(rootView.getContext());
			}

			@Override
			public void onSuccess(Object t, String strMsg) {
				ShowDialog.cancelProgressDialog();
				MyCollectListBean object = (MyCollectListBean) t;
				if (null != object) {
					parseData(object);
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
	private void parseData(MyCollectListBean object) {

		// Appends without clearing, so callers clear first. Each new row starts unchecked (last
		// argument false), and its study count is turned into a string.
		for (int i = 0; i < object.getsCollectList().size(); i++) {
			MyCollectListBean.sCollectList info = (MyCollectListBean.sCollectList) object.getsCollectList().get(i);
			FootHistoryInfo item = new FootHistoryInfo(info.getType(), info.getFlag(), info.getLogoImgUrl(),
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
		// All checked ids travel as one comma-led string in the pids parameter.
		params.put("pids", pids);

		HttpUtil.post(Http.UNCOLLECT_URL, params, BaseNetBean.class, new INetCallBack() {

			@Override
			public void onStart() {
				ShowDialog.showProgressDialog(rootView.getContext());
			}

			@Override
			public void onSuccess(Object t, String strMsg) {
				// On success the local list is replaced by the kept rows instead of being
				// reloaded. The existing adapter is switched back to browse mode with setFlag(1)
				// rather than rebuilt through refresh.
				ShowDialog.cancelProgressDialog();
				ToastUtil.showShort(strMsg);
				list.clear();
				list.addAll(templist);
				MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
				layout_delete.setVisibility(View.GONE);
				adapter.setFlag(1);
				state = 1;
				adapter.notifyDataSetChanged();

			}

			@Override
			public void onFailure(String strMsg) {
				// On failure the rows, checks and mode stay as they were, so the same selection
				// can be deleted again.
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
		// Result code 1234 from the opened screen marks the clicked row's lock as "1". This is
		// skipped when the list has been emptied for a reload in between.
		if (resultCode == 1234 && clickPosition >= 0 && clickPosition < list.size()) {
			list.get(clickPosition).setLock("1");
			adapter.notifyDataSetChanged();
		}
	}

}
