/*
 * Holds a user's profile read from a JSONObject: names, a small image, ids, a point total, unread
 * counters and setting flags. Numeric fields start at -1 and text fields at null. The JSON
 * constructor uses -1 and empty text as the defaults for missing keys, so -1 marks a number that
 * was never given. Only some fields have setters, and the rest cannot change after construction.
 */
package com.bradevo.kanoopos.item;

import java.io.Serializable;

import org.json.JSONObject;

public class UserProfile implements Serializable {
    /**
     * Pins the serial form version, so saved instances stay readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String imageSmall = null;
    private long pointUser = -1;
    private long idProfile = -1;
    private long fkUser = -1;
    private int sortMyKard = -1;
    private int feedUnread = -1;
    private int feedUnreadMedeck = -1;
    private int userVisible = -1;
    private int notification = -1;
    private int sounds = -1;
    private int messageUnread = -1;
    private int numberWaitingArrove = -1;
    private int showUnread = -1;
    private long idKards = -1;
    private String fullName = null;
    private String fName = null;
    private String lName = null;

    /**
     * Leaves every field at its initial value: -1 for numbers and null for text.
     */
    public UserProfile() {

    }

    /**
     * A null argument leaves the same defaults as the empty constructor. Each opt call falls back
     * to its default when the key is missing or the value does not convert; for example, a missing
     * "sounds" gives -1.
     */
    public UserProfile(JSONObject jo) {
        if (jo == null)
            return;
        try {
            fullName = jo.optString("fullName", "");
            fkUser = jo.optLong("fkUser", -1);
            imageSmall = jo.optString("imageSmall", "");
            // optString returns a JSON null as the text "null". Only imageSmall is cleared to
            // empty text, so fullName, fName and lName can still hold "null".
            if (imageSmall.equals("null")) {
                imageSmall = "";
            }

            idProfile = jo.optLong("idProfile", -1);
            idKards = jo.optLong("idKards", -1);
            sortMyKard = jo.optInt("sortMyKard", -1);
            numberWaitingArrove = jo.optInt("numberWaitingArrove", -1);
            showUnread = jo.optInt("showUnread", -1);
            feedUnread = jo.optInt("feedUnread", -1);
            feedUnreadMedeck = jo.optInt("feedUnreadMedeck", -1);
            userVisible = jo.optInt("userVisible", -1);
            // pointUser is read as a long, like fkUser, idProfile and idKards. The other counters
            // are read as int.
            pointUser = jo.optLong("pointUser", -1);
            notification = jo.optInt("notification", -1);
            sounds = jo.optInt("sounds", -1);
            messageUnread = jo.optInt("messageUnread", -1);
            fName = jo.optString("fName", "");
            lName = jo.optString("lName", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public long getFkUser() {
        return fkUser;
    }

    public void setFkUser(long fkUser) {
        this.fkUser = fkUser;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public long getIdProfile() {
        return idProfile;
    }

    public void setIdProfile(long idProfile) {
        this.idProfile = idProfile;
    }

    public long getIdKards() {
        return idKards;
    }

    public void setIdKards(long idKards) {
        this.idKards = idKards;
    }

    public int getNumberWaitingArrove() {
        return numberWaitingArrove;
    }

    public int getShowUnread() {
        return showUnread;
    }

    public int getFeedUnread() {
        return feedUnread;
    }

    public int getFeedUnreadMedeck() {
        return feedUnreadMedeck;
    }

    public int getUserVisible() {
        return userVisible;
    }

    public long getPointUser() {
        return pointUser;
    }

    public int getNotification() {
        return notification;
    }

    public int getSounds() {
        return sounds;
    }

    public int getSortMyKard() {
        return sortMyKard;
    }

    public int getMessageUnread() {
        return messageUnread;
    }

    public String getfName() {
        return fName;
    }

    public String getlName() {
        return lName;
    }
}
