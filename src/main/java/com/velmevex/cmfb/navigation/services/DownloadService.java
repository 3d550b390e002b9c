/*
 * Bound service that drives offline-map downloads for cities held in list form. Callers pass a
 * city id plus its group and child index. Each action calls the offline map, then updateTaskState
 * reads the map's state back, records active tasks in taskPositions and updates the matching
 * DownloadItem. DownloadMapListener carries the updates on as the map reports progress, and the
 * service stops itself once no task is tracked.
 */
package com.velmevex.cmfb.navigation.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.Point;
import android.os.IBinder;
import android.util.SparseArray;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.log.Logger;
import com.draroren.navigation.model.DownloadItem;

import java.util.List;

/**
 * 离线下载服务类
 */
public class DownloadService extends Service {
    private DownloadBinder binder = new DownloadBinder(this);
    DownloadListener2 callback;
    List<DownloadItem> completedCities; // 已完成的行政区
    List<DownloadItem> offlineCities;
    List<List<DownloadItem>> offlineCityGroups;
    MKOfflineMap offlineMap;
    /**
     * Maps a city id to (groupIndex, childIndex) for each task being tracked; an empty map means
     * the service is idle.
     */
    SparseArray<Point> taskPositions = new SparseArray<Point>();

    final void stopSelfIfIdle() {
        if (taskPositions.size() == 0) {
            Logger.error("", "DownloadService stopSelf");
            stopSelf();
        }
    }

    /**
     * Only status 1 or 2 adds tracking and only status 3 removes it. Any other status leaves
     * taskPositions unchanged but is still copied to the item.
     */
    private void updateTaskState(int cityId, int groupIndex, int childIndex) {
        MKOLUpdateElement updateInfo = offlineMap.getUpdateInfo(cityId);
        if (updateInfo != null) {
            if (updateInfo.status == 1 || updateInfo.status == 2)
                taskPositions.put(cityId, new Point(groupIndex, childIndex));
            else if (updateInfo.status == 3)
                taskPositions.delete(cityId);

            if (childIndex > -1)
                offlineCityGroups.get(groupIndex).get(childIndex).setStatus(updateInfo.status);
            else
                offlineCities.get(groupIndex).setStatus(updateInfo.status);
        } else {
            // With no update info for the city, the item is reset to status 0 and progress 0.
            DownloadItem downloadItem;
            if (childIndex > -1)
                downloadItem = offlineCityGroups.get(groupIndex).get(childIndex);
            else
                downloadItem = offlineCities.get(groupIndex);

            downloadItem.setStatus(0);
            downloadItem.setProgress(0);
        }

        if (callback != null) callback.onUpdate();
    }

    public void startTask(int cityId, int groupIndex, int childIndex) {
        offlineMap.start(cityId);
        updateTaskState(cityId, groupIndex, childIndex);
    }

    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void onCreate() {
        super.onCreate();

        // The listener must be attached here, before any start, pause or remove call. The lists
        // must also be loaded before updateTaskState indexes into them.
        offlineMap = new MKOfflineMap();
        offlineMap.init(new DownloadMapListener(this));

        offlineCities = NavigationManager.getInstance().getCities();
        offlineCityGroups = NavigationManager.getInstance().getChildCities();
        completedCities = NavigationManager.getInstance().getUpdatingCities();
    }

    public void onDestroy() {
        super.onDestroy();
        offlineMap.destroy();
        Logger.error("", "DownloadService onDestroy");
    }

    /**
     * START_NOT_STICKY keeps the system from restarting the service after it is killed unless
     * intents are pending.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }

    /**
     * 设置回调
     */
    public void setCallback(DownloadListener2 cb) {
        this.callback = cb;
    }

    /**
     * 暂停下载
     */
    public void pauseTask(int cityId, int groupIndex, int childIndex) {
        offlineMap.pause(cityId);
        updateTaskState(cityId, groupIndex, childIndex);
        // Pausing can leave no active task, so the service may stop here.
        stopSelfIfIdle();
    }

    /**
     * 删除离线地图
     */
    public void removeTask(int cityId, int groupIndex, int childIndex) {
        offlineMap.remove(cityId);
        updateTaskState(cityId, groupIndex, childIndex);
    }
}
