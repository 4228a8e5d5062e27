/*
 * Handles the system download-complete broadcast for the download whose id is kept in
 * DownloadState. It queries DownloadManager for that one id and reads the row's status. A failed
 * download is removed from DownloadManager, and a successful one is passed to
 * DownloadState.install with the stored apkUrl. Other actions, other statuses and a negative
 * stored id leave everything unchanged.
 */
package com.beltetec.zhangxunbao.company.bussiness.main.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

public class DownloadUpdateReceiver extends BroadcastReceiver {

    public DownloadUpdateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // A negative stored id means no download is being tracked, so no query is made.
            if (DownloadState.downloadId >= 0) {
                Cursor cursor = null;
                // The shared id is read once, so the query and the later remove call use the same
                // value.
                final long downloadId = DownloadState.downloadId;
                try {
                    DownloadManager.Query downloadQuery = new DownloadManager.Query();
                    downloadQuery.setFilterById(downloadId);
                    final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context
                            .DOWNLOAD_SERVICE);
                    cursor = downloadManager.query(downloadQuery);
                    // An empty cursor means DownloadManager has no row for the id, and both
                    // actions are skipped.
                    if (cursor.moveToFirst()) {
                        final int columnStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        switch (columnStatus) {
                            case DownloadManager.STATUS_FAILED:
                                //下载失败, 删除任务, 清理文件
                                downloadManager.remove(downloadId);
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:
                                //下载成功, 直接安装
                                if (null != DownloadState.apkUrl) {
                                    DownloadState.install(context, DownloadState.apkUrl);
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the lookup or the install is only printed, so the
                    // receiver returns normally.
                    e.printStackTrace();
                } finally {
                    // The cursor is still null if getSystemService or query threw first, hence the
                    // check before closing it on every path.
                    if (null != cursor) {
                        cursor.close();
                    }
                }
            }
        }
    }
}
