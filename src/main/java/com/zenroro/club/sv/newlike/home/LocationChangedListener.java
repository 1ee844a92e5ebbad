/*
 * Receives a location result for RecommendFragment, stores coordinates from a successful fix on
 * the fragment, and passes coordinates to the fragment's uploadLocation.
 */
package com.zenroro.club.sv.newlike.home;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.core.config.LocationConfig;

class LocationChangedListener implements AMapLocationListener {
    final RecommendFragment homeFragment;

    LocationChangedListener(RecommendFragment recommendFragment) {
        this.homeFragment = recommendFragment;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        boolean success;
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                success = true;
                // The fields are written before the upload, so uploadLocation receives the new
                // fix, and that upload happens only when LocationConfig enables it.
                this.homeFragment.latitude = aMapLocation.getLatitude();
                this.homeFragment.longitude = aMapLocation.getLongitude();
                if (LocationConfig.getInstance().isLocationUploadEnabled()) {
                    this.homeFragment.uploadLocation(this.homeFragment.latitude, this.homeFragment.longitude);
                }
                AppLogger.getInstance().info("-----------------获取纬度--------------------------" + aMapLocation.getLatitude());
                AppLogger.getInstance().info("-----------------获取经度--------------------------" + aMapLocation.getLongitude());
            } else {
                success = false;
                // On an error code, and in the same way for a null location below, the fix is
                // ignored and the latitude and longitude already stored are uploaded without the
                // LocationConfig check.
                this.homeFragment.uploadLocation(this.homeFragment.latitude, this.homeFragment.longitude);
            }
        } else {
            success = false;
            this.homeFragment.uploadLocation(this.homeFragment.latitude, this.homeFragment.longitude);
        }
        // Only the two failure paths reach updateHomeTabs(true).
        if (!success) {
            this.homeFragment.updateHomeTabs(true);
        }
    }
}
