/*
 * Carries an access token, a refresh token and a UserinfoBean profile, and makes them passable
 * between Android components through Parcelable. writeToParcel writes the two tokens as strings
 * and the profile through Java serialization, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order. UserinfoBean is itself both Serializable
 * and Parcelable, with its own CREATOR and a field-by-field write and read sequence that must stay
 * mirrored.
 */
package com.torbelio.models.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GetUserResponse implements Parcelable {


    private String access_token;
    private String refresh_token;
    private UserinfoBean userinfo;

    /**
     * Public no-argument constructor for building the object field by field; all three fields
     * start null.
     */
    public GetUserResponse() {

    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Prints both tokens in full, and the profile through the default Object toString since
     * UserinfoBean does not override it; a null profile prints as null.
     */
    @Override
    public String toString() {
        return "GetUserResponse{" +
                "access_token='" + access_token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", userinfo=" + userinfo +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (access_token, refresh_token, then userinfo) must match the reads in the
     * Parcel constructor. Swapping the two writeString calls would swap the tokens on the
     * receiving side without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.access_token);
        dest.writeString(this.refresh_token);
        // Uses writeSerializable rather than UserinfoBean's Parcelable methods, so the profile
        // travels by Java serialization and UserinfoBean must keep implementing Serializable.
        dest.writeSerializable(this.userinfo);
    }

    /**
     * Reads in the exact order writeToParcel wrote; the cast is needed because readSerializable
     * returns a plain Serializable.
     */
    protected GetUserResponse(Parcel in) {
        this.access_token = in.readString();
        this.refresh_token = in.readString();
        this.userinfo = (UserinfoBean) in.readSerializable();
    }

    /**
     * Android looks up this public static field by name when unparceling, so it must keep the name
     * CREATOR.
     */
    public static final Parcelable.Creator<GetUserResponse> CREATOR = new Parcelable.Creator<GetUserResponse>() {
        @Override
        public GetUserResponse createFromParcel(Parcel source) {
            return new GetUserResponse(source);
        }

        // Returns an array of the requested size whose slots are all null.
        @Override
        public GetUserResponse[] newArray(int size) {
            return new GetUserResponse[size];
        }
    };

    /**
     * Profile with twenty fields. It can be written either by Java serialization, as
     * GetUserResponse does, or through its own writeToParcel and Parcel constructor.
     */
    public static class UserinfoBean implements Serializable, Parcelable {

        /**
         * Lets Android rebuild a UserinfoBean that was written directly as a Parcelable, by
         * calling the protected Parcel constructor.
         */
        public static final Parcelable.Creator<UserinfoBean> CREATOR = new Parcelable.Creator<UserinfoBean>() {
            @Override
            public UserinfoBean createFromParcel(Parcel source) {
                return new UserinfoBean(source);
            }

            @Override
            public UserinfoBean[] newArray(int size) {
                return new UserinfoBean[size];
            }
        };

        /**
         * With the no-argument constructor, numeric fields start at 0 and String fields at null.
         */
        private int id;
        private int status;
        private int pay_config_status;
        private String id_number;
        private String name;
        private String username;
        private String phone;
        private String nickname;
        private String head;
        private int sex;
        private String birthday;
        private String login_time;
        private int empirical;
        private int point;
        private int vip_level;
        private int type;
        private int shop_id;
        private int region_id;
        private int is_set_pswd;
        private String created_time;

        /**
         * Declared explicitly because a Parcel constructor exists; without it, new UserinfoBean()
         * would not compile.
         */
        public UserinfoBean() {

        }

        public String getBirthday() {
            return birthday;
        }

        public String getCreated_time() {
            return created_time;
        }

        public int getEmpirical() {
            return empirical;
        }

        public String getHead() {
            return head;
        }

        public int getId() {
            return id;
        }

        public String getId_number() {
            return id_number;
        }

        public int getIs_set_pswd() {
            return is_set_pswd;
        }

        public String getLogin_time() {
            return login_time;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPay_config_status() {
            return pay_config_status;
        }

        public String getPhone() {
            return phone;
        }

        public int getPoint() {
            return point;
        }

        public int getRegion_id() {
            return region_id;
        }

        public int getSex() {
            return sex;
        }

        public int getShop_id() {
            return shop_id;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getUsername() {
            return username;
        }

        public int getVip_level() {
            return vip_level;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public void setEmpirical(int empirical) {
            this.empirical = empirical;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setId_number(String id_number) {
            this.id_number = id_number;
        }

        public void setIs_set_pswd(int is_set_pswd) {
            this.is_set_pswd = is_set_pswd;
        }

        public void setLogin_time(String login_time) {
            this.login_time = login_time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPay_config_status(int pay_config_status) {
            this.pay_config_status = pay_config_status;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }



        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all twenty fields in declaration order, mixing writeInt and writeString. Each
         * position must match the read in the Parcel constructor, because a Parcel carries no
         * field names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.status);
            dest.writeInt(this.pay_config_status);
            dest.writeString(this.id_number);
            dest.writeString(this.name);
            dest.writeString(this.username);
            dest.writeString(this.phone);
            dest.writeString(this.nickname);
            dest.writeString(this.head);
            // sex sits between the head and birthday strings, so the read side needs readInt at
            // this same point.
            dest.writeInt(this.sex);
            dest.writeString(this.birthday);
            dest.writeString(this.login_time);
            dest.writeInt(this.empirical);
            dest.writeInt(this.point);
            dest.writeInt(this.vip_level);
            dest.writeInt(this.type);
            dest.writeInt(this.shop_id);
            dest.writeInt(this.region_id);
            dest.writeInt(this.is_set_pswd);
            dest.writeString(this.created_time);
        }

        /**
         * Mirrors writeToParcel call for call: after three readInt calls for id, status and
         * pay_config_status come six readString calls starting at id_number. Adding a field means
         * inserting matching write and read calls at the same position in both methods; otherwise
         * every later field reads the wrong bytes.
         */
        protected UserinfoBean(Parcel in) {
            this.id = in.readInt();
            this.status = in.readInt();
            this.pay_config_status = in.readInt();
            this.id_number = in.readString();
            this.name = in.readString();
            this.username = in.readString();
            this.phone = in.readString();
            this.nickname = in.readString();
            this.head = in.readString();
            this.sex = in.readInt();
            this.birthday = in.readString();
            this.login_time = in.readString();
            this.empirical = in.readInt();
            this.point = in.readInt();
            this.vip_level = in.readInt();
            this.type = in.readInt();
            this.shop_id = in.readInt();
            this.region_id = in.readInt();
            this.is_set_pswd = in.readInt();
            this.created_time = in.readString();
        }
    }
}
