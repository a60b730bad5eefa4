package com.solvifen.swiss.sdk;

import com.solvifen.swiss.codec.AudioCodec.CodecKind;

import java.util.UUID;

public class BluetoothConstants {

    public static final String[] macPrefixes = new String[]{"12:FC:08:0","28:36:38:3"};
    /**
     * Standard Serial Port Profile UUID for RFCOMM connections.
     */
    public static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static int sampleRate = 44100;
    public static int channels = 2;
    public static int bufferSize = 512;
    public static int primaryCode = 190;
    public static int secondaryCode = 194;
    public static CodecKind codec = CodecKind.SBC;
    // codec option and profile handed to AudioCodec.init; the decoders take no such setting
    public static int DEFAULT_CODEC_OPTION = 0;
    public static int DEFAULT_PROFILE = 0;
    // QCELT frames per packet and packet size; QCeltDecoder replaces both in its constructor
    public static int frameCount = 40;
    public static int frmSize = frameCount + 4;
    public static String version = "1.0.0";
    public static String baseUrl = "https://dev.vendor.example:8443";
    /**
     * Built from baseUrl once, at class load; a later change to baseUrl does not reach it.
     */
    public static String statisUrl = baseUrl + "/sdk/statis";

}
