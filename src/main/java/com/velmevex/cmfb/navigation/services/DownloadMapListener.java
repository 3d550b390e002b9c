/*
 * Applies offline-map state events to the download model. For a handled event it finds the city's
 * tracked list position in DownloadService.taskPositions and copies the map's update info onto
 * that DownloadItem. On completion it moves the item into completedCities, drops the tracking
 * entry and lets the service stop if idle. It works directly on the service's package-private
 * fields.
 */
package com.velmevex.cmfb.navigation.services;

import android.graphics.Point;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.draroren.navigation.model.DownloadItem;

/**
 * 离线地图回调listener
 *
 */
class DownloadMapListener implements MKOfflineMapListener {

    private DownloadService service;

    DownloadMapListener(DownloadService service) {
        super();
        this.service = service;
    }

    /**
     * Only event type 0 is handled. Cities missing from taskPositions are
     * ignored.
     */
    public void onGetOfflineMapState(int type, int cityId) {
        switch (type) {
            case 0: {
                MKOLUpdateElement updateInfo = service.offlineMap.getUpdateInfo(cityId);
                if (updateInfo != null) {

                    // Point.x is the group index and Point.y the child index, and y = -1 means a
                    // top-level entry. For example, (2, -1) selects offlineCities[2] and (2, 5)
                    // selects offlineCityGroups[2][5].
                    Point point = service.taskPositions.get(cityId);

                    if (point != null) {

                        int groupIndex = point.x;
                        int childIndex = point.y;
                        DownloadItem item;
                        if (childIndex > -1) {
                            item = service.offlineCityGroups.get(groupIndex).get(childIndex);
                        } else {
                            item = service.offlineCities.get(groupIndex);
                        }

                        item.setServerSize(updateInfo.serversize);
                        item.setSize(updateInfo.size);
                        item.setProgress(updateInfo.ratio);
                        item.setStatus(updateInfo.status);
                        item.setUpdate(updateInfo.update);

                        boolean added = false;

                        // A ratio of 100 overrides the status just copied from the map with 4 and
                        // ends tracking for the city.
                        if (updateInfo.ratio == 100) {
                            //下载完成，任务自动停止
                            item.setStatus(4);
                            // The item is appended to completedCities only once. added tells
                            // the callback it was newly added.
                            if (!service.completedCities.contains(item)) {
                                added = true;
                                service.completedCities.add(item);
                            }
                            service.taskPositions.delete(cityId);
                        }

                        if (service.callback != null) {
                            // The position is the item's index in completedCities, so an
                            // unfinished item not in that list reports -1.
                            service.callback.onItemUpdate(added, service.completedCities.indexOf(item));
                            service.callback.onUpdate();
                        }

                        // Runs after the callbacks, and taskPositions has already lost this city,
                        // so the idle check sees it as finished.
                        if (updateInfo.ratio == 100) service.stopSelfIfIdle();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
