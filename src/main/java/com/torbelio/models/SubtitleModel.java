/*
 * Finds the subtitle line showing at a playback time in SRT files, for two independent tracks.
 * Each track keeps its own parsed list and its last matched index. A track is parsed once and
 * reused until the caller passes isChanged or its list is still null. Only the first track can
 * have a line's text edited and written back out.
 */
package com.torbelio.models;

import com.torbelio.subtitle.SrtUtils;
import com.torbelio.subtitle.SubtitleItem;

import java.io.File;
import java.util.List;

public class SubtitleModel {

    /**
     * Parsed entries of the first track; null until a read returns a list.
     */
    private List<SubtitleItem> subtitlesModels;
    /**
     * Holds the index field of the last matched entry, not its position in the list.
     */
    private int currentIndex;

    private List<SubtitleItem> subtitlesModelsTwo;

    private int currentIndexTwo;


    public String getCurSubtitle(boolean isChanged, String path, long seekTime) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        // A new path passed without isChanged keeps returning lines from the file parsed earlier.
        if (isChanged || subtitlesModels == null) {
            subtitlesModels = SrtUtils.readSrt(path);
        }
        if (subtitlesModels == null) {
            return "";
        }
        for (SubtitleItem sub : subtitlesModels) {
            // Both bounds are strict: an entry from 1000 to 2000 matches seekTime 1500 but not
            // 1000 or 2000. The first match in list order wins, and when nothing matches
            // currentIndex keeps its previous value.
            if (sub.startTime < seekTime && sub.endTime > seekTime) {
                currentIndex = sub.index;
                // A blank line returns a run of spaces, so callers get a non-empty string that
                // differs from the "" meaning no line.
                if (sub.text.trim().equals("")) {
                    return "           ";
                }
                return sub.text;
            }
        }
        return "";

    }


    /**
     * Same lookup as getCurSubtitle, but it uses the second track's list and index.
     */
    public String getCurSubtitleTwo(boolean isChanged, String path, long seekTime) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        if (isChanged || subtitlesModelsTwo == null) {
            subtitlesModelsTwo = SrtUtils.readSrt(path);
        }
        if (subtitlesModelsTwo == null) {
            return "";
        }
        for (SubtitleItem sub : subtitlesModelsTwo) {
            if (sub.startTime < seekTime && sub.endTime > seekTime) {
                currentIndexTwo = sub.index;
                if (sub.text.trim().equals("")) {
                    return "           ";
                }
                return sub.text;
            }
        }
        return "";

    }

    public int getNode() {
        return currentIndex;
    }

    public int getNodeTwo(){
        return currentIndexTwo;
    }

    public void setSubtitleText(String text) {
        // currentIndex is used as a list position here, and this throws if no first-track list has
        // been loaded yet.
        subtitlesModels.get(currentIndex).text = text;
    }

    public void writeSrt(boolean isSetting, int count, String srtPath) {
        // Only the first track's list is written.
        SrtUtils.writeSrt(isSetting, count, srtPath, subtitlesModels);
    }
}
