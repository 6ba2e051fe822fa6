/*
 * Shows a paged grid of study items, loaded either from a share list or from the user's download
 * history; the "pageType" argument picks which one, with 3 meaning download history. The "page"
 * argument is passed to both loaders as a category filter, while the page field holds the next
 * server page to fetch. Each loader posts a request, clears the list when page is 1, appends any
 * returned rows and then advances page. In download-history mode, a long press asks for
 * confirmation, looks for a local video file whose name matches the item, and calls
 * deleteDownHistory. That method removes the server record, may delete the file, and reloads from
 * page 1.
 */
package com.garteno.alphay.fragment.p2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.DocumentIntroductionActivity;
import com.garteno.alphay.activity.p3.VideoIntroductActivity;
import com.garteno.alphay.adapter.p2.ShareAdapter;
import com.garteno.alphay.bean.p1.ShareDetailBean;
import com.garteno.alphay.bean.p1.ShareListBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.CommonDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.pop.util.Storage;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 分享
 */
public class ShareFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    public static final String PAGE = "page";
    public static final String SEARCH = "com.alphay.search";
    private LinearLayout headFrameLayout;
    private PullToRefreshGridView gridView;
    private List<ShareDetailBean> list;
    private ShareAdapter adapter;
    private View view;
    /**
     * Next server page to request: starts at 1, is incremented only after a non-empty response,
     * and is reset to 1 by pull-down refresh and after a successful delete.
     */
    private int page = 1;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so the list and adapter are created once and survive the
        // view being requested again; the adapter holds this same list, so later changes to it
        // show after notifyDataSetChanged.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_grid, container, false);
            list = new ArrayList<>();
            adapter = new ShareAdapter(getActivity(), list);
        }
        return view;
    }

    @Override
    protected void initView() {
        headFrameLayout = (LinearLayout) view.findViewById(R.id.in_title);
        gridView = (PullToRefreshGridView) view.findViewById(R.id.lv_grid);
    }

    @Override
    protected void initLogic() {
        headFrameLayout.setVisibility(View.GONE);
        // Only pulling from the end is enabled, so the user's gesture fetches the next page rather
        // than restarting from the first one.
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gridView.setOnItemClickListener(this);
        gridView.setOnRefreshListener(this);
        gridView.setAdapter(adapter);
        // The "page" argument is the category filter handed to the loader, not a page number; the
        // page field supplies the actual page.
        if (getArguments().getInt("pageType") == 3) {
            getDownloadList(getArguments().getInt("page"));
        } else {
            getShareList(getArguments().getInt("page"), "");
        }
        // The listener is set on the inner grid; it always returns true, which consumes the long
        // press so a normal item click does not also fire. Deletion is offered only in
        // download-history mode.
        gridView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (getArguments().getInt("pageType") == 3) {
                    final CommonDialog dialog = new CommonDialog(ShareFragment.this.view.getContext(), "是否删除？");
                    dialog.setSureListener(new CommonDialog.SureListener() {
                        @Override
                        public void onSure(String tag) {
                            boolean hasFile = false;
                            final File videoStorage = Storage.getVideoDir(getActivity());
                            String[] videoList = videoStorage.list();
                            for (int i = 0; i < videoList.length; i++) {
                                // Drops the last extension before comparing with the study name,
                                // so "Intro.mp4" becomes "Intro"; the first matching file ends the
                                // search.
                                if (videoList[i].replaceFirst("\\.[^.]*$", "").equals(list.get(position).getStudyName())) {
                                    // For category "4" no file is passed, so only the server
                                    // record is removed; any other category passes the matched
                                    // file along for deletion.
                                    if (!list.get(position).getStudyCategory().equals("4")) {
                                        deleteDownHistory(position, list.get(position).getStudyId(), new File(videoStorage.getAbsolutePath() + "/" + videoList[i]));
                                    } else {
                                        deleteDownHistory(position, list.get(position).getStudyId(), null);
                                    }
                                    hasFile = true;
                                    break;
                                }
                            }
                            // Even when no local file matches, the history record is still deleted
                            // on the server.
                            if (!hasFile) {
                                deleteDownHistory(position, list.get(position).getStudyId(), null);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                return true;
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Category "4" opens the video screen with its download option turned off; every other
        // category opens the document screen, with "show" false only for category "3".
        if (TextUtils.equals(list.get(position).getStudyCategory(), "4")) {
            Intent intent = new Intent(view.getContext(), VideoIntroductActivity.class);
            intent.putExtra("ID", list.get(position).getStudyId());
            intent.putExtra("showDownload", false);
            startActivity(intent);
        } else {
            Intent intent = new Intent(view.getContext(), DocumentIntroductionActivity.class);
            if (TextUtils.equals(list.get(position).getStudyCategory(), "3")) {
                intent.putExtra("show", false);
            } else {
                intent.putExtra("show", true);
            }
            intent.putExtra("id", list.get(position).getStudyId());
            startActivity(intent);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting page to 1 makes the loader clear the old rows before it adds the fresh ones.
        page = 1;
        if (getArguments().getInt("pageType") == 3) {

            getDownloadList(getArguments().getInt("page"));
        } else {
            getShareList(getArguments().getInt("page"), "");
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // No reset happens here, because page already points at the first page not yet loaded.
        if (getArguments().getInt("pageType") == 3) {
            getDownloadList(getArguments().getInt("page"));
        } else {
            getShareList(getArguments().getInt("page"), "");
        }
    }

    /**
     * 请求分享列表
     *
     * @param studyCategory 学习的分类，5 为全部
     */
    private void getShareList(int studyCategory, String searchName) {
        ShowDialog.showProgressDialog(view.getContext());
        AjaxParams params = new AjaxParams();
        // Category 5 means all categories, so the filter parameter is left out completely.
        if (studyCategory != 5) {
            params.put("studyCategory", String.valueOf(studyCategory));
        }
        // Every caller here passes an empty search name.
        params.put("studyName", searchName);
        params.put("page", String.valueOf(page));
        // Rows are requested ten at a time; page and pageSize together select the slice to fetch.
        params.put("pageSize", "10");
        params.put("roleId", Constant.userType);
        HttpUtil.post(Http.GET_SHARE_LIST, params, ShareListBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String msg) {
                ShareListBean shareListBean = (ShareListBean) data;
                // A page value of 1 marks a fresh load, so the earlier rows are cleared before any
                // new ones are added.
                if (page == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                // An empty or null result leaves page unchanged, so the next pull-up asks for the
                // same page again.
                if (shareListBean.getRows() == null || shareListBean.getRows().size() == 0) {

                } else {
                    page++;
                    list.addAll(shareListBean.getRows());
                    adapter.notifyDataSetChanged();
                }
                // The refresh indicator is completed on success, failure and network error alike,
                // so the grid never stays stuck in its loading state.
                gridView.onRefreshComplete();
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                gridView.onRefreshComplete();
                Toast.makeText(view.getContext(), strMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                gridView.onRefreshComplete();
                Toast.makeText(view.getContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 查询下载历史
     *
     * @param type 学习的分类，5 为全部
     */
    private void getDownloadList(int type) {
        ShowDialog.showProgressDialog(view.getContext());
        // Unlike the share request, this one starts from Http.getParams() rather than from empty
        // parameters.
        AjaxParams params = Http.getParams();
        // As in the share list, type 5 means all, so no type filter is sent.
        if (type != 5) {
            params.put("type", String.valueOf(type));
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", "10");
        HttpUtil.post(Http.DOWNLOAD_HISTORY, params, ShareListBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data, String msg) {
                ShareListBean shareListBean = (ShareListBean) data;
                // Uses the same paging rule as the share list: clear on page 1, and advance page
                // only when rows arrive.
                if (page == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                if (shareListBean.getRows() == null || shareListBean.getRows().size() == 0) {

                } else {
                    page++;
                    list.addAll(shareListBean.getRows());
                    adapter.notifyDataSetChanged();
                }
                gridView.onRefreshComplete();
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                gridView.onRefreshComplete();
                Toast.makeText(view.getContext(), strMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                gridView.onRefreshComplete();
                Toast.makeText(view.getContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 删除下载历史
     */
    private void deleteDownHistory(final int position, String pid, final File file) {
        AjaxParams params = Http.getParams();
        params.put("pid", pid);
        HttpUtil.post(Http.DELETE_DOWNLOAD_HISTORY, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                // The progress dialog is shown from onStart here, whereas the two loaders show it
                // before posting.
                ShowDialog.showProgressDialog(view.getContext());
            }

            @Override
            public void onSuccess(Object data, String msg) {
                ToastUtil.showShort(msg);
                // The local file is deleted only in download mode and only when the "page"
                // category argument is not 4. For a category "4" item the caller passes null
                // anyway, so no file is touched.
                if (getArguments().getInt("pageType") == 3 && getArguments().getInt("page") != 4) {
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }
                ShowDialog.cancelProgressDialog();
                // The list reloads from page 1 so the deleted row disappears, since
                // getDownloadList clears the list when it succeeds.
                page = 1;
                getDownloadList(getArguments().getInt("page"));
            }

            @Override
            public void onFailure(String strMsg) {
                // On failure the list and page stay as they were; only the dialog is closed and
                // the message shown.
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort(strMsg);
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort("网络错误");
            }
        });
    }
}
