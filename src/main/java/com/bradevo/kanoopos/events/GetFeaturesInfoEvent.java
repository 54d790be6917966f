/*
 * Event delivering feature data in two shapes, a full list and a map keyed by string, both taken
 * from the constructor by reference.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.ItemFeature;

import java.util.ArrayList;
import java.util.Map;

public class GetFeaturesInfoEvent extends BaseEvent{

    private ArrayList<ItemFeature> fullItems;
    private Map<String, ItemFeature> mapItems;

    public GetFeaturesInfoEvent(boolean success, String message, Object tag, ArrayList<ItemFeature> items, Map<String, ItemFeature> map, String filterName) {
        super(success, message, tag);
        fullItems = items;
        mapItems = map;
        this.setFilterName(filterName);
    }

    public ArrayList<ItemFeature> getFullItems() {
        return fullItems;
    }

    /**
     * The setters replace either collection on its own; nothing keeps the list and the map in step
     * with each other.
     */
    public void setFullItems(ArrayList<ItemFeature> fullItems) {
        this.fullItems = fullItems;
    }

    public Map<String, ItemFeature> getMapItems() {
        return mapItems;
    }

    public void setMapItems(Map<String, ItemFeature> mapItems) {
        this.mapItems = mapItems;
    }
}
