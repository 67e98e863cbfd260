// Stand-in for the LogUtils library (com.apkfuns.logutils): logs objects through android.util.Log,
// with the tag, borders and on/off switch from LogConfig.
package com.apkfuns.logutils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LogUtils {
    private static final LogConfig config = new LogConfig();
    private static final Pattern TAG_PART = Pattern.compile("%d\\{([^}]*)\\}|%t|%c(\\{(-?\\d+)\\})?");

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return config;
    }

    public static void d(Object msg) {
        log(Log.DEBUG, msg);
    }

    public static void e(Object msg) {
        log(Log.ERROR, msg);
    }

    public static void i(Object msg) {
        log(Log.INFO, msg);
    }

    public static void w(Object msg) {
        log(Log.WARN, msg);
    }

    /** Logs msg formatted with args (String.format when msg has % marks, else the args appended). */
    public static void w(String msg, Object... args) {
        log(Log.WARN, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        if (args == null || args.length == 0) return msg;
        if (msg != null && msg.contains("%")) {
            try {
                return String.format(Locale.ROOT, msg, args);
            } catch (RuntimeException ignored) {
                // not a format string: fall through
            }
        }
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object arg : args) sb.append(' ').append(toText(arg));
        return sb.toString();
    }

    /**
     * Objects become plain toString text here (arrays through Arrays.deepToString), where the
     * library lays out maps, collections, bundles, intents and JSON with its own parsers.
     */
    private static String toText(Object msg) {
        if (msg == null) return "null";
        if (msg instanceof Throwable) return Log.getStackTraceString((Throwable) msg);
        if (msg instanceof Object[]) return Arrays.deepToString((Object[]) msg);
        if (msg.getClass().isArray()) return Arrays.deepToString(new Object[]{msg}).replaceAll("^\\[|\\]$", "");
        return msg.toString();
    }

    private static void log(int priority, Object msg) {
        if (!config.allowLog) return;
        String text = toText(msg);
        if (config.showBorders) {
            String line = "════════════════════════════════════════";
            StringBuilder sb = new StringBuilder("╔").append(line).append('\n');
            for (String part : text.split("\n")) sb.append("║ ").append(part).append('\n');
            text = sb.append("╚").append(line).toString();
        }
        Log.println(priority, tag(), text);
    }

    private static String tag() {
        if (config.formatTag == null || config.formatTag.isEmpty()) return config.tagPrefix;
        Matcher m = TAG_PART.matcher(config.formatTag);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String value;
            if (m.group().startsWith("%d")) {
                value = new SimpleDateFormat(m.group(1), Locale.ROOT).format(new Date());
            } else if (m.group().equals("%t")) {
                value = Thread.currentThread().getName();
            } else {
                value = caller(m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        m.appendTail(sb);
        return config.tagPrefix + "-" + sb;
    }

    /** The class that called LogUtils; parts < 0 keeps that many trailing name parts. */
    private static String caller(int parts) {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String cls = element.getClassName();
            if (cls.equals(LogUtils.class.getName())) continue;
            if (parts < 0) {
                String[] names = cls.split("\\.");
                int from = Math.max(0, names.length + parts);
                return String.join(".", Arrays.copyOfRange(names, from, names.length));
            }
            return cls;
        }
        return "";
    }
}
