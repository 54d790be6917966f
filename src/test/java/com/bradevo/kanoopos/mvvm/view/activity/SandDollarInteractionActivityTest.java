package com.bradevo.kanoopos.mvvm.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.ui.activity.ConfirmPinActivity;
import com.bradevo.kanoopos.ui.activity.EnterOTPActivity;
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity;
import com.bradevo.kanoopos.ui.activity.RedemptionActivity;
import com.bradevo.kanoopos.ui.activity.SuccessScreenActivity;

import org.junit.Test;

/**
 * Sand Dollar pay, withdraw and load with a customer's card: the amount and its fees, the card's
 * QR code (or its number), the wallet PIN and the one-time code, the success screen.
 */
public class SandDollarInteractionActivityTest extends AppTest {
    /** The physical Sand Dollar card of the seed: its QR code, wallet PIN and one-time code. */
    private static final String CARD_QR = "nzia:sqr/SDPHYS00000001";

    /** From the launcher to the Sand Dollar menu's entry {@code row} (0 pay, 1 load, 2 withdraw). */
    private void openSandDollar(int row) {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        app.item("gv_home", 2);
        app.item("gv_home", row);
        app.top(SandDollarInteractionActivity.class);
    }

    /** The customer's card reads the code, then types the wallet PIN and the code sent to them. */
    private void cardConfirms(String walletPin, String otp) {
        app.scan(CARD_QR);
        app.top(ConfirmPinActivity.class);
        app.type("edt_pin", walletPin);
        app.top(EnterOTPActivity.class);
        app.type("edt_otp", otp);
    }

    /** The value of row {@code row} of the fee table. */
    private String fee(int row) {
        RecyclerView list = app.view("rv_fee_list");
        TextView value = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_fee_sd);
        return value.getText().toString();
    }

    private double merchantBalance() {
        return server.data().getAsJsonArray("merchants").get(0).getAsJsonObject().get("balance").getAsDouble();
    }

    @Test
    public void aSandDollarCardPaysTheAmountLessTheDiscount() {
        openSandDollar(0);
        app.type("edt_amount", "2000");
        assertEquals("20.00", fee(0));
        assertEquals("0.40", fee(1));
        assertEquals("19.60", fee(2));
        app.click("tv_action");
        app.top(RedemptionActivity.class);
        cardConfirms("432100", "654321");

        app.top(SuccessScreenActivity.class);
        assertEquals("Guest", app.text("tv_success_name"));
        assertEquals("$19.60", app.text("tv_success_amount"));
        assertEquals(100.40, record("cards", "accountType", "SD").get("balance").getAsDouble(), 0.001);
        assertEquals(5019.60, merchantBalance(), 0.001);
    }

    @Test
    public void aSandDollarCardWithdrawsCashAndPaysTheFee() {
        openSandDollar(2);
        app.type("edt_amount", "1000");
        // 1% of 10.00 and 10% VAT on it: the rows add up to the total fee
        assertEquals("0.10", fee(1));
        assertEquals("0.01", fee(2));
        assertEquals("0.11", fee(3));
        assertEquals("10.11", fee(4));
        app.click("tv_action");
        cardConfirms("432100", "654321");

        app.top(SuccessScreenActivity.class);
        assertEquals("$10.00", app.text("tv_success_amount"));
        assertEquals("Sand Dollar External Withdraw", app.text("tv_success_type"));
        assertEquals(109.89, record("cards", "accountType", "SD").get("balance").getAsDouble(), 0.001);
        assertEquals(490.00, terminalCash(), 0.001);
    }

    @Test
    public void aTypedSandDollarCardNumberIsLoaded() {
        openSandDollar(1);
        app.type("edt_amount", "1500");
        app.click("tv_action");
        app.top(RedemptionActivity.class);
        app.click("vk_input_code");
        app.type("edt_redemption_code", "sdcard000001");
        app.enter("edt_redemption_code");

        app.top(SuccessScreenActivity.class);
        assertEquals("Guest - SDCARD000001", app.text("tv_success_name"));
        assertEquals("$15.00", app.text("tv_success_amount"));
        assertEquals("Sand Dollar External Load", app.text("tv_success_type"));
        assertEquals(135.00, record("cards", "accountType", "SD").get("balance").getAsDouble(), 0.001);
        assertEquals(4985.00, merchantBalance(), 0.001);
    }

    @Test
    public void aZeroAmountAnotherCodeAndAWrongWalletPinAreRefused() {
        openSandDollar(0);
        app.type("edt_amount", "0");
        assertEquals("The amount must be greater than 0.", app.text("android:message"));
        app.dialogButton("ok");

        app.type("edt_amount", "2000");
        app.click("tv_action");
        // A load card's number is no Sand Dollar payment code.
        app.scan("SDCARD000001");
        assertEquals("Invalid code.", app.text("android:message"));
        app.dialogButton("ok");

        cardConfirms("111111", "654321");
        assertEquals("Error", app.text("android:alertTitle"));
        assertEquals(app.top().getString(R.string.error_pin_incorrect), app.text("android:message"));
        app.dialogButton("ok");
        // Back on the amount, nothing taken.
        app.top(SandDollarInteractionActivity.class);
        assertEquals(120.00, record("cards", "accountType", "SD").get("balance").getAsDouble(), 0.001);
    }
}
