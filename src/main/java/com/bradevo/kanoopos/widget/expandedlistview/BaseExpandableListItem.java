package com.bradevo.kanoopos.widget.expandedlistview;

/**
 * Base of the list rows that can be expanded in place. A row starts collapsed at the height its
 * subclass passes in.
 */
public class BaseExpandableListItem {

    protected int collapsedHeight;

    public BaseExpandableListItem(int collapsedHeight) {
        this.collapsedHeight = collapsedHeight;
    }
}
