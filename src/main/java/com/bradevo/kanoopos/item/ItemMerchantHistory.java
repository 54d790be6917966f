package com.bradevo.kanoopos.item;

/**
 * One entry of the merchant home timeline (MerchantHistoryAdapter). image is a URL and must not be
 * null; dateTime is in milliseconds.
 */
public class ItemMerchantHistory {

    private String name = "";
    private String desc = "";
    private String content = "";
    private long dateTime;
    private String image = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
