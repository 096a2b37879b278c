/*
 * Formats millisecond durations as countdown text and runs Android CountDownTimers that report the
 * remaining time through a TimerHelpCall. onTimer ticks with the colon form from generateTime, and
 * onTextTimer with the unit-labelled form from generateTextTime. Both tick every 1000 ms, call
 * finish at the end and hand the running timer to setCancel so the caller can stop it.
 */
package com.lm.lanyi.information.util;

import android.os.CountDownTimer;
import android.text.TextUtils;

/**
 * Process-wide singleton; the timer field holds only the timer from the latest onTimer or
 * onTextTimer call.
 */
public class TimerHelper {
    private static TimerHelper timerHelper;
    private CountDownTimer timer;

    public static synchronized TimerHelper getInstance() {
        if (timerHelper == null) {
            timerHelper = new TimerHelper();
        }
        return timerHelper;
    }

    //生成计时时间
    public String generateTime(long time) {
        // Only whole seconds count, so 1999 ms shows as 00:00:01. The day form is used only above
        // 24 hours, and its hour part is not zero-padded: 90061000 ms is 25 hours and gives
        // 1天\t1:01:01, while exactly 24 hours gives 24:00:00 and 5 hours starts with 05:.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;

        StringBuilder stringBuilder = new StringBuilder();
        if (hours > 24) {
            int day = hours / 24;
            int hour = hours % 24;
            stringBuilder.append(day).append("天").append("\t").append(hour).append(":");
        } else if (10 <= hours && hours <= 24) {
            stringBuilder.append(hours).append(":");
        } else {
            stringBuilder.append("0").append(hours).append(":");
        }

        if (minutes < 10) {
            stringBuilder.append("0").append(minutes).append(":");
        } else {
            stringBuilder.append(minutes).append(":");
        }
        if (seconds < 10) {
            stringBuilder.append("0").append(seconds);
        } else {
            stringBuilder.append(seconds);
        }
        return stringBuilder.toString();
    }

    //生成计时时间
    public String generateTextTime(long time) {
        // Zero returns early as a bare seconds label; other values use the same split as
        // generateTime with a unit after each part, e.g. 3661000 ms gives 01时:01分:01秒.
        if (time == 0) {
            return 0 + "秒";
        }
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;

        StringBuilder stringBuilder = new StringBuilder();
        if (hours > 24) {
            int day = hours / 24;
            int hour = hours % 24;
            stringBuilder.append(day).append("天").append("\t").append(hour).append("时").append(":");
        } else if (10 <= hours && hours <= 24) {
            stringBuilder.append(hours).append("时").append(":");
        } else {
            stringBuilder.append("0").append(hours).append("时").append(":");
        }

        if (minutes < 10) {
            stringBuilder.append("0").append(minutes).append("分").append(":");
        } else {
            stringBuilder.append(minutes).append("分").append(":");
        }
        if (seconds < 10) {
            stringBuilder.append("0").append(seconds).append("秒");
        } else {
            stringBuilder.append(seconds).append("秒");
        }
        return stringBuilder.toString();
    }

    public CountDownTimer onTimer(String second, final TimerHelpCall helpCall) {
        // An empty string yields no timer; a non-numeric one makes Long.parseLong throw
        // NumberFormatException.
        if (TextUtils.isEmpty(second)) {
            return null;
        }
        return onTimer(Long.parseLong(second), helpCall);
    }

    /**
     * 时间，秒
     */
    public CountDownTimer onTimer(long second, final TimerHelpCall helpCall) {
        // A non-positive count or a missing callback returns null without calling helpCall.
        if (second <= 0) {
            return null;
        }
        if (helpCall == null) {
            return null;
        }
        long time = second * 1000;
        // second is positive here, so time is non-positive only if second * 1000 overflows a long;
        // then finish is reported at once and no timer starts.
        if (time <= 0) {
            helpCall.finish();
            return null;
        }
        // Assigning the field drops the reference to any earlier timer without cancelling it, so
        // that timer keeps ticking.
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                helpCall.started(generateTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                helpCall.finish();
            }
        };
        timer.start();

        helpCall.setCancel(timer);
        return timer;
    }

    /**
     * 时间，秒
     */
    public void onTextTimer(long second, final TimerHelpCall helpCall) {
        // Unlike onTimer, zero seconds is accepted and passes a 0 ms duration to the timer; only
        // negative counts are rejected.
        if (second < 0) {
            return;
        }
        if (helpCall == null) {
            return;
        }
        long time = second * 1000;
        // Reached only when second * 1000 overflows to a negative value.
        if (time < 0) {
            helpCall.finish();
            return;
        }
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                helpCall.started(generateTextTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                helpCall.finish();
            }
        };
        timer.start();

        // This method returns nothing, so setCancel is the caller's only handle on the running
        // timer.
        helpCall.setCancel(timer);
    }


    /**
     * started receives each formatted remaining time, finish the end of the countdown, and
     * setCancel the timer right after it starts.
     */
    public interface TimerHelpCall {
        void started(String time);

        void finish();

        void setCancel(CountDownTimer timer);
    }
}
