/*
 * Packs every argument of a CaptionBurner.burn call into final fields, so the call can be handed
 * to a thread or executor as a plain Runnable. The constructor stores the owning burner and the
 * fifteen burn values once. run then passes those values back unchanged to that burner, so the
 * burn sees exactly what the caller supplied when the task was built.
 */
package com.torbelio.subtitle;

/**
 * Runs one CaptionBurner.burn call with the values captured when the task was built, so the burn
 * starts off the caller's thread.
 */
class BurnCaptionTask implements Runnable {
    private final CaptionBurner owner;
    private final int textSize;
    private final String language;
    private final String outVideoFilePath;
    private final int frameSize;
    private final int rotation;
    private final String videoFilePath;
    private final int frameRate;
    private final int bitrate;
    private final String srtFilePath;
    private final String fontColor;
    private final String bold;
    private final String italic;
    private final String underline;
    private final int position;
    private final int subtitlePositionY;

    BurnCaptionTask(CaptionBurner owner, int textSize, String language, String outVideoFilePath,
                    int frameSize, int rotation, String videoFilePath, int frameRate, int bitrate,
                    String srtFilePath, String fontColor, String bold, String italic,
                    String underline, int position, int subtitlePositionY) {
        this.owner = owner;
        this.textSize = textSize;
        this.language = language;
        this.outVideoFilePath = outVideoFilePath;
        this.frameSize = frameSize;
        this.rotation = rotation;
        this.videoFilePath = videoFilePath;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.srtFilePath = srtFilePath;
        this.fontColor = fontColor;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.position = position;
        this.subtitlePositionY = subtitlePositionY;
    }

    @Override
    public void run() {
        // Arguments must stay in burn's parameter order; neighbours such as frameRate and bitrate,
        // or the bold, italic and underline strings, share a type, so a swap would still compile
        // and pass wrong values.
        owner.burn(textSize, language, outVideoFilePath, frameSize, rotation, videoFilePath,
                frameRate, bitrate, srtFilePath, fontColor, bold, italic, underline, position,
                subtitlePositionY);
    }
}
