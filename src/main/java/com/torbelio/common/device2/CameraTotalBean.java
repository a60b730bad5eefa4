/*
 * Collects the camera configuration of one recording so AnalyticsReporter can turn it into event
 * strings. The constructor fixes the video mode and creates two empty camera slots, slot 0 for the
 * main camera and 1 for the secondary. Slots are filled with setCamera. Per-slot getters throw on
 * an empty slot or an index outside 0 to 1. The per-slot setters ignore an empty slot.
 */
package com.torbelio.common.device2;

public class CameraTotalBean {

    public int mode;//视频模式 ⚠️None为0，PIP为1，Side-By-Side为2

    /**
     * A bean whose resolvingPower is never set reports the side-by-side layout.
     */
    public int resolvingPower = 2;//分辨率 ⚠️Normal为0，PIP为1，Side-By-Side为2，Mixed为3
    public CameraInfo[] cameras;

    /**
     * A bean whose frameRate is never set reports onFrameRate30.
     */
    public int frameRate = 30;
    public int quality = 0;//低-中-高=0-1-2
    public int filter = 0;//"Original=0","Berlin=1","Shinjuku=2","Honolulu=3","Florida=4","Seattle=5"
    public int beautyLevel = 0;
    public boolean antiShake = false;//开=true 关=false
    public boolean grid = false;//开=true 关=false

    /**
     * An inner (non-static) class, so each instance is tied to its enclosing bean.
     */
    public class CameraInfo {
        public int facing;// 小于5为后置镜头，见getFacingName

        public boolean lockFocus = false;//开=true 关=false
        public float sensitometry = 0;

        CameraInfo(int facing) {
            this.facing = facing;
        }

        public void  setLockFocus(boolean lockFocus) {
            this.lockFocus = lockFocus;
        }

        public void setSensitometry(float sensitometry) {
            this.sensitometry = sensitometry;
        }
    }

    public CameraTotalBean(int mode) {
        this.mode = mode;
        // Both slots start null. getLockFocusCode treats a null slot 1 as single-lens.
        cameras = new CameraInfo[2];
    }

    //0- main camera，1 - secondary camera
    public void setCamera(int facing, int camera) {
        // Replaces the slot, which resets its lockFocus and sensitometry. Call it before
        // setLockFocus and setSensitometry for that slot.
        cameras[camera] = new CameraInfo(facing);
    }

    public void setLockFocus(boolean lockFocus, int cameraID) {
        // Without a prior setCamera for this slot, the lock setting is silently dropped.
        if (cameras[cameraID]== null) return;
        cameras[cameraID].setLockFocus(lockFocus);
    }

    public void setSensitometry(float sensitometry, int cameraID) {
        if (cameras[cameraID] == null) return;
        cameras[cameraID].setSensitometry(sensitometry);
    }

    public void setResolvingPower(int resolvingPower) {
        this.resolvingPower = resolvingPower;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    public void setAntiShake(boolean antiShake) {
        this.antiShake = antiShake;
    }

    public void setGrid(boolean grid) {
        this.grid = grid;
    }

    //Camera Info
    public int getFacing(int cameraID) {
        return cameras[cameraID].facing;
    }

    /**
     * Facing values 0 to 4 name back lenses and 5 to 9 front lenses. An unlisted value, such as
     * 12, also yields "back-normal".
     */
    public String getFacingName(int cameraID) {
        String name = "";
        switch(cameras[cameraID].facing) {
            case 0:
                name="back-normal";
                break;
            case 1:
                name="back-telephoto";
                break;
            case 2:
                name="back-extra-telephoto";
                break;
            case 3:
                name="back-wide";
                break;
            case 4:
                name="back-extra-wide";
                break;
            case 5:
                name="front-normal";
                break;
            case 6:
                name="front-telephoto";
                break;
            case 7:
                name="front-extra-telephoto";
                break;
            case 8:
                name="front-wide";
                break;
            case 9:
                name="front-extra-wide";
                break;
            default:
                name="back-normal";
                break;
        }
        return name;
    }

    public String getLockFocus(int cameraID) {
        return String.valueOf(cameras[cameraID].lockFocus);
    }

    /**
     * For example, both slots locked gives "3", only slot 1 locked gives "2", and an empty slot 0
     * gives "0" even if slot 1 is locked.
     */
    public String getLockFocusCode() {
        if (cameras[0] == null) {
            return "0";//未锁定
        }
        if (cameras[1] == null ) {//单镜头
            if (cameras[0].lockFocus) {
                return "1";
            } else {
                return "0";//未锁定
            }
        } else {//双镜头
            if (cameras[0].lockFocus && cameras[1].lockFocus) {
                return "3";//全锁定
            } else if (cameras[1].lockFocus) {
                return "2";//副镜头锁定
            } else if (cameras[0].lockFocus) {
                return "1";//主镜头锁定
            } else {
                return "0";//未锁定
            }
        }
    }

    /**
     * Float formatting, so 0 gives "0.0" and 1.5f gives "1.5".
     */
    public String getSensitometry(int cameraID) {
        return String.valueOf(cameras[cameraID].sensitometry);
    }

    public String getBeautyLevel() {
        return String.valueOf(beautyLevel);
    }

    //Common mode
    public String getModeName() {
        // Mode 0 and any unlisted mode return "", which AnalyticsReporter still passes as the
        // layout argument.
        String name = "";
        switch(mode) {
            case 1://PIP
                name="PIP";
                break;
            case 2://side-by-side
                name="side-by-side";
                break;
            default://normal
                break;
        }
        return name;
    }


    /**
     * Values outside 1 to 5, such as 0 or 9, keep "Original".
     */
    public String getFilterName() {
        String name = "Original";
        switch (filter) {
            case 1:
                name="Berlin";
                break;
            case 2:
                name="Shinjuku";
                break;
            case 3:
                name="Honolulu";
                break;
            case 4:
                name="Florida";
                break;
            case 5:
                name="Seattle";
                break;
            default:
                break;
        }
        return name;
    }
}
