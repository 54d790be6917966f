/*
 * Checks the outer brackets of a JSON string and turns JSON arrays into item lists. Items that are
 * equal to one already collected, by their own equals, are skipped. A parse error ends the loop,
 * and the items collected so far are returned.
 */
package com.bradevo.kanoopos.request;

import android.util.Log;

import com.bradevo.kanoopos.item.ItemRedeemDetails;
import com.bradevo.kanoopos.item.ItemTransactionHistory;

import java.util.ArrayList;

import org.json.JSONArray;

public class ParseRequesUtils {

    /**
     * Checks only the first and last characters, so leading whitespace fails and "[x]" passes. A
     * null argument throws.
     */
    public static boolean isValidJsonArray(String jArray) {
        return jArray.startsWith("[") && jArray.endsWith("]");
    }

    public static boolean isValidJsonObject(String jObject) {
        return jObject.startsWith("{") && jObject.endsWith("}");
    }

    /**
     * An empty or non-array-shaped reply gives an empty list, while a null reply throws before the
     * try.
     */
    public static ArrayList<ItemRedeemDetails> parseTransactionHistoryDetails(String response) {
        ArrayList<ItemRedeemDetails> listRedeemDetails = new ArrayList<>();
        if (!response.isEmpty() && isValidJsonArray(response)) {
            try {
                JSONArray dataJSONArray = new JSONArray(response);
                for (int i = 0; i < dataJSONArray.length(); i++) {
                    ItemRedeemDetails item = new ItemRedeemDetails(dataJSONArray.getJSONObject(i));
                    // contains uses equals, so duplicate entries are dropped and the first one is
                    // kept.
                    if (!listRedeemDetails.contains(item)) {
                        listRedeemDetails.add(item);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return listRedeemDetails;
    }

    /**
     * A null array throws inside the try and is logged, so the result is an empty list.
     */
    public static ArrayList<ItemTransactionHistory> parseTransactionHistoryNew(JSONArray transactionHistoryNewJSONArray) {
        ArrayList<ItemTransactionHistory> itemTransactionHistoryArrayList = new ArrayList<>();
        try {
            for (int index = 0; index < transactionHistoryNewJSONArray.length(); index++) {
                ItemTransactionHistory itemTransactionHistory = new ItemTransactionHistory(transactionHistoryNewJSONArray.getJSONObject(index));
                if (!itemTransactionHistoryArrayList.contains(itemTransactionHistory)) {
                    itemTransactionHistoryArrayList.add(itemTransactionHistory);
                }
            }
        } catch (Exception ex) {
            Log.e("Lantarex", "parseItemGiftKardList " + ex.getMessage());
        }
        return itemTransactionHistoryArrayList;
    }
}
