// Stand-in for the LogUtils library (com.apkfuns.logutils): the logging settings, changed through
// LogUtils.getLogConfig().configXxx(...) calls.
package com.apkfuns.logutils;

public class LogConfig {
    boolean allowLog = true;
    String tagPrefix = "LogUtils";
    boolean showBorders = false;
    String formatTag = null;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configTagPrefix(String tagPrefix) {
        this.tagPrefix = tagPrefix;
        return this;
    }

    public LogConfig configShowBorders(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }

    /**
     * Pattern added to the tag: %d{date pattern} the time, %t the thread name, %c the calling
     * class (%c{-n}: its last n name parts).
     */
    public LogConfig configFormatTag(String formatTag) {
        this.formatTag = formatTag;
        return this;
    }
}
