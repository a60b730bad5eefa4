/*
 * Lists the supported recognition languages. Each constant maps to a key string for the Ali engine
 * and, through its own name, to the Google language parameter.
 */
package com.example.flac;

public enum Language {
    // [en_us,cmn_hans_cn,cmn_hans_tw,cmn_hans_hk]
    en_us,
    cmn_hans_cn,
    cmn_hans_tw,
    cmn_hans_hk;

    public String getAliLang() {
        String customizationId = "";
        switch (this) {
            case cmn_hans_cn:
                customizationId = "YOUR_ALI_APP_KEY_CN";
                break;
            default:
                customizationId = "YOUR_ALI_APP_KEY";
                break;
        }
        return customizationId;
    }

    public String getGoogleLang() {
        return toString();
    }

}
