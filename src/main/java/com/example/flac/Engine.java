/*
 * Lists the speech engines that SubtitleGenerator.setEngine can choose a recognizer for.
 */
package com.example.flac;

public enum Engine {
    // [google,ali,baidu]
    google,
    ali,
    baidu
}
