/*
 * Gives activities a fixed setup order: initContentView calls setView, then wires the title, back
 * button and top-right button, then setListener, and finally registers the activity with
 * ActivityCollector. The back button finishes only the current activity, while the top-right
 * button calls onBack, which finishes every collected activity. The onStop and onRestart handlers
 * record background and foreground switches the same way as MyFollowActivity.
 */
package com.garteno.alphay.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.pop.util.ActivityCollector;
import com.bm.lib.common.activity.BaseActivity;

/**
 * 所有界面的基类 Activity
 */
public abstract class NewBaseActivity extends BaseActivity {


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // setView runs first because the following setters look views up by id and skip any that
        // are missing, so a layout set later would leave them unwired.
        setView();
        setTitle();
        setOnBack();
        setDel();
        setListener();
        // 加入Activity的栈,统一管理,在结束全部Activity的时候统一销毁
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLogic() {

    }

    /**
     * 设置顶部
     */
    public void setTitle() {
        // Passing null picks the String overload below, being more specific than Activity's
        // CharSequence one, and makes it fall back to the activity's own title.
        setTitle(null);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        TextView tv = (TextView) findViewById(R.id.tv_name);
        if (tv != null) {
            // Layouts without tv_name are left untouched.
            tv.setText(title == null ? getTitle() : title);
        }
    }

    /**
     * 设置右上角按钮
     */
    protected void setDel() {
        ImageView del = (ImageView) findViewById(R.id.icon_del);
        if (del != null) {
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBack(v);
                }
            });
        }
    }

    /**
     * 设置返回键
     */
    public void setOnBack() {
        LinearLayout back = (LinearLayout) findViewById(R.id.icon_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewBaseActivity.this.finish();
                }
            });
        }
    }

    /**
     * 右上角按钮的监听事件,结束所有Activity
     */
    public void onBack(View v) {
        // Ends every activity registered through initContentView, not just this one.
        ActivityCollector.finishAll();
    }

    /**
     * 各个界面必须要设置监听
     */
    public abstract void setListener();

    /**
     * initContentView sets no layout itself, so whatever this installs is what the later lookups
     * search.
     */
    protected abstract void setView();

    @Override
    protected void onStop() {
        super.onStop();
        if(Application.isAppRunningBackground()){
            if(Application.isLogined){
                Application.insertLoginRecord("1");
                Log.e("进程","从前台返回到后台");
            }
            Constant.setIsActive(false);
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("进程","BaseActivity - onResume");
        if(!Constant.isActive()){//从后台回来
            if(Application.isLogined){
                Application.insertLoginRecord("0");
                Log.i("进程","从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }
}
