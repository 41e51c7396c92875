/*
 * Holds one user-center message that Gson fills from the server's JSON through the SerializedName
 * keys. It also turns the message's send time into a short Chinese label of how long ago it was
 * sent, for display.
 */
package com.gs.general.useremail.model;

import com.google.gson.annotations.SerializedName;

/***
 * A message of the user center, as the message server sends it.
 */
public class UserMessageEntity {

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    /** When the message was sent, in seconds since the epoch. */
    @SerializedName("send_time")
    private long sendTime;
    @SerializedName("is_read")
    private boolean read;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /** How long ago the message was sent. */
    public String getTimeDifference() {
        // Takes the seconds since sending and clamps them at 0, so a send time ahead of the device
        // clock reads as just now. It then floors to whole minutes, e.g. 7,500 s gives 125
        // minutes.
        long minutes = Math.max(0, System.currentTimeMillis() / 1000 - sendTime) / 60;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            // Whole hours are floored, so 125 minutes gives "2小时前".
            return minutes / 60 + "小时前";
        }
        // 3,000 minutes floors to 2 days, giving "2天前".
        return minutes / (24 * 60) + "天前";
    }
}
