package com.bradevo.kanoopos.item;

/**
 * A kard in the merchant home "people nearby" strip. Only its thumbnail URL is shown; a new item
 * has none, and the adapter's placeholder shows instead.
 */
public class MerchantPeopleNearByItem {

    private String imageUrl = "";

    public String getImageUrl() {
        return imageUrl;
    }
}
