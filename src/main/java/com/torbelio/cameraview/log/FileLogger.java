/*
 * Sends log messages to logcat and, once a dated log file is ready, also appends them to that file
 * under the app's external files directory. openLogFile works out the day's path and hands it to
 * prepareFile, which creates the directories, replaces any existing file and sets fileReady. Each
 * debug, info, warn, error or verbose call goes through log, which picks a logcat priority and
 * then calls writeLine. writeLine writes to the file only while fileReady is true, so before a
 * successful openLogFile messages reach logcat only. All state is static and shared by every
 * caller.
 */
package com.torbelio.cameraview.log;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FileLogger {

    /**
     * dateTimeFormat stamps each file line, and dateFormat gives the date part of the log file
     * name.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Set to false to disable logging
     */
    public static Boolean enabled = true;

    /**
     * True if the output file exists and is ready
     */
    public static Boolean fileReady = false;

    /**
     * Set to true to enable logging to file
     */
    public static Boolean writeToFile = true;

    private static char level = 'v';// (v)erbose, (d)ebug, (i)nfo, (w)arn, (e)rror
    private static String subDirectory = "log";// inside the application external files dir
    /**
     * getRetentionCutoff subtracts this many days from today, so files last modified before that
     * moment are removed by deleteOldLogs.
     */
    private static int retentionDays = 7;
    private static String fileSuffix = "MetAudio.txt";
    /**
     * This stays empty until openLogFile sets it, and getFilePath hides it until fileReady is
     * true.
     */
    private static String filePath = "";

    /**
     * Returns true once the file exists again and is empty. On failure it returns false and leaves
     * fileReady unchanged.
     */
    static private boolean prepareFile(File file) {

        if (!file.getParentFile().getParentFile().exists()) {
            // creates the application external storage dir if necessary
            file.getParentFile().getParentFile().mkdirs();
        }

        if (!file.getParentFile().exists()) {
            // creates the app directory if necessary
            file.getParentFile().mkdirs();
        }

        // The existing file is deleted, so opening the same day's file a second time throws away
        // the lines already written to it.
        if (file.exists()) {
            //Delete existing file
            file.delete();
        }

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        // Once set, this flag lets writeLine append to filePath.
        fileReady = true;

        return true;
    }

    /**
     * This calls toString on content, so a null content throws before anything is logged.
     */
    public static void debug(String tag, Object content) {
        log(tag, content.toString(), 'd');
    }

    public static void debug(String tag, String content) {
        log(tag, content, 'd');
    }

    /**
     * Deletes older log files more than retentionDays old
     */

    public static void deleteOldLogs(Context context) {

        // Uses the same directory that openLogFile writes into, so only that folder is cleaned.
        String logDirectory = getLogDirectory(context);

        File directory = new File(logDirectory);

        if (directory.exists() && directory.isDirectory()) {

            // Get list of files

            String[] filenames = directory.list();

            if (filenames != null) {

                for (String filename: filenames) {

                    File test = new File(logDirectory + File.separator + filename);

                    if (test.exists()) {
                        // Check last modified time
                        long lastModified = test.lastModified();
                        Date modifiedDate = new Date(lastModified);
                        // The cutoff is worked out again for each file and is based on the current
                        // time.
                        Date retentionDate = getRetentionCutoff();

                        if (modifiedDate.before(retentionDate)) {
                            //Delete the file
                            test.delete();
                        }
                    }
                }
            }
        }
    }

    public static void error(String tag, Object content) {
        log(tag, content.toString(), 'e');
    }

    public static void error(String tag, String content) {
        log(tag, content, 'e');
    }

    /**
     * Calendar is lenient by default, so a negative day rolls back into the previous month. For
     * example, day 3 minus 7 gives -4, which lands on the date 7 days earlier.
     */
    private static Date getRetentionCutoff() {

        Date today = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);

        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int adjustedDate = date - retentionDays;
        calendar.set(Calendar.DAY_OF_MONTH, adjustedDate);

        return calendar.getTime();
    }

    /**
     * @return String filePath if log file exists, empty string otherwise
     */
    public static String getFilePath() {
        if (!fileReady) {
            return "";
        }
        return filePath;
    }

    /**
     * @return String log file directory
     */

    private static String getLogDirectory(Context context) {
        // The path is the app-specific external files directory named MetAudio with subDirectory
        // appended.
        File directory = context.getExternalFilesDir("MetAudio");
        return directory + File.separator + subDirectory;
    }

    public static void info(String tag, Object content) {
        log(tag, content.toString(), 'i');
    }

    public static void info(String tag, String content) {
        log(tag, content, 'i');
    }

    /**
     * @return boolean true if file is ready
     */

    public static boolean openLogFile(Context context) {

        Date today = new Date();
        String thisDate = dateFormat.format(today);

        String logDirectory = getLogDirectory(context);
        if (logDirectory == null || "".equals(logDirectory)) {
            return false;
        }

        try {
            //Create the directory for logs if necessary
            File file = new File(logDirectory);
            // mkdir creates only the last level. prepareFile later runs mkdirs on the file's
            // parent.
            if (!file.exists()) {
                file.mkdir();
            }

            // There is no separator between the date and the suffix, so the name is the formatted
            // date followed directly by MetAudio.txt.
            String newPath = logDirectory + File.separator + thisDate + fileSuffix;

            if (!newPath.equals(filePath)) {
                // A new file is being opened
                filePath = newPath;
            }

            file = new File(filePath);
            return prepareFile(file);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A message is sent at its own logcat priority when level is 'v' or matches it, and info also
     * goes through when level is 'd'. Every other case falls through to Log.v, so with level 'e' a
     * debug message is still logged, as verbose.
     */
    private static void log(String tag, String content, char logLevel) {

        // When disabled, both logcat and the file are skipped.
        if (enabled == false) {
            return;
        }

        // Log to logcat
        if ('e' == logLevel && ('e' == level || 'v' == level)) {
            Log.e(tag, content);
        } else if ('w' == logLevel && ('w' == level || 'v' == level)) {
            Log.w(tag, content);
        } else if ('d' == logLevel && ('d' == level || 'v' == level)) {
            Log.d(tag, content);
        } else if ('i' == logLevel && ('d' == level || 'v' == level)) {
            Log.i(tag, content);
        } else {
            Log.v(tag, content);
        }

        // The one-letter level is written as the file line's priority field.
        if (writeToFile) {
            writeLine(String.valueOf(logLevel), tag, content);
        }
    }

    public static void verbose(String tag, Object content) {
        log(tag, content.toString(), 'v');
    }

    public static void verbose(String tag, String content) {
        log(tag, content, 'v');
    }

    public static void warn(String tag, Object content) {
        log(tag, content.toString(), 'w');
    }

    public static void warn(String tag, String content) {
        log(tag, content, 'w');
    }

    /**
     * Appends a line to the existing file
     */

    private static void writeLine(String priority, String tag, String content) {

        Date today = new Date();
        String thisDate = dateFormat.format(today);
        String thisDateTime = dateTimeFormat.format(today);

        // The fields are date-time, priority, tag and content, separated by four spaces.
        String logLine = thisDateTime + "    " + priority + "    " + tag + "    " + content;

        if (fileReady) {
            try {
                File logFile = new File(filePath);
                // Opening in append mode for every line and closing right after means each line is
                // on disk before the method returns.
                FileWriter fw = new FileWriter(logFile, true);
                BufferedWriter bw = new BufferedWriter(fw);
                bw.write(logLine);
                bw.newLine();
                bw.close();
                fw.close();
            } catch (IOException e) {
                // Write failures are only reported to logcat and are not passed to the caller.
                Log.e("UpdateDialog", "writeLogtoFile: " + e.toString());
                e.printStackTrace();
            }
        }
    }
}
