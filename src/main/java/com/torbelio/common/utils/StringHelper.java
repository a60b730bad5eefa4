/*
 * Static helpers that join a list of strings with a separator and strip region names out of an
 * address.
 */
package com.torbelio.common.utils;

import java.util.List;

public final class StringHelper {

    public static String join (List<String> oldResult,String Symbol){
        StringBuilder sb =new StringBuilder();
        for(String item : oldResult ){
            sb.append(item);
            sb.append(Symbol);//添加自定义分隔符
        }
        if (sb.length() == 0) {
            return "";
        }
        // Drops the last character, the trailing separator when it has one character: ["a", "b"]
        // with "," builds "a,b," and returns "a,b".
        return sb.toString().substring(0,sb.length()-1);//去掉最后一个分隔符
    }

    public static String removeSubstring(String address,String basicAddress){
        // Removes every occurrence, wherever it sits.
        return  address.replace(basicAddress,"");
    }

    public static String removeRegion(String address,String province,String city,String district)
    {
        if(address!=null  && !address.isEmpty()) {

            // Each step cuts off text before the first match, then deletes every occurrence, e.g.
            // "Country P City" with province "P " becomes "City".
            int provinceIndex = address.indexOf(province);
            if (provinceIndex >= 0) {
                address = address.substring(provinceIndex);
                address = address.replace(province, "");
            }

            int cityIndex = address.indexOf(city);
            if (cityIndex >= 0) {
                address = address.substring(cityIndex);
                address = address.replace(city, "");
            }

            int districtIndex = address.indexOf(district);
            if (districtIndex >= 0) {
                address = address.substring(districtIndex);
                address = address.replace(district, "");
            }
        }

        return address;
    }
}
