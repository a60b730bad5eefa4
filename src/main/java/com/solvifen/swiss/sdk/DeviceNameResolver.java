/*
 * Maps a product id to a display name by looking the id up as a DeviceModel. Each known model
 * returns a fixed string, or a string chosen from the passed name or from the region check.
 * Unknown ids and models without a case yield an empty string, never null.
 */
package com.solvifen.swiss.sdk;

import com.solvifen.swiss.core.util.DeviceUtils;
import com.solvifen.swiss.sdk.SDKHelper;
import com.solvifen.swiss.sdk.protocol.CommandCodes.DeviceModel;

public class DeviceNameResolver {

    public static String resolve(int pid, String name) {
        DeviceModel deviceModel = DeviceModel.fromValue(pid);
        if (deviceModel == null) {
            return "";
        }
        switch (deviceModel) {
            case BZ_SET:
                return "ARENA";
            case XIAO_MAN:
                // Picks the first label when DeviceUtils.checkRegion returns true for the context
                // stored through SDKHelper.setContext.
                return DeviceUtils.checkRegion(SDKHelper.getContext()) ? "声悦美音W800K" : "Velmont Karaoke W800K";
            case SING_MIC:
                return "AudioWow S1";
            case MI_SOLO:
                return "青橙K歌";
            case S_MIC:
                return "Orvane SMIC";
            case K_SOLO:
            case K_MIC:
                return "Orvane SOLO";
            case UAT_SILVER:
            case M_MIKE_SLV:
                return "SmartMikeSilver";
            case ALAYA_PRO:
                return "Orvane ALAYA Pro";
            case ALAYA_SILVER:
                return "Orvane ALAYA";
            case M_MIKE:
                return "SmartMike+";
            case M_MIKE_LOUD:
                return "OnyxGO";
            case DIVINA:
                // An exact match on the first literal, or a case-insensitive match on the second,
                // selects the longer label. A null name gives the shorter one, since equals called
                // on a literal accepts null.
                return "AudioWow B2".equals(name) || "FinaLace".equalsIgnoreCase(name) ? "AudioWow B2" : "AudioWow";
            case M_MIKE_V2:
                return "SmartMike Classic";
            case M_MIKE_SLV_1:
                return "Tarvik SmartMic";
            case M_MIKE_SLV_2:
                return "Lumetra-BTW";
            case E_FINALACE:
                return "AudioWow B2";
            case HBM_SILVER:
                // name must be non-null here, because contains is called on it. For example, any
                // name containing Silver selects the first label.
                if (name.contains("Silver")) {
                    return "SmartMikeSilver";
                } else {
                    return "SmarterMike+";
                }
            default:
                return "";
        }
    }


}
