// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg, which no registry serves). Each command is
// run by the `ffmpeg` program of Debian's ffmpeg package (found on the PATH; built with libx264 and
// libass, so the subtitles filter burns captions in), as a child process: its exit code is the
// return code (0 = success), each line it prints goes to Config's log callback, and the "time="
// of its progress lines to the statistics callback. Fonts given to Config.setFontDirectory reach
// the subtitles filter through a fontconfig file. If the program can't be started the run fails with 1.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {
    private static final AtomicLong executionIds = new AtomicLong(3000);
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d\\d):(\\d\\d)\\.(\\d\\d)");

    private FFmpeg() {
    }

    /** Runs the command on a new thread; the callback gets the result on the main thread. */
    public static long executeAsync(String command, ExecuteCallback callback) {
        long executionId = executionIds.incrementAndGet();
        String[] arguments = parseArguments(command);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int rc = execute(arguments);
            main.post(() -> callback.apply(executionId, rc));
        }, "ffmpeg-" + executionId).start();
        return executionId;
    }

    /** Runs ffmpeg with these arguments and waits for it. */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        for (String argument : arguments) {
            command.add(argument);
        }
        try {
            ProcessBuilder builder = new ProcessBuilder(command)
                    .redirectErrorStream(true)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
            String fontConfig = Config.fontConfigFile();
            if (fontConfig != null) {
                builder.environment().put("FONTCONFIG_FILE", fontConfig);
            }
            Process process = builder.start();
            readOutput(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            return process.waitFor();
        } catch (IOException e) {
            Config.log("ffmpeg failed to start: " + e);
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 255;
        }
    }

    // ffmpeg ends progress lines with '\r', other lines with '\n'.
    private static void readOutput(Reader reader) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1) {
            if (c == '\n' || c == '\r') {
                if (line.length() > 0) {
                    onLine(line.toString());
                    line.setLength(0);
                }
            } else {
                line.append((char) c);
            }
        }
        if (line.length() > 0) {
            onLine(line.toString());
        }
    }

    private static void onLine(String line) {
        Config.log(line);
        Matcher m = TIME.matcher(line);
        if (m.find()) {
            long ms = ((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 60
                    + Long.parseLong(m.group(3))) * 1000 + Long.parseLong(m.group(4)) * 10;
            Config.statistics((int) ms);
        }
    }

    /** Splits a command line on spaces; single or double quotes group a part and are removed. */
    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inArgument = false;
        char quote = 0;
        for (char ch : command.toCharArray()) {
            if (quote != 0) {
                if (ch == quote) {
                    quote = 0;
                } else {
                    current.append(ch);
                }
            } else if (ch == '"' || ch == '\'') {
                quote = ch;
                inArgument = true;
            } else if (ch == ' ') {
                if (inArgument) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    inArgument = false;
                }
            } else {
                current.append(ch);
                inArgument = true;
            }
        }
        if (inArgument) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }
}
