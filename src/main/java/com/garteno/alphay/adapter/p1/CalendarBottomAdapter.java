/*
 * Lists a day's training courses as rows showing time, title, place and class, each with a button
 * that either opens a saved copy of the course file or queues it with the system DownloadManager.
 * getView binds a row from the shared bottomList and points the button at downFile with that row's
 * position. downFile marks the entry's isDownLoadOK as "1" once it queues a download. The receiver
 * built in the constructor listens for finished downloads and calls notifyDataSetChanged, so rows
 * are rebound and the button is hidden for marked entries.
 */
package com.garteno.alphay.adapter.p1;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.p2.TrainingCourseListBean;
import com.garteno.alphay.constent.Constant;
import com.bm.lib.common.util.StringUtils;

import java.io.File;
import java.util.List;

public class CalendarBottomAdapter extends BaseAdapter {
    /**
     * Stored as passed, so getView and downFile both read it by position, and downFile's
     * setIsDownLoadOK calls change the caller's entries.
     */
    private List<TrainingCourseListBean.Rows> bottomList;
    public BroadcastReceiver receiver;
    private Context context;

    /**
     * Fetched from the system service only when a download is queued.
     */
    private DownloadManager manager;

    public static final String TAG = "CalendarBottomAdapter";
    private boolean isDownloading = false;
    /**
     * Id returned by the latest enqueue call; each new download replaces it.
     */
    private long downloadId = 0;

    public CalendarBottomAdapter(Context context, List<TrainingCourseListBean.Rows> bottomList) {
        this.context = context;
        this.bottomList = bottomList;

        // Any completed download, not just ones started here, clears the flag and refreshes rows;
        // the receiver is registered with the given context, and MonthFragment unregisters it.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                 if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    isDownloading = false;
                    Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
                    notifyDataSetChanged();
                }
            }
        };

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        context.registerReceiver(receiver, filter);
    }

    @Override
    public int getCount() {
        return bottomList.size();
    }

    @Override
    public Object getItem(int position) {
        if (bottomList == null) {
            return null;
        } else {
            return bottomList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_bottom, null,false);
            holder.textView_time = (TextView) convertView.findViewById(R.id.item_calendar_bottom_time);
            holder.textView_title = (TextView) convertView.findViewById(R.id.item_calendar_bottom_title);
            holder.textView_address = (TextView) convertView.findViewById(R.id.item_calendar_bottom_address);
            holder.textView_from = (TextView) convertView.findViewById(R.id.item_calendar_bottom_from);
            holder.iv_down = (ImageView) convertView.findViewById(R.id.item_calendar_down_btn);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // A null entry leaves the row's texts and button visibility as they were, and its button
        // then does nothing.
        final TrainingCourseListBean.Rows rows = bottomList.get(position);
        if (rows != null) {
            holder.textView_time.setText(rows.getTimeStr());
            holder.textView_title.setText(rows.getCourseName());
            holder.textView_address.setText("培训地点：" + rows.getTrainingAreaName());
            holder.textView_from.setText(rows.getClassName());
            // Any non-empty flag hides the button. downFile sets it to "1" right after queueing,
            // but the row only changes when the adapter is next refreshed, such as by the
            // receiver.
            if (!StringUtils.isEmpty(rows.getIsDownLoadOK())) {
                holder.iv_down.setVisibility(View.GONE);
            } else {
                holder.iv_down.setVisibility(View.VISIBLE);
            }
        }

        // A new listener is set on every bind, so a recycled view's button acts on the row shown
        // now and not on the one it was first built for.
        holder.iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rows != null) {
                    downFile(rows.getFileUrl(), position);
                }
            }
        });
        return convertView;
    }

    class Holder {
        TextView textView_time;
        TextView textView_title;
        TextView textView_address;
        TextView textView_from;
        ImageView iv_down;
    }

    //下载数据
    public void downFile(String downUrl, int position) {
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath();// 获取SD卡根目录
        String stringPath = null;
        // With no user id the files share the plain Download folder; otherwise each user gets a
        // Download/<userId> subfolder under the external storage root.
        if (StringUtils.isEmpty(Constant.userId)) {
            stringPath = "/Download";// 新建文件夹名称
        } else {
            stringPath = "/Download/" + Constant.userId;// 新建文件夹名称
        }
        File file = new File(path + stringPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String[] filelist = file.list();
        // If the folder still cannot be listed after mkdirs, list returns null and the click does
        // nothing at all.
        if (filelist == null) {
            return;
        }

        // The suffix runs from the URL's last '.' to its end, dot included: a URL ending in
        // "/plan.pdf" gives ".pdf". It is used both in the saved file name and as the download
        // title.
        String houzhuiming = downUrl.substring(downUrl.lastIndexOf("."), downUrl.length());

        boolean isfilehave = false;

        // The match is by substring, so any saved file whose name contains the course name, with
        // any suffix, counts as present.
        for (int i = 0; i < filelist.length; i++) {
            // 判断是否已经下载；将文件名然后文件对比，有相同的就不调用系统下载器下载
            if (filelist[i].contains(bottomList.get(position).getCourseName())) {
                isfilehave = true;
                break;
            }
        }
        if (isfilehave) {
            // 文件存在,打开文件
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The URI names courseName + suffix in the same folder, the name the download branch
            // saves under; the authority is the package name plus ".Fileprovider".
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".Fileprovider", new File(path + stringPath + "/" + bottomList.get(position).getCourseName() + houzhuiming));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "*/*");
            context.startActivity(intent);

        } else {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));
            /*设置用于下载时的一些属性*/
            request.setDescription("惠视界");
            request.setTitle(houzhuiming);
            // The destination is stringPath inside the public external directory, so the next
            // click's listing of that folder finds the file by course name.
            request.setDestinationInExternalPublicDir(stringPath, bottomList.get(position).getCourseName() + houzhuiming);
            manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadId = manager.enqueue(request);
            // Marked as soon as the download is queued, before it finishes; the button hides on
            // the next rebind.
            bottomList.get(position).setIsDownLoadOK("1");


        }

    }
}
