/*
 * Gender-change request carrying the token handed to BaseTokenBean and an int gender fixed at
 * construction, with no setter.
 */
package com.torbelio.models.req;

import com.torbelio.common.bean.BaseTokenBean;

/**
 * Sets the user's gender.
 */
public class ModifyUserGenderBean extends BaseTokenBean {

    private int gender;

    public ModifyUserGenderBean(String token, int gender) {
        super(token);
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }
}
