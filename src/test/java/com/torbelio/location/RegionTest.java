package com.torbelio.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import com.torbelio.common.bean.BaseLocationInfo;
import com.torbelio.common.location.LocationRequester;
import com.torbelio.common.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stored region list and location resolve places as LocalDataStore and RegionLocator do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegionTest {

    @Before
    public void regions() {
        // The list is JSON with single quotes. Two districts named 天河区 hang under different
        // cities, so a lookup must go by the city too.
        MMKVUtils.openMmkv(MMKVUtils.REGION_INFO).encode("region", "["
                + "{'region_id':'2','region_name':'北京市','parent_id':'0'},"
                + "{'region_id':'500','region_name':'东城区','parent_id':'2'},"
                + "{'region_id':'20','region_name':'广东省','parent_id':'0'},"
                + "{'region_id':'200','region_name':'广州市','parent_id':'20'},"
                + "{'region_id':'210','region_name':'深圳市','parent_id':'20'},"
                + "{'region_id':'2101','region_name':'天河区','parent_id':'210'},"
                + "{'region_id':'2001','region_name':'天河区','parent_id':'200'}]");
    }

    /** province, provinceId, city, cityId, district, districtId, address as the info parcels them. */
    private static List<String> fields(BaseLocationInfo info) {
        Parcel p = Parcel.obtain();
        info.writeToParcel(p, 0);
        p.setDataPosition(0);
        List<String> out = new ArrayList<>();
        // The first six strings are the names and ids. The next two values, written between the
        // district id and the address, are read and dropped.
        for (int i = 0; i < 6; i++) out.add(p.readString());
        p.readValue(null);
        p.readValue(null);
        out.add(p.readString());
        return out;
    }

    @Test
    public void storedLocationAndRegionsResolve() {
        assertEquals("2001", LocalDataStore.findRegion("广东省", "广州市", "天河区").getRegion_id());
        assertEquals("2101", LocalDataStore.findRegion("广东省", "深圳市", "天河区").getRegion_id());
        assertEquals("东城区", LocalDataStore.findRegionById("500").getRegion_name());

        BaseLocationInfo stored = new BaseLocationInfo("广东省", "20", "广州市", "200", "天河区", "2001", 113.3, 23.1, "addr");
        LocalDataStore.saveLocationInfo(stored);
        List<BaseLocationInfo> seen = new ArrayList<>();
        // The callback has to fire within register(): seen is read straight after.
        new RegionLocator(null).register(new LocationRequester.LocationCallback() {
            @Override public void onLocationUpdate(BaseLocationInfo info) { seen.add(info); }
            @Override public void onLocationError(BaseLocationInfo info) { }
        });
        // Compared field by field through the parcel.
        assertEquals(fields(stored), fields(seen.get(0)));
    }

    @Test
    public void municipalitiesDefaultsAndMisses() {
        // Districts of a municipality hang under the province, whatever city name is given.
        assertEquals("500", LocalDataStore.findRegion("北京市", "北京", "东城区").getRegion_id());
        // A city missing from the list gives no region, even when a district of that name exists
        // elsewhere.
        assertNull(LocalDataStore.findRegion("广东省", "佛山市", "天河区"));
        assertNull(LocalDataStore.findRegion("江苏省", "南京市", "玄武区"));
        assertEquals("200", RegionLocator.findRegionByName("广州市").getRegion_id());
        assertNull(RegionLocator.findRegionByName("上海市"));

        // Without a stored location the default is Beijing, with ids from the region list.
        List<String> fallback = fields(LocalDataStore.getLocationInfo());
        assertEquals(List.of("北京市", "2", "北京市", "2", "东城区", "500", "北京市东城区天安门"), fallback);

        // With the stored list emptied, no region resolves.
        MMKVUtils.openMmkv(MMKVUtils.REGION_INFO).encode("region", "");
        assertNull(LocalDataStore.findRegion("北京市", "北京市", "东城区"));
        // The default location still has its names, but its province id is empty without a region
        // list.
        assertEquals("", fields(LocalDataStore.getLocationInfo()).get(1));
    }
}
