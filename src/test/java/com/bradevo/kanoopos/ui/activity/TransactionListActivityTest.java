package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TransactionListActivityTest extends AppTest {

    /** The rows on screen: card holder and amount. */
    private List<String> rows() {
        ListView list = app.view("list_transactions");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_history_kard_name);
            if (name != null) {
                rows.add(name.getText() + " " + ((TextView) row.findViewById(R.id.tv_history_amount)).getText());
            }
        }
        return rows;
    }

    @Test
    public void historyShowsTheChosenDaysAndOpensATransaction() {
        loginAs("1001", "135790");
        app.item("gv_home", 3);
        app.top(TransactionListActivity.class);
        assertEquals("Today", app.text("txt_date_filter"));
        // The seed's two sales were made on 31 December 2024.
        assertEquals(List.of(), rows());

        showTransactionsFrom(2024, 12, 31);
        assertEquals("Date range", app.text("txt_date_filter"));
        assertEquals(List.of("Liam Brown $10.00", "Ava Smith $30.00"), rows());

        app.item("list_transactions", 1);
        app.top(TransactionDetailActivity.class);
        assertEquals("Ava Smith", app.text("tv_transaction_detail_kard_name"));
        assertEquals("$30.00", app.text("tv_transaction_detail_amount"));
        assertEquals("Kanoo Card Purchase", app.text("tv_transaction_detail_type"));
        assertEquals("December 31, 2024", app.text("tv_transaction_detail_date"));
        assertTrue(app.has("ll_refund_transaction"));
    }

    @Test
    public void typeFilterNarrowsTheListAndAReversedRangeIsRefused() {
        loginAs("1001", "135790");
        app.item("gv_home", 3);
        showTransactionsFrom(2024, 12, 31);
        app.click("layout_filter_transaction_type");
        app.click("opt_giftkard");
        app.click("txt_done");
        assertEquals(List.of("Liam Brown $10.00"), rows());

        app.click("layout_filter_transaction_history");
        app.click("tv_filter_end_date");
        app.pick("time_years", 2024);
        app.pick("time_mouths", 12);
        app.pick("time_days", 30);
        app.click("btn_done_filter_history");
        assertEquals("The start date must be before the end date.", app.text("android:message"));
    }

    @Test
    public void aFullPageBringsTheNextOneAtTheEndOfTheList() {
        JsonArray transactions = server.data().getAsJsonArray("transactions");
        JsonObject sale = transactions.get(0).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 35; i++) {
            JsonObject today = sale.deepCopy();
            today.addProperty("id", String.valueOf(200001 + i));
            today.addProperty("timestamp", now - i);
            today.addProperty("timeStamp", now - i);
            transactions.add(today);
        }
        loginAs("1001", "135790");
        app.item("gv_home", 3);
        assertEquals(30, loaded());
        app.scrollToEnd("list_transactions");
        assertEquals(35, loaded());
        // The second page was not full: the end of the list asks for nothing more.
        app.scrollToEnd("list_transactions");
        assertEquals(35, loaded());
    }

    private int loaded() {
        ListView list = app.view("list_transactions");
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }
}
