package com.bradevo.kanoopos.item;

/**
 * One row of a fee breakdown (FeesAdapter): its label, currency and amount. fees is the amount as
 * text and must parse as a number. gilroyBold marks the rows drawn in the bold font, such as the
 * totals.
 */
public class DataFees {

    private String feesType;
    private String currency;
    private String fees;
    private boolean gilroyBold;

    public DataFees(String feesType, String currency, String fees) {
        this(feesType, currency, fees, false);
    }

    public DataFees(String feesType, String currency, String fees, boolean gilroyBold) {
        this.feesType = feesType;
        this.currency = currency;
        this.fees = fees;
        this.gilroyBold = gilroyBold;
    }

    public String getFeesType() {
        return feesType;
    }

    public String getFees() {
        return fees;
    }

    public boolean isGilroyBold() {
        return gilroyBold;
    }
}
