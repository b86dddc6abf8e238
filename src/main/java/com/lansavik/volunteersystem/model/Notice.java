/*
 * Serializable notice with title, content, date, remark and a display-ready relative time.
 * setTimeAgoFromDate parses a timestamp and stores the relative text; it does not update date, so
 * callers set the raw date separately.
 */
package com.lansavik.volunteersystem.model;

import android.text.format.DateUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class Notice implements Serializable {
    private String content;
    private String date;
    private String remark;
    private String timeAgo;
    private String title;

    public final void setRemark(String value) {
        this.remark = value;
    }

    public final String getTimeAgo() {
        return this.timeAgo;
    }

    public final void setDate(String value) {
        this.date = value;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setTitle(String value) {
        this.title = value;
    }

    // Stores the date as a relative time span; empty when the date cannot be parsed.
    public final void setTimeAgoFromDate(String inputDate) {
        String timeAgo = "";
        try {
            // The pattern uses kk, the 1-24 hour form, and parses in the default locale and time
            // zone; the relative text is then computed against the current time.
            final SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
            Date data = sd.parse(inputDate);
            CharSequence charSequence = DateUtils.getRelativeTimeSpanString(data.getTime());
            timeAgo = charSequence.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached on both paths, so a failed parse replaces any earlier timeAgo rather than
        // keeping it.
        this.timeAgo = timeAgo;
    }

    public final void setContent(String value) {
        this.content = value;
    }
}
