/*
 * Reads network, connectivity, location and SIM details from Android system services and performs
 * small HTTP requests. Each method stands alone and no state is shared between them; several
 * return an empty string, -1 or false when a service has nothing to report or a request fails.
 * getSimOperators is the involved one: it first classifies TelephonyManager getters by reflection,
 * then calls them for a range of indices to build one JSON object per distinct SIM, and finally
 * keeps only the first three digits of each SIM's operator code.
 */
package com.torbelio.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Html;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtils {

    public static final String TAG = "n0";


    /**
     * Returns a comma-separated list of the first three digits of each distinct SIM's operator
     * code, for example "460,310" for two SIMs, or an empty string when a reflection or JSON step
     * fails.
     */
    public static String getSimOperators(final Activity activity) {

        // This is the paramTypeCode meaning a getter takes an int argument; code 1 means a long
        // argument.
        int indexSubId = 0;
        // Describes a TelephonyManager getter that has a no-argument form and exactly one overload
        // taking an int or a long, with the same return type.
        class IntOrLongGetter {
            public String methodName;
            public int paramTypeCode;
            Class<?> returnType;
            IntOrLongGetter(String methodName, int paramTypeCode, Class<?> returnType) {
                this.methodName = methodName;

                this.paramTypeCode = paramTypeCode;
                this.returnType = returnType;
            }
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> cls = telephonyManager.getClass();
            List<IntOrLongGetter> getterList = new ArrayList<>();
            Map<String, Object> tempMap = new HashMap<>();
            //--------------------------------------------------------------------------------------------
            // 第一步：筛选出telephonyManager类的getter方法, 并进行分类(分成参数类型是int和long两种)
            for (Method method : cls.getDeclaredMethods()) {
                String methodName = method.getName();

                // tempMap records names already examined, so the overloads that share a name are
                // classified only once.
                if (!methodName.startsWith("get") || tempMap.get(methodName) != null) {
                    continue;
                }

                tempMap.put(methodName, 0);

                Method method1 = null;
                try {
                    method1 = cls.getDeclaredMethod(methodName);
                } catch (Exception e) {
                }

                Method method2 = null;
                try {
                    method2 = cls.getDeclaredMethod(methodName, int.class);
                } catch (Exception e) {
                }

                Method method3 = null;
                try {
                    method3 = cls.getDeclaredMethod(methodName, long.class);
                } catch (Exception e) {
                }

                // A name is kept only when the no-argument form exists together with exactly one
                // of the int and long overloads; a name that has both overloads or neither is
                // skipped.
                if (method1 != null && (method2 != null && method3 == null || method2 == null && method3 != null)) {

                    Class<?> returnType1 = method1.getReturnType();
                    Class<?> returnType2 = method2 == null ? null : method2.getReturnType();
                    Class<?> returnType3 = method3 == null ? null : method3.getReturnType();

                    // The chosen overload must return the same class as the no-argument form.
                    if (method2 == null ? returnType1 == returnType3 : returnType1 == returnType2) {
                        // 0：参数类型为int，1：参数类型为long
                        getterList.add(new IntOrLongGetter(methodName, method2 == null ? 1 : 0, returnType1));
                    }
                }
            } // end of for

            tempMap.clear();

            //--------------------------------------------------------------------------------------------
            // 第二步：获得每个sim的manager信息
            JSONArray subscriberInfoArray = new JSONArray();
            // Each index from 0 to 9 is passed as the argument to every kept getter, and the
            // results go into one JSON object keyed by the getter name without its "get" prefix,
            // so getSubscriberId becomes SubscriberId.
            for (int j = 0; j < 10; j++) {
                // 保存单个sim的manager信息
                JSONObject subscriberInfo = new JSONObject();
                for (IntOrLongGetter getter : getterList) {
                    Object subscriberIdMethod;
                    Object subscriberId;
                    Method method;

                    if (getter.paramTypeCode == indexSubId) {
                        method = cls.getDeclaredMethod(getter.methodName, int.class);
                        subscriberIdMethod = j;
                    } else {
                        method = cls.getDeclaredMethod(getter.methodName, long.class);
                        subscriberIdMethod = (long)j;
                    }
                    // setAccessible lets non-public getters be invoked through reflection.
                    if (!method.isAccessible()) {
                        method.setAccessible(true);
                    }

                    String keyName = getter.methodName.substring(3);
                    try {
                        // A getter that throws for this index is left out of this object; a null
                        // result passed to JSONObject.put removes the key instead of storing it.
                        subscriberId = method.invoke(telephonyManager, subscriberIdMethod);
                    } catch (Exception ignored) {
                        continue;
                    }
                    subscriberInfo.put(keyName, subscriberId);
                }

                // Only objects with a non-empty SubscriberId count as a SIM, and indices that
                // produce none are dropped.
                String subscriberID = subscriberInfo.optString("SubscriberId");
                if (subscriberID == null || subscriberID.length() == 0) {
                    continue;
                }
                // 有SubscriberID，属于有效的SIM信息数据
                // 但是，需判断该ID在已有ID集中是否存在，如果存在则抛弃，只保留第一个
                boolean subIdExit = false;
                // A linear search over the entries already kept retains the first object for each
                // SubscriberId, so one SIM reached through several indices appears only once.
                for(int k = 0; k < subscriberInfoArray.length(); k++){
                    if (subscriberID.equals(subscriberInfoArray.optJSONObject(k).optString("SubscriberId"))){
                        subIdExit = true;
                        break;
                    }
                }

                if (!subIdExit) {
                    subscriberInfoArray.put(subscriberInfo);
                }
            }

            StringBuilder sb = new StringBuilder();
            for (int idx = 0; idx < subscriberInfoArray.length(); idx++) {

                JSONObject object = subscriberInfoArray.getJSONObject(idx);
                // getString throws JSONException when an entry lacks SimOperatorNumeric, which the
                // catch below turns into an empty result for the whole call.
                String simOperator = object.getString("SimOperatorNumeric");
                // A non-empty code keeps its first three characters, followed by a comma unless it
                // is the last entry; an empty code adds nothing.
                String reStr = simOperator.isEmpty() ? "" : idx == subscriberInfoArray.length() - 1 ? simOperator.substring(0, 3) : simOperator.substring(0, 3) + ",";
                sb.append(reStr);
            }

            return sb.toString();

        } catch (NoSuchMethodException| JSONException e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * Returns the ConnectivityManager type constant of the active network, such as TYPE_WIFI, or
     * -1 when there is no context, no active network, or one that is not available.
     */
    public static int getActiveNetworkType(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return info.getType();
            }
        }
        return -1;
    }

    /**
     * Reverse-geocodes the first last-known location among the enabled providers into a country
     * code such as "US"; returns an empty string when there is no fix or geocoder, when the lookup
     * throws, or when the code is "0". Callers must already hold location permission.
     */
    @SuppressLint("MissingPermission")
    public static String getCountryCodeByLocation(Context context) {

        StringBuilder countryCode= new StringBuilder();
        Location location = null;
        List<Address> addresses = null;

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 获取到location provider的名字
        List<String> providerList = locationManager.getProviders(true);

        // The provider order decides which fix is used: the first non-null one wins, whatever its
        // age or accuracy.
        for (String s : providerList) {
            location = locationManager.getLastKnownLocation(s);
            if (location != null) {
                break;
            }
        }
        //获取地址信息：city、country等信息
        Geocoder gc = new Geocoder(context, Locale.getDefault());
        boolean isGeoPresent = Geocoder.isPresent();
        if (location != null && isGeoPresent) {
            try {
                // This is a blocking lookup that asks for at most one address.
                addresses = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses.size() > 0) {
                    Address address = addresses.get(0);

                    if (address.getCountryCode() != null && !address.getCountryCode().equals("0")){
                        countryCode.append(address.getCountryCode());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }

        return countryCode.toString();
    }

    /**
     * Returns the first non-loopback address of the requested family, in the order the interfaces
     * and their addresses are enumerated, or an empty string when none matches or enumeration
     * throws.
     */
    public static String getIpAddress2(boolean useIPv4) {

        String ipAddr = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();

                        // IPv6 text forms contain a colon and IPv4 forms do not, so the colon test
                        // separates the two families.
                        boolean isIPv4 = sAddr.indexOf(':')<0;
                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                // The zone suffix is cut and the rest upper-cased, so
                                // "fe80::1%wlan0" becomes "FE80::1".
                                return delim<0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return ipAddr;
    }

    public static String getWifiIpAddress(Context context){
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return ""+ (ipAddress & 0xFF) + '.' + (ipAddress >> 8 & 0xFF)+ '.' + (ipAddress >> 16 & 0xFF)+ '.'+ (ipAddress >> 24 & 0xFF);
    }

    /**
     * Builds Spanned text made of labelStr1 followed by labelStr2 as a link to uri.
     */
    public static CharSequence buildHtmlLink(Context context, String labelStr1, String uri, String labelStr2) {
        return Html.fromHtml(labelStr1 + "<a href='" + uri + "'>" + labelStr2 + "</a>");
    }

    public static String getWifiSsid(Activity activity) {

        String ssid = "unknown id";

        // Android 8.1 上从 NetworkInfo 的 extraInfo 读取 SSID
        if ((android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.O) && (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P)) {
            ConnectivityManager connManager = (ConnectivityManager)activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            android.net.NetworkInfo network = connManager.getActiveNetworkInfo();

            if (network != null && network.isConnected()) {
                if (network.getExtraInfo() != null) {
                    // ssid keeps its default when no network is connected or the network has no
                    // extra info.
                    ssid = network.getExtraInfo().replace("\"", "");
                }
            }

        } else {
            WifiManager wifiManager = (WifiManager)activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            // getSSID returns UTF-8 names wrapped in double quotes, and every quote is removed
            // here.
            ssid = info.getSSID().replace("\"", "");
        }

        return ssid;
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app can handle the URL.
     */
    public static void openUrlInBrowser(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * Returns true only when a request to a fixed HTTPS address answers 200 within the 500 ms
     * connect and read timeouts; any I/O failure counts as unreachable. Android rejects network
     * calls on the main thread, so callers must run this on a worker thread.
     */
    public static boolean isNetworkReachable() {

        boolean isReachable = false;

        URL url = null;
        try {
            url = new URL("https://www.google.com");

            HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
            urlc.setConnectTimeout(500);
            urlc.setReadTimeout(500);

            if (urlc.getResponseCode() == 200) {// Verifies connection for the URL.
                isReachable = true;
            }
        } catch (IOException e) {
        }

        return isReachable;
    }

    /**
     * Checks only that the active network reports itself available, not whether a remote host
     * answers; isNetworkReachable performs that check.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * Fetches the URL and joins its lines as UTF-8 with the line breaks dropped, so "a\nb" becomes
     * "ab"; an I/O error, including an error status that makes getInputStream throw, returns an
     * empty string.
     */
    public static String readUrlContent(String url){
        String result = "";

        try {
            URL realUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection)realUrl.openConnection();
            // 设置超时间为5秒
            connection.setConnectTimeout(5*1000);
            connection.setReadTimeout(5*1000);

            // 读取内容
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),
                    StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            return sb.toString();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
}
