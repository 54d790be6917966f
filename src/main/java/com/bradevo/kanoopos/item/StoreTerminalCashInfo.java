/*
 * Reads a terminal's cash currency, terminal id and balance from the nested "storeTerminalCash"
 * object of a reply.
 */
package com.bradevo.kanoopos.item;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreTerminalCashInfo implements Serializable {
    String currency;
    String terminalId;
    Double balanceTerminal;

    /**
     * With a null response, or without that key, all three fields stay null. getJSONObject throws
     * JSONException if the key holds something other than an object.
     */
    public StoreTerminalCashInfo(JSONObject response) throws JSONException {
        if (response == null) {
            return;
        }
        if (response.has("storeTerminalCash")) {
            JSONObject subObject = response.getJSONObject("storeTerminalCash");
            currency = subObject.optString("currency", "");
            // optString returns a JSON null as the text "null", so that text is turned into empty
            // text here. terminalId below gets the same treatment.
            if (currency == null || currency.equals("null")) {
                currency = "";
            }
            terminalId = subObject.optString("terminalId", "");
            if (terminalId == null || terminalId.equals("null")) {
                terminalId = "";
            }
            // A missing or non-numeric balance becomes 0.0.
            balanceTerminal = subObject.optDouble("balance", 0);
        }
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public Double getBalanceTerminal() {
        return balanceTerminal;
    }

    public void setBalanceTerminal(Double balanceTerminal) {
        this.balanceTerminal = balanceTerminal;
    }
}
