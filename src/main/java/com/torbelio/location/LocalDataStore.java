/*
 * Persists and reads user, session, location, web-link and region data through static helpers,
 * with no instance state of its own. Most values live under fixed keys in the "user_info",
 * "location_info", "location", "web_resource", "visit_information" and "region_info" stores, so a
 * writer and its reader must agree on both the store name and the key. Readers supply defaults
 * when a key is absent: empty strings or zero for user data, AppConfig links for web pages, and
 * fixed Beijing values for location. findRegionById, findRegionByName and findRegion each parse
 * the JSON list in "region_info" afresh on every call and scan it linearly.
 */
package com.torbelio.location;

import com.alibaba.fastjson.JSON;
import com.torbelio.common.bean.BaseLocationInfo;
import com.torbelio.common.bean.BasicKeyValBean;
import com.torbelio.common.models.BasicUserInfoBean;
import com.torbelio.common.models.LocationModel;
import com.torbelio.common.models.WebResourceBean;
import com.torbelio.common.utils.DateTimeUtils;
import com.torbelio.common.utils.MMKVUtils;
import com.torbelio.constants.AppConfig;
import com.torbelio.models.resp.RegionBean;
import com.torbelio.common.i.Logger;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description  Reads and writes local data kept in MMKV
 */
public final class LocalDataStore {

    /**
     * Log tag used only when getRegionList fails to parse the stored JSON.
     */
    private static final String TAG = "SmallWarehouseHelper";

    /**
     * Overwrites only the avatar key and leaves avatar_refresh unchanged, unlike saveUserProfile,
     * saveLoginInfo and saveSessionInfo, which also stamp it.
     */
    public static void saveAvatar(String userAvatar) {
        MMKVUtils.openMmkv("user_info").encode("avatar", userAvatar);
    }

    /**
     * Stores the current time as a seconds string under avatar_refresh, the same key that the
     * profile, login and session writers stamp.
     */
    public static void saveAvatarRefreshTime() {
        MMKVUtils.openMmkv("user_info").encode("avatar_refresh", DateTimeUtils.getNowSecondsString());
    }

    /**
     * Writes the six fields that getUserInfo reads back; accountReg is stored under
     * registerChannel, which getUserInfo returns as the channel.
     */
    public static void saveUserInfo(String avatar, String userName, int gender, int accountReg, String account, String token) {
        MMKV mmkv = MMKVUtils.openMmkv("user_info");
        mmkv.encode("avatar", avatar);
        mmkv.encode("userName", userName);
        mmkv.encode("gender", gender);
        mmkv.encode("registerChannel", accountReg);
        mmkv.encode("account", account);
        mmkv.encode("token", token);
    }

    public static void saveGender(int userGender) {
        MMKVUtils.openMmkv("user_info").encode("gender", userGender);
    }

    /**
     * Also stamps avatar_refresh with the current seconds, so a call counts as a fresh avatar even
     * when userAvatar has not changed.
     */
    public static void saveUserProfile(String userAvatar, String userName, String phone, String email, String membership, int level, int userGender) {
        MMKV mmkv = MMKVUtils.openMmkv("user_info");
        mmkv.encode("avatar", userAvatar);
        mmkv.encode("userName", userName);
        mmkv.encode("mobile", phone);
        mmkv.encode("email", email);
        mmkv.encode("membership", membership);
        mmkv.encode("grade", level);
        mmkv.encode("gender", userGender);
        mmkv.encode("avatar_refresh", DateTimeUtils.getNowSecondsString());
    }

    public static void saveUserName(String userName) {
        MMKVUtils.openMmkv("user_info").encode("userName", userName);
    }

    /**
     * Writes to location_info, the store that getLocationModel reads, and leaves lon, lat and
     * district as they were.
     */
    public static void saveProvinceCity(String locProvince, String locCity) {
        MMKV mmkv = MMKVUtils.openMmkv("location_info");
        mmkv.encode("province", locProvince);
        mmkv.encode("city", locCity);
    }

    /**
     * Unlike the other writers, this does not name a store and relies on MMKVUtils.putValue to
     * choose one.
     */
    public static void saveFeedbackContact(String contactHint, String contactPhone) {
        MMKVUtils.putValue("feedback_hint", contactHint);
        MMKVUtils.putValue("feedback_phone", contactPhone);
    }

    /**
     * Stores the pair keys as a string set plus one time, taken from the last pair in the set's
     * insertion order, so every id shares that time when getNewMessages rebuilds the pairs. Keys
     * and values must be Strings, or the casts throw ClassCastException. An empty set stores an
     * empty id set and an empty time. Example: pairs (a, t1), (b, t2) store {a, b} and t2.
     */
    public static void saveNewMessages(LinkedHashSet<BasicKeyValBean> checkedUserGroups) {
        MMKV mmkv = MMKVUtils.openMmkv("user_info");
        Set<String> userIDSet = new HashSet<>();
        String time = "";
        for(BasicKeyValBean userGroup : checkedUserGroups) {
            userIDSet.add((String) userGroup.getKey());
            time = (String) userGroup.getVal();
        }
        mmkv.encode("newMsg", userIDSet);
        mmkv.encode("lastNewMsgTime", time);
    }

    /**
     * Stored as a Parcelable in the "location" store, which is separate from the string keys in
     * location_info used by saveLocation and getLocationModel.
     */
    public static void saveLocationInfo(BaseLocationInfo locationInfo) {
        MMKVUtils.openMmkv("location").encode("info", locationInfo);
    }

    /**
     * isAuthenticated treats only a status of 1 as authenticated; any other value reads back as
     * false.
     */
    public static void saveAuthInfo(int status, String authName) {
        MMKV mmkv = MMKVUtils.openMmkv("user_info");
        mmkv.encode("isAuth", status);
        mmkv.encode("auth_name", authName);
    }

    /**
     * Marks a sign-in. signOn and avatar_refresh each take their own reading of the current
     * seconds, so the two stamps can differ by one if a second boundary passes between the calls.
     */
    public static void saveLoginInfo(String avatar, String userName, String phone, String token, int level) {
        MMKV mmkv = MMKVUtils.openMmkv("user_info");
        mmkv.encode("avatar", avatar);
        mmkv.encode("userName", userName);
        mmkv.encode("mobile", phone);
        mmkv.encode("token", token);
        mmkv.encode("signOn", DateTimeUtils.getNowSecondsString());
        mmkv.encode("grade", level);
        mmkv.encode("avatar_refresh", DateTimeUtils.getNowSecondsString());
    }

    /**
     * Same stamps as saveLoginInfo, but it also stores membership and leaves mobile and grade
     * untouched.
     */
    public static void saveSessionInfo(String userName, String token, String membership, String avatar) {
        MMKV mmkv = MMKVUtils.openMmkv("user_info");
        mmkv.encode("userName", userName);
        mmkv.encode("token", token);
        mmkv.encode("membership", membership);
        mmkv.encode("avatar", avatar);
        mmkv.encode("signOn", DateTimeUtils.getNowSecondsString());
        mmkv.encode("avatar_refresh", DateTimeUtils.getNowSecondsString());
    }

    /**
     * Each of the four links can also be set on its own by the methods below; getWebResources
     * falls back to AppConfig for any key that was never written.
     */
    public static void saveWebResources(String agreementUrl, String privacyUrl, String faqUrl, String mallUrl) {
        MMKV mmkv = MMKVUtils.openMmkv("web_resource");
        mmkv.encode("agreement", agreementUrl);
        mmkv.encode("privacy", privacyUrl);
        mmkv.encode("faq", faqUrl);
        mmkv.encode("mall", mallUrl);
    }

    public static void saveAgreementUrl(String agreementUrl) {
        MMKVUtils.openMmkv("web_resource").encode("agreement", agreementUrl);
    }

    public static void saveFaqUrl(String faqUrl) {
        MMKVUtils.openMmkv("web_resource").encode("faq", faqUrl);
    }

    public static void saveMallUrl(String mallUrl) {
        MMKVUtils.openMmkv("web_resource").encode("mall", mallUrl);
    }

    public static void savePrivacyUrl(String privacyUrl) {
        MMKVUtils.openMmkv("web_resource").encode("privacy", privacyUrl);
    }

    /**
     * getVisitTime reads this value back with decodeLong and returns 0 when nothing was ever
     * saved.
     */
    public static void saveVisitTime() {
        MMKVUtils.openMmkv("visit_information").encode("updatetime", DateTimeUtils.getCurrentSeconds());
    }

    /**
     * Stores the raw content under status in web_resource; getWebStatus returns an empty string
     * when nothing was saved.
     */
    public static void saveWebStatus(String content) {
        MMKVUtils.openMmkv("web_resource").encode("status", content);
    }

    public static String getWebStatus() {
        return MMKVUtils.openMmkv("web_resource").decodeString("status", "");
    }

    /**
     * Removes both keys that saveNewMessages writes, so getNewMessages then returns an empty set.
     */
    public static void clearNewMessages() {
        MMKV mmkv = MMKVUtils.openMmkv("user_info");
        mmkv.remove("newMsg");
        mmkv.remove("lastNewMsgTime");
    }

    /**
     * Removes the token, then clears the in-memory cache and every key in user_info. This wipes
     * profile, login, auth, pay-password and new-message data together, while the location, web
     * and visit stores stay untouched.
     */
    public static void clearUserInfo() {
        MMKV mmkv = MMKVUtils.openMmkv("user_info");
        mmkv.removeValueForKey("token");
        mmkv.clearMemoryCache();
        mmkv.clearAll();
    }

    /**
     * False until savePayPasswordSet stores a value, and false again after clearUserInfo.
     */
    public static boolean isPayPasswordSet() {
        return MMKVUtils.openMmkv("user_info").decodeBool("isSetPayPassword", false);
    }

    /**
     * Rebuilds the pairs from the stored id set and gives every id the same lastNewMsgTime. The
     * order follows the decoded set, not the order that saveNewMessages received. With nothing
     * stored, the result is an empty set, not null.
     */
    public static LinkedHashSet<BasicKeyValBean> getNewMessages() {
        MMKV mmkv = MMKVUtils.openMmkv("user_info");
        Set<String> userIDSet = mmkv.decodeStringSet("newMsg", new HashSet<>());
        String time = mmkv.decodeString("lastNewMsgTime", "");
        LinkedHashSet<BasicKeyValBean> checkedUserGroups = new LinkedHashSet<>();
        for (String userID : userIDSet) {
            checkedUserGroups.add(new BasicKeyValBean(userID, time));
        }
        return checkedUserGroups;
    }

    /**
     * A decode exception is printed and then handled the same way as a missing value.
     */
    public static BaseLocationInfo getLocationInfo() {
        BaseLocationInfo availableInfo = null;
        try {
            availableInfo = MMKVUtils.openMmkv("location").decodeParcelable("info", BaseLocationInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fall back to a default location in Beijing
        if(availableInfo == null || availableInfo.getLon() == null) {
            // Region ids come from RegionLocator; a name that is not found gives an empty id
            // instead of an error. A stored record whose longitude is null is also replaced by
            // this default.
            RegionBean region = RegionLocator.findRegionByName("北京市");
            RegionBean area = RegionLocator.findRegionByName("东城区");
            // Argument order as used here: province, id, city, id, district, id, longitude,
            // latitude, address.
            availableInfo = new BaseLocationInfo(
                    "北京市",
                    region == null ? "" : region.getRegion_id(),
                    "北京市",
                    region == null ? "" : region.getRegion_id(),
                    "东城区",
                    area == null ? "" : area.getRegion_id(),
                    Double.valueOf(116.397499),
                    Double.valueOf(39.908722),
                    "北京市东城区天安门");
        }
        // Not null: the result is either a decoded record that has a longitude or the default
        // built above.
        return availableInfo;
    }

    /**
     * Missing keys give empty strings and 0 for gender and channel, so after clearUserInfo the
     * bean has an empty token rather than null. The constructor takes avatar, account, name,
     * token, gender, channel in that order.
     */
    public static BasicUserInfoBean getUserInfo() {
        MMKV mmkv = MMKVUtils.openMmkv("user_info");
        String avatar = mmkv.decodeString("avatar", "");
        String account = mmkv.decodeString("account", "");
        String name = mmkv.decodeString("userName", "");
        int channel = mmkv.decodeInt("registerChannel", 0);
        int gender = mmkv.decodeInt("gender", 0);
        String token = mmkv.decodeString("token", "");
        return new BasicUserInfoBean(avatar, account, name, token, gender, channel);
    }

    /**
     * Each link falls back to its own AppConfig constant when its key has never been written.
     */
    public static WebResourceBean getWebResources() {
        MMKV mmkv = MMKVUtils.openMmkv("web_resource");
        String agreement = mmkv.decodeString("agreement", AppConfig.AGREEMENT_URL);
        String privacy = mmkv.decodeString("privacy", AppConfig.PRIVACY_POLICY_URL);
        String faq = mmkv.decodeString("faq", AppConfig.FAQ_LIST_URL);
        String mall = mmkv.decodeString("mall", AppConfig.WEBSITE_URL);
        return new WebResourceBean(agreement, privacy, faq, mall);
    }

    public static String getAgreementUrl() {
        return MMKVUtils.openMmkv("web_resource").decodeString("agreement", AppConfig.AGREEMENT_URL);
    }

    public static String getFaqUrl() {
        return MMKVUtils.openMmkv("web_resource").decodeString("faq", AppConfig.FAQ_LIST_URL);
    }

    public static String getMallUrl() {
        return MMKVUtils.openMmkv("web_resource").decodeString("mall", AppConfig.WEBSITE_URL);
    }

    public static String getPrivacyUrl() {
        return MMKVUtils.openMmkv("web_resource").decodeString("privacy", AppConfig.PRIVACY_POLICY_URL);
    }

    /**
     * Returns the first entry whose id equals regionId. Returns null when the list is missing,
     * cannot be parsed, or has no match, which includes a null regionId.
     */
    public static RegionBean findRegionById(String regionId) {
        List<RegionBean> regionList = getRegionList();
        if(regionList == null) {
            return null;
        }
        for(RegionBean region : regionList) {
            if(region.getRegion_id().equals(regionId)) {
                return region;
            }
        }
        return null;
    }

    /**
     * Same linear scan, by name; when several entries share a name, the one earliest in the JSON
     * is returned.
     */
    public static RegionBean findRegionByName(String regionName) {
        List<RegionBean> regionList = getRegionList();
        if(regionList == null) {
            return null;
        }
        for(RegionBean region : regionList) {
            if(region.getRegion_name().equals(regionName)) {
                return region;
            }
        }
        return null;
    }

    /**
     * Resolves a province, city and area name triple to the area's RegionBean by walking parent
     * ids. Example: a province with parent_id "0" and id p, then a city with parent p and id c,
     * then an area named area with parent c is returned.
     */
    public static RegionBean findRegion(String province, String city, String area) {
        List<RegionBean> regionList = getRegionList();
        if(regionList == null) {
            return null;
        }
        String provinceId = "";
        // Provinces are top-level entries, marked by parent_id "0". The loop has no break, so the
        // last matching entry wins.
        for(RegionBean region : regionList) {
            if(region.getRegion_name().equals(province) && region.getParent_id().equals("0")) {
                provinceId = region.getRegion_id();
            }
        }

        // An empty provinceId means no province matched, and the method falls through to return
        // null.
        if(provinceId != null && !provinceId.isEmpty()) {
            String cityId = "";
            for (RegionBean region : regionList) {
                if (region.getRegion_name().equals(city) && region.getParent_id().equals(provinceId)) {
                    cityId = region.getRegion_id();
                }
            }

            if(cityId != null && !cityId.isEmpty()) {
                // The area is then searched under the city id, reusing provinceId as the parent to
                // match.
                provinceId = cityId;
            } else {
                // Municipalities have their districts directly under the province
                if(!(province.equals("北京市") || province.equals("上海市") || province.equals("天津市") || province.equals("重庆市"))) {
                    // For any other province, a missing city means there is no answer. For the
                    // four listed names, the area is searched directly under the province id.
                    return null;
                }
            }

            // The first area with a matching name and parent is returned.
            for (RegionBean region : regionList) {
                if (region.getRegion_name().equals(area) && region.getParent_id().equals(provinceId)) {
                    return region;
                }
            }
        }

        return null;
    }

    /**
     * Reads the string fields from location_info, and each missing key takes the fixed default
     * shown. A fresh install therefore yields the Beijing defaults, and a store written only by
     * saveProvinceCity still takes default coordinates and district.
     */
    public static LocationModel getLocationModel() {
        MMKV mmkv = MMKVUtils.openMmkv("location_info");
        LocationModel location = new LocationModel();
        location.setLongitude(mmkv.decodeString("lon", "116.397477"));
        location.setLatitude(mmkv.decodeString("lat", "39.908692"));
        location.setProvince(mmkv.decodeString("province", "北京市"));
        location.setCity(mmkv.decodeString("city", "北京市"));
        location.setDistrict(mmkv.decodeString("district", "东城区"));
        return location;
    }

    /**
     * Reads the JSON with getString and parses it with fastjson into RegionBean objects. Returns
     * null rather than an empty list when the key is absent or empty, or when parsing throws; in
     * that case the message is logged. Callers must check for null.
     */
    public static List<RegionBean> getRegionList() {
        String regionJsonString = MMKVUtils.openMmkv("region_info").getString("region", "");
        if(regionJsonString == null || regionJsonString.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseArray(regionJsonString, RegionBean.class);
        } catch (Exception e) {
            Logger.log(TAG, "error:" + e.getMessage());
        }
        return null;
    }

    /**
     * Empty string until saveAuthInfo writes a name.
     */
    public static String getAuthName() {
        return MMKVUtils.openMmkv("user_info").decodeString("auth_name", "");
    }

    public static String getSabineId() {
        return MMKVUtils.openMmkv("user_info").decodeString("sabineId", "");
    }

    public static long getVisitTime() {
        return MMKVUtils.openMmkv("visit_information").decodeLong("updatetime", 0L);
    }

    /**
     * Only a stored value of exactly 1 counts; an absent or different value gives false.
     */
    public static boolean isAuthenticated() {
        return MMKVUtils.openMmkv("user_info").decodeInt("isAuth", 0) == 1;
    }

    public static void saveEmail(String email) {
        MMKVUtils.openMmkv("user_info").encode("email", email);
    }

    public static void saveMobile(String mobile) {
        MMKVUtils.openMmkv("user_info").encode("mobile", mobile);
    }

    public static void savePayPasswordSet(boolean isUserSetPayPassword) {
        MMKVUtils.openMmkv("user_info").encode("isSetPayPassword", isUserSetPayPassword);
    }

    /**
     * Writes all five fields that getLocationModel reads, as strings, with no conversion or range
     * check on the coordinates.
     */
    public static void saveLocation(String lon, String lat, String province, String city, String district) {
        MMKV mmkv = MMKVUtils.openMmkv("location_info");
        mmkv.encode("lon", lon);
        mmkv.encode("lat", lat);
        mmkv.encode("province", province);
        mmkv.encode("city", city);
        mmkv.encode("district", district);
    }

    /**
     * Replaces only the token and leaves the rest of the profile and the signOn stamp as they
     * were.
     */
    public static void saveToken(String token) {
        MMKVUtils.openMmkv("user_info").encode("token", token);
    }

}
