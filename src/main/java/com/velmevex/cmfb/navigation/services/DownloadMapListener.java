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

    DownloadMapListener(DownloadService s) {
        super();
        this.service = s;
    }

    /**
     * Only event type 0 is handled, with j as the city id. Cities missing from taskPositions are
     * ignored.
     */
    public void onGetOfflineMapState(int i, int j) {
        switch (i) {
            case 0: {
                MKOLUpdateElement mkolupdateelement = service.offlineMap.getUpdateInfo(j);
                if (mkolupdateelement != null) {

                    Point point = service.taskPositions.get(j);

                    if (point != null) {

                        int k = point.x;
                        int l = point.y;
                        DownloadItem down;
                        // Same position rule as in DownloadService: y > -1 selects a child in
                        // offlineCityGroups.
                        if (l > -1) {
                            down = service.offlineCityGroups.get(k).get(l);
                        } else {
                            down = service.offlineCities.get(k);
                        }

                        down.setServerSize(mkolupdateelement.serversize);
                        down.setSize(mkolupdateelement.size);
                        down.setProgress(mkolupdateelement.ratio);
                        down.setStatus(mkolupdateelement.status);
                        down.setUpdate(mkolupdateelement.update);

                        boolean flag = false;

                        // At ratio 100 the status becomes 4 whatever status was reported, and the
                        // city stops being tracked.
                        if (mkolupdateelement.ratio == 100) {
                            //下载完成，任务自动停止
                            down.setStatus(4);
                            // The item is appended to completedCities only once. The flag tells
                            // the callback it was newly added.
                            if (!service.completedCities.contains(down)) {
                                flag = true;
                                service.completedCities.add(down);
                            }
                            service.taskPositions.delete(j);
                        }

                        if (service.callback != null) {
                            // indexOf gives -1 when the item is not in completedCities.
                            service.callback.onItemUpdate(flag, service.completedCities.indexOf(down));
                            service.callback.onUpdate();
                        }

                        // Runs after the callbacks, so listeners see the final state before the
                        // service may stop.
                        if (mkolupdateelement.ratio == 100) service.stopSelfIfIdle();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
