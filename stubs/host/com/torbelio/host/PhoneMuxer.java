// Stand-in for the phone's media muxer (android.media.MediaMuxer) writing an MP4 file as a phone's does: one track
// for each format added (H.264 video described by its parameter sets, csd-0 and csd-1 after start codes; AAC audio
// by its sample rate and channel count), holding the samples written with their presentation times and sync
// flags; the served mp4parser writes the boxes when the muxer stops. Robolectric's own MediaMuxer shadow writes
// the samples' bytes one after another, which no player reads as MP4.
// A Robolectric shadow, named in com/torbelio/robolectric.properties of the test resources.
package com.torbelio.host;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.AudioSampleEntry;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.boxes.mp4.ESDescriptorBox;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.AudioSpecificConfig;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.DecoderConfigDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.ESDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.SLConfigDescriptor;
import com.mp4parser.iso14496.part15.AvcConfigurationBox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Keeps each added format's samples in memory as an mp4parser track, indexed as addTrack returns
 * them, and only at stop hands them all to DefaultMp4Builder to write the whole MP4 over the file
 * the constructor emptied. Unlike MediaMuxer, which writes as samples arrive, nothing but an empty
 * file exists before stop.
 */
@Implements(MediaMuxer.class)
public class PhoneMuxer {
    private String path;
    private final List<Written> tracks = new ArrayList<>();

    @Implementation
    protected void __constructor__(String path, int format) throws IOException {
        this.path = path;
        new FileOutputStream(path).close();   // the file is created (emptied) at once, as on a phone
    }

    @Implementation
    protected int addTrack(MediaFormat format) {
        tracks.add(new Written(format));
        return tracks.size() - 1;
    }

    @Implementation
    protected void start() {
    }

    @Implementation
    protected void writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        ByteBuffer sample = data.duplicate();
        sample.limit(info.offset + info.size).position(info.offset);
        Written written = tracks.get(track);
        written.samples.add(new SampleImpl(ByteBuffer.allocate(info.size).put(sample).flip()));
        written.times.add(info.presentationTimeUs);
        if ((info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) written.sync.add((long) written.samples.size());
    }

    @Implementation
    protected void stop() throws IOException {
        Movie movie = new Movie();
        for (Written track : tracks) movie.addTrack(track);
        try (FileOutputStream out = new FileOutputStream(path)) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
    }

    @Implementation
    protected void release() {
    }

    /** A track as written: times in us, its sample description made from the format. */
    private static final class Written extends AbstractTrack {
        final List<Sample> samples = new ArrayList<>();
        final List<Long> times = new ArrayList<>();
        final List<Long> sync = new ArrayList<>();
        final boolean video;
        final TrackMetaData meta = new TrackMetaData();
        final SampleDescriptionBox description = new SampleDescriptionBox();

        Written(MediaFormat format) {
            super(format.getString(MediaFormat.KEY_MIME));
            video = getName().startsWith("video/");
            meta.setTimescale(1_000_000);
            if (video) {
                VisualSampleEntry entry = new VisualSampleEntry(VisualSampleEntry.TYPE3);   // avc1
                entry.setWidth(format.getInteger(MediaFormat.KEY_WIDTH));
                entry.setHeight(format.getInteger(MediaFormat.KEY_HEIGHT));
                byte[] sps = nal(format.getByteBuffer("csd-0"));
                AvcConfigurationBox avc = new AvcConfigurationBox();
                avc.setConfigurationVersion(1);
                avc.setAvcProfileIndication(sps[1]);
                avc.setProfileCompatibility(sps[2]);
                avc.setAvcLevelIndication(sps[3]);
                avc.setLengthSizeMinusOne(3);
                avc.setSequenceParameterSets(Collections.singletonList(sps));
                avc.setPictureParameterSets(Collections.singletonList(nal(format.getByteBuffer("csd-1"))));
                entry.addBox(avc);
                meta.setWidth(entry.getWidth());
                meta.setHeight(entry.getHeight());
                description.addBox(entry);
            } else {
                AudioSampleEntry entry = new AudioSampleEntry(AudioSampleEntry.TYPE3);   // mp4a
                int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                entry.setSampleRate(rate);
                entry.setChannelCount(channels);
                entry.setSampleSize(16);
                AudioSpecificConfig config = new AudioSpecificConfig();
                config.setOriginalAudioObjectType(2);   // AAC LC
                config.setSamplingFrequencyIndex(Arrays.stream(AacEncoder.RATES).boxed().toList().indexOf(rate));
                config.setChannelConfiguration(channels);
                DecoderConfigDescriptor decoder = new DecoderConfigDescriptor();
                decoder.setObjectTypeIndication(0x40);   // MPEG-4 audio
                decoder.setStreamType(5);   // audio stream
                decoder.setAudioSpecificInfo(config);
                SLConfigDescriptor sl = new SLConfigDescriptor();
                sl.setPredefined(2);
                ESDescriptor descriptor = new ESDescriptor();
                descriptor.setDecoderConfigDescriptor(decoder);
                descriptor.setSlConfigDescriptor(sl);
                ESDescriptorBox esds = new ESDescriptorBox();
                esds.setEsDescriptor(descriptor);
                entry.addBox(esds);
                meta.setVolume(1);
                description.addBox(entry);
            }
        }

        /** The parameter set after its start code. */
        private static byte[] nal(ByteBuffer csd) {
            byte[] bytes = new byte[csd.remaining()];
            csd.duplicate().get(bytes);
            int start = bytes[2] == 1 ? 3 : 4;
            return Arrays.copyOfRange(bytes, start, bytes.length);
        }

        @Override
        public SampleDescriptionBox getSampleDescriptionBox() {
            return description;
        }

        /** Each sample lasts until the next; the last as long as the one before it. */
        @Override
        public long[] getSampleDurations() {
            long[] durations = new long[times.size()];
            for (int i = 0; i + 1 < durations.length; i++) durations[i] = times.get(i + 1) - times.get(i);
            if (durations.length > 1) durations[durations.length - 1] = durations[durations.length - 2];
            return durations;
        }

        @Override
        public long[] getSyncSamples() {
            return video ? sync.stream().mapToLong(Long::longValue).toArray() : null;
        }

        @Override
        public TrackMetaData getTrackMetaData() {
            return meta;
        }

        @Override
        public String getHandler() {
            return video ? "vide" : "soun";
        }

        @Override
        public List<Sample> getSamples() {
            return samples;
        }

        @Override
        public void close() {
        }
    }
}
