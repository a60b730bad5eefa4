/*
 * Holds one cue: list position, millisecond times, text and font attributes.
 */
package com.torbelio.subtitle;

public class SubtitleItem {
	public int index;
	public int startTime;
	public int endTime;
	public String text;
	public String fontColor;
	public String fontSize;
	public String fontFace;
}
