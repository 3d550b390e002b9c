package com.velmevex.cmfb.dalink;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Tells the app pages that an app download ended. AppListAdapter keeps package → id and
 * "id" → package in the default preferences while a download runs.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String packageName = prefs.getString(Long.toString(id), null);
        // Not one of the grid's downloads, or one the user cancelled.
        if (packageName == null) {
            return;
        }
        prefs.edit().remove(packageName).remove(Long.toString(id)).apply();
        boolean success = false;
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor.moveToFirst()) {
            success = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    == DownloadManager.STATUS_SUCCESSFUL;
        }
        cursor.close();
        Intent result = new Intent(success ? "action_download_finish" : "action_download_cancel");
        result.putExtra("extra_action_download_key", packageName);
        LocalBroadcastManager.getInstance(context).sendBroadcast(result);
    }
}
