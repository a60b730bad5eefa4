/*
 * Defines the integer codes of the device protocol as nested enums, each constant carrying the int
 * that goes on the wire. Code that sends a command reads a constant's int through getValue(). Code
 * that receives one maps an int back to a constant through fromValue, where an enum provides it.
 * Unknown input is handled differently per enum: AuthType, SpeakerParam and EqType return null,
 * while DeviceModel, EarsetModeId, FeatureSetting, AnsParam, AgcParam and ButtonEvent return a
 * fixed fallback constant. The enums hold no shared state, and each value is set once by its
 * constructor.
 */
package com.solvifen.swiss.sdk.protocol;

/**
 * 命令的定义
 */

public class CommandCodes {

    /* Auth Type */
    public enum AuthType {
        /**
         * Command codes with gaps: 0x00 to 0x18 are contiguous, then 0x20 to 0x22 and 0x30.
         * AUDIO_STREAM_VER is 0x104, which differs from AUDIO_STREAM's 0x04 only by bit 0x100, so
         * it needs more than one byte to hold.
         */
        DFU_BEGIN(0x00),
        DFU_DATA(0x01),
        DFU_END(0x02),
        AUDIO_BEGIN(0x03),
        AUDIO_STREAM(0x04),
        AUDIO_STREAM_VER(0x104),
        AUDIO_END(0x05),
        CUR_VERSION(0x06),
        MEDIA_INFO(0x07),
        BUTTON_PRESSED(0x08),
        STATUS_INFO(0x09),
        STATUS_ERROR(0x0A),
        EXTEND_STATUS(0x0B),
        MIC_PARAM(0x0C),
        SPK_PARAM(0x0D),
        MONITOR(0x0E),
        AGC_PARAM(0x0F),
        ANS_PARAM(0x10),
        EFFECT_PARAM(0x11),
        EXTEND_PARAMTERS(0x12),
        HEARING_AID(0x13),
        NTP_SYNC(0x14),
        NTP_DELAY_REQ(0x15),
        NTP_DELAY_RESP(0x16),
        NTP_DELAY_RESP_FINAL(0x17),
        PANIC_REPORT(0x18),
        SN_AUTH_CHALLENGE(0x20),
        SN_AUTH_RESPONSE(0x21),
        SN_AUTH_REPORT(0x22),
        EARSET_MODE(0x30);

        /**
         * Wire code for this constant. Only the constructor assigns it, so it never changes after
         * the enum class loads.
         */
        private int value = 0;


        AuthType(int value) {
            this.value = value;

        }

        /**
         * Reverse lookup written as an explicit switch, not a loop over values(), so a new
         * constant needs a matching case here or incoming frames with its code decode to null. Any
         * int in a gap, such as 0x19 or 0x2F, matches no case.
         */
        public static AuthType fromValue(int value) {
            switch (value) {
                case 0x00:
                    return DFU_BEGIN;
                case 0x01:
                    return DFU_DATA;
                case 0x02:
                    return DFU_END;
                case 0x03:
                    return AUDIO_BEGIN;
                case 0x04:
                    return AUDIO_STREAM;
                case 0x05:
                    return AUDIO_END;
                case 0x06:
                    return CUR_VERSION;
                case 0x07:
                    return MEDIA_INFO;
                case 0x08:
                    return BUTTON_PRESSED;
                case 0x09:
                    return STATUS_INFO;
                case 0x0A:
                    return STATUS_ERROR;
                case 0x0B:
                    return EXTEND_STATUS;
                case 0x0C:
                    return MIC_PARAM;
                case 0x0D:
                    return SPK_PARAM;
                case 0x0E:
                    return MONITOR;
                case 0x0F:
                    return AGC_PARAM;
                case 0x10:
                    return ANS_PARAM;
                case 0x11:
                    return EFFECT_PARAM;
                case 0x12:
                    return EXTEND_PARAMTERS;
                case 0x13:
                    return HEARING_AID;
                case 0x14:
                    return NTP_SYNC;
                case 0x15:
                    return NTP_DELAY_REQ;
                case 0x16:
                    return NTP_DELAY_RESP;
                case 0x17:
                    return NTP_DELAY_RESP_FINAL;
                case 0x18:
                    return PANIC_REPORT;
                case 0x20:
                    return SN_AUTH_CHALLENGE;
                case 0x21:
                    return SN_AUTH_RESPONSE;
                case 0x22:
                    return SN_AUTH_REPORT;
                case 0x30:
                    return EARSET_MODE;
                // Only the exact int 0x104 reaches this case, so fromValue(0x04) still returns
                // AUDIO_STREAM. The position of the case in the switch does not affect matching.
                case 0x104:
                    return AUDIO_STREAM_VER;
            }

            // Unknown command codes yield null rather than an exception, so callers must
            // null-check before switching on the result.
            return null;
        }

        public int getValue() {
            return value;
        }

    }

    /* Device Model */
    public enum DeviceModel {
        /**
         * Model codes are grouped by high nibble (0x0_, 0x1_, 0x2_, 0x3_, 0x4_, 0x5_). 0x47 is
         * skipped between M_MIKE_SLV_2 and M_MIKE_V2.
         */
        ALAYA_SILVER(0x00),
        ALAYA_PRO(0x01),
        S_MIC(0x10),
        K_MIC(0x20),
        SING_MIC(0x21),
        K_HEADSET(0x30),
        K_SOLO(0x31),
        MI_SOLO(0x32),
        XIAO_MAN(0x33),
        BZ_SET(0x34),
        M_MIKE(0x40),
        DIVINA(0x41),
        M_MIKE_SLV(0x42),
        UAT_SILVER(0x43),
        HBM_SILVER(0x44),
        M_MIKE_SLV_1(0x45),
        M_MIKE_SLV_2(0x46),
        M_MIKE_V2(0x48),
        M_MIKE_LOUD(0x49),
        E_FINALACE(0x50);
        /**
         * Wire code for this model, set once by the constructor.
         */
        private int value = 0;

        DeviceModel(int value) {
            this.value = value;
        }

        /**
         * Never returns null: every int that matches no case falls to the default branch.
         */
        public static DeviceModel fromValue(int value) {
            switch (value) {
                case 0x00:
                    return ALAYA_SILVER;
                case 0x01:
                    return ALAYA_PRO;
                case 0x10:
                    return S_MIC;
                case 0x20:
                    return K_MIC;
                case 0x21:
                    return SING_MIC;
                case 0x30:
                    return K_HEADSET;
                case 0x31:
                    return K_SOLO;
                case 0x32:
                    return MI_SOLO;
                case 0x33:
                    return XIAO_MAN;
                case 0x34:
                    return BZ_SET;
                case 0x40:
                    return M_MIKE;
                case 0x41:
                    return DIVINA;
                case 0x42:
                    return M_MIKE_SLV;
                case 0x43:
                    return UAT_SILVER;
                case 0x44:
                    return HBM_SILVER;
                case 0x45:
                    return M_MIKE_SLV_1;
                case 0x46:
                    return M_MIKE_SLV_2;
                case 0x48:
                    return M_MIKE_V2;
                case 0x49:
                    return M_MIKE_LOUD;
                case 0x50:
                    return E_FINALACE;
                // An unrecognised model, for example 0x47 or 0x60, decodes as M_MIKE, so a caller
                // cannot tell it apart from a real 0x40 report through this method alone.
                default:
                    return M_MIKE;
            }
        }

        public int getValue() {
            return value;
        }
    }

    /* MIC LED Array Pattern */
    public enum LedArrayPattern {
        /**
         * Encoding only, with no fromValue. CLOSE here is 0x00, while LedEffect.CLOSE is 0x01, so
         * the two same-named constants are not interchangeable.
         */
        CLOSE(0x00),
        WHOLE_WHITE(0x01),
        DYNAMIC_WHITE(0x02),
        WHOLE_COLORED(0x03),
        DYNAMIC_COLORED(0x04);

        /**
         * Wire code for this pattern, set once by the constructor.
         */
        private int value = 0;


        LedArrayPattern(int value) {
            this.value = value;

        }


        public int getValue() {
            return value;
        }

    }

    /* MIC LED Effect */
    public enum LedEffect {
        /**
         * Encoding only. INVALID takes 0x00, which shifts CLOSE to 0x01, unlike LedArrayPattern.
         */
        INVALID(0x00),
        CLOSE(0x01),
        TWINKLE(0x02),
        BREATHING(0x03);

        private int value = 0;


        LedEffect(int value) {
            this.value = value;

        }


        public int getValue() {
            return value;
        }

    }

    /* Earset Mode Page */
    public enum EarsetModeId {
        /**
         * Page identifiers for the EARSET_MODE command, using contiguous codes 0x00 to 0x02.
         */
        MODE_PAGE_REPORT(0x00),
        MODE_PAGE_SETTING(0x01),
        MODE_PAGE_SELECT(0x02);

        private int value = 0;

        EarsetModeId(int value) {
            this.value = value;
        }

        /**
         * Falls back to MODE_PAGE_REPORT for any int outside 0x00 to 0x02, so it never returns
         * null.
         */
        public static EarsetModeId fromValue(int value) {
            switch (value) {
                case 0x00:
                    return MODE_PAGE_REPORT;
                case 0x01:
                    return MODE_PAGE_SETTING;
                case 0x02:
                    return MODE_PAGE_SELECT;
            }
            // An unknown page such as 0x03 is therefore handled as a report page.
            return MODE_PAGE_REPORT;
        }

        public int getValue() {
            return value;
        }
    }


    /* Feature Setting */
    public enum FeatureSetting {
        /**
         * Code 0x04 has no constant, so the sequence jumps from LOW_CUT at 0x03 to EVENT_INDICATOR
         * at 0x05.
         */
        LED_PATTERN(0x00),
        SPORTS_SAFE(0x01),
        APP_LAUNCH_PROMOTE(0x02),
        LOW_CUT(0x03),
        EVENT_INDICATOR(0x05),
        APP_WORKSTATE(0x06),
        SINGLE_PRESS_QUICKSET(0x07),
        DOUBLE_PRESS_QUICKSET(0x08),
        UE_OP_RELAY(0x09),
        VOICE_PROMPT(0x0A),
        LED_ARRAY_PATTERN(0x0B);

        private int value = 0;

        FeatureSetting(int value) {
            this.value = value;
        }

        /**
         * Lookup with a non-null fallback, so a caller cannot tell a real LED_PATTERN (0x00) from
         * an unknown code.
         */
        public static FeatureSetting fromValue(int value) {
            switch (value) {
                case 0x00:
                    return LED_PATTERN;
                case 0x01:
                    return SPORTS_SAFE;
                case 0x02:
                    return APP_LAUNCH_PROMOTE;
                case 0x03:
                    return LOW_CUT;
                case 0x05:
                    return EVENT_INDICATOR;
                case 0x06:
                    return APP_WORKSTATE;
                case 0x07:
                    return SINGLE_PRESS_QUICKSET;
                case 0x08:
                    return DOUBLE_PRESS_QUICKSET;
                case 0x09:
                    return UE_OP_RELAY;
                case 0x0A:
                    return VOICE_PROMPT;
                case 0x0B:
                    return LED_ARRAY_PATTERN;
            }
            // fromValue(0x04), the skipped code, and any value above 0x0B both decode as
            // LED_PATTERN.
            return LED_PATTERN;
        }

        public int getValue() {
            return value;
        }
    }

    /* DSP Parameter */
    public enum DspParam {
        /**
         * Encoding only, with contiguous codes 0x00 to 0x06 and no reverse lookup.
         */
        REVB_TYPE(0x00),
        REVB_RATIO(0x01),
        MUSIC_MIXER(0x02),
        MUSIC_BACKOFF(0x03),
        MUSIC_DEVOCAL(0x04),
        DSP_SIGFLOW_BITMAP(0x05),
        SOUND_EFFECT(0x06);

        /**
         * Wire code for this DSP parameter, set once by the constructor.
         */
        private int value = 0;

        DspParam(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }


    }

    /* ANS Parameter */
    public enum AnsParam {
        /**
         * Encoding and decoding for the two ANS sub-parameters at 0x00 and 0x01.
         */
        ANS_ON_OFF(0x00),
        ANS_LEVEL(0x01);

        private int value = 0;


        AnsParam(int value) {
            this.value = value;

        }

        /**
         * Never returns null: values other than 0x00 or 0x01 fall through the switch.
         */
        public static AnsParam fromValue(int value) {
            switch (value) {
                case 0x00:
                    return ANS_ON_OFF;
                case 0x01:
                    return ANS_LEVEL;
            }
            // Any unmatched int, for example 0x02, decodes as ANS_ON_OFF.
            return ANS_ON_OFF;
        }

        public int getValue() {
            return value;
        }

    }

    /* AGC Parameter */
    public enum AgcParam {
        /**
         * Contiguous codes 0x00 to 0x02 for the AGC sub-parameters.
         */
        AGC_ON_OFF(0x00),
        ATTACK(0x01),
        DECAY(0x02);

        private int value = 0;


        AgcParam(int value) {
            this.value = value;

        }

        /**
         * Same pattern as AnsParam.fromValue: an explicit switch followed by a fixed fallback.
         */
        public static AgcParam fromValue(int value) {
            switch (value) {
                case 0x00:
                    return AGC_ON_OFF;
                case 0x01:
                    return ATTACK;
                case 0x02:
                    return DECAY;
            }
            // Any int outside 0x00 to 0x02, for example 0x05, decodes as AGC_ON_OFF instead of
            // signalling an unknown code.
            return AGC_ON_OFF;
        }

        public int getValue() {
            return value;
        }

    }

    /* HearAid Parameter */
    public enum HearAidParamId {
        /**
         * Holds a single constant at 0x00 and offers no reverse lookup.
         */
        HEAR_AID_ON_OFF(0x00);

        private int value = 0;


        HearAidParamId(int value) {
            this.value = value;

        }

        public int getValue() {
            return value;
        }

    }


    /* Monitor Channel */
    public enum MonitorChannel {
        /**
         * Encoding only, with codes 0x00 to 0x03. MONITOR_MUTE sits in the same numeric space as
         * the three channel selections.
         */
        MONITOR_LEFT_CHANNEL(0x00),
        MONITOR_RIGHT_CHANNEL(0x01),
        MONITOR_BOTH_CHANNEL(0x02),
        MONITOR_MUTE(0x03);

        private int value = 0;


        MonitorChannel(int value) {
            this.value = value;

        }


        public int getValue() {
            return value;
        }

    }

    /* Speaker Parameter */
    public enum SpeakerParam {
        /**
         * Layout: 0x00 to 0x02 are volumes, 0x03 is the preset EQ and 0x04 the master gain. Then
         * come five bands of three consecutive codes in F, G, Q order, so band n's F code is 0x05
         * + 3*(n-1). For band 3 that gives 0x05 + 6 = 0x0B, with G at 0x0C and Q at 0x0D.
         */
        SPK_VOLUME_LEFT_CHANNEL(0x00),
        SPK_VOLUME_RIGHT_CHANNEL(0x01),
        SPK_VOLUME_BOTH_CHANNEL(0x02),
        SYS_PRESET_EQ(0x03),
        USER_DEFINE_MASTER_G(0x04),
        USER_DEF_F_BAND1(0x05),
        USER_DEF_G_BAND1(0x06),
        USER_DEF_Q_BAND1(0x07),
        USER_DEF_F_BAND2(0x08),
        USER_DEF_G_BAND2(0x09),
        USER_DEF_Q_BAND2(0x0A),
        USER_DEF_F_BAND3(0x0B),
        USER_DEF_G_BAND3(0x0C),
        USER_DEF_Q_BAND3(0x0D),
        USER_DEF_F_BAND4(0x0E),
        USER_DEF_G_BAND4(0x0F),
        USER_DEF_Q_BAND4(0x10),
        USER_DEF_F_BAND5(0x11),
        USER_DEF_G_BAND5(0x12),
        USER_DEF_Q_BAND5(0x13);

        /**
         * Wire code for this speaker parameter, set once by the constructor.
         */
        private int value = 0;


        SpeakerParam(int value) {
            this.value = value;

        }

        /**
         * One case per constant, from 0x00 to 0x13. Adding a band means extending both the
         * constant list and this switch.
         */
        public static SpeakerParam fromValue(int value) {
            switch (value) {
                case 0x00:
                    return SPK_VOLUME_LEFT_CHANNEL;
                case 0x01:
                    return SPK_VOLUME_RIGHT_CHANNEL;
                case 0x02:
                    return SPK_VOLUME_BOTH_CHANNEL;
                case 0x03:
                    return SYS_PRESET_EQ;
                case 0x04:
                    return USER_DEFINE_MASTER_G;
                case 0x05:
                    return USER_DEF_F_BAND1;
                case 0x06:
                    return USER_DEF_G_BAND1;
                case 0x07:
                    return USER_DEF_Q_BAND1;
                case 0x08:
                    return USER_DEF_F_BAND2;
                case 0x09:
                    return USER_DEF_G_BAND2;
                case 0x0A:
                    return USER_DEF_Q_BAND2;
                case 0x0B:
                    return USER_DEF_F_BAND3;
                case 0x0C:
                    return USER_DEF_G_BAND3;
                case 0x0D:
                    return USER_DEF_Q_BAND3;
                case 0x0E:
                    return USER_DEF_F_BAND4;
                case 0x0F:
                    return USER_DEF_G_BAND4;
                case 0x10:
                    return USER_DEF_Q_BAND4;
                case 0x11:
                    return USER_DEF_F_BAND5;
                case 0x12:
                    return USER_DEF_G_BAND5;
                case 0x13:
                    return USER_DEF_Q_BAND5;
            }
            // Anything above 0x13 or below 0x00 returns null, so the caller must check before use.
            return null;
        }

        public int getValue() {
            return value;
        }
    }


    /* MIC EQ Param Type */
    public enum EqType {
        /**
         * Codes 0x00 to 0x13 follow the same slot layout as SpeakerParam: three gains, preset,
         * master, then five F/G/Q bands. The same int therefore maps to a constant in both enums,
         * and the caller's choice of enum decides its meaning. The two extra codes jump to 0x31
         * and 0x32.
         */
        MIC_LEFT_CHANNEL_G(0x00),
        MIC_RIGHT_CHANNEL_G(0x01),
        MIC_BOTH_CHANNEL_G(0x02),
        SYS_PRESET_EQ(0x03),
        USR_DEFINE_MASTER_G(0x04),
        USR_DEF_F_BAND1(0x05),
        USR_DEF_G_BAND1(0x06),
        USR_DEF_Q_BAND1(0x07),
        USR_DEF_F_BAND2(0x08),
        USR_DEF_G_BAND2(0x09),
        USR_DEF_Q_BAND2(0x0A),
        USR_DEF_F_BAND3(0x0B),
        USR_DEF_G_BAND3(0x0C),
        USR_DEF_Q_BAND3(0x0D),
        USR_DEF_F_BAND4(0x0E),
        USR_DEF_G_BAND4(0x0F),
        USR_DEF_Q_BAND4(0x10),
        USR_DEF_F_BAND5(0x11),
        USR_DEF_G_BAND5(0x12),
        USR_DEF_Q_BAND5(0x13),
        MIC_SPK_ACTIVEBITMAP(0x31),
        MIC_INT_EXT_AUTOSEL(0x32);

        /**
         * Wire code for this EQ parameter, set once by the constructor.
         */
        private int value = 0;


        EqType(int value) {
            this.value = value;

        }

        /**
         * Explicit switch covering 0x00 to 0x13 plus 0x31 and 0x32.
         */
        public static EqType fromValue(int value) {
            switch (value) {
                case 0x00:
                    return MIC_LEFT_CHANNEL_G;
                case 0x01:
                    return MIC_RIGHT_CHANNEL_G;
                case 0x02:
                    return MIC_BOTH_CHANNEL_G;
                case 0x03:
                    return SYS_PRESET_EQ;
                case 0x04:
                    return USR_DEFINE_MASTER_G;
                case 0x05:
                    return USR_DEF_F_BAND1;
                case 0x06:
                    return USR_DEF_G_BAND1;
                case 0x07:
                    return USR_DEF_Q_BAND1;
                case 0x08:
                    return USR_DEF_F_BAND2;
                case 0x09:
                    return USR_DEF_G_BAND2;
                case 0x0A:
                    return USR_DEF_Q_BAND2;
                case 0x0B:
                    return USR_DEF_F_BAND3;
                case 0x0C:
                    return USR_DEF_G_BAND3;
                case 0x0D:
                    return USR_DEF_Q_BAND3;
                case 0x0E:
                    return USR_DEF_F_BAND4;
                case 0x0F:
                    return USR_DEF_G_BAND4;
                case 0x10:
                    return USR_DEF_Q_BAND4;
                case 0x11:
                    return USR_DEF_F_BAND5;
                case 0x12:
                    return USR_DEF_G_BAND5;
                case 0x13:
                    return USR_DEF_Q_BAND5;
                case 0x31:
                    return MIC_SPK_ACTIVEBITMAP;
                case 0x32:
                    return MIC_INT_EXT_AUTOSEL;
            }
            // Ints in the gap, such as 0x14 to 0x30, or above 0x32, return null.
            return null;
        }

        public int getValue() {
            return value;
        }

    }

    /* Audio Status */
    public enum TransferState {
        /**
         * Codes start at 0x80, so they carry the high bit and stay numerically apart from the
         * 0x00-based command and parameter codes.
         */
        START(0x80),
        STREAMING(0x81),
        END(0x82);
        private int value = 0;


        TransferState(int value) {
            this.value = value;

        }

        public int getValue() {
            return value;
        }


    }

    /* App Priority */
    public enum AppPriority {
        /**
         * Encoding only. UNSPECIFIED takes 0x00, with FOREGROUND and BACKGROUND at 0x01 and 0x02.
         */
        UNSPECIFIED(0x00),
        FOREGROUND(0x01),
        BACKGROUND(0x02);

        private int value = 0;


        AppPriority(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }


    /* MIC Status Items */
    public enum StatusItem {
        /**
         * Codes are sparse: 0x00 to 0x02, then 0x20 and 0x30. There is no fromValue, so incoming
         * items must be matched against getValue().
         */
        STREAM_STATUS(0x00),
        RSSI(0x01),
        BAT_LEVEL(0x02),
        A2DP_STATUS(0x20),
        NTP_LOCAL_TIME(0x30);

        private int value = 0;


        StatusItem(int value) {
            this.value = value;

        }

        public int getValue() {
            return value;
        }


    }

    /* Button Events */
    public enum ButtonEvent {
        /**
         * Codes 0x00 to 0x13 are contiguous, and the two line-in events jump to 0x40 and 0x41.
         * BUTTON_PRESSED here is 0x0D, unrelated to AuthType.BUTTON_PRESSED at 0x08.
         */
        POWER_BUTTON(0x00),
        RECORD_BUTTON(0x01),
        PLAY_PAUSE_BUTTON(0x02),
        VOLUME_UP_BUTTON(0x03),
        VOLUME_DOWN_BUTTON(0x04),
        FORWARD_BUTTON(0x05),
        BACKWARD_BUTTON(0x06),
        JACK_3PIN_INSERT(0x07),
        JACK_CTIA_INSERT(0x08),
        JACK_OMTP_INSERT(0x09),
        JACK_UNPLUGGED(0x0A),
        EXT_KMIKE_PLUGGED(0x0B),
        EXT_KMIKE_UNPLUGGED(0x0C),
        BUTTON_PRESSED(0x0D),
        BUTTON_RELEASE(0x0E),
        MFB_SINGLE_PRESS(0x0F),
        MFB_DOUBLE_PRESS(0x10),
        MFB_LONG_PRESS(0x11),
        MFB_VLONG_PRESS(0x12),
        MFB_VVLONG_PRESS(0x13),
        EXT_LINEIN_PLUGGED(0x40),
        EXT_LINEIN_UNPLUGGED(0x41);

        /**
         * Wire code for this event, set once by the constructor. The enum exposes no getter for
         * it.
         */
        private int value = 0;


        ButtonEvent(int value) {
            this.value = value;

        }

        /**
         * Decoding only: it maps an incoming event code to a constant and never returns null.
         */
        public static ButtonEvent fromValue(int value) {
            switch (value) {
                case 0x00:
                    return POWER_BUTTON;
                case 0x01:
                    return RECORD_BUTTON;
                case 0x02:
                    return PLAY_PAUSE_BUTTON;
                case 0x03:
                    return VOLUME_UP_BUTTON;
                case 0x04:
                    return VOLUME_DOWN_BUTTON;
                case 0x05:
                    return FORWARD_BUTTON;
                case 0x06:
                    return BACKWARD_BUTTON;
                case 0x07:
                    return JACK_3PIN_INSERT;
                case 0x08:
                    return JACK_CTIA_INSERT;
                case 0x09:
                    return JACK_OMTP_INSERT;
                case 0x0A:
                    return JACK_UNPLUGGED;
                case 0x0B:
                    return EXT_KMIKE_PLUGGED;
                case 0x0C:
                    return EXT_KMIKE_UNPLUGGED;
                case 0x0D:
                    return BUTTON_PRESSED;
                case 0x0E:
                    return BUTTON_RELEASE;
                case 0x0F:
                    return MFB_SINGLE_PRESS;
                case 0x10:
                    return MFB_DOUBLE_PRESS;
                case 0x11:
                    return MFB_LONG_PRESS;
                case 0x12:
                    return MFB_VLONG_PRESS;
                case 0x13:
                    return MFB_VVLONG_PRESS;
                case 0x40:
                    return EXT_LINEIN_PLUGGED;
                case 0x41:
                    return EXT_LINEIN_UNPLUGGED;
                // Unknown event codes, for example 0x14 or 0x42, decode as POWER_BUTTON, the same
                // result as a real 0x00 event.
                default:
                    return POWER_BUTTON;
            }

        }
    }


    /* OTA UPGRADE TYPE */
    public enum OtaType {
        /**
         * Encoding only. It selects which firmware target an upgrade addresses, with codes 0x00
         * and 0x01.
         */
        BLUETOOTH_OTA(0x00),
        CS_DSP_OTA(0x01);

        private int value = 0;

        OtaType(int value) {
            this.value = value;

        }

        public int getValue() {
            return value;
        }
    }

    /* Codec Type */
    public enum CodecPlugin {
        /**
         * Codec identifiers 0x00 to 0x05, encoding only with no reverse lookup. Code is assigned
         * by declaration order, not grouped by family.
         */
        CODEC_PLUGIN_CELT(0x00),
        CODEC_PLUGIN_CO_SBC(0x01),
        CODEC_PLUGIN_CO_CELT(0x02),
        CODEC_PLUGIN_SBC(0x03),
        CODEC_PLUGIN_CO_QCELT(0x04),
        CODEC_PLUGIN_CO_KQCELT(0x05);

        /**
         * Wire code for this codec, set once by the constructor.
         */
        private int value = 0;


        CodecPlugin(int value) {
            this.value = value;

        }


        public int getValue() {
            return value;
        }

    }
}
