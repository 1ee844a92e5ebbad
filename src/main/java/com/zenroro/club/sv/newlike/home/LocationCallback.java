/*
 * Receives AMap location results for NewLikeFragment2. A successful fix is stored on the owner and
 * may be uploaded. Every other outcome uploads the coordinates the owner already holds, then calls
 * setHomeBottomVisible(true).
 */
package com.zenroro.club.sv.newlike.home;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.core.config.LocationConfig;

class LocationCallback implements AMapLocationListener {
    final NewLikeFragment2 owner;

    LocationCallback(NewLikeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        boolean finished = false;
        if (aMapLocation == null) {
            AppLogger.getInstance().error("location Error, aMapLocation is null");
            // With no result object, the owner's previously stored coordinates are uploaded
            // without checking the upload switch.
            owner.uploadLocation(owner.latitude, owner.longitude);
        } else if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            owner.latitude = aMapLocation.getLatitude();
            owner.longitude = aMapLocation.getLongitude();
            // On success the upload depends on LocationConfig's switch, but the coordinates are
            // stored on the owner either way.
            if (LocationConfig.getInstance().isLocationUploadEnabled()) {
                owner.uploadLocation(owner.latitude, owner.longitude);
            }
            finished = true;
            AppLogger.getInstance().info("-----------------获取纬度--------------------------" + aMapLocation.getLatitude());
            AppLogger.getInstance().info("-----------------获取经度--------------------------" + aMapLocation.getLongitude());
        } else {
            AppLogger.getInstance().error("location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            // An error code likewise sends the old coordinates unconditionally.
            owner.uploadLocation(owner.latitude, owner.longitude);
        }
        // finished is true only on LOCATION_SUCCESS, so both failure branches reach
        // setHomeBottomVisible(true).
        AppLogger.getInstance().error("mLocationListener:" + finished);
        if (!finished) {
            owner.setHomeBottomVisible(true);
        }
    }
}
