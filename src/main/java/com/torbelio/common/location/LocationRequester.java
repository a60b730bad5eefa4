/*
 * Lets a location source register a callback that receives location updates or errors as
 * BaseLocationInfo.
 */
package com.torbelio.common.location;

import com.torbelio.common.bean.BaseLocationInfo;

public interface LocationRequester {

    void register(LocationCallback callback);

    interface LocationCallback {
        void onLocationUpdate(BaseLocationInfo baseLocationInfo);
        void onLocationError(BaseLocationInfo baseLocationInfo);
    }
}
