/*
 * Holds the sinks and settings given through init, setProtocolVersion and setProtocolListener, and
 * builds a fresh PacketHandler for a message type in createProcessor. Each handler captures the
 * values current at creation, so the setters must run before the processors they should affect are
 * created. Later changes reach only handlers created afterwards. Most handlers report to the event
 * handler, but NTP delay requests go to ntpHandler, DFU data goes to protocolListener, and the
 * audio types go to the stream callback.
 */
package com.solvifen.swiss.sdk.packet;

import android.os.Handler;

import com.solvifen.swiss.device.DeviceInfo;
import com.solvifen.swiss.sdk.AudioStreamInfo;
import com.solvifen.swiss.sdk.packet.decode.TimestampListener;
import com.solvifen.swiss.sdk.b.handler.AgcHandler;
import com.solvifen.swiss.sdk.b.handler.AnsHandler;
import com.solvifen.swiss.sdk.b.handler.AudioStreamHandler;
import com.solvifen.swiss.sdk.b.handler.ButtonEventHandler;
import com.solvifen.swiss.sdk.b.handler.DeviceInfoHandler;
import com.solvifen.swiss.sdk.b.handler.EqPresetHandler;
import com.solvifen.swiss.sdk.b.handler.EqualizerHandler;
import com.solvifen.swiss.sdk.b.handler.LedPatternHandler;
import com.solvifen.swiss.sdk.b.handler.MonitorHandler;
import com.solvifen.swiss.sdk.b.handler.PageReportHandler;
import com.solvifen.swiss.sdk.b.handler.SerialNumberHandler;
import com.solvifen.swiss.sdk.b.handler.SoundStateHandler;
import com.solvifen.swiss.sdk.b.handler.StatusHandler;
import com.solvifen.swiss.sdk.b.handler.TimestampHandler;
import com.solvifen.swiss.sdk.b.handler.ValueCallbackHandler;
import com.solvifen.swiss.sdk.protocol.CommandCodes;

public class PacketDispatcher {
    public static final String TAG = "d";
    public static int dispatchCount = 0;
    private static final PacketDispatcher INSTANCE = new PacketDispatcher();
    /**
     * Only the audio and version handlers receive this.
     */
    private DeviceInfo device;
    /**
     * Only the NTP delay handler receives this.
     */
    private Handler ntpHandler;
    /**
     * The event handler is shared by every status, parameter and event handler built below.
     */
    private Handler handler;
    private AudioStreamInfo callback;
    /**
     * Handlers take this as their second constructor argument, and AgcHandler and AnsHandler echo
     * it as arg1 of their messages.
     */
    private int protocolVersion;
    /**
     * This stays null until setProtocolListener runs, and DFU handlers created before then hold
     * null.
     */
    private TimestampListener protocolListener;
    /**
     * Create a Processor by a given message type.
     * @param messageType type of parameter in SWISS device protocol
     * @return a packet processor and event dispatcher
     */
    public PacketHandler createProcessor(CommandCodes.AuthType messageType) {
        PacketHandler processor = null;
        // Switching on a null enum throws NullPointerException, so messageType must be set, for
        // example PacketParser.messageId after parsing.
        switch (messageType) {
            case DFU_DATA:
                processor = new ValueCallbackHandler(protocolListener);
                break;
            // Both audio types share one handler, which branches on the parser's messageId.
            case AUDIO_STREAM_VER:
            case AUDIO_STREAM:
                processor = new AudioStreamHandler(callback, device);
                break;
            case STATUS_INFO:
                processor = new StatusHandler(handler, protocolVersion);
                break;
            case BUTTON_PRESSED:
                processor = new ButtonEventHandler(handler, protocolVersion);
                break;
            case EFFECT_PARAM:
                processor = new SoundStateHandler(handler, protocolVersion);
                break;
            case CUR_VERSION:
                processor = new DeviceInfoHandler(device, handler, protocolVersion);
                break;
            // All three serial-number message types are handled by one class.
            case SN_AUTH_CHALLENGE:
            case SN_AUTH_RESPONSE:
            case SN_AUTH_REPORT:
                processor = new SerialNumberHandler(handler, protocolVersion);
                break;
            case EXTEND_PARAMTERS:
                processor = new LedPatternHandler(handler, protocolVersion);
                break;
            case NTP_DELAY_REQ:
                processor = new TimestampHandler(ntpHandler, protocolVersion);
                break;
            case MIC_PARAM:
                processor = new EqualizerHandler(handler, protocolVersion);
                break;
            case SPK_PARAM:
                processor = new EqPresetHandler(handler, protocolVersion);
                break;
            case MONITOR:
                processor = new MonitorHandler(handler, protocolVersion);
                break;
            case EARSET_MODE:
                processor = new PageReportHandler(handler, protocolVersion);
                break;
            case ANS_PARAM:
                processor = new AnsHandler(handler, protocolVersion);
                break;
            case AGC_PARAM:
                processor = new AgcHandler(handler, protocolVersion);
                break;
            // Types not listed here get no processor, so callers receive null.
            default:
                break;
        }
        return processor;
    }

    /**
     * Processors that already exist keep the version they were built with.
     */
    public void setProtocolVersion(int version) {
        protocolVersion = version;
    }

    /**
     * Each argument replaces the stored value, so calling this again redirects only processors
     * created afterwards.
     */
    public void init(DeviceInfo deviceInfo,AudioStreamInfo streamListener, Handler deviceEventHandler,
                     Handler deviceNtpHandler, int version) {
        device = deviceInfo;
        callback = streamListener;
        handler = deviceEventHandler;
        ntpHandler = deviceNtpHandler;
        protocolVersion = version;
    }

    public void setProtocolListener(TimestampListener listener) {
        protocolListener = listener;
    }
}
