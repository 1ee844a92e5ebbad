/*
 * Handles a location result for the recommend fragment. On success it stores the coordinates in
 * the fragment and uploads them only if LocationConfig allows it. On a null result or an error
 * code, it uploads whatever coordinates the fragment already holds, with no config check, and
 * shows the bottom area.
 */
package com.zenroro.club.sv.newlike.home;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zenroro.club.sv.core.config.LocationConfig;
import com.zenroro.club.sv.common.utils.AppLogger;

class LocationCallback2 implements AMapLocationListener {
    final NewLikeRecommendFragment fragment;

    LocationCallback2(NewLikeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged( AMapLocation amapLocation) {
        boolean success = false;
        if(null != amapLocation ){
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                success = true;
                fragment.latitude = amapLocation.getLatitude();
                fragment.longitude = amapLocation.getLongitude();
                LocationConfig locationConfig = LocationConfig.getInstance();
                // Only the success path checks this flag; the two failure branches below always
                // upload.
                if(locationConfig.isLocationUploadEnabled()) {
                    fragment.uploadLocation(fragment.latitude, fragment.longitude);
                }
                AppLogger.getInstance().info("-----------------获取纬度--------------------------"+amapLocation.getLatitude());
                AppLogger.getInstance().info("-----------------获取经度--------------------------"+amapLocation.getLongitude());
            } else {
                /*上传经纬度*/
                fragment.uploadLocation(fragment.latitude, fragment.longitude);
            }
        }else{
            /*上传经纬度*/
            fragment.uploadLocation(fragment.latitude, fragment.longitude);
        }
        // The bottom area is shown only when no fix arrived; a successful fix leaves its
        // visibility as it was.
        if (!success) {
            fragment.setBottomVisible(true);
        }
    }
}
