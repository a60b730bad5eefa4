// Stand-in for the phone's media extractor (android.media.MediaExtractor) reading a file as a phone's media
// framework reads it: an MP4 file's H.264 and AAC tracks (the served mp4parser reads the boxes), or an AAC file of
// ADTS frames (as the app's AAC writer writes them). Each track's format has what a phone's has: the mime type,
// the picture size or the sample rate and channel count, the duration, and the codec config (csd-0 and csd-1: the
// H.264 parameter sets after start codes; csd-0: the AAC AudioSpecificConfig). The selected tracks' samples come
// in time order, each with its presentation time and sync flag; an AAC sample is the frame without its ADTS
// header, an H.264 sample is as the MP4 stores it (length-prefixed). Robolectric's own MediaExtractor shadow only
// serves tracks a test registers.
// A Robolectric shadow, named in com/torbelio/robolectric.properties of the test resources.
package com.torbelio.host;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.coremedia.iso.boxes.sampleentry.AbstractSampleEntry;
import com.coremedia.iso.boxes.sampleentry.AudioSampleEntry;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.boxes.mp4.ESDescriptorBox;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.AudioSpecificConfig;
import com.googlecode.mp4parser.util.Path;
import com.mp4parser.iso14496.part15.AvcConfigurationBox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(MediaExtractor.class)
public class PhoneExtractor {
    private final List<Track> tracks = new ArrayList<>();
    private final List<MediaFormat> formats = new ArrayList<>();
    private final List<long[]> times = new ArrayList<>();   // each sample's presentation time, us
    private final List<Integer> selected = new ArrayList<>();
    private int[] next;   // each track's next sample

    @Implementation
    protected void setDataSource(String path) throws IOException {
        byte[] head = new byte[2];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(head) < 2) throw new IOException("no media in " + path);
        }
        if ((head[0] & 0xFF) == 0xFF && (head[1] & 0xF0) == 0xF0) {   // an ADTS sync word
            tracks.add(new AACTrackImpl(new FileDataSourceImpl(new File(path))));
        } else {
            tracks.addAll(MovieCreator.build(path).getTracks());
        }
        for (Track track : tracks) {
            AbstractSampleEntry entry = track.getSampleDescriptionBox().getSampleEntry();
            MediaFormat format;
            if (entry instanceof VisualSampleEntry) {
                VisualSampleEntry video = (VisualSampleEntry) entry;
                AvcConfigurationBox avc = Path.getPath(video, "avcC");
                format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, video.getWidth(),
                        video.getHeight());
                // Only the first parameter set of each kind is passed on; a device's extractor
                // puts every one, each after its start code, into csd-0 or csd-1.
                format.setByteBuffer("csd-0", startCode(avc.getSequenceParameterSets().get(0)));
                format.setByteBuffer("csd-1", startCode(avc.getPictureParameterSets().get(0)));
            } else {
                AudioSampleEntry audio = (AudioSampleEntry) entry;
                ESDescriptorBox esds = Path.getPath(audio, "esds");
                AudioSpecificConfig config = esds.getEsDescriptor().getDecoderConfigDescriptor().getAudioSpecificInfo();
                format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, (int) audio.getSampleRate(),
                        audio.getChannelCount());
                int index = config.samplingFrequencyIndex;   // AAC LC (object type 2)
                // The config is rebuilt as AAC LC whatever object type the file declares, where a
                // device's extractor hands over the file's own.
                format.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[]{(byte) (0x10 | index >> 1),
                        (byte) ((index & 1) << 7 | config.getChannelConfiguration() << 3)}));
            }
            long timescale = track.getTrackMetaData().getTimescale();
            format.setLong(MediaFormat.KEY_DURATION, track.getDuration() * 1_000_000 / timescale);
            formats.add(format);
            long[] durations = track.getSampleDurations();
            long[] at = new long[durations.length];
            for (int i = 1; i < at.length; i++) at[i] = at[i - 1] + durations[i - 1];
            for (int i = 0; i < at.length; i++) at[i] = at[i] * 1_000_000 / timescale;
            times.add(at);
        }
        if (tracks.isEmpty()) throw new IOException("no media in " + path);
        next = new int[tracks.size()];
    }

    @Implementation
    protected int getTrackCount() {
        return tracks.size();
    }

    @Implementation
    protected MediaFormat getTrackFormat(int index) {
        return new MediaFormat(formats.get(index));
    }

    @Implementation
    protected void selectTrack(int index) {
        if (!selected.contains(index)) selected.add(index);
    }

    @Implementation
    protected void unselectTrack(int index) {
        selected.remove((Integer) index);
    }

    /** The selected track whose next sample comes first, or -1 once they are all read. */
    @Implementation
    protected int getSampleTrackIndex() {
        int first = -1;
        for (int track : selected) {
            if (next[track] < times.get(track).length
                    && (first < 0 || times.get(track)[next[track]] < times.get(first)[next[first]])) first = track;
        }
        return first;
    }

    @Implementation
    protected long getSampleTime() {
        int track = getSampleTrackIndex();
        return track < 0 ? -1 : times.get(track)[next[track]];
    }

    @Implementation
    protected int getSampleFlags() {
        int track = getSampleTrackIndex();
        if (track < 0) return -1;
        long[] sync = tracks.get(track).getSyncSamples();   // numbered from 1; none: every sample
        return sync == null || Arrays.binarySearch(sync, next[track] + 1) >= 0 ? MediaExtractor.SAMPLE_FLAG_SYNC : 0;
    }

    /** Puts the sample at offset; as on a phone, the buffer's position and limit then bound it. */
    @Implementation
    protected int readSampleData(ByteBuffer buffer, int offset) {
        int track = getSampleTrackIndex();
        if (track < 0) return -1;
        ByteBuffer sample = tracks.get(track).getSamples().get(next[track]).asByteBuffer();
        int size = sample.remaining();
        buffer.limit(offset + size);
        buffer.position(offset);
        buffer.put(sample);
        buffer.position(offset);
        return size;
    }

    @Implementation
    protected boolean advance() {
        int track = getSampleTrackIndex();
        if (track < 0) return false;
        next[track]++;
        return getSampleTrackIndex() >= 0;
    }

    @Implementation
    protected void release() {
        for (Track track : tracks) {
            try {
                track.close();
            } catch (IOException ignored) {
                // nothing more to read
            }
        }
    }

    private static ByteBuffer startCode(byte[] nal) {
        ByteBuffer csd = ByteBuffer.allocate(4 + nal.length).put(new byte[]{0, 0, 0, 1}).put(nal);
        csd.flip();
        return csd;
    }
}
