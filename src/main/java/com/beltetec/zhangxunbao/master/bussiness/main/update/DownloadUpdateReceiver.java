/*
 * Reacts to the system's download-complete broadcast for the download whose id is kept in
 * UpdateDownloader's static downloadId. It queries DownloadManager for that id and reads the
 * status column of the matching row. On failure it removes the task, and on success it passes
 * apkPath to UpdateDownloader.installApk. Other statuses do nothing, exceptions are printed, and
 * the cursor is closed in every case.
 */
package com.beltetec.zhangxunbao.master.bussiness.main.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

/**
 * 监听系统的广播，系统广播类: 在系统下载完成的时候，接收到通知
 * DownloadManager.ACTION_DOWNLOAD_COMPLETE
 */

public class DownloadUpdateReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // 事件过滤: 在接收到关注的事件(过滤仅关心的事件)时进行处理
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action) && UpdateDownloader.downloadId >= 0) {
            Cursor cursor = null;
            // Reads the static id once, so the query and any later remove use the same value even
            // if downloadId changes meanwhile.
            long currentId = UpdateDownloader.downloadId;
            try {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(currentId);
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                cursor = downloadManager.query(query);
                // moveToFirst returns false when no row has this id, for example after the task
                // was removed, and then nothing else happens.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(columnIndex);
                    switch (status) {
                        case DownloadManager.STATUS_FAILED:
                            // 删除下载失败的任务
                            downloadManager.remove(currentId);
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            // 安装下载好的安装包
                            if (UpdateDownloader.apkPath != null) {
                                UpdateDownloader.installApk(context, UpdateDownloader.apkPath);
                            }
                            break;
                        default:
                            break;
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
