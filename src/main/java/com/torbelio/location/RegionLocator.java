/*
 * Serves location data from LocalDataStore instead of a live source. register keeps the callback
 * and passes it the stored location info once, right away. findRegionByName returns the first
 * region whose name equals the given one, or null when the list is null or empty or has no match.
 * API 24 and later filter with a stream and earlier versions use a loop, with the same result.
 */
package com.torbelio.location;

import android.content.Context;
import android.os.Build;

import com.torbelio.common.location.LocationRequester;
import com.torbelio.models.resp.RegionBean;

import java.util.List;
import java.util.stream.Collectors;

public class RegionLocator implements LocationRequester {
    private LocationCallback listener;

    public RegionLocator(Context context) {
    }

    public static RegionBean findRegionByName(String name) {
        List<RegionBean> regionList = LocalDataStore.getRegionList();
        if (regionList != null && regionList.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                List<RegionBean> filterList = regionList.stream().filter(p->p.getRegion_name().equals(name)).collect(Collectors.toList());
                if (filterList.size() > 0) {
                    return filterList.get(0);
                }

            } else {
                for (RegionBean one : regionList) {
                    // equals is called on each stored region name, so regions are compared against
                    // the argument exactly, including case.
                    if (one.getRegion_name().equals(name)) {
                        return one;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void register(LocationCallback locationChangeListener) {
        listener = locationChangeListener;
        // A null callback is stored without being notified.
        if (listener != null) {
            listener.onLocationUpdate(LocalDataStore.getLocationInfo());
        }
    }
}
