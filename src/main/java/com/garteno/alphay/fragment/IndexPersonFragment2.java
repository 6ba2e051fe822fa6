/*
 * Fills two pairs of parallel lists, grid entries with their target screens and row entries with
 * theirs, then hands the entries to a four-column grid adapter and a vertical list adapter whose
 * clicks start the screen at the same index. initView binds the header views, initLogic builds the
 * lists and adapters, and every onResume redraws the header from the shared Constant values and,
 * when a user id is present, asks the server for the unread feedback count and the current points.
 * Each reply updates shared state or a list entry and refreshes only the changed item.
 */
package com.garteno.alphay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.MyFollowActivity;
import com.garteno.alphay.activity.RoleRegistrationListActivity;
import com.garteno.alphay.activity.p2.EditInfoActivity;
import com.garteno.alphay.activity.p2.HelpCenterActivity;
import com.garteno.alphay.activity.p2.MyCollectionActivity;
import com.garteno.alphay.activity.p2.MyFootPrintActivity;
import com.garteno.alphay.activity.p2.MyPlanActivity;
import com.garteno.alphay.activity.p2.MyPointsActivity;
import com.garteno.alphay.activity.p2.MyTrainingClassActivity;
import com.garteno.alphay.activity.p2.NewDownloadHistoryActivity;
import com.garteno.alphay.activity.p2.QuestionnaireActivity;
import com.garteno.alphay.activity.p2.RechargeRecordActivity;
import com.garteno.alphay.activity.p2.SettingActivity;
import com.garteno.alphay.activity.p2.WantRechargeActivity;
import com.garteno.alphay.adapter.IndexPersonalAdapter;
import com.garteno.alphay.adapter.IndexPersonalAdapter2;
import com.garteno.alphay.bean.p4.UserPointsBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.data.p1.MyPersonData2;
import com.garteno.alphay.data.p1.MyPersonData3;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.GlideUtil;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的: the signed-in user's head image, nickname and points, a grid of the personal screens
 * and a list of account entries; each entry opens its screen.
 */
public class IndexPersonFragment2 extends BaseFragment {
    /** Grid entry whose badge shows the unread feedback count. */
    private static final int ID_HELP = 8;
    /**
     * Grid id of the second MyPlanActivity entry; its click sends selection 2, every other grid
     * click sends 1.
     */
    private static final int ID_TOPIC = 9;

    private ImageView iv_head;
    private TextView tv_nickname;
    private TextView tv_points;
    /**
     * gridList and gridTargets, like rowList and rowTargets, must keep the same length and order,
     * since a click reads both at the clicked position; only addGrid and addRow append to them.
     */
    private List<MyPersonData2> gridList = new ArrayList<>();
    private List<MyPersonData3> rowList = new ArrayList<>();
    private List<Class<?>> gridTargets = new ArrayList<>();
    private List<Class<?>> rowTargets = new ArrayList<>();
    private IndexPersonalAdapter gridAdapter;
    private IndexPersonalAdapter2 rowAdapter;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createFragmentView(inflater, container, R.layout.fragment_index_person2);
    }

    @Override
    protected void initView() {
        iv_head = (ImageView) rootView.findViewById(R.id.iv_person_head);
        tv_nickname = (TextView) rootView.findViewById(R.id.tv_person_nickname);
        tv_points = (TextView) rootView.findViewById(R.id.tv_person_points);
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the avatar opens the same screen as the 我的信息 row.
                startActivity(new Intent(getActivity(), EditInfoActivity.class));
            }
        });
    }

    @Override
    protected void initLogic() {
        // Clearing first keeps a repeated initLogic from appending a second copy of every entry.
        gridList.clear();
        gridTargets.clear();
        addGrid(1, R.drawable.logo_my_point_accept, "我的收藏", MyCollectionActivity.class);
        addGrid(2, R.drawable.logo_my_point_share, "我的足迹", MyFootPrintActivity.class);
        addGrid(3, R.drawable.logo_cloud_blue, "我的关注", MyFollowActivity.class);
        addGrid(4, R.drawable.logo_my_point_reg_succ, "我的任务", MyPlanActivity.class);
        addGrid(5, R.drawable.logo_cloud_green, "我的培训班", MyTrainingClassActivity.class);
        addGrid(6, R.drawable.logo_cloud_yellow, "学习资料", NewDownloadHistoryActivity.class);
        addGrid(7, R.drawable.logo_my_point_ask, "问卷考试", QuestionnaireActivity.class);
        // Ids 1 to 9 are added in order, so with four columns the grid has rows of 4, 4 and 1,
        // with the help entry at position 7.
        addGrid(ID_HELP, R.drawable.logo_feed_back, "帮助与反馈", HelpCenterActivity.class);
        addGrid(ID_TOPIC, R.drawable.logo_cloud_red, "我的专题", MyPlanActivity.class);
        rowList.clear();
        rowTargets.clear();
        // Must stay the first row: showPoints always writes the points into row 0.
        addRow(R.drawable.logo_my_point_sign, "我的积分", Constant.points, MyPointsActivity.class);
        addRow(R.drawable.logo_my_point_unlock, "我要充值", "", WantRechargeActivity.class);
        addRow(R.drawable.logo_cloud_red, "充值记录", "", RechargeRecordActivity.class);
        addRow(R.drawable.logo_cloud_gray, "经销商登记", "", RoleRegistrationListActivity.class);
        addRow(R.drawable.logo_reset_pwd, "我的信息", "", EditInfoActivity.class);
        addRow(R.drawable.logo_about_us, "设置", "", SettingActivity.class);

        RecyclerView rv_grid = (RecyclerView) rootView.findViewById(R.id.rv_person_grid);
        rv_grid.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        gridAdapter = new IndexPersonalAdapter(R.layout.item_index_person_grid, gridList);
        // Every grid click derives its selection extra from the entry id, e.g. position 3 (id 4)
        // sends 1 and position 8 (id 9) sends 2.
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // MyPlanActivity shows the user's topics for selection 2, its tasks otherwise
                startActivity(new Intent(getActivity(), gridTargets.get(position)).putExtra("selection", gridList.get(position).getId() == ID_TOPIC ? 2 : 1));
            }
        });
        rv_grid.setAdapter(gridAdapter);

        RecyclerView rv_list = (RecyclerView) rootView.findViewById(R.id.rv_person_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rowAdapter = new IndexPersonalAdapter2(R.layout.item_index_person_row, rowList);
        // A row click starts the target class at that position with no extras.
        rowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), rowTargets.get(position)));
            }
        });
        rv_list.setAdapter(rowAdapter);
    }

    /**
     * Appends an entry and its target together, keeping the pair of lists aligned; the badge text
     * starts empty until a count arrives.
     */
    private void addGrid(int id, int img, String name, Class<?> target) {
        MyPersonData2 data = new MyPersonData2();
        data.setId(id);
        data.setImg(img);
        data.setName(name);
        data.setNumber("");
        gridList.add(data);
        gridTargets.add(target);
    }

    private void addRow(int img, String name, String rightText, Class<?> target) {
        MyPersonData3 data = new MyPersonData3();
        data.setImg(img);
        data.setName(name);
        data.setRightText(rightText);
        rowList.add(data);
        rowTargets.add(target);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty image URL shows the bundled avatar; otherwise the URL loads with the avatar as
        // placeholder, both cropped to a circle.
        if (StringUtils.isEmpty(Constant.userImgUrl)) {
            GlideUtil.loadCircleImage(getActivity(), R.mipmap.avatar, iv_head);
        } else {
            GlideUtil.loadCircleImage(getActivity(), Constant.userImgUrl, iv_head, R.mipmap.avatar);
        }
        // Falls back to the user name when no nickname is set.
        tv_nickname.setText(StringUtils.isEmpty(Constant.nickName) ? Constant.userName : Constant.nickName);
        // Shows the points already held in Constant, so a value appears before the server replies.
        showPoints();
        // Without a user id both requests are skipped and the header keeps the stored values.
        if (!StringUtils.isEmpty(Constant.userId)) {
            getFeedbackUnread();
            getUserPoints();
        }
    }

    /**
     * Needs initLogic to have run, since it writes into row 0 and its adapter; e.g. points "120"
     * shows 积分：120 in the header and 120 at the row's right.
     */
    private void showPoints() {
        tv_points.setText("积分：" + Constant.points);
        rowList.get(0).setRightText(Constant.points);
        rowAdapter.notifyItemChanged(0);
    }

    /** The points the sign-in brought are stale once any are spent; the server's count replaces them. */
    private void getUserPoints() {
        HttpUtil.post(Http.GET_USER_POINTS, Http.getParams(), UserPointsBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object obj, String message) {
                // Storing into Constant lets the next onResume start from the new count.
                Constant.points = ((UserPointsBean) obj).getPoints();
                showPoints();
            }

            // Failures are ignored, leaving the header and row with the earlier value.
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onNetError(Throwable throwable, int errorNo, String errorMsg) {
            }
        });
    }

    private void getFeedbackUnread() {
        HttpUtil.post(Http.GET_FEEDBACKNUMS_URL, Http.getParams(), null, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object obj, String message) {
                // Finds the help entry by id rather than by position, so the grid order can change
                // without moving the badge.
                for (int i = 0; i < gridList.size(); i++) {
                    if (gridList.get(i).getId() == ID_HELP) {
                        gridList.get(i).setNumber(String.valueOf(obj));
                        gridAdapter.notifyItemChanged(i);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onNetError(Throwable throwable, int errorNo, String errorMsg) {
            }
        });
    }
}
