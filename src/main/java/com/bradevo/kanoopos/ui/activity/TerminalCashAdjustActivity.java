/*
 * Adjusts the terminal's recorded cash balance in two steps. onCreate registers for bus events and
 * requests the current balance, which the subscriber stores and displays, and OnAmountChanged
 * recomputes the difference as the user types the new balance. Tapping Adjust or pressing Enter in
 * the amount field validates the reason and the amount, then passes the amount, the displayed
 * difference text and the reason to the confirm screen. Registration happens before the request so
 * the reply is not missed, and onDestroy unregisters.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.GetStoreTerminalCashEvent;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.utility.Utils;
import com.bradevo.kanoopos.widget.FormatMoneyEditText;
import com.squareup.otto.Subscribe;

public class TerminalCashAdjustActivity extends MainToolbarActivity implements View.OnClickListener, FormatMoneyEditText.OnAmountChangedListener {

    private View rootView;
    private TextView tvCurrentBalance;
    private FormatMoneyEditText edtNewBalance;
    private EditText edtAdjustReason;
    private TextView tvDifferences, tvAdjust;
    private ScrollView scrollView;

    /**
     * mCurrentBalance comes from the balance reply and stays 0 until it arrives; mActualAmount is
     * the parsed entry and mDifferences is the gap between the two.
     */
    private double mCurrentBalance,mActualAmount, mDifferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terminal_cash_adjust_activity);
        EventBus.getInstance().register(this);
        setTitle(getString(R.string.title_terminal_cash_adjust_activity));
        setDisplayBack(true);
        initUI();
        getBalanceRemaining();
        enableScreenSaver();
    }

    private void getBalanceRemaining() {
        commonShowProgressDialog();
        LantarexController.getStoreTerminalCash(TAG);
    }

    private void initUI() {
        rootView = findViewById(R.id.root_view);
        tvAdjust = findViewById(R.id.tv_adjust);
        tvDifferences = findViewById(R.id.tv_differences);
        edtAdjustReason = findViewById(R.id.edt_adjust_reason);
        edtNewBalance = findViewById(R.id.edt_new_cash_balance);
        tvCurrentBalance = findViewById(R.id.tv_current_balance);
        scrollView = findViewById(R.id.scroll_view);

        edtNewBalance.setAmountChangedListener(this);
        // Done on the keyboard only hides it; returning true consumes every editor action from
        // this field.
        edtNewBalance.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    MainToolbarActivity.hideKeyboard(TerminalCashAdjustActivity.this);
                }
                return true;
            }
        });

        tvAdjust.setOnClickListener(this);

        Utils.overrideFonts(rootView, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(tvCurrentBalance, "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(tvDifferences, "fonts/gilroy_extrabold.ttf");

        Utils.overrideFonts(edtNewBalance, "fonts/gilroy_semibold.ttf");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_adjust:
                validateActualBalance();
                break;

        }
    }

    private void validateActualBalance() {

        // The reason must contain non-whitespace text before the amount is checked. The amount
        // must then be non-empty, not negative and different from the current balance, checked in
        // that order, and focus moves to the field that failed.
        if (!TextUtils.isEmpty(edtAdjustReason.getText()) && !edtAdjustReason.getText().toString().trim().equalsIgnoreCase("")) {

            if (TextUtils.isEmpty(edtNewBalance.getText())) {
                showAlertDialogError(getString(R.string.error_actual_cash_balance_empty));
                edtNewBalance.requestFocus();
            } else if (mActualAmount < 0) {
                showAlertDialogError(getString(R.string.error_actual_cash_balance_less_than_zero));
                edtNewBalance.requestFocus();
            } else if (mActualAmount == mCurrentBalance) {

                showAlertDialogError(getString(R.string.error_actual_cash_balance_equal_current_balance));
                edtNewBalance.requestFocus();
            } else {
                openConfirmScreen();
            }
        } else {
            showAlertDialogError(getString(R.string.error_adjust_reason_empty));
            edtAdjustReason.requestFocus();
        }
    }

    private void openConfirmScreen() {

        Intent intent = new Intent(this, TerminalCashAdjustConfirmActivity.class);
        intent.putExtra(TerminalCashAdjustConfirmActivity.KEY_ACTUAL_BALANCE, mActualAmount);
        // The difference is sent as the formatted text shown on screen, not as the mDifferences
        // number.
        intent.putExtra(TerminalCashAdjustConfirmActivity.KEY_DIFFERENCES, tvDifferences.getText().toString());
        intent.putExtra(TerminalCashAdjustConfirmActivity.KEY_REASON, edtAdjustReason.getText().toString().trim());
        startActivity(intent);
    }

    /**
     * Events for which checkFilterName returns false are ignored; otherwise the UI is updated on
     * the main thread.
     */
    @Subscribe
    public void getBalanceRemaining(final GetStoreTerminalCashEvent event) {
        if (!checkFilterName(event)) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commonDismissProgressDialog();

                // On failure the balance keeps its previous value and the error message from the
                // event is shown.
                if (event.getStatus()) {

                    mCurrentBalance = event.getTerminalCashInfo().getBalanceTerminal();
                    tvCurrentBalance.setText(Utils.exchangeBalanceWithCurrency(Double.valueOf(mCurrentBalance), "USD"));

                } else {
                    showAlertDialogError(event.getErrorMessage());
                }

            }
        });

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            // Delete on an empty amount field moves focus back to the reason field, and Enter in
            // the amount field runs validation. Both branches return without calling super, so the
            // key never reaches the focused view.
            if ((event.getKeyCode() == KeyEvent.KEYCODE_DEL)
                    && edtNewBalance.hasFocus()
                    && (TextUtils.isEmpty(edtNewBalance.getText()))) {

                edtAdjustReason.requestFocus();
                return false;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && edtNewBalance.hasFocus()) {

                validateActualBalance();
                return false;
            }
        }
        // All other keys follow normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void OnAmountChanged(String value) {
        // For example, an entry of 150.00 against a balance of 120.50 gives a difference of 29.50.
        // A negative entry displays 0.00 but leaves mDifferences at its previous value.
        mActualAmount = Double.valueOf(Utils.getCleanAmount(value));
        if (mActualAmount >= 0) {
            mDifferences = mActualAmount - mCurrentBalance;
            tvDifferences.setText(Utils.exchangeBalanceWithCurrency(Double.valueOf(mDifferences), "USD"));
        } else {
            tvDifferences.setText(Utils.exchangeBalanceWithCurrency(Double.valueOf(0.0), "USD"));
        }
    }

    @Override
    public void onSetFees() {
        // this method is intentionally empty
    }
}
