/*
 * Shows three sections of videos, each with a heading, a grid and a "more" link, all filled from
 * one server request. initView looks up the views. initData then creates one list and one adapter
 * per section, attaches the click listeners and calls getCloudVisionHome last, so the lists exist
 * before any response can arrive. On success, parseVisionData sets the headings from the bean's
 * three name fields, copies its three item groups into the first, second and third lists, and
 * hands each list to its adapter. Tapping a grid item opens a video detail screen with that item's
 * id, and a "more" link opens the video library filtered by that section's heading text.
 */
package com.garteno.alphay.fragment.p1;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p2.AlphayVideoLibActivity;
import com.garteno.alphay.activity.p3.VideoIntroductActivity;
import com.garteno.alphay.adapter.p1.CloudVisionAdapter;
import com.garteno.alphay.base.BaseLazyFragment;
import com.garteno.alphay.bean.p1.CloudVisionHomeBean;
import com.garteno.alphay.data.p1.CloudVisionData;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.BMGridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 云院长 云视界 fragment
 */
public class CloudVisionFragment extends BaseLazyFragment implements View.OnClickListener{
    public static final String TAG = "CloudVisionFragment";
    private TextView tv_look_more_first;
    private TextView tv_look_more_second;
    private TextView tv_look_more_third;
    private TextView tv_look_lable_first;
    private TextView tv_look_lable_second;
    private TextView tv_look_lable_third;
    private BMGridViewForScrollView gv_first;
    private BMGridViewForScrollView gv_second;
    private BMGridViewForScrollView gv_third;

    /**
     * Read from the "text" fragment argument in initView when arguments exist; otherwise it stays
     * null.
     */
    private String mText;
    private CloudVisionAdapter adapter_first;
    private CloudVisionAdapter adapter_second;
    private CloudVisionAdapter adapter_third;
    /**
     * One list per section, fed in order from the bean's qy, cp and gy groups. They are created in
     * initData and filled only by parseVisionData.
     */
    private List<CloudVisionData> list_first;
    private List<CloudVisionData> list_second;
    private List<CloudVisionData> list_third;
    @Override
    protected int setLayoutId() {
        return R.layout.fg_tab_cloud_vision;
    }

    @Override
    protected void initView() {
        tv_look_more_first = (TextView) mRootView.findViewById(R.id.fg_tab_cloud_vision_get_more_first);
        tv_look_more_second = (TextView) mRootView.findViewById(R.id.fg_tab_cloud_vision_get_more_second);
        tv_look_more_third = (TextView) mRootView.findViewById(R.id.fg_tab_cloud_vision_get_more_third);
        tv_look_lable_first = (TextView) mRootView.findViewById(R.id.fg_tab_cloud_vision_lable_first);
        tv_look_lable_second = (TextView) mRootView.findViewById(R.id.fg_tab_cloud_vision_lable_second);
        tv_look_lable_third = (TextView) mRootView.findViewById(R.id.fg_tab_cloud_vision_lable_third);
        gv_first = (BMGridViewForScrollView) mRootView.findViewById(R.id.gv_first);
        gv_second = (BMGridViewForScrollView) mRootView.findViewById(R.id.gv_second);
        gv_third = (BMGridViewForScrollView) mRootView.findViewById(R.id.gv_third);

        if (getArguments() != null) {
            mText = getArguments().getString("text");
        }
    }

    @Override
    protected void initData() {
        // The base initData runs first, before the lists and adapters below are built.
        super.initData();
        list_first = new ArrayList<>();
        list_second = new ArrayList<>();
        list_third = new ArrayList<>();

        // The adapters start without data. parseVisionData gives each one its list through setList
        // once the response arrives.
        adapter_first = new CloudVisionAdapter(mRootView.getContext());
        adapter_second = new CloudVisionAdapter(mRootView.getContext());
        adapter_third = new CloudVisionAdapter(mRootView.getContext());

        gv_first.setAdapter(adapter_first);
        gv_second.setAdapter(adapter_second);
        gv_third.setAdapter(adapter_third);
        gv_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mRootView.getContext(),VideoIntroductActivity.class);
                // Every grid sends HAVE_COLLECT as YES to the detail screen, whichever section was
                // tapped.
                intent.putExtra("HAVE_COLLECT","YES");
                // The grid position indexes the list directly, so position 0 is the first video. A
                // null entry opens the screen without an ID extra.
                if (list_first!= null &&  list_first.get(position) != null){
                    intent.putExtra("ID",list_first.get(position).getId());
                }
                mRootView.getContext().startActivity(intent);
            }
        });
        gv_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mRootView.getContext(),VideoIntroductActivity.class);
                intent.putExtra("HAVE_COLLECT","YES");
                if (list_second!= null && list_second.get(position) != null ){
                    intent.putExtra("ID",list_second.get(position).getId());
                }
                mRootView.getContext().startActivity(intent);
            }
        });
        gv_third.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mRootView.getContext(),VideoIntroductActivity.class);
                intent.putExtra("HAVE_COLLECT","YES");
                if (list_third!= null && list_third.get(position) != null ){
                    intent.putExtra("ID",list_third.get(position).getId());
                }
                mRootView.getContext().startActivity(intent);
            }
        });
        tv_look_more_first.setOnClickListener(this);
        tv_look_more_second.setOnClickListener(this);
        tv_look_more_third.setOnClickListener(this);
        // Called last so that the grids, adapters and lists are all in place before the callbacks
        // touch them.
        getCloudVisionHome();
    }

    @Override
    public void onClick(View v) {
        // The intent is built for every click and the switch only adds SPINNER_TYPE, so an
        // unmatched view still opens the library, just without that extra.
        Intent intent = new Intent(getActivity(),AlphayVideoLibActivity.class);
        switch (v.getId()){
            case R.id.fg_tab_cloud_vision_get_more_first:
                // The filter value is the heading text as currently shown. It comes from the
                // server name fields after a successful load; before that, it is whatever text the
                // layout gives the label.
                intent.putExtra("SPINNER_TYPE",tv_look_lable_first.getText().toString());
                break;
            case R.id.fg_tab_cloud_vision_get_more_second:
                intent.putExtra("SPINNER_TYPE",tv_look_lable_second.getText().toString());
                break;
            case R.id.fg_tab_cloud_vision_get_more_third:
                intent.putExtra("SPINNER_TYPE",tv_look_lable_third.getText().toString());
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    /**云视界首页*/
    private void getCloudVisionHome(){
        // The request sends only the common parameters from Http.getParams(), with no paging.
        AjaxParams params = Http.getParams();
        HttpUtil.post(Http.GET_CLOUD_VISION_HOME, params, CloudVisionHomeBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(mRootView.getContext());
            }

            @Override
            public void onSuccess(Object o, String url) {
                // The failure and network-error callbacks only close the dialog, so on error the
                // three grids stay empty and the headings keep their layout text.
                ShowDialog.cancelProgressDialog();
                CloudVisionHomeBean bean = (CloudVisionHomeBean) o;
                if (bean != null){
                    parseVisionData(bean);
                }
            }

            @Override
            public void onFailure(String s) {
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable t, int strMsg, String url) {
                ShowDialog.cancelProgressDialog();
            }
        });
    }

    private void parseVisionData(CloudVisionHomeBean bean){
        Log.d("云视界", bean+"");
        // The lists are non-null once initData has run, and initData runs before the request that
        // leads here is made.
        if (list_first != null  && list_second != null && list_third != null) {
            // Headings map name_qy, name_cp and name_gy to the first, second and third sections,
            // matching the item groups below.
            tv_look_lable_first.setText(bean.getName_qy());
            tv_look_lable_second.setText(bean.getName_cp());
            tv_look_lable_third.setText(bean.getName_gy());
            // A null or empty group leaves its section's list untouched. Each item is copied field
            // by field, with the subtitle stored as the content and the id kept for the click
            // handlers.
            if (bean.getCloudHorizon_qy() != null && bean.getCloudHorizon_qy().size() > 0){
                for (int i = 0;i<bean.getCloudHorizon_qy().size();i++) {
                    CloudVisionData data = new CloudVisionData();
                    // All three groups use the CloudHorizon_gy element type, so the same copy
                    // works in each loop.
                    CloudVisionHomeBean.CloudHorizon_gy cloudHorizon = bean.getCloudHorizon_qy().get(i);
                    data.setImageUrl(cloudHorizon.getWebImgUrl());
                    data.setTitle(cloudHorizon.getMainTitle());
                    data.setContent(cloudHorizon.getSubtitle());
                    data.setId(cloudHorizon.getId());
                    // Items are appended, so another successful response would add to the items
                    // already shown instead of replacing them.
                    list_first.add(data);
                }
            }
            if (bean.getCloudHorizon_cp() != null && bean.getCloudHorizon_cp().size() > 0){
                for (int i = 0;i<bean.getCloudHorizon_cp().size();i++) {
                    CloudVisionData data = new CloudVisionData();
                    CloudVisionHomeBean.CloudHorizon_gy cloudHorizon = bean.getCloudHorizon_cp().get(i);
                    data.setImageUrl(cloudHorizon.getWebImgUrl());
                    data.setTitle(cloudHorizon.getMainTitle());
                    data.setContent(cloudHorizon.getSubtitle());
                    data.setId(cloudHorizon.getId());
                    list_second.add(data);
                }
            }
            if (bean.getCloudHorizon_gy() != null && bean.getCloudHorizon_gy().size() > 0){
                for (int i = 0;i<bean.getCloudHorizon_gy().size();i++) {
                    CloudVisionData data = new CloudVisionData();
                    CloudVisionHomeBean.CloudHorizon_gy cloudHorizon = bean.getCloudHorizon_gy().get(i);
                    data.setImageUrl(cloudHorizon.getWebImgUrl());
                    data.setTitle(cloudHorizon.getMainTitle());
                    data.setContent(cloudHorizon.getSubtitle());
                    data.setId(cloudHorizon.getId());
                    list_third.add(data);
                }
            }
            // setList passes the filled list to the adapter and notifyDataSetChanged redraws the
            // grid. The same pair of calls runs for all three sections.
            adapter_first.setList(list_first);
            adapter_first.notifyDataSetChanged();

            adapter_second.setList(list_second);
            adapter_second.notifyDataSetChanged();

            adapter_third.setList(list_third);
            adapter_third.notifyDataSetChanged();

        }
    }
}
