package com.torbelio.models.resp;

/**
 * Answer of a gender change: the stored gender.
 */
public class GetUserGenderBean {

    /**
     * This is an int, so an answer without a gender reads as 0.
     */
    private int gender;

    public int getGender() {
        return gender;
    }
}
