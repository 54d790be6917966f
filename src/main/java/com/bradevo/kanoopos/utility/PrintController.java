/*
 * Renders receipts into an off-screen ScrollView layout and prints them as a bitmap on a PAX
 * printer: the POSLink Bluetooth printer when Utils.isA60Pax() is true, the built-in POSLink
 * printer otherwise. The constructor configures the printer, looks up the shared header, summary
 * and transaction sections, and fills the merchant name and address once. A caller then invokes
 * printSummaryReceipt or printTransactionReceipt, which show and fill their section and call
 * handleCallbackPrint. handleCallbackPrint forces a measure and layout, captures the ScrollView
 * after that pass and sends the bitmap to the printer on a background thread. When printing ends
 * either way, the header, summary and transaction sections are hidden again and the
 * IPrinterListener is told the outcome, so the same views are reused by the next print.
 */
package com.bradevo.kanoopos.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.item.CloseOutSummaryItem;
import com.bradevo.kanoopos.ui.adapter.GiftCardNumberAdapter;
import com.pax.poslink.peripheries.POSLinkBluetoothPrinter;
import com.pax.poslink.peripheries.POSLinkPrinter;
import com.pax.poslink.peripheries.ProcessResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PrintController {
    /**
     * Must be a ScrollView, because handleCallbackPrint casts it for capture; its layout-params
     * width is the exact width used for measuring.
     */
    private View printViewContainer;
    private View mSummaryView;
    private View mTransactionView;
    private TextView tvMerchantName;
    private TextView tvTerminalAddress;
    private View mHeaderView;
    /**
     * Passed unchanged to every print call in printMerchantCopy.
     */
    private int cutMode = 1;
    /**
     * Receives the outcome: onBluetoothFailed when a section view was never looked up, otherwise
     * onPrintSuccess or onPrintFailed.
     */
    IPrinterListener iPrinterListener;
    private Context mContext;
    private ImageView ivAgencyLogo;
    private RelativeLayout rlLogoKanoo;
    private RelativeLayout rlLogoMOF;
    private LinearLayout llInvoiceId;
    /**
     * The view passed to the constructor; it is measured and laid out before capture, and its
     * context is used to get the printer instance.
     */
    private View rootView;

    /**
     * Sets up the printer first and only then looks up views; if a setup check fails it returns
     * early, so every view field stays null and each print method falls through to
     * onBluetoothFailed.
     */
    public PrintController(Context context, View view, IPrinterListener iPrinterListener) {
        this.mContext = context;
        this.iPrinterListener = iPrinterListener;
        this.rootView = view;

        // On the Bluetooth model, printing needs Bluetooth to be available and a non-empty
        // Constant.MAC_ADDRESS; each failure shows an error dialog and stops construction before
        // any view lookup.
        if (Utils.isA60Pax()) {
            if (!PrintUtils.blueToothAvailable()) {
                Utils.showAlertDialog(context,
                        context.getResources().getString(R.string.title_error),
                        context.getResources().getString(R.string.bluetooth_not_available));
                return;
            }

            if (Constant.MAC_ADDRESS.isEmpty()) {
                Utils.showAlertDialog(context,
                        context.getResources().getString(R.string.title_error),
                        context.getResources().getString(R.string.bluetooth_something_wrong));
                return;
            }
            // Points the shared Bluetooth printer at the configured MAC address and sets gray
            // level 4 and a monospace typeface before any print.
            final POSLinkBluetoothPrinter mPrinter = POSLinkBluetoothPrinter.getInstance(mContext);
            mPrinter.setMacAddress(Constant.MAC_ADDRESS);
            mPrinter.setGray(4);
            mPrinter.setTypeFace(Typeface.MONOSPACE);
        } else {
            final POSLinkPrinter mPrinter = POSLinkPrinter.getInstance(mContext);
            // Set the gray level for the printer
            mPrinter.setGray(4);
        }

        if (Utils.isA60Pax()) {
            if (!PrintUtils.blueToothAvailable()) {
                Utils.showAlertDialog(context,
                        context.getResources().getString(R.string.title_error),
                        context.getResources().getString(R.string.bluetooth_not_available));
                return;
            }

            if (Constant.MAC_ADDRESS.isEmpty()) {
                Utils.showAlertDialog(context,
                        context.getResources().getString(R.string.title_error),
                        context.getResources().getString(R.string.bluetooth_something_wrong));
                return;
            }
            final POSLinkBluetoothPrinter mPrinter = POSLinkBluetoothPrinter.getInstance(mContext);
            mPrinter.setMacAddress(Constant.MAC_ADDRESS);
            mPrinter.setGray(4);
            mPrinter.setTypeFace(Typeface.MONOSPACE);
        } else {
            final POSLinkPrinter mPrinter = POSLinkPrinter.getInstance(mContext);
            // Set the gray level for the printer
            mPrinter.setGray(4);
        }

        printViewContainer = view.findViewById(R.id.sv_print);
        // handleCallbackPrint reads getLayoutParams().width, so the container must carry params;
        // when it has none, params are made from makeMeasureSpec(0, UNSPECIFIED), which gives a
        // width and height of 0.
        ViewGroup.LayoutParams layoutParams = printViewContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        printViewContainer.setLayoutParams(layoutParams);
        mSummaryView = printViewContainer.findViewById(R.id.layout_print_summary);
        mTransactionView = printViewContainer.findViewById(R.id.layout_print_transaction);
        mHeaderView = printViewContainer.findViewById(R.id.layout_print_header);
        tvMerchantName = printViewContainer.findViewById(R.id.tv_merchant_name);
        tvTerminalAddress = printViewContainer.findViewById(R.id.tv_address);
        rlLogoKanoo = printViewContainer.findViewById(R.id.rl_logo_kanoo);
        rlLogoMOF = printViewContainer.findViewById(R.id.rl_logo_mof);
        llInvoiceId = printViewContainer.findViewById(R.id.ll_invoice_id);
        ivAgencyLogo = printViewContainer.findViewById(R.id.iv_agency_logo);

        // Runs after the lookups above because it writes into tvMerchantName and
        // tvTerminalAddress.
        initBaseData();
        Utils.overrideFonts(printViewContainer, "fonts/gilroy_semibold.ttf");
    }

    /**
     * Prints whatever sections are currently visible; callers fill and show them before calling
     * this.
     */
    public void handleCallbackPrint() {
        // Measures with the container's width as an exact size and an unspecified height, so the
        // whole receipt gets its full height instead of being clipped to the screen, then lays the
        // root out at origin 0,0 with that measured size.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(printViewContainer.getLayoutParams().width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
        printViewContainer.requestLayout();
        printViewContainer.invalidate();

        // Capture is posted to the container's message queue so it runs after the requested layout
        // pass; capturing at once could produce a bitmap of stale or unmeasured content.
        printViewContainer.post(() -> printMerchantCopy(PrintUtils.shotScrollView((ScrollView) printViewContainer)));
    }

    /**
     * Both branches differ only in the printer class; the blocking print call runs on a background
     * thread from AppThreadPool, off the UI thread.
     */
    private void printMerchantCopy(Bitmap bitmap) {
        if (Utils.isA60Pax()) {
            AppThreadPool.getInstance().runInBackground(() -> POSLinkBluetoothPrinter.getInstance(rootView.getContext())
                    .print(bitmap, cutMode, new POSLinkPrinter.PrintListener() {
                        @Override
                        public void onSuccess() {
                            // Sections are hidden before the listener hears the result, so a
                            // caller that starts another print from the callback begins with all
                            // sections hidden.
                            removeViewPrint();
                            iPrinterListener.onPrintSuccess();
                        }

                        @Override
                        public void onError(ProcessResult error) {
                            removeViewPrint();
                            iPrinterListener.onPrintFailed(error);
                        }
                    }));
        } else {
            AppThreadPool.getInstance().runInBackground(() -> POSLinkPrinter.getInstance(rootView.getContext())
                    .print(bitmap, cutMode, new POSLinkPrinter.PrintListener() {
                        @Override
                        public void onSuccess() {
                            removeViewPrint();
                            iPrinterListener.onPrintSuccess();
                        }

                        @Override
                        public void onError(ProcessResult error) {
                            removeViewPrint();
                            iPrinterListener.onPrintFailed(error);
                        }
                    }));
        }
    }

    /**
     * Posts to the UI thread because view visibility must change there, whatever thread the
     * printer callback arrives on; it hides only the three sections, not the logos or invoice row.
     */
    final void removeViewPrint() {
        AppThreadPool.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSummaryView.setVisibility(View.GONE);
                mTransactionView.setVisibility(View.GONE);
                mHeaderView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs once in the constructor, so later changes to the application-wide title or location
     * show only in a new PrintController. The address comes from mTerminalLocation when set,
     * otherwise from merchantAccountObj.getAddress(), which must then be non-null.
     */
    private void initBaseData() {
        if(VKRegApplication.mMainTitle != null){
            tvMerchantName.setText(VKRegApplication.mMainTitle);
        }
        if(VKRegApplication.mTerminalLocation != null){
            tvTerminalAddress.setText(VKRegApplication.mTerminalLocation);
        }else{
            tvTerminalAddress.setText(VKRegApplication.merchantAccountObj.getAddress());
        }
        Utils.overrideFonts(tvMerchantName, "fonts/gilroy_bold.ttf");
    }

    /**
     * mSummaryView is null only when the constructor returned early, so the else branch reports
     * that case as a Bluetooth failure. The Kanoo logo row is shown for every summary.
     */
    public void printSummaryReceipt(CloseOutSummaryItem item, boolean isEodSummary) {
        if (mSummaryView != null) {
            mHeaderView.setVisibility(View.VISIBLE);
            mSummaryView.setVisibility(View.VISIBLE);
            rlLogoKanoo.setVisibility(View.VISIBLE);

            TextView tvName = mSummaryView.findViewById(R.id.tv_name_print);
            TextView tvStartDateTime = mSummaryView.findViewById(R.id.tv_summary_datetime_start_print);
            TextView tvEndDateTime = mSummaryView.findViewById(R.id.tv_summary_datetime_end_print);
            TextView tvSalesAmount = mSummaryView.findViewById(R.id.tv_summary_sales_print);
            TextView tvGiftCardsAmount = mSummaryView.findViewById(R.id.tv_summary_giftcards_print);
            TextView tvCouponsAmount = mSummaryView.findViewById(R.id.tv_summary_coupons_print);
            TextView tvRefundsAmount = mSummaryView.findViewById(R.id.tv_summary_refunds_print);
            TextView tvTotalNetAmount = mSummaryView.findViewById(R.id.tv_summary_total_net_print);
            TextView tvLoadedAmount = mSummaryView.findViewById(R.id.tv_summary_loaded_print);
            TextView tvWithdrawnAmount = mSummaryView.findViewById(R.id.tv_summary_withdrawn_print);
            TextView tvTopUpAmount = mSummaryView.findViewById(R.id.tv_summary_top_up_print);
            TextView tvBalanceAmount = mSummaryView.findViewById(R.id.tv_summary_balance_print);
            TextView tvStaffId = mSummaryView.findViewById(R.id.tv_staff_id_print);
            TextView tvTerminalId = mSummaryView.findViewById(R.id.tv_terminal_id_print);
            TextView tvOpeningAmount = mSummaryView.findViewById(R.id.tv_summary_opening_print);
            TextView tvMinusSales = mSummaryView.findViewById(R.id.tv_minus_sales_print);
            TextView tvMinusGiftCard = mSummaryView.findViewById(R.id.tv_minus_gift_card_print);
            TextView tvMinusCoupons = mSummaryView.findViewById(R.id.tv_minus_coupons_print);
            TextView tvMinusRefunds = mSummaryView.findViewById(R.id.tv_minus_refunds_print);
            TextView tvMinusLoaded = mSummaryView.findViewById(R.id.tv_minus_loaded_print);
            TextView tvMinusWithdrawn = mSummaryView.findViewById(R.id.tv_minus_withdrawn_print);
            TextView tvMinusTopUp = mSummaryView.findViewById(R.id.tv_minus_top_up_print);
            TextView tvMinusTotalNet = mSummaryView.findViewById(R.id.tv_minus_total_net_print);
            TextView tvMinusBalance = mSummaryView.findViewById(R.id.tv_minus_balance_print);
            TextView tvMinusOpening = mSummaryView.findViewById(R.id.tv_minus_opening_print);
            View llEodSummary = mSummaryView.findViewById(R.id.ll_eod_summary_print);
            View llStaffInfo = mSummaryView.findViewById(R.id.ll_staff_info);
            View llStartEndDate = mSummaryView.findViewById(R.id.ll_start_end_date_print);
            View llOpening = mSummaryView.findViewById(R.id.ll_opening_print);
            TextView tvDateEodSummary = mSummaryView.findViewById(R.id.tv_date_eod_summary_print);

            // The end-of-day layout hides the opening, staff and date-range rows; a regular
            // summary shows them again.
            if (isEodSummary) {
                llOpening.setVisibility(View.GONE);
                llEodSummary.setVisibility(View.VISIBLE);
                tvDateEodSummary.setVisibility(View.VISIBLE);
                llStaffInfo.setVisibility(View.GONE);
                llStartEndDate.setVisibility(View.GONE);
            } else {
                llOpening.setVisibility(View.VISIBLE);
                llEodSummary.setVisibility(View.GONE);
                tvDateEodSummary.setVisibility(View.GONE);
                llStaffInfo.setVisibility(View.VISIBLE);
                llStartEndDate.setVisibility(View.VISIBLE);
            }

            // The terminal row shows mTerminalName when set and falls back to Constant.deviceId;
            // printTransactionReceipt uses the same rule.
            tvStaffId.setText(String.valueOf(VKRegApplication.merchantAccountObj.getUserId()));
            if(VKRegApplication.mTerminalName != null){
                tvTerminalId.setText(VKRegApplication.mTerminalName);
            }else{
                tvTerminalId.setText(Constant.deviceId);
            }

            // With a null item the name, dates and amount rows keep whatever text they had from a
            // previous print or the layout.
            if (item != null) {
                tvName.setText(item.getNameEmployee());
                // Start and end use a short 12-hour format such as 03/15/24 02:30 PM, while the
                // end-of-day date uses a full-year date without time.
                tvStartDateTime.setText(Utils.formatDateTime(item.getStartTime(), "MM/dd/yy hh:mm aa"));
                tvEndDateTime.setText(Utils.formatDateTime(item.getEndTime(), "MM/dd/yy hh:mm aa"));
                tvDateEodSummary.setText(Utils.formatDateTime(item.getTimestamp(), "MM/dd/yyyy"));
                // Each call hands one amount to Utils.initViewPerRowSummary along with that row's
                // minus-sign view and amount view.
                Utils.initViewPerRowSummary(item.getSale(), tvMinusSales, tvSalesAmount);
                Utils.initViewPerRowSummary(item.getGiftCard(), tvMinusGiftCard, tvGiftCardsAmount);
                Utils.initViewPerRowSummary(item.getCoupon(), tvMinusCoupons, tvCouponsAmount);
                Utils.initViewPerRowSummary(item.getRefund(), tvMinusRefunds, tvRefundsAmount);
                Utils.initViewPerRowSummary(item.getTotalNet(), tvMinusTotalNet, tvTotalNetAmount);
                Utils.initViewPerRowSummary(item.getLoad(), tvMinusLoaded, tvLoadedAmount);
                Utils.initViewPerRowSummary(item.getWithdrawn(), tvMinusWithdrawn, tvWithdrawnAmount);
                Utils.initViewPerRowSummary(item.getTopup(), tvMinusTopUp, tvTopUpAmount);
                Utils.initViewPerRowSummary(item.getBalance(), tvMinusBalance, tvBalanceAmount);
                Utils.initViewPerRowSummary(item.getOpeningCash(), tvMinusOpening, tvOpeningAmount);
            }

            View llTotalNet = mSummaryView.findViewById(R.id.ll_total_net_print);
            View llBalance = mSummaryView.findViewById(R.id.ll_balance_print);
            // Total net and balance rows, including their minus-sign views, are set bold after
            // values are filled.
            Utils.overrideFonts(llTotalNet, "fonts/gilroy_bold.ttf");
            Utils.overrideFonts(llBalance, "fonts/gilroy_bold.ttf");
            Utils.overrideFonts(tvMinusTotalNet, "fonts/gilroy_bold.ttf");
            Utils.overrideFonts(tvMinusBalance, "fonts/gilroy_bold.ttf");

            handleCallbackPrint();
        } else {
            iPrinterListener.onBluetoothFailed();
        }
    }

    /**
     * The view is reused between prints, so the rows that vary by type are first reset to a
     * default state: card number shown, phone, gift card, external-card label, the second logo and
     * invoice row hidden.
     */
    public void printTransactionReceipt(Double totalAmount, String number, List<String> giftCardNumber, String type,
                                        String timeStamp, String tid, String invoiceNumber) {
        if (mTransactionView != null) {
            mTransactionView.setVisibility(View.VISIBLE);
            mHeaderView.setVisibility(View.VISIBLE);

            TextView tvDateTime = mTransactionView.findViewById(R.id.tv_date_time_print);
            TextView tvType = mTransactionView.findViewById(R.id.tv_type_print);
            TextView tvAmount = mTransactionView.findViewById(R.id.tv_amount_print);
            TextView tvCardNumber = mTransactionView.findViewById(R.id.tv_card_number_print);
            TextView tvStaffId = mTransactionView.findViewById(R.id.tv_staff_id_print);
            TextView tvTransactionId = mTransactionView.findViewById(R.id.tv_transaction_id_print);
            TextView tvTerminalId = mTransactionView.findViewById(R.id.tv_terminal_id_print);
            TextView tvPhoneNumber = mTransactionView.findViewById(R.id.tv_phone_number_print);
            TextView tvSandDollarCard = mTransactionView.findViewById(R.id.tv_sand_dollar_card);
            TextView tvInvoiceNumber = mTransactionView.findViewById(R.id.tv_invoice_number);
            View llCardNumber = mTransactionView.findViewById(R.id.ll_card_number);
            View llGiftCard = mTransactionView.findViewById(R.id.ll_gift_card);
            View llPhoneNumber = mTransactionView.findViewById(R.id.ll_phone_number);
            View llCardNumberValue = mTransactionView.findViewById(R.id.ll_card_number_value);
            RecyclerView rcvGiftCard = mTransactionView.findViewById(R.id.rcv_gift_card);

            llCardNumber.setVisibility(View.VISIBLE);
            llCardNumberValue.setVisibility(View.VISIBLE);
            tvSandDollarCard.setVisibility(View.GONE);
            llPhoneNumber.setVisibility(View.GONE);
            llGiftCard.setVisibility(View.GONE);
            rlLogoKanoo.setVisibility(View.VISIBLE);
            rlLogoMOF.setVisibility(View.GONE);
            llInvoiceId.setVisibility(View.GONE);

            // tid is written as given, including null.
            tvStaffId.setText(String.valueOf(VKRegApplication.merchantAccountObj.getUserId()));
            tvTransactionId.setText(tid);
            if(VKRegApplication.mTerminalName != null){
                tvTerminalId.setText(VKRegApplication.mTerminalName);
            }else{
                tvTerminalId.setText(Constant.deviceId);
            }
            // The amount is formatted through Utils.exchangeCurrency with "USD" as the currency
            // code.
            tvAmount.setText(Utils.exchangeCurrency(totalAmount, "USD"));
            // An empty value or the literal text "null" (any case) leaves the card number view
            // unchanged rather than printing it.
            if (!TextUtils.isEmpty(number) && !"null".equalsIgnoreCase(number)) {
                tvCardNumber.setText(number);
            }

            // For external payment types the card value row is swapped for the tvSandDollarCard
            // label; the card number row header stays visible.
            if ("External Payment".equals(type) || "The Sand Dollar External Load".equals(type)
                    || "The Sand Dollar External Withdraw".equals(type) || "External Payment MOF".equals(type)) {
                llCardNumberValue.setVisibility(View.GONE);
                tvSandDollarCard.setVisibility(View.VISIBLE);
            }

            // Each known type maps to a label; a type matching none of these branches leaves
            // tvType with its previous text. "External Payment" and "External Payment MOF" match
            // both this block and the one above, so they get both the card label swap and the pay
            // label.
            if ("Kanoo Card Purchase".equals(type) || "Master Card Purchase".equals(type) || "Bank Card Purchase".equals(type)
                    || "Credit Card Purchase".equals(type) || "External Payment".equals(type)
                    || "ETH Digital Wallet Purchase".equals(type) || "External Payment MOF".equals(type)
                    || "The Sand Dollar Card Purchase".equals(type)) {
                tvType.setText(mContext.getString(R.string.type_pay));
            } else if ("Kanoo Cash Load".equals(type) || "The Sand Dollar External Load".equals(type)
                    || "ETH Digital Wallet Cash Load".equals(type) || "The Sand Dollar Card Load".equals(type)) {
                tvType.setText(mContext.getString(R.string.type_load));
            } else if ("Top Up".equals(type) || "Phone Plan Purchase".equals(type)) {
                tvType.setText(mContext.getString(R.string.type_top_up));
                // Phone Plan Purchase first gets the top-up label and then overwrites it with its
                // own.
                if ("Phone Plan Purchase".equals(type)) {
                    tvType.setText(mContext.getString(R.string.type_phone_plan));
                }
                // For example "(242) 555-1234" is printed as "242 555 1234".
                tvPhoneNumber.setText(formatPhoneNumber(number));
                llCardNumber.setVisibility(View.GONE);
                llPhoneNumber.setVisibility(View.VISIBLE);
            } else if ("Kanoo Cash Withdraw".equals(type) || "The Sand Dollar External Withdraw".equals(type)) {
                tvType.setText(mContext.getString(R.string.type_withdraw));
            } else if ("Gift Card Redemption".equals(type)) {
                tvType.setText(mContext.getString(R.string.type_pay));
                llGiftCard.setVisibility(View.VISIBLE);
                llCardNumber.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                rcvGiftCard.setLayoutManager(linearLayoutManager);
                rcvGiftCard.setHasFixedSize(true);
                GiftCardNumberAdapter giftCardNumberAdapter = new GiftCardNumberAdapter(mContext);
                rcvGiftCard.setAdapter(giftCardNumberAdapter);
                giftCardNumberAdapter.setData(giftCardNumber);
            } else if ("Purchase Refund".equals(type)) {
                tvType.setText(mContext.getString(R.string.type_refund));
            }

            // The timestamp is parsed and formatted with the same pattern and English locale, so
            // "3/5/2024 2:07:09 PM" prints as "03/05/2024 02:07:09 PM". If parsing fails the date
            // view keeps its previous text and printing continues.
            try {
                SimpleDateFormat defaultDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
                Date dateTransactionDefault = defaultDateFormat.parse(timeStamp);
                Calendar calendarDefault = Calendar.getInstance();
                calendarDefault.setTime(dateTransactionDefault);
                tvDateTime.setText(defaultDateFormat.format(calendarDefault.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // For "External Payment MOF" the Kanoo logo is replaced by the MOF logo, and the
            // invoice row appears only for a non-empty invoiceNumber, which must be non-null for
            // this type.
            if ("External Payment MOF".equals(type)) {
                rlLogoKanoo.setVisibility(View.GONE);
                rlLogoMOF.setVisibility(View.VISIBLE);
                if (!invoiceNumber.isEmpty()) {
                    llInvoiceId.setVisibility(View.VISIBLE);
                    tvInvoiceNumber.setText(invoiceNumber);
                }

                // Print once the agency logo has finished loading, whether or not it succeeded
                GlideLoader.loadViewMOF(mContext, VKRegApplication.mTerminalLogoURL, ivAgencyLogo, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        handleCallbackPrint();
                        // Returning false in either callback lets Glide finish its normal handling
                        // of the target. In both cases printing goes on, so a failed logo load
                        // still produces a receipt.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        handleCallbackPrint();
                        return false;
                    }
                });
            }

            // Every other type prints at once; the MOF type prints only from the Glide callbacks
            // above, so it is never printed twice.
            if (!"External Payment MOF".equals(type)) {
                handleCallbackPrint();
            }
        } else {
            iPrinterListener.onBluetoothFailed();
        }
    }


    /**
     * Strips every non-digit, then groups the digits as 3, 3 and the rest: "2425551234" becomes
     * "242 555 1234". With fewer than 7 digits the pattern does not match, so "12345" is returned
     * as digits only. A null argument throws NullPointerException.
     */
    private String formatPhoneNumber(String str_num) {
        return str_num.replaceAll("\\D+","").replaceFirst( "(\\d{3})(\\d{3})(\\d+)", "$1 $2 $3");
    }

    /**
     * Implemented by the caller that creates the controller; exactly one of these methods is
     * called for each print request that reaches this class.
     */
    public interface IPrinterListener {
        /**
         * Called when the section view needed for the requested receipt is null, which happens
         * after the constructor's setup checks fail.
         */
        void onBluetoothFailed();

        /**
         * Called after the hiding of the printed sections has been posted to the UI thread.
         */
        void onPrintSuccess();

        /**
         * Receives the ProcessResult from the POSLink printer; the sections are hidden just as on
         * success.
         */
        void onPrintFailed(ProcessResult error);
    }
}
