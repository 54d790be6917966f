/*
 * Result event that carries a TopUpItem and an int card type along with the BaseEvent fields and a
 * filter name.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.TopUpItem;

public class ProcessLoadMoneyEvent extends BaseEvent{
    private TopUpItem topUpItem;
    private int cardType;
    /**
     * Unlike most events here, the payload comes before the identifier, so argument order matters
     * at call sites.
     */
    public ProcessLoadMoneyEvent(boolean success, String message,TopUpItem topUpItem,Object identifier,int cardType,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
        this.topUpItem = topUpItem;
        this.cardType = cardType;
    }

    public TopUpItem getTopUpItem(){return topUpItem;}
    public int getCardType() {
        return cardType;
    }
}
