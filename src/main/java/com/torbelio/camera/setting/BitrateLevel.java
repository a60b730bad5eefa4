/*
 * Chooses a video bitrate from a resolution and one of three quality levels, and maps stored
 * integer codes to levels. The table is keyed by resolution first, then by level, and within each
 * resolution HIGH gives the largest value and LOW the smallest.
 */
package com.torbelio.camera.setting;

public enum BitrateLevel {
    BITRATE_HIGH(0),BITRATE_MED(1),BITRATE_LOW(2);
    int value;

    BitrateLevel(int value){
        this.value = value;
    }

    public static int getBitrate(Resolution resolution, BitrateLevel bitrateLevel) {
        // A null level leaves this 9,000,000 start unchanged, because none of the level checks
        // match. A null resolution throws NullPointerException at the switch.
        int bitrate = 9 * 1000 * 1000;
        switch (resolution){
            case RESOLUTION_4K:
                if(bitrateLevel == BITRATE_HIGH){
                    bitrate = 72 * 1000 * 1000;
                }
                if(bitrateLevel == BITRATE_MED){
                    bitrate = 38 * 1000 * 1000;
                }
                if(bitrateLevel == BITRATE_LOW){
                    bitrate = 13 * 1000 * 1000;
                }
                break;
            case RESOLUTION_1080P:
                if(bitrateLevel == BITRATE_HIGH){
                    bitrate = 32 * 1000 * 1000;
                }
                if(bitrateLevel == BITRATE_MED){
                    bitrate = 15 * 1000 * 1000;
                }
                if(bitrateLevel == BITRATE_LOW){
                    bitrate = 10 * 1000 * 1000;
                }
                break;
            case RESOLUTION_720P:
                if(bitrateLevel == BITRATE_HIGH){
                    bitrate = 16 * 1000 * 1000;
                }
                if(bitrateLevel == BITRATE_MED){
                    bitrate = 9 * 1000 * 1000;
                }
                if(bitrateLevel == BITRATE_LOW){
                    bitrate = 3 * 1000 * 1000;
                }
                break;
            case RESOLUTION_540P:
                if(bitrateLevel == BITRATE_HIGH){
                    bitrate = 8 * 1000 * 1000;
                }
                if(bitrateLevel == BITRATE_MED){
                    // The double products are exact here, so the casts give 3,750,000 and
                    // 1,250,000 and nothing is truncated.
                    bitrate = (int) (3.75 * 1000 * 1000);
                }
                if(bitrateLevel == BITRATE_LOW){
                    bitrate = (int) (1.25 * 1000 * 1000);
                }
                break;
        }
        return bitrate;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes 1 and 2 give MED and LOW; 0 and any other code give BITRATE_HIGH.
     */
    public static BitrateLevel valueOf(int index) {
        switch (index) {
            case 1:
                return BITRATE_MED;
            case 2:
                return BITRATE_LOW;
            case 0:
            default:
                return BITRATE_HIGH;
        }
    }

}
