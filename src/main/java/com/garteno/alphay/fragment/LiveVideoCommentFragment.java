/*
 * Shows comment rows in a vertical RecyclerView. changeList can arrive before or after the view
 * exists. Before initView, the rows are only kept in commentBeanList, and initView hands them to
 * the adapter it builds. Afterwards, they go straight to the existing adapter.
 */
package com.garteno.alphay.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.garteno.alphay.R;
import com.garteno.alphay.adapter.LiveCommentAdapter;
import com.garteno.alphay.base.BaseNoLazyFragment;
import com.garteno.alphay.bean.p3.LivingCommentBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 视频评论
 */
public class LiveVideoCommentFragment extends BaseNoLazyFragment{
    RecyclerView mRecyclerView;
    private List<LivingCommentBean.Rows> commentBeanList = new ArrayList<>();
    private LiveCommentAdapter mAdapter;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_live_video_comment;
    }
    @Override
    protected void initView() {
        Log.e("ERROR2","9");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        // The adapter starts with no data. The next line fills it with whatever changeList stored
        // earlier, or with the initial empty list if nothing has arrived yet.
        mAdapter=new LiveCommentAdapter(R.layout.item_comment,null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.replaceData(commentBeanList);
    }

    @Override
    protected void initData() {
        super.initData();
    }
    public void changeList(int commentCount, List<LivingCommentBean.Rows> rows) {
       // The rows are stored even when mAdapter already exists, so a later initView shows the
       // latest rows rather than an empty list.
       this.commentBeanList=rows;
        Log.e("ERROR2","6");
        if(mAdapter!=null){
            Log.e("ERROR2",new Gson().toJson(rows));
            mAdapter.replaceData(rows);
        }else{
            Log.e("ERROR2","7");
        }
    }
}
