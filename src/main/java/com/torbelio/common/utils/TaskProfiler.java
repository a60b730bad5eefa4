/*
 * Measures how long a repeated task runs and how much time passes between runs, keeping the
 * maximum, minimum and average of both and printing a report to standard output after each run.
 * Callers bracket each run with begin and then finish: finish stamps the end time and calls
 * report. report then moves the current start and end into the previous-run fields, so the next
 * interval is measured from this run's end.
 */
package com.torbelio.common.utils;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TaskProfiler {

    private double maxIntervalMs = 0.0;
    private double minIntervalMs = 1000.0;
    private double avgIntervalMs = 0.0;
    private double totalIntervalMs = 0.0;
    private long intervalCount = 0;
    private double maxTaskMs = 0.0;
    private double minTaskMs = 1000.0;
    private double avgTaskMs = 0.0;
    private double totalTaskMs = 0.0;
    private long taskCount = 0;

    // 上一次任务的进入时刻
    private long previousStart;
    // 上一次任务的结束时刻
    private long previousEnd;
    private long startTime;
    private long endTime;

    private String taskName;

    private String lastRecordTime;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss:SSS");

    private final String lineSeparator = "\r\n";

    public TaskProfiler(@NonNull String taskName) {
        this.taskName = taskName;

        // Seeding all four stamps at construction makes the first interval the time from
        // construction to the first begin.
        previousStart = System.nanoTime();
        previousEnd = System.nanoTime();
        startTime = System.nanoTime();
        endTime = System.nanoTime();
    }

    public void report() {

        // Nanosecond differences divided by 1,000,000 give milliseconds; previousEnd 2,000,000 ns
        // and startTime 5,500,000 ns give an interval of 3.5 ms.
        double intervalTime = (double)(startTime -previousEnd)/1000000;
        double taskTime = (double)(endTime -startTime)/1000000;

        // Only previousEnd is read later, as the starting point of the next interval.
        previousStart = startTime;
        previousEnd = endTime;

        Date date = new Date();
        // The wall-clock time of this report, printed in the report as the run's execution time.
        lastRecordTime = dateFormat.format(date);

        // 任务进入间隔统计
        if (maxIntervalMs < intervalTime) {
            maxIntervalMs = intervalTime;
        }
        if (minIntervalMs > intervalTime) {
            minIntervalMs = intervalTime;
        }
        totalIntervalMs +=  intervalTime;
        intervalCount +=1;
        // Averages are recomputed from running totals on each report, so they cover every run
        // since construction.
        avgIntervalMs = totalIntervalMs/intervalCount;

        // 任务执行时间
        if (maxTaskMs < taskTime) {
            maxTaskMs = taskTime;
        }
        if (minTaskMs > taskTime) {
            minTaskMs = taskTime;
        }
        totalTaskMs += taskTime;
        taskCount +=1;
        avgTaskMs = totalTaskMs/taskCount;

        System.out.println(taskName + "运行耗时分析" + lineSeparator +
                "******************* begin of " + taskName +  "********************" + lineSeparator +
                "* 距离上次进来时间（ms）：" +  intervalTime + lineSeparator +
                "* 平均距离上次进来（ms）：" +  avgIntervalMs + lineSeparator+
                "* 最大距离上次进来（ms）：" +  maxIntervalMs + lineSeparator +
                "* 最小距离上次进来（ms）：" +  minIntervalMs + lineSeparator +
                "* " + lineSeparator +
                "* 本次任务开始时刻（nm）：" + startTime + lineSeparator +
                "* 本次任务结束时刻（nm）：" + endTime + lineSeparator +
                "* 本次任务执行时间：" + lastRecordTime + lineSeparator +
                "* 任务执行次数统计：" + taskCount + lineSeparator +
                "* " + lineSeparator +
                "* 任务耗时时间（ms）：" +  taskTime + lineSeparator +
                "* 平均任务耗时（ms）：" + avgTaskMs + lineSeparator +
                "* 最大任务耗时（ms）：" + maxTaskMs + lineSeparator +
                "* 最小任务耗时（ms）：" + minTaskMs + lineSeparator +
                "********************** end of " + taskName + "********************");
    }

    /**
     * begin must come before finish for taskTime to measure this run; calling finish again without
     * begin reuses the old startTime.
     */
    public void begin() {startTime = System.nanoTime();}
    public void finish() {
        endTime = System.nanoTime();
        report();
    }
}
