// Stand-in for the online speech recogniser com.example.flac.GoogleSpeechRecognizer posts to
// (POST .../speech-api/v2/recognize?client=chromium&lang=..&key=.., body audio/x-flac 16 kHz) and for
// the reachability probe (GET of the site root, 200 = reachable) in SubtitleGenerator/NetworkUtils.
// It decodes the FLAC body and answers in the shape the recogniser parses: an empty first line
// {"result":[]}, then, when any sample is louder than 1/1000 of full scale, a second line whose
// result[0].alternative[0].transcript is the fixed word "speech"; silence gets the first line only
// (which the recogniser reads as ""). A body that is not FLAC gets HTTP 400.
package com.torbelio.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SpeechServer implements AutoCloseable {
    public static final String WORD = "speech";
    static final String NO_RESULT = "{\"result\":[]}";
    static final String RESULT = "{\"result\":[{\"alternative\":[{\"transcript\":\"" + WORD
            + "\",\"confidence\":0.9}],\"final\":true}],\"result_index\":0}";

    private final HttpServer http;
    private final List<String> queries = new ArrayList<>();

    private SpeechServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    public static SpeechServer start() throws IOException {
        SpeechServer server = new SpeechServer();
        server.http.start();
        return server;
    }

    /** The site root: the reachability probe's URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The recogniser's URL prefix, to which the code appends the language and "&key=". */
    public String recognizeUrl() {
        return baseUrl() + "speech-api/v2/recognize?client=chromium&lang=";
    }

    /** Query strings of the recognition requests received, oldest first. */
    public synchronized List<String> queries() {
        return new ArrayList<>(queries);
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void close() {
        stop();
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        int status = 200;
        String answer;
        if (path.equals("/")) {
            answer = "ok";
        } else if (path.equals("/speech-api/v2/recognize") && ex.getRequestMethod().equals("POST")) {
            synchronized (this) {
                queries.add(ex.getRequestURI().getRawQuery());
            }
            try {
                answer = hasSound(body) ? NO_RESULT + "\n" + RESULT + "\n" : NO_RESULT + "\n";
            } catch (RuntimeException e) {
                status = 400;
                answer = "audio is not FLAC: " + e;
            }
        } else {
            status = 404;
            answer = "not found";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** True when a decoded sample exceeds 1/1000 of the stream's full scale. */
    static boolean hasSound(byte[] flac) {
        Bits r = new Bits(flac);
        if (r.u(32) != 0x664C6143L) throw new IllegalArgumentException("no fLaC marker");
        int streamBps = 16;
        boolean last = false;
        while (!last) {
            last = r.u(1) == 1;
            int type = (int) r.u(7);
            int length = (int) r.u(24);
            int start = r.pos;
            if (type == 0) {  // STREAMINFO: block sizes, frame sizes, rate, channels, then bits per sample
                r.u(16 + 16 + 24 + 24 + 20 + 3);
                streamBps = (int) r.u(5) + 1;
            }
            r.pos = start + length * 8;
        }
        long threshold = (1L << (streamBps - 1)) / 1000;
        while (r.pos / 8 + 2 <= flac.length) {
            int at = r.pos;
            if (r.u(14) != 0x3FFE) {  // frames start byte-aligned with the sync code
                r.pos = at + 8;
                continue;
            }
            for (long[] channel : frame(r, streamBps)) {
                for (long s : channel) if (Math.abs(s) > threshold) return true;
            }
        }
        return false;
    }

    /** Decodes one frame after its sync code; returns the channels' samples. */
    private static long[][] frame(Bits r, int streamBps) {
        r.u(2);  // reserved, blocking strategy
        int sizeCode = (int) r.u(4), rateCode = (int) r.u(4), assignment = (int) r.u(4), bpsCode = (int) r.u(3);
        r.u(1);
        int first = (int) r.u(8);  // frame or sample number, UTF-8 style
        int ones = Integer.numberOfLeadingZeros((~first & 0xFF) << 24);
        if (ones > 1) r.u(8 * (ones - 1));
        int n = sizeCode == 1 ? 192 : sizeCode <= 5 ? 576 << (sizeCode - 2)
                : sizeCode == 6 ? (int) r.u(8) + 1 : sizeCode == 7 ? (int) r.u(16) + 1 : 256 << (sizeCode - 8);
        if (rateCode == 12) r.u(8);
        else if (rateCode == 13 || rateCode == 14) r.u(16);
        r.u(8);  // CRC-8
        int bps = bpsCode == 0 ? streamBps : new int[]{0, 8, 12, 0, 16, 20, 24, 32}[bpsCode];
        long[][] ch = new long[assignment < 8 ? assignment + 1 : 2][];
        for (int c = 0; c < ch.length; c++) {
            boolean side = (assignment == 8 || assignment == 10) ? c == 1 : assignment == 9 && c == 0;
            ch[c] = subframe(r, n, bps + (side ? 1 : 0));
        }
        for (int i = 0; i < n && assignment >= 8; i++) {
            long a = ch[0][i], b = ch[1][i];
            if (assignment == 8) ch[1][i] = a - b;            // left, side
            else if (assignment == 9) ch[0][i] = a + b;       // side, right
            else {                                            // mid, side
                long mid = (a << 1) | (b & 1);
                ch[0][i] = (mid + b) >> 1;
                ch[1][i] = (mid - b) >> 1;
            }
        }
        r.pos = (r.pos + 7) & ~7;
        r.u(16);  // CRC-16
        return ch;
    }

    private static long[] subframe(Bits r, int n, int bps) {
        r.u(1);
        int type = (int) r.u(6);
        int wasted = 0;
        if (r.u(1) == 1) {
            wasted = r.unary() + 1;
            bps -= wasted;
        }
        long[] s = new long[n];
        if (type == 0) {
            Arrays.fill(s, r.s(bps));
        } else if (type == 1) {
            for (int i = 0; i < n; i++) s[i] = r.s(bps);
        } else if (type >= 8 && type <= 12) {
            int order = type - 8;
            for (int i = 0; i < order; i++) s[i] = r.s(bps);
            residual(r, s, order);
            for (int i = order; i < n; i++) {
                switch (order) {
                    case 1: s[i] += s[i - 1]; break;
                    case 2: s[i] += 2 * s[i - 1] - s[i - 2]; break;
                    case 3: s[i] += 3 * s[i - 1] - 3 * s[i - 2] + s[i - 3]; break;
                    case 4: s[i] += 4 * s[i - 1] - 6 * s[i - 2] + 4 * s[i - 3] - s[i - 4]; break;
                    default: break;
                }
            }
        } else if (type >= 32) {
            int order = type - 31;
            for (int i = 0; i < order; i++) s[i] = r.s(bps);
            int precision = (int) r.u(4) + 1;
            int shift = (int) r.s(5);
            long[] q = new long[order];
            for (int i = 0; i < order; i++) q[i] = r.s(precision);
            residual(r, s, order);
            for (int i = order; i < n; i++) {
                long sum = 0;
                for (int j = 0; j < order; j++) sum += q[j] * s[i - 1 - j];
                s[i] += sum >> shift;
            }
        } else {
            throw new IllegalArgumentException("reserved subframe type " + type);
        }
        if (wasted > 0) for (int i = 0; i < n; i++) s[i] <<= wasted;
        return s;
    }

    /** Rice-coded residual, written into s from index order on. */
    private static void residual(Bits r, long[] s, int order) {
        int method = (int) r.u(2);
        int paramBits = method == 0 ? 4 : 5, escape = method == 0 ? 15 : 31;
        int partitionOrder = (int) r.u(4);
        int i = order;
        for (int p = 0; p < (1 << partitionOrder); p++) {
            int count = (s.length >> partitionOrder) - (p == 0 ? order : 0);
            int k = (int) r.u(paramBits);
            if (k == escape) {
                int bits = (int) r.u(5);
                for (int j = 0; j < count; j++) s[i++] = r.s(bits);
            } else {
                for (int j = 0; j < count; j++) {
                    long v = ((long) r.unary() << k) | r.u(k);
                    s[i++] = (v >>> 1) ^ -(v & 1);
                }
            }
        }
    }

    /** Big-endian bit reader. */
    private static final class Bits {
        final byte[] b;
        int pos;

        Bits(byte[] b) {
            this.b = b;
        }

        long u(int n) {
            long v = 0;
            for (int i = 0; i < n; i++, pos++) v = (v << 1) | ((b[pos >> 3] >> (7 - (pos & 7))) & 1);
            return v;
        }

        long s(int n) {
            return n == 0 ? 0 : (u(n) << (64 - n)) >> (64 - n);
        }

        int unary() {
            int n = 0;
            while (u(1) == 0) n++;
            return n;
        }
    }
}
