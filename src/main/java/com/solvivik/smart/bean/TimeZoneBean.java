package com.solvivik.smart.bean;

/**
 * A time zone the user can choose: its id (e.g. "Asia/Shanghai") and the text shown for it. Read
 * from the cloud's time-zone list (JSON) or from the timezones XML resource.
 */
public class TimeZoneBean {
    private String timezoneId;
    private String display;

    public TimeZoneBean() {
    }

    public TimeZoneBean(String timezoneId, String display) {
        this.timezoneId = timezoneId;
        this.display = display;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
