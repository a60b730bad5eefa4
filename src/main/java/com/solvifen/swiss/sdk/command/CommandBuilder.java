/*
 * Turns an integer operation id plus an optional parameter into a PacketContext that carries one
 * device command as a category (type), a sub-item and a value. buildPacket creates the packet,
 * takes an int value from an Integer parameter or stores a byte[] parameter as packet data, then
 * passes the id and value to encodeCommand. encodeCommand maps the id to a category from
 * CommandCodes.AuthType and an item from the matching code set, logs the request, and writes the
 * three fields through writeFields. For an unlisted id, and for id 23, the packet's type, item and
 * value are never set and no exception is raised.
 */
package com.solvifen.swiss.sdk.command;

import com.solvifen.swiss.manager.log.AppLog;
import com.solvifen.swiss.common.log.Logger;
import com.solvifen.swiss.sdk.protocol.CommandCodes;

/**
 * 将操作编号转换成对应的指令
 */

public class CommandBuilder {
    /**
     * Only the time-sync ids 22 to 25 log through AppLog with this tag; every other case logs
     * through Logger.log without it.
     */
    public static final String TAG = "b";
    //生成指令
    protected <T> PacketContext buildPacket(int id, T param) {
        PacketContext packet = new PacketContext();
        // -1 is the value sent whenever no Integer was given, including the byte[] case. The audio
        // cases 3 and 4 treat -1 like any other non-zero value.
        int value = -1;
        if(param instanceof Integer){
            value = (Integer) param;
        }else if(param instanceof byte[]){
            // encodeCommand never touches the data, so a byte array stays on the packet even when
            // the id is unknown and no type is written.
            packet.setData((byte[]) param);
        }
        encodeCommand(id, value, packet);
        return packet;
    }

    /**
     * 按操作编号填写指令的类别、子项和值
     */
    private void encodeCommand(int codeCommand, int value, PacketContext packet) {
        // Every branch that breaks must assign both locals, because Java's definite-assignment
        // rule rejects the final writeFields otherwise. A new pass-through case therefore has to
        // set category and item.
        int category, item;
        switch (codeCommand) {
            // Ids 29 to 33 all use the EXTEND_PARAMTERS category and differ only in the
            // FeatureSetting item; the caller's value becomes the setting.
            case 29:
                Logger.log("APP_WORKSTATE：" + value);
                category = CommandCodes.AuthType.EXTEND_PARAMTERS.getValue();
                item = CommandCodes.FeatureSetting.APP_WORKSTATE.getValue();
                break;
            case 30:
                Logger.log("SINGLE_PRESS_QUICKSET：" + value);
                category = CommandCodes.AuthType.EXTEND_PARAMTERS.getValue();
                item = CommandCodes.FeatureSetting.SINGLE_PRESS_QUICKSET.getValue();
                break;
            case 31:
                Logger.log("DOUBLE_PRESS_QUICKSET：" + value);
                category = CommandCodes.AuthType.EXTEND_PARAMTERS.getValue();
                item = CommandCodes.FeatureSetting.DOUBLE_PRESS_QUICKSET.getValue();
                break;
            case 32:
                Logger.log("OP_RELAY：" + value);
                category = CommandCodes.AuthType.EXTEND_PARAMTERS.getValue();
                item = CommandCodes.FeatureSetting.UE_OP_RELAY.getValue();
                break;
            case 33:
                Logger.log("VOICE_PROMPT：" + value);
                category = CommandCodes.AuthType.EXTEND_PARAMTERS.getValue();
                item = CommandCodes.FeatureSetting.VOICE_PROMPT.getValue();
                break;
            case 34:
                Logger.log("ANS_LEVEL_PARAM：" + value);
                // Unlike its neighbours, id 34 falls under ANS_PARAM rather than EXTEND_PARAMTERS,
                // paired with the ANS_LEVEL item.
                category = CommandCodes.AuthType.ANS_PARAM.getValue();
                item = CommandCodes.AnsParam.ANS_LEVEL.getValue();
                break;
            // For ids 35 to 39 the caller's value is only logged. The sent value is a fixed
            // LedArrayPattern constant, so each pattern needs its own id rather than a parameter.
            case 35:
                Logger.log("LED_ARRAY_PATTERN_CLOSE：" + value);
                category = CommandCodes.AuthType.EXTEND_PARAMTERS.getValue();
                item = CommandCodes.FeatureSetting.LED_ARRAY_PATTERN.getValue();
                writeFields(packet,category,item,CommandCodes.LedArrayPattern.CLOSE.getValue());
                return;
            case 36:
                Logger.log("LED_ARRAY_PATTERN_WHOLE_WHITE：" + value);
                category = CommandCodes.AuthType.EXTEND_PARAMTERS.getValue();
                item = CommandCodes.FeatureSetting.LED_ARRAY_PATTERN.getValue();
                writeFields(packet,category,item,CommandCodes.LedArrayPattern.WHOLE_WHITE.getValue());
                return;
            case 37:
                Logger.log("LED_ARRAY_PATTERN_DYNAMIC_WHITE：" + value);
                category = CommandCodes.AuthType.EXTEND_PARAMTERS.getValue();
                item = CommandCodes.FeatureSetting.LED_ARRAY_PATTERN.getValue();
                writeFields(packet,category,item,CommandCodes.LedArrayPattern.DYNAMIC_WHITE.getValue());
                return;
            case 38:
                Logger.log("LED_ARRAY_PATTERN_WHOLE_COLORED：" + value);
                category = CommandCodes.AuthType.EXTEND_PARAMTERS.getValue();
                item = CommandCodes.FeatureSetting.LED_ARRAY_PATTERN.getValue();
                writeFields(packet,category,item,CommandCodes.LedArrayPattern.WHOLE_COLORED.getValue());
                return;
            case 39:
                Logger.log("LED_ARRAY_PATTERN_DYNAMIC_COLORED：" + value);
                category = CommandCodes.AuthType.EXTEND_PARAMTERS.getValue();
                item = CommandCodes.FeatureSetting.LED_ARRAY_PATTERN.getValue();
                writeFields(packet,category,item,CommandCodes.LedArrayPattern.DYNAMIC_COLORED.getValue());
                return;
            case 40:
                Logger.log("EARSET_MODE_SETTING：" + value);
                // Ids 40 and 41 share the EARSET_MODE category and choose between the page-setting
                // and page-select items; the value passes through.
                category = CommandCodes.AuthType.EARSET_MODE.getValue();
                item = CommandCodes.EarsetModeId.MODE_PAGE_SETTING.getValue();
                break;
            case 41:
                Logger.log("EARSET_MODE_SELECT：" + value);
                category = CommandCodes.AuthType.EARSET_MODE.getValue();
                item = CommandCodes.EarsetModeId.MODE_PAGE_SELECT.getValue();
                break;
            // Ids 18 to 21 follow the same fixed-value rule as the LED array ids, using LedEffect
            // constants under the LED_PATTERN item, so the parameter is ignored apart from
            // logging.
            case 18:
                Logger.log("LED_PATTERN_INVALID：" + value);
                category = CommandCodes.AuthType.EXTEND_PARAMTERS.getValue();
                item = CommandCodes.FeatureSetting.LED_PATTERN.getValue();
                writeFields(packet,category,item,CommandCodes.LedEffect.INVALID.getValue());
                return;
            case 19:
                Logger.log("LED_PATTERN_CLOSE：" + value);
                category = CommandCodes.AuthType.EXTEND_PARAMTERS.getValue();
                item = CommandCodes.FeatureSetting.LED_PATTERN.getValue();
                writeFields(packet,category,item,CommandCodes.LedEffect.CLOSE.getValue());
                return;
            case 20:
                Logger.log("LED_PATTERN_TWINKLE：" + value);
                category = CommandCodes.AuthType.EXTEND_PARAMTERS.getValue();
                item = CommandCodes.FeatureSetting.LED_PATTERN.getValue();
                writeFields(packet,category,item,CommandCodes.LedEffect.TWINKLE.getValue());
                return;
            case 21:
                Logger.log("LED_PATTERN_BREATHING：" + value);
                category = CommandCodes.AuthType.EXTEND_PARAMTERS.getValue();
                item = CommandCodes.FeatureSetting.LED_PATTERN.getValue();
                writeFields(packet,category,item,CommandCodes.LedEffect.BREATHING.getValue());
                return;
            // The microphone EQ ids, 50 and 1000 to 1005, all use the MIC_PARAM category with
            // EqType items. The caller's value is sent as given, so the gain or preset number must
            // already be in the device's units.
            case 50://切换麦克风的系统预制EQ
                Logger.log("MIC_PRESET_EQ：" + value);
                category = CommandCodes.AuthType.MIC_PARAM.getValue();
                item = CommandCodes.EqType.SYS_PRESET_EQ.getValue();
                break;
            case 1000://麦克风用户自定义总增益
                Logger.log("MIC_USR_DEFINE_MASTER_G：" + value);
                category = CommandCodes.AuthType.MIC_PARAM.getValue();
                item = CommandCodes.EqType.USR_DEFINE_MASTER_G.getValue();
                break;
            case 1001://麦克风用户自定义第一段增益
                Logger.log("MIC_USR_DEF_G_BAND1：" + value);
                category = CommandCodes.AuthType.MIC_PARAM.getValue();
                item = CommandCodes.EqType.USR_DEF_G_BAND1.getValue();
                break;
            case 1002://麦克风用户自定义第二段增益
                Logger.log("MIC_USR_DEF_G_BAND2：" + value);
                category = CommandCodes.AuthType.MIC_PARAM.getValue();
                item = CommandCodes.EqType.USR_DEF_G_BAND2.getValue();
                break;
            case 1003://麦克风用户自定义第三段增益
                Logger.log("MIC_USR_DEF_G_BAND3：" + value);
                category = CommandCodes.AuthType.MIC_PARAM.getValue();
                item = CommandCodes.EqType.USR_DEF_G_BAND3.getValue();
                break;
            case 1004://麦克风用户自定义第四段增益
                Logger.log("MIC_USR_DEF_G_BAND4：" + value);
                category = CommandCodes.AuthType.MIC_PARAM.getValue();
                item = CommandCodes.EqType.USR_DEF_G_BAND4.getValue();
                break;
            case 1005://麦克风用户自定义第五段增益
                Logger.log("MIC_USR_DEF_G_BAND5：" + value);
                category = CommandCodes.AuthType.MIC_PARAM.getValue();
                item = CommandCodes.EqType.USR_DEF_G_BAND5.getValue();
                break;
            case 100:
                Logger.log("DEVOCAL_AUTO：" + value);
                // Ids 100 and 101 go to the EFFECT_PARAM category with DspParam items and send the
                // caller's value unchanged.
                category = CommandCodes.AuthType.EFFECT_PARAM.getValue();
                item = CommandCodes.DspParam.MUSIC_DEVOCAL.getValue();
                break;
            case 101:
                Logger.log("DSP_PARAM：" + value);
                category = CommandCodes.AuthType.EFFECT_PARAM.getValue();
                item = CommandCodes.DspParam.DSP_SIGFLOW_BITMAP.getValue();
                break;
            // The speaker EQ ids, 51 and 2000 to 2005, mirror the microphone group but use the
            // SPK_PARAM category and SpeakerParam items.
            case 51://切换喇叭的系统预制EQ
                Logger.log("SPK_PRESET_EQ：" + value);
                category = CommandCodes.AuthType.SPK_PARAM.getValue();
                item = CommandCodes.SpeakerParam.SYS_PRESET_EQ.getValue();
                break;
            case 2000://喇叭用户自定义总增益
                Logger.log("SPK_USR_DEFINE_MASTER_G：" + value);
                category = CommandCodes.AuthType.SPK_PARAM.getValue();
                item = CommandCodes.SpeakerParam.USER_DEFINE_MASTER_G.getValue();
                break;
            case 2001: //喇叭用户自定义第一段增益
                Logger.log("SPK_USR_DEF_G_BAND1：" + value);
                category = CommandCodes.AuthType.SPK_PARAM.getValue();
                item = CommandCodes.SpeakerParam.USER_DEF_G_BAND1.getValue();
                break;
            case 2002: //喇叭用户自定义第二段增益
                Logger.log("SPK_USR_DEF_G_BAND2：" + value);
                category = CommandCodes.AuthType.SPK_PARAM.getValue();
                item = CommandCodes.SpeakerParam.USER_DEF_G_BAND2.getValue();
                break;
            case 2003: //喇叭用户自定义第三段增益
                Logger.log("SPK_USR_DEF_G_BAND3：" + value);
                category = CommandCodes.AuthType.SPK_PARAM.getValue();
                item = CommandCodes.SpeakerParam.USER_DEF_G_BAND3.getValue();
                break;
            case 2004: //喇叭用户自定义第四段增益
                Logger.log("SPK_USR_DEF_G_BAND4：" + value);
                category = CommandCodes.AuthType.SPK_PARAM.getValue();
                item = CommandCodes.SpeakerParam.USER_DEF_G_BAND4.getValue();
                break;
            case 2005: //喇叭用户自定义第五段增益
                Logger.log("SPK_USR_DEF_G_BAND5：" + value);
                category = CommandCodes.AuthType.SPK_PARAM.getValue();
                item = CommandCodes.SpeakerParam.USER_DEF_G_BAND5.getValue();
                break;
            case 132://耳聋辅助开关
                Logger.log("HEARING_AID：" + value);
                // The caller's value is sent as the on/off setting, unchanged.
                category = CommandCodes.AuthType.HEARING_AID.getValue();
                item = CommandCodes.HearAidParamId.HEAR_AID_ON_OFF.getValue();
                break;
            // For the monitor ids the channel comes from the id, not from the value: 131 is mute,
            // 11 is both channels, 12 is left and 13 is right. All four use the MONITOR category.
            case 131://关闭监听
                Logger.log("MONITOR_MUTE：" + value);
                category = CommandCodes.AuthType.MONITOR.getValue();
                item = CommandCodes.MonitorChannel.MONITOR_MUTE.getValue();
                break;
            case 11://监听设置为左右声道
                Logger.log("MONITOR：" + value);
                category = CommandCodes.AuthType.MONITOR.getValue();
                item = CommandCodes.MonitorChannel.MONITOR_BOTH_CHANNEL.getValue();
                break;
            case 12://监听设置为左声道
                Logger.log("MONITOR_LEFT：" + value);
                category = CommandCodes.AuthType.MONITOR.getValue();
                item = CommandCodes.MonitorChannel.MONITOR_LEFT_CHANNEL.getValue();
                break;
            case 13://监听设置为右声道
                Logger.log("MONITOR：" + value);
                category = CommandCodes.AuthType.MONITOR.getValue();
                item = CommandCodes.MonitorChannel.MONITOR_RIGHT_CHANNEL.getValue();
                break;
            // Ids 5 to 7 set the microphone gain for both, left or right channels, and ids 8 to 10
            // set the speaker volume the same way. The value is forwarded unchanged.
            case 5:
                Logger.log("MIC_PARAM：" + value);
                category = CommandCodes.AuthType.MIC_PARAM.getValue();
                item = CommandCodes.EqType.MIC_BOTH_CHANNEL_G.getValue();
                break;
            case 6:
                Logger.log("MIC_PARAM_LEFT：" + value);
                category = CommandCodes.AuthType.MIC_PARAM.getValue();
                item = CommandCodes.EqType.MIC_LEFT_CHANNEL_G.getValue();
                break;
            case 7:
                Logger.log("MIC_PARAM_RIGHT：" + value);
                category = CommandCodes.AuthType.MIC_PARAM.getValue();
                item = CommandCodes.EqType.MIC_RIGHT_CHANNEL_G.getValue();
                break;
            case 8:
                Logger.log("SPK_PARAM：" + value);
                category = CommandCodes.AuthType.SPK_PARAM.getValue();
                item = CommandCodes.SpeakerParam.SPK_VOLUME_BOTH_CHANNEL.getValue();
                break;
            case 9:
                Logger.log("SPK_PARAM_LEFT：" + value);
                category = CommandCodes.AuthType.SPK_PARAM.getValue();
                item = CommandCodes.SpeakerParam.SPK_VOLUME_LEFT_CHANNEL.getValue();
                break;
            case 10:
                Logger.log("SPK_PARAM_RIGHT：" + value);
                category = CommandCodes.AuthType.SPK_PARAM.getValue();
                item = CommandCodes.SpeakerParam.SPK_VOLUME_RIGHT_CHANNEL.getValue();
                break;
            // Ids 15, 16, 17, 14 and 26 each set one switch or level in the ANS, effect or AGC
            // categories, passing the value through.
            case 15:
                Logger.log("ANS_PARAM：" + value);
                category = CommandCodes.AuthType.ANS_PARAM.getValue();
                item = CommandCodes.AnsParam.ANS_ON_OFF.getValue();
                break;
            case 16:
                Logger.log("REVB_RATIO：" + value);
                category = CommandCodes.AuthType.EFFECT_PARAM.getValue();
                item = CommandCodes.DspParam.REVB_RATIO.getValue();
                break;
            case 17:
                Logger.log("MUSIC_MIXER：" + value);
                category = CommandCodes.AuthType.EFFECT_PARAM.getValue();
                item = CommandCodes.DspParam.MUSIC_MIXER.getValue();
                break;
            case 14:
                Logger.log("AGC_PARAM：" + value);
                category = CommandCodes.AuthType.AGC_PARAM.getValue();
                item = CommandCodes.AgcParam.AGC_ON_OFF.getValue();
                break;
            case 26:
                Logger.log("SOUND_EFFECT：" + value);
                category = CommandCodes.AuthType.EFFECT_PARAM.getValue();
                item = CommandCodes.DspParam.SOUND_EFFECT.getValue();
                break;
            // Id 28 writes the EVENT_INDICATOR feature item, not an LED pattern item, with the
            // caller's value.
            case 28:
                Logger.log("TWINKLE_MODE：" + value);
                category = CommandCodes.AuthType.EXTEND_PARAMTERS.getValue();
                item = CommandCodes.FeatureSetting.EVENT_INDICATOR.getValue();
                break;
            case 27: {
                Logger.log("SN_CHECK: " + value);
                // The serial-number response has no sub-item, so item is written as -1 and the
                // caller's value is sent as it is.
                category = CommandCodes.AuthType.SN_AUTH_RESPONSE.getValue();
                item = -1;
                writeFields(packet, category, item, value);
                return;
            }
            case 98:
                // Ids 98 and 99 are MIC_PARAM items like the EQ group; the value, such as a
                // bitmap, is forwarded without checks.
                Logger.log("EXT_MIC_AUTOSEL: " + value);
                category = CommandCodes.AuthType.MIC_PARAM.getValue();
                item = CommandCodes.EqType.MIC_INT_EXT_AUTOSEL.getValue();
                break;
            case 99:
                Logger.log("MIC_ACTIVE: " + value);
                category = CommandCodes.AuthType.MIC_PARAM.getValue();
                item = CommandCodes.EqType.MIC_SPK_ACTIVEBITMAP.getValue();
                break;
            case 22:
                AppLog.log(TAG, "NTP_SYNC：" + value);
                // The three time-sync writes put the caller's value into both item and value. For
                // example, value 7 gives item 7 and value 7 under the NTP_SYNC category.
                category = CommandCodes.AuthType.NTP_SYNC.getValue();
                writeFields(packet, category, value, value);
                return;
            // Id 23 returns after logging without calling writeFields, so its packet leaves
            // buildPacket with type, item and value unset.
            case 23:
                AppLog.log(TAG, "NTP_DELAY_REQ：" + value);
                return;
            case 24:
                AppLog.log(TAG, "NTP_DELAY_RESP：" + value);
                category = CommandCodes.AuthType.NTP_DELAY_RESP.getValue();
                writeFields(packet, category, value, value);
                return;
            case 25:
                AppLog.log(TAG, "NTP_DELAY_RESP_FINAL：" + value);
                category = CommandCodes.AuthType.NTP_DELAY_RESP_FINAL.getValue();
                writeFields(packet, category, value, value);
                return;
            // The firmware-update ids have no sub-item and write item -1. DFU_BEGIN and DFU_END
            // forward the caller's value.
            case 0:
                Logger.log("DFU_BEGIN：" + value);
                category = CommandCodes.AuthType.DFU_BEGIN.getValue();
                writeFields(packet, category, -1, value);
                return;
            case 1:
                Logger.log("DFU_DATA：" + value);
                category = CommandCodes.AuthType.DFU_DATA.getValue();
                // DFU_DATA sends -1 as its value whatever was passed, so any payload must travel
                // in the byte[] data that buildPacket attaches.
                writeFields(packet, category, -1, -1);
                return;
            case 2:
                Logger.log("DFU_END：" + value);
                category = CommandCodes.AuthType.DFU_END.getValue();
                writeFields(packet, category, -1, value);
                return;
            // A value of 0 selects the SBC codec item and replaces the sent value with 55. Any
            // other value selects the QCELT codec item and is sent unchanged. For example, value 0
            // gives item SBC and value 55, while value 2 gives item QCELT and value 2. A missing
            // Integer parameter arrives as -1 and so also picks QCELT.
            case 3://开始传输数据开始的标志
                Logger.log("AUDIO_BEGIN：" + value);
                category = CommandCodes.AuthType.AUDIO_BEGIN.getValue();
                if (value == 0) {
                    item = CommandCodes.CodecPlugin.CODEC_PLUGIN_CO_SBC.getValue();
                    // SBC 编码时值固定为 55
                    value = 55;
                } else {
                    item = CommandCodes.CodecPlugin.CODEC_PLUGIN_CO_QCELT.getValue();
                }
                writeFields(packet, category, item, value);
                return;
            // The end marker uses the same codec rule as AUDIO_BEGIN: 0 becomes SBC with value 55,
            // and anything else becomes QCELT with the value unchanged.
            case 4://stop.传输数据结束的标志
                Logger.log("AUDIO_END：" + value);
                category = CommandCodes.AuthType.AUDIO_END.getValue();
                if (value == 0) {
                    item = CommandCodes.CodecPlugin.CODEC_PLUGIN_CO_SBC.getValue();
                    value = 55;
                } else {
                    item = CommandCodes.CodecPlugin.CODEC_PLUGIN_CO_QCELT.getValue();
                }
                writeFields(packet, category, item, value);
                return;
            // An unknown id writes nothing and logs nothing. The caller still receives a packet,
            // which holds only the byte data if a byte[] was passed.
            default:
                return;
        }
        // Only the cases that break reach this line, so every command that passes its value
        // through is packed here with the caller's value.
        writeFields(packet, category, item, value);
    }
    /**
     * 封包
     */
    private void writeFields(PacketContext packet, int category, int item, int value) {
        packet.setType(category);
        packet.setItem(item);
        packet.setValue(value);
    }
}
