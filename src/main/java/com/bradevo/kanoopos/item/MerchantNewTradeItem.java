package com.bradevo.kanoopos.item;

/**
 * A kard in the merchant home "new trade" strip. Only its thumbnail URL is shown; a new item has
 * none, and the adapter's placeholder shows instead.
 */
public class MerchantNewTradeItem {

    private String imageUrl = "";

    public String getImageUrl() {
        return imageUrl;
    }
}
