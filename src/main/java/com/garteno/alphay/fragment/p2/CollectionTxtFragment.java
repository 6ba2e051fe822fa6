/*
 * Shows the user's collected reading items in a pull-up list and lets them be removed in bulk. The
 * fragment runs in one of two modes, held in the static state field: 1 is browse mode, where
 * tapping a row opens its introduction screen; any other value is edit mode, where a bottom bar
 * offers select-all and delete. initLogic builds the list and calls refresh(1). Each onStart
 * clears the list and fetches it again. parseData appends the server rows to the list, and a
 * successful delete replaces the list with the unchecked rows and returns to mode 1. The title
 * icon lives on MyCollectionActivity and is set to match the mode.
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

/**
 *
 *我收藏的——阅读
 */
public class CollectionTxtFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	View view;
	private PullToRefreshListView lv_act;
	private LinearLayout layout_delete;
	private TextView selectAllTextView;
	private TextView deleteTextView;
	List<FootHistoryInfo> list;
	private MyCollectionAdapter adapter;
	/**
	 * 1 means browse mode and any other value means edit mode. Because the field is static, every
	 * instance of this class shares it. refresh, onHiddenChanged and the delete success callback
	 * all write it.
	 */
	public static int state = 1;
	/**
	 * Ids of the checked rows, each with a comma in front of it, as addDeleteIds builds them. The
	 * field is reset to empty before every delete.
	 */
	private String pids = "";
	/**
	 * When true, the next tap on the select-all text checks every row. When false, the next tap
	 * unchecks every row.
	 */
	private boolean isSelectAll = true;

	@Override
	protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is also set because the network callbacks take the context for the progress
		// dialog from rootView.
		rootView = view = inflater.inflate(R.layout.fragment_list_collection, container, false);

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
		// The item listener is always attached. onItemClick checks the mode itself.
		lv_act.setOnItemClickListener(this);

	}

	@Override
	protected void initLogic() {
		// onStart relies on this list existing: its null check skips the clear until this line has
		// run.
		list = new ArrayList<FootHistoryInfo>();

		selectAllTextView.setOnClickListener(this);
		deleteTextView.setOnClickListener(this);

		// Resetting the shared static value means the fragment always opens in browse mode, even
		// if an earlier instance left the value in edit mode.
		state = 1;
		refresh(state);

	}

	@Override
	public void onStart() {
		super.onStart();
		// parseData appends rather than replaces, so without this clear every return to the screen
		// would show each collected item twice.
		if (list!=null) {
			list.clear();
			adapter.notifyDataSetChanged();
		}
		getMyCollectList("2", "");
	}

	/**
	 * Builds a new adapter every time because the mode is passed to the adapter's constructor. The
	 * new adapter wraps the same list object, so later changes to the list show up after
	 * notifyDataSetChanged.
	 */
	public void refresh(int t) {
		state = t;
		if (state == 1) {
			MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
			layout_delete.setVisibility(View.GONE);
		} else {
			MyCollectionActivity.iv_title_image.setImageResource(R.drawable.finish_icon);
			layout_delete.setVisibility(View.VISIBLE);
		}
		adapter = new MyCollectionAdapter(getActivity(), list, state);

		// The arguments (false, true) pick only the end loading layout, which is the one used by
		// the pull-up mode set in initView.
		ILoadingLayout startLabels = lv_act.getLoadingLayoutProxy(false, true);
		startLabels.setPullLabel(getString(R.string.on_refresh_start));// 刚拉动时，显示的提示
		startLabels.setRefreshingLabel(getString(R.string.on_pull_down_start));// 刷新时
		startLabels.setReleaseLabel(getString(R.string.on_refresh_end));// 拉动达到一定距离时，显示的提示

		lv_act.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Re-applies this fragment's mode to the title icon it shares with the activity, since the
		// video fragment sets the same icon.
		if (state == 1) {
			MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
		} else {
			MyCollectionActivity.iv_title_image.setImageResource(R.drawable.finish_icon);
		}
		// An empty list has nothing to edit, so the fragment drops back to browse mode and hides
		// the delete bar.
		if (list.size() == 0) {
			state = 1;
			MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
			layout_delete.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_select_all:
			if (isSelectAll) {
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setCheckId(true);
					adapter.notifyDataSetChanged();
				}
				selectAllTextView.setText("取消全选");
			} else {
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setCheckId(false);
					adapter.notifyDataSetChanged();
				}
				selectAllTextView.setText("全选");
			}
			// The flag flips after every tap, so the select-all text alternates between its two
			// labels on each tap.
			isSelectAll = !isSelectAll;
			break;
		case R.id.tv_delete:
			// Splits the rows in one pass. Unchecked rows go into temp, and the ids of checked
			// rows go into pids. For example, with rows a, b(checked) and c(checked) whose ids are
			// "3" and "8", temp holds [a] and pids is ",3,8".
			List<FootHistoryInfo> temp = new ArrayList<FootHistoryInfo>();
			pids = "";
			for (int i = 0; i < list.size(); i++) {
				FootHistoryInfo item = list.get(i);
				if (!item.isCheckId()) {
					temp.add(item);
				} else {
					addDeleteIds(item.getId());
				}
			}

			// The list is not touched here. It is swapped for temp only in the success callback,
			// so a failed request leaves every row and check mark in place.
			deleteCollect(pids, temp);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps do nothing in edit mode. The list index is position - 1, so tapping position 1
		// opens list element 0.
		if (state == 1) {
			Intent intent = new Intent(getActivity(), DocumentIntroductionActivity.class);
			intent.putExtra("id", list.get(position - 1).getId());
			intent.putExtra("show", true);
			startActivity(intent);
		}
	}

	private void addDeleteIds(String id) {
		// The separator goes before each id, so two ids "3" and "8" give ",3,8".
		pids = pids + "," + id;
	}

	/**
	 * Leaves out any parameter that is empty. This fragment passes type "2" and an empty flag, so
	 * only type is sent.
	 */
	private void getMyCollectList(String type, String flag) {
		AjaxParams params = Http.getParams();
		if (!StringUtils.isEmpty(type)) {
			params.put("type", type);
		}
		if (!StringUtils.isEmpty(flag)) {
			params.put("flag", flag);
		}
		HttpUtil.post(Http.GET_MY_COLLECT_LIST_URL, params, MyCollectListBean.class, new INetCallBack() {

			@Override
			public void onSuccess(Object t, String strMsg) {
				// The dialog opened in the callback's onStart is closed in each of the three
				// outcomes: success, failure and network error.
				ShowDialog.cancelProgressDialog();

				MyCollectListBean mb = (MyCollectListBean) t;
				// A null response adds nothing, so the list stays as onStart cleared it.
				if (mb != null) {

					parseData(mb);
				}
			}

			@Override
			public void onStart() {
				ShowDialog.showProgressDialog(rootView.getContext());
			}

			@Override
			public void onFailure(String strMsg) {
				ShowDialog.cancelProgressDialog();

			}

			@Override
			public void onNetError(Throwable t, int errorNo, String strMsg) {
				ShowDialog.cancelProgressDialog();

			}
		});
	}

	private void parseData(MyCollectListBean mb) {

		// Each server entry becomes one FootHistoryInfo appended to the shared list. The adapter
		// then redraws once, after the loop.
		for (int i = 0; i < mb.getsCollectList().size(); i++) {
			MyCollectListBean.sCollectList li = mb.getsCollectList().get(i);
			FootHistoryInfo fhb = new FootHistoryInfo(li.getFlag(), li.getFlag(), li.getLogoImgUrl(), li.getPid(), li.getName(),
					li.getStudyCount() + "", "", li.getScore(),li.getIsBuy(), false);
			list.add(fhb);
		}

		adapter.notifyDataSetChanged();

	}

	private void deleteCollect(String pids, final List<FootHistoryInfo> temp) {
		AjaxParams params = Http.getParams();
		// If no row is checked, pids is empty and the request is still sent with that empty value.
		params.put("pids", pids);
		HttpUtil.post(Http.UNCOLLECT_URL, params, BaseNetBean.class, new INetCallBack() {
			@Override
			public void onSuccess(Object t, String strMsg) {
				ShowDialog.cancelProgressDialog();
				ToastUtil.showShort(strMsg);
				// Clearing and refilling the same list object, instead of assigning a new one,
				// keeps the adapter pointing at the data it shows.
				list.clear();
				list.addAll(temp);
				layout_delete.setVisibility(View.GONE);
				MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
				// Passes 1 to the existing adapter, the same value refresh passes for browse mode,
				// so the adapter does not have to be rebuilt.
				adapter.setFlag(1);
				state = 1;
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onStart() {
				ShowDialog.showProgressDialog(rootView.getContext());
			}

			@Override
			public void onFailure(String strMsg) {
				// On failure the fragment stays in edit mode with the same rows checked, so the
				// user can tap delete again.
				ShowDialog.cancelProgressDialog();

			}

			@Override
			public void onNetError(Throwable t, int errorNo, String strMsg) {
				ShowDialog.cancelProgressDialog();

			}
		});
	}

}
