/*
 * Holds one media file's metadata and subtitle style settings in a mutable bean that can pass
 * between Android components as a Parcelable. Besides plain accessors, it derives cache and
 * subtitle paths from the base name of filePath. setDuration keeps durationText in step with
 * duration through TimeUtils.formatDuration. writeToParcel and the Parcel constructor must write
 * and read the same fields in the same order and encoding, and CREATOR links them so the platform
 * can rebuild instances.
 */
package com.torbelio.common.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelio.common.utils.PathUtils;
import com.torbelio.common.utils.TimeUtils;

import java.io.File;

public class FileBean implements Parcelable {
    /**
     * Starting subtitle color and size for beans made with the no-argument constructor; the full
     * constructor and the Parcel constructor overwrite them.
     */
    private static final String DEFAULT_SRT_TEXT_COLOR = "#FFFFFF";
    private static final int DEFAULT_SRT_TEXT_SIZE = 14;


    /**
     * Nullable; writeToParcel encodes null with a presence byte instead of a long.
     */
    private Long fileId;
    private String name = "";
    /**
     * Starts at -1 and stays there until setDuration or a constructor supplies a value.
     */
    private long duration = -1;
    private String durationText = "";
    private String size = "";
    private String filePath = "";
    private int rotation = 0;
    private String createTime = "";
    private long createTimeLong = -1;
    private int flag;
    private String coverPath = "";
    /**
     * Boxed so it can be null; like fileId it is parcelled behind a presence byte.
     */
    private Integer frameSize;
    private boolean isVideo;
    private int recognitionLanguage = 0;
    private int fileType;
    private int callRecords;

    /**
     * 用来记录字幕设置信息的字段
     * subtitleTextBold:字幕是否为粗体
     * subtitleLang：字幕的语言
     * subtitleTextItalic:字幕是否为斜体
     * subtitleTextUnderscore:字幕是否有下划线
     * subtitleTextColor：字幕的颜色
     * subtitleTextSize：字幕的大小
     * subtitleTextPosition:字幕的位置
     */
    private int subtitleTextSize = DEFAULT_SRT_TEXT_SIZE;
    private String subtitleTextColor = DEFAULT_SRT_TEXT_COLOR;
    private boolean subtitleTextBold = false;
    private boolean subtitleTextUnderscore = false;
    private boolean subtitleTextItalic = false;
    /**
     * New beans start with position 2 and a vertical offset of 0.2F; no setter range-checks either
     * value.
     */
    private int subtitleTextPosition = 2;
    private float subtitleTextY = 0.2F;
    private String subtitleLang = "";

    public float getSubtitleTextY() {
        return subtitleTextY;
    }

    /**
     * Builds videoCacheDir, then the file name minus its last four characters, then ".mp4", giving
     * the same string as getVideoPath. The cut expects a four-character extension: "take.wav"
     * becomes videoCacheDir + "take.mp4", and a name shorter than four characters throws
     * StringIndexOutOfBoundsException.
     */
    public String getVideoOutputPath(){
        File file = new File(filePath);
        return PathUtils.videoCacheDir+file.getName().substring(0,file.getName().length()-4)+".mp4";
    }
    /**
     * Same stem as getSubtitlePath plus a "_1" suffix: "take.mp4" gives subtitleDir +
     * "take_1.srt".
     */
    public String getNumberedSubtitlePath(){
        File file = new File(filePath);
        String  name=file.getName().substring(0,file.getName().length()-4);
        return PathUtils.subtitleDir + name + "_1.srt";
    }
    public boolean isVideoFile(){
        return isVideo;
    }
    public void setCallRecords(int callRecords) {
        this.callRecords = callRecords;
    }
    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public void setCreateTimeLong(long createTimeLong) {
        this.createTimeLong = createTimeLong;
    }
    /**
     * Also rewrites durationText from the new value through TimeUtils.formatDuration; a later
     * setDurationText call replaces that text.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        setDurationText(TimeUtils.formatDuration(duration));
    }
    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
    public void setFlag(int flag) {
        this.flag = flag;
    }
    /**
     * The int overload boxes the value, so after either setter getFrameSize is non-null unless
     * null was passed to the Integer overload.
     */
    public void setFrameSize(int frameSize) {
        this.frameSize = frameSize;
    }
    public void setFrameSize(Integer frameSize) {
        this.frameSize = frameSize;
    }
    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }
    public void setVideo(boolean video) {
        isVideo = video;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setRecognitionLanguage(int recognitionLanguage) {
        this.recognitionLanguage = recognitionLanguage;
    }
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
    public void setSize(String size) {
        this.size = size;
    }
    public void setSubtitleLang(String subtitleLang) {
        this.subtitleLang = subtitleLang;
    }
    public void setSubtitleTextBold(boolean subtitleTextBold) {
        this.subtitleTextBold = subtitleTextBold;
    }
    public void setSubtitleTextColor(String subtitleTextColor) {
        this.subtitleTextColor = subtitleTextColor;
    }
    public void setSubtitleTextItalic(boolean subtitleTextItalic) {
        this.subtitleTextItalic = subtitleTextItalic;
    }
    public void setSubtitleTextPosition(int subtitleTextPosition) {
        this.subtitleTextPosition = subtitleTextPosition;
    }
    public int getCallRecords() {
        return callRecords;
    }
    public void setSubtitleTextSize(int subtitleTextSize) {
        this.subtitleTextSize = subtitleTextSize;
    }
    public String getCoverPath() {
        return coverPath;
    }
    public void setSubtitleTextUnderscore(boolean subtitleTextUnderscore) {
        this.subtitleTextUnderscore = subtitleTextUnderscore;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setSubtitleTextY(float subtitleTextY) {
        this.subtitleTextY = subtitleTextY;
    }
    public long getCreateTimeLong() {
        return createTimeLong;
    }
    /**
     * Sets the same isVideo field as setVideo.
     */
    public void setVideo2(boolean video) {
        isVideo = video;
    }
    public long getDuration() {
        return duration;
    }
    public String getDurationText() {
        return durationText;
    }
    /**
     * Same stem rule as getVideoOutputPath, but under audioCacheDir and ending in ".aac".
     */
    public String getAudioPath(){
        File file = new File(filePath);
        return PathUtils.audioCacheDir+file.getName().substring(0,file.getName().length()-4)+".aac";
    }
    public String getVideoPath(){
        File file = new File(filePath);
        return PathUtils.videoCacheDir+file.getName().substring(0,file.getName().length()-4)+".mp4";
    }
    public String getFilePath() {
        return filePath;
    }
    public int getFileType() {
        return fileType;
    }
    public int getFlag() {
        return flag;
    }
    public Integer getFrameSize() {
        return frameSize;
    }
    public Long getFileId() {
        return fileId;
    }
    public boolean isVideo() {
        return isVideo;
    }
    public String getName() {
        return name;
    }
    public int getRecognitionLanguage() {
        return recognitionLanguage;
    }
    public int getRotation() {
        return rotation;
    }
    public String getSize() {
        return size;
    }

    public String getSubtitleLang() {
        return subtitleLang;
    }
    /**
     * Same stem rule with ".srt" under subtitleDir, without the "_1" suffix that
     * getNumberedSubtitlePath adds.
     */
    public String getSubtitlePath(){
        File file = new File(filePath);
        return PathUtils.subtitleDir + file.getName().substring(0, file.getName().length() - 4) + ".srt";
    }
    public boolean isSubtitleTextBold() {
        return subtitleTextBold;
    }
    public String getSubtitleTextColor() {
        return subtitleTextColor;
    }
    public boolean isSubtitleTextItalic() {
        return subtitleTextItalic;
    }
    public int getSubtitleTextPosition() {
        return subtitleTextPosition;
    }
    public int getSubtitleTextSize() {
        return subtitleTextSize;
    }
    public boolean isSubtitleTextUnderscore() {
        return subtitleTextUnderscore;
    }

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte comes first: 0 means null with nothing after it, and 1 means a long
        // follows; the Parcel constructor reads the same byte to decide.
        if (fileId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(fileId);
        }
        dest.writeString(this.name);
        dest.writeLong(this.duration);
        dest.writeString(this.durationText);
        dest.writeString(this.size);
        dest.writeString(this.filePath);
        dest.writeInt(this.rotation);
        dest.writeString(this.createTime);
        dest.writeLong(this.createTimeLong);
        dest.writeInt(this.flag);
        dest.writeString(this.coverPath);
        // Booleans travel as single bytes, 1 for true and 0 for false; reading treats any non-zero
        // byte as true.
        dest.writeByte((byte) (this.isVideo ? 1 : 0));
        // frameSize follows isVideo here to match the read order; moving any write without moving
        // its read shifts every later field.
        if (this.frameSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.frameSize);
        }
        dest.writeInt(this.recognitionLanguage);
        dest.writeInt(this.fileType);
        dest.writeInt(this.callRecords);
        dest.writeInt(this.subtitleTextSize);
        dest.writeString(this.subtitleTextColor);
        dest.writeByte((byte) (this.subtitleTextBold ? 1 : 0));
        dest.writeByte((byte) (this.subtitleTextUnderscore ? 1 : 0));
        dest.writeByte((byte) (this.subtitleTextItalic ? 1 : 0));
        dest.writeInt(this.subtitleTextPosition);
        dest.writeFloat(this.subtitleTextY);
        dest.writeString(this.subtitleLang);
    }

    /**
     * Takes every field, with isVideo before frameSize; that differs from the field declaration
     * order but matches the parcel order.
     */
    public FileBean(Long fileId, String name, long duration, String durationText, String size,
                    String filePath, int rotation, String createTime, long createTimeLong, int flag,
                    String coverPath, boolean isVideo, Integer frameSize, int recognitionLanguage, int fileType,
                    int callRecords, int subtitleTextSize, String subtitleTextColor, boolean subtitleTextBold,
                    boolean subtitleTextUnderscore, boolean subtitleTextItalic, int subtitleTextPosition,
                    float subtitleTextY, String subtitleLang) {
        this.fileId = fileId;
        this.name = name;
        this.duration = duration;
        this.durationText = durationText;
        this.size = size;
        this.filePath = filePath;
        this.rotation = rotation;
        this.createTime = createTime;
        this.createTimeLong = createTimeLong;
        this.flag = flag;
        this.coverPath = coverPath;
        this.isVideo = isVideo;
        this.frameSize = frameSize;
        this.recognitionLanguage = recognitionLanguage;
        this.fileType = fileType;
        this.callRecords = callRecords;
        this.subtitleTextSize = subtitleTextSize;
        this.subtitleTextColor = subtitleTextColor;
        this.subtitleTextBold = subtitleTextBold;
        this.subtitleTextUnderscore = subtitleTextUnderscore;
        this.subtitleTextItalic = subtitleTextItalic;
        this.subtitleTextPosition = subtitleTextPosition;
        this.subtitleTextY = subtitleTextY;
        this.subtitleLang = subtitleLang;
    }

    /**
     * Leaves every field at its declared default.
     */
    public FileBean() {
    }

    /**
     * Must mirror writeToParcel exactly in order and encoding; a Parcel has no field tags, so a
     * mismatch silently puts values into the wrong fields.
     */
    protected FileBean(Parcel in) {
        if (in.readByte() == 0) {
            fileId = null;
        } else {
            fileId = in.readLong();
        }
        name = in.readString();
        duration = in.readLong();
        durationText = in.readString();
        size = in.readString();
        filePath = in.readString();
        rotation = in.readInt();
        createTime = in.readString();
        createTimeLong = in.readLong();
        flag = in.readInt();
        coverPath = in.readString();
        isVideo = in.readByte() != 0;
        if (in.readByte() == 0) {
            frameSize = null;
        } else {
            frameSize = in.readInt();
        }
        recognitionLanguage = in.readInt();
        fileType = in.readInt();
        callRecords = in.readInt();
        subtitleTextSize = in.readInt();
        subtitleTextColor = in.readString();
        subtitleTextBold = in.readByte() != 0;
        subtitleTextUnderscore = in.readByte() != 0;
        subtitleTextItalic = in.readByte() != 0;
        subtitleTextPosition = in.readInt();
        subtitleTextY = in.readFloat();
        subtitleLang = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up this static field to rebuild FileBean instances and
     * arrays.
     */
    public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel in) {
            return new FileBean(in);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };
}
