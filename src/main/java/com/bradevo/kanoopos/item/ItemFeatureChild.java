/*
 * Child menu feature, built by the same ItemFeature JSON constructor.
 */
package com.bradevo.kanoopos.item;

import org.json.JSONObject;

public class ItemFeatureChild extends ItemFeature {

    public ItemFeatureChild(JSONObject obj) {
        super(obj);
    }
}
