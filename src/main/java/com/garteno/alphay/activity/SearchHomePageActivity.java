/*
 * Shows the video search results passed in the launching Intent as a grid, and opens the matching
 * detail screen when an item is tapped. initLogic reads the serialized bean from the "data" extra
 * and hands its video list to the adapter. The click handler uses that same list to get each
 * tapped item's type and id.
 */
package com.garteno.alphay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.activity.p3.VideoIntroductActivity;
import com.garteno.alphay.adapter.p1.SearchHomeListAdapter;
import com.garteno.alphay.bean.SearchHomePageBean;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshGridView;

public class SearchHomePageActivity extends BaseActivity {

    private PullToRefreshGridView mLvGrid;
    ImageView mIvBack;
    private SearchHomeListAdapter adapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_home_page);
        // Views are looked up right after the layout is set, so initView and initLogic can use
        // these fields.
        mLvGrid = findViewById(R.id.lv_grid);
        mIvBack = findViewById(R.id.iv_back);
    }

    @Override
    protected void initView() {
        mLvGrid.setMode(PullToRefreshBase.Mode.DISABLED);
        // 标题栏返回按钮，点击后关闭页面
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initLogic() {
        Intent intent1 = getIntent();
        // The extra must be present, because a null bean makes the getVideoManageList call below
        // throw.
        SearchHomePageBean data = (SearchHomePageBean)
                intent1.getSerializableExtra("data");

        adapter = new SearchHomeListAdapter(this);
        mLvGrid.setAdapter(adapter);
        adapter.setList(data.getVideoManageList());
        adapter.notifyDataSetChanged();
        mLvGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The tap position indexes the same list that was given to the adapter, so the
                // item read here matches the one shown.
                String type = data.getVideoManageList().get(position).getUrlType();
                String operatorId = data.getVideoManageList().get(position).getOperatorId();
                // Type "1" opens the video intro screen with the id passed as ID, and "2" opens
                // the online course screen with it passed as courseId. Any other value does
                // nothing, and a null type throws in the string switch.
                switch (type) {
                    case "1":// 视频
                        intent.setClass(SearchHomePageActivity.this, VideoIntroductActivity.class);
                        intent.putExtra("ID",operatorId);// 视频管理id
                        startActivity(intent);
                        break;
                    case "2":// 网络课程
                        intent.setClass(SearchHomePageActivity.this, OnlineClassVideoActivity.class);
                        intent.putExtra("courseId",operatorId);// 课程id
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binding runs after super.onCreate, while the views used by this class are
        // still found manually in initContentView.
        ButterKnife.bind(this);// 绑定控件
    }
}
