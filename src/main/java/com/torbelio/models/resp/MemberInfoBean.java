/*
 * Pairs a UserBean (an int sabineid, a username and an int ugrade) with a MembershipBean holding a
 * membership string and int start and end times. Both nested classes are non-static inner classes,
 * so each instance keeps a hidden reference to an enclosing MemberInfoBean.
 */
package com.torbelio.models.resp;

public class MemberInfoBean {

    private UserBean user;
    private MembershipBean membership;

    public MembershipBean getMembership() {
        return membership;
    }

    public UserBean getUser() {
        return user;
    }

    public void setMembership(MembershipBean membership) {
        this.membership = membership;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Because it is not static, code outside this class must create one as outer.new UserBean() on
     * an existing MemberInfoBean.
     */
    public class UserBean {

        /**
         * An int here, while the other beans hold sabineid as a String.
         */
        private int sabineid;
        private String username;
        private int ugrade;

        public int getSabineid() {
            return sabineid;
        }

        public int getUgrade() {
            return ugrade;
        }

        public String getUsername() {
            return username;
        }

        public void setSabineid(int sabineid) {
            this.sabineid = sabineid;
        }

        public void setUgrade(int ugrade) {
            this.ugrade = ugrade;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    public class MembershipBean {

        private String membership;
        /**
         * Both times are int fields, so values above 2147483647 cannot be stored.
         */
        private int end_time;
        private int start_time;

        public int getEnd_time() {
            return end_time;
        }

        public String getMembership() {
            return membership;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setMembership(String membership) {
            this.membership = membership;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }
    }
}
