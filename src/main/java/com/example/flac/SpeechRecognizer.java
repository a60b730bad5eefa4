/*
 * Turns time ranges of a source file into recognized text, delivered through a listener.
 */
package com.example.flac;

import java.util.List;

public interface SpeechRecognizer {
    void recognize(String source, List<List<Double>> energyList, String language, SubtitleGenerator.RecognitionListener listener);
}
