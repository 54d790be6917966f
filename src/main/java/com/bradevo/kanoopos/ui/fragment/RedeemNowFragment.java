/*
 * Shows a paged list of transaction history that can be filtered by type and by date range. Each
 * request goes through LantarexController with the current type, millisecond range, page index and
 * page size. The reply comes back as a GetTransactionHistoryEvent, and
 * responseGetTransactionHistory handles it on the UI thread, where it fills the adapter and
 * decides whether another page may be fetched. A type chosen in HistoryOptionFragment, a range
 * chosen in FilterHistoryDialog, and the update broadcast all call resetParams and then refetch.
 * pageIndex, isLoadingMore and isNeedClear link the requests, the replies and the scroll handler.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.GetTransactionHistoryEvent;
import com.bradevo.kanoopos.item.ItemTransactionHistory;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.ui.activity.TransactionDetailActivity;
import com.bradevo.kanoopos.ui.adapter.NewTransactionHistoryAdapter;
import com.bradevo.kanoopos.utility.Utils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;

public class RedeemNowFragment extends BaseFragment implements
		HistoryOptionFragment.IHistoryOption, FilterHistoryDialog.OnFilterClickListener {

	/**
	 * The default type. The selected type is sent unchanged as the type argument of
	 * LantarexController.getTransactionHistory.
	 */
	public static final String TYPE_TRANSACTION_ALL = "All";

	public static final String TYPE_TRANSACTION_PRODUCT = "CardPurchaseTransaction";

	public static final String TYPE_TRANSACTION_MASTERKARDCARD = "CardMasterCardTransaction";

	public static final String TYPE_TRANSACTION_PUNCHCARD = "PunchCardRedeemTransaction";

	public static final String TYPE_TRANSACTION_COUPON = "CouponRedeemTransaction";

	public static final String TYPE_TRANSACTION_FREESTUFF = "FreeStuffRedeemTransaction";

	public static final String TYPE_TRANSACTION_REFUND = "RefundTransaction";

	public static final String TYPE_TRANSACTION_CARDLOAD = "CardLoadTransaction";

	public static final String TYPE_TRANSACTION_CREDITCARD = "CardCreditCardTransaction";

	public static final String TYPE_TRANSACTION_KASHCARD = "CardKashCardTransaction";

	public static final String TYPE_TRANSACTION_POINT_REDEEM = "PointRedeemTransaction";

	public static final String TYPE_TRANSACTION_EXTERNAL_LOAD = "SanddollarExternalLoadTransaction";

	public static final String TYPE_TRANSACTION_EXTERNAL_WITHDRAW = "SanddollarExternalWithdrawTransaction";

	public static final String TYPE_TRANSACTION_TOPUP_KASHCARD = "CardTopUpKashCardTransaction";

	public static final String TYPE_TRANSACTION_BANKCARD = "CardBankCardTransaction";

	public static final String TYPE_TRANSACTION_TRANSFER_MONEY = "MoneyTransferTransaction";

	public static final String TYPE_TRANSACTION_GIFCARD = "GiftCardRedeemTransaction";

	public static final String TYPE_TRANSACTION_MONEY_ACCCOUNT = "MoneyAccountTransaction";

	public static final String TYPE_TRANSACTION_ETH = "CardETHTransaction";

	public static final String TYPE_TRANSACTION_TOPUP_ETH = "CardTopUpETHTransaction";

	public static final String TYPE_TRANSACTION_EXTERNAL_PAYMENT = "ExternalPaymentTransaction";

	public static final String TYPE_TRANSACTION_GIFT_CARD_BOUGHT = "GiftcardBoughtTransaction";

	public static final String TYPE_TRANSACTION_GIFT_CARD_REFUND = "GiftCardRefundTransaction";

	public static final String TYPE_TRANSACTION_WITHDRAW = "WithdrawTransaction";

	public static final String TYPE_TRANSACTION_TERMINAL_ADJUST = "TerminalCashAdjustTransaction";

	public static final String TYPE_TRANSACTION_TOPUP_MINUTE = "TopupTransaction";


	public static final String TYPE_TRANSACTION_PHONE_PLAN = "PhonePlanTransaction";

	public static RedeemNowFragment newInstance() {
		return new RedeemNowFragment();
	}

	private TextView txtFilter;

	private ArrayList<ItemTransactionHistory> mListData = new ArrayList<>();

	private ListView listTransactions;

	private NewTransactionHistoryAdapter mAdapter;

	/**
	 * One-based page number sent with every request; resetParams puts it back to 1 and the scroll
	 * handler raises it by one per extra page.
	 */
	private int pageIndex = 1;

	/**
	 * Sent as the page size, and also the threshold for paging: only a reply with at least this
	 * many rows allows another page to be requested.
	 */
	private int pageSize = 30;

	private String mTransactionType = TYPE_TRANSACTION_ALL;

	/**
	 * True only after a full page has arrived; the scroll handler clears it before requesting the
	 * next page, so repeated idle scroll events cannot fetch the same page twice.
	 */
	private boolean isLoadingMore = false;

	/**
	 * Set by resetParams and consumed by the next successful reply, which clears the old rows
	 * before the new page is added.
	 */
	private boolean isNeedClear = false;

	private TextView tvDateRange;

	private TextView txtDateFilter;

	DialogFragment newFragment;

	private RelativeLayout layoutFilterHistory, layoutFilterType;

	private BroadcastReceiver mReceiverUpdateTransactionList;

	/**
	 * Dates as yyyy-MM-dd text, shown in tvDateRange and handed back to the filter dialog;
	 * mFilterType is the dialog's label shown in txtDateFilter.
	 */
	private String mStartDate = "";
	private String mEndDate = "";
	private String mFilterType = "";

	/**
	 * Millisecond bounds actually sent with requests; initData sets them to today, and
	 * onFilterClickListener replaces them.
	 */
	private long mStartTimeStamp = 0;

	private long mEndTimeStamp = 0;

	private FilterHistoryDialog mDialogFilterHistory;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view =  inflater.inflate(R.layout.redeem_now_fragment,container,false);
		// The receiver and the bus subscriber are registered before initView, because initView
		// calls initData, which already sends the first request.
		handleBroadcast();
		EventBus.getInstance().register(this);
		initView(view);
		return view;
	}

	private void initView(View view) {
		txtFilter = view.findViewById(R.id.txt_filter);
		listTransactions = view.findViewById(R.id.list_transactions);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footerView = inflater.inflate(R.layout.bottom_transaction_history,
				null, false);
		tvDateRange = view.findViewById(R.id.tv_to_date_range);

		txtDateFilter = view.findViewById(R.id.txt_date_filter);
		layoutFilterHistory = view.findViewById(R.id.layout_filter_transaction_history);
		layoutFilterType = view.findViewById(R.id.layout_filter_transaction_type);

		// With the footer added, the ListView has one more position than the adapter has rows, so
		// the footer's position equals the row count.
		listTransactions.addFooterView(footerView);

		Utils.overrideFonts(view.findViewById(R.id.root_transaction_list), "fonts/gilroy_semibold.ttf");
		Utils.overrideFonts(tvDateRange, "fonts/gilroy_medium.ttf");
		Utils.overrideFonts(footerView.findViewById(R.id.txt_history_footer), "fonts/gilroy_regularitalic.ttf");

		initData();
		handleEvent();
	}

	private void handleEvent() {
		layoutFilterType.setOnClickListener(v -> doTransactionFilterClicked());

		layoutFilterHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Once a date filter has been chosen, the dialog is prefilled with the stored
				// label and dates before it is shown; the dialog itself is created in
				// onActivityCreated.
				if (!TextUtils.isEmpty(mFilterType)) {
					mDialogFilterHistory.getDataShowDialog(mFilterType, mStartDate, mEndDate);
				}
				mDialogFilterHistory.show();
			}
		});
		listTransactions.setOnItemClickListener((parent, view, position, id) -> {
			// Item must be within range of the set data.
			if (position < mListData.size()) {
				doTransactionItemClicked(mAdapter
						.getItem(position));
			}
		});

		listTransactions.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// mAdapter.getCount() counts only data rows, while getLastVisiblePosition also
					// counts the footer. For example, with 30 rows the footer sits at position 30,
					// so the check passes when row 29 or the footer is visible.
					if (listTransactions.getLastVisiblePosition() >= mAdapter.getCount() - 1) {
						//next page.
						if (isLoadingMore) {
							isLoadingMore = false;
							pageIndex++;
							// Passing false loads the extra page without a progress dialog.
							getTransactionHistory(false);
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private void handleBroadcast() {
		mReceiverUpdateTransactionList = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Any update broadcast reloads from page 1 and replaces the list, keeping the
				// current type and time range.
				resetParams();
				getTransactionHistory(false);
			}
		};
		registerBroadcast(mReceiverUpdateTransactionList, "KEY_UPDATE_TRANSACTION_LIST");
	}

	private void initData() {
		txtDateFilter.setText(getString(R.string.txt_today));
		mAdapter = new NewTransactionHistoryAdapter(getActivity(),
				mListData);
		listTransactions.setAdapter(mAdapter);
		// Today's bounds in local time: the start is 00:00:00.000 and the end is 23:59:59.999 of
		// the same day, both as epoch milliseconds.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY,0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Calendar calendar1 = Calendar.getInstance();
		calendar1.set(Calendar.HOUR_OF_DAY,23);
		calendar1.set(Calendar.MINUTE, 59);
		calendar1.set(Calendar.SECOND, 59);
		calendar1.set(Calendar.MILLISECOND, 999);
		mStartTimeStamp = calendar.getTimeInMillis();
		mEndTimeStamp = calendar1.getTimeInMillis();
		getDataDateRange();
		getTransactionHistory(true);
		newFragment = HistoryOptionFragment.newInstance();
		((HistoryOptionFragment) newFragment).setListener(this);
	}

	/**
	 * When either date is empty, both are set to today's date and tvDateRange is left unchanged.
	 * Otherwise one date is shown if the two are equal, or a formatted range if they differ.
	 */
	private void getDataDateRange() {
		if (!TextUtils.isEmpty(mFilterType)) {
			txtDateFilter.setText(mFilterType);
		}
		Calendar startDateCal = Calendar.getInstance();
		if (TextUtils.isEmpty(mStartDate) || TextUtils.isEmpty(mEndDate)) {
			mStartDate = Utils.formatDateToString("yyyy-MM-dd", startDateCal);
			mEndDate = Utils.formatDateToString("yyyy-MM-dd", startDateCal);
		} else {
			if (mStartDate.equalsIgnoreCase(mEndDate)) {
				tvDateRange.setText(mStartDate);
			} else {
				String fullDate = getString(R.string.filter_date_range, mStartDate, mEndDate);
				Spannable spannable = new SpannableString(fullDate);
				// Both spans shrink text to 90%. Their offsets depend on the layout of
				// R.string.filter_date_range: the first covers characters 0 to 3, and the second
				// covers four characters starting 10 past the start date's length. For a
				// 10-character date that is indexes 20 to 23. Changing that string means changing
				// these offsets.
				spannable.setSpan(new RelativeSizeSpan(0.9f), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannable.setSpan(new RelativeSizeSpan(0.9f), mStartDate.length() + 10, mStartDate.length() + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvDateRange.setText(spannable);
			}

		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This dialog is used by the filter click handler and by every reply, and it reports back
		// to onFilterClickListener.
		mDialogFilterHistory = new FilterHistoryDialog(getContext(),this);
	}

	@Override
	public void onDestroy() {
		// These calls undo the bus and broadcast registrations made in onCreateView.
		EventBus.getInstance().unregister(this);
		unregisterBroadcast(mReceiverUpdateTransactionList);
		super.onDestroy();
	}

	protected void doTransactionItemClicked(final ItemTransactionHistory item) {
		Intent intent = new Intent(getActivity(),
				TransactionDetailActivity.class);
		intent.putExtra("item_target_transaction_detail", item);
		startActivity(intent);
	}

	protected void doTransactionFilterClicked() {
		// The one HistoryOptionFragment instance built in initData is reused, so it is shown only
		// when it is not already added. The bundle carries the current type so the dialog can mark
		// it as selected.
		if (!newFragment.isAdded()) {
			Bundle bundle = new Bundle();
			bundle.putString("key_selected_option", mTransactionType);
			FragmentTransaction ft = getFragmentManager()
					.beginTransaction();
			// Create and show the dialog.
			Fragment prev = getFragmentManager().findFragmentByTag("dialog");
			// A fragment already tagged "dialog" is taken out of this transaction first.
			if (prev != null) {
				ft.remove(prev);
			}
			ft.addToBackStack(null);
			newFragment.setArguments(bundle);
			newFragment.show(getFragmentManager(), "dialog");
		}

	}

	@Override
	public void onHistoryOptionDone(String option, String title) {
		// The option string becomes the type sent to the server, and the title is only the text on
		// the filter label.
		mTransactionType = option;
		txtFilter.setText(title);
		resetParams();
		getTransactionHistory(true);
	}

	/**
	 * isNeedCheck only controls the progress dialog. Every other request parameter comes from
	 * fields, so the callers set those fields before calling.
	 */
	private void getTransactionHistory(boolean isNeedCheck) {
		if (isNeedCheck) {
			showProgressDialog();
		}
		LantarexController.getTransactionHistory(mTransactionType,
				mStartTimeStamp, mEndTimeStamp, pageIndex, pageSize, TAG);
	}

	private void resetParams() {
		// The old rows stay on screen until the next successful reply, which clears them.
		isNeedClear = true;
		pageIndex = 1;
	}

	@Subscribe
	public void responseGetTransactionHistory(final GetTransactionHistoryEvent event) {
		// Only events that pass checkFilterName are handled. The work runs on the UI thread
		// because it changes views and the adapter.
		if (checkFilterName(event)) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (event.getStatus()) {
						// Clear old data if needed.
						if (isNeedClear) {
							isNeedClear = false;
							mAdapter.clearData();
						}
						// Allows flag to load more.
						isLoadingMore = event.getListTransaction().size() >= pageSize;
						// Only the new page is passed here; earlier rows are removed only by
						// clearData above, when a reset was pending.
						mAdapter.setItems(event
								.getListTransaction());

						// The date label is refreshed only after a successful load, so it matches
						// the list currently shown.
						getDataDateRange();
					} else {
						showAlertDialogError(event.getErrorMessage());
					}
					// Both dialogs are dismissed whether the request succeeded or failed.
					dismissProgressDialog();
					mDialogFilterHistory.dismiss();
				}
			});
		}
	}

	@Override
	public void onFilterClickListener(String mFilterType, String mStartDate, String mEndDate, long mStartTimeStamp, long mEndTimeStamp) {
		// The dialog's values replace the stored filter, so the new timestamps take the place of
		// today's defaults in every later request, including paging and broadcast reloads.
		this.mFilterType = mFilterType;
		this.mStartDate = mStartDate;
		this.mEndDate = mEndDate;
		this.mStartTimeStamp = mStartTimeStamp;
		this.mEndTimeStamp = mEndTimeStamp;
		resetParams();
		getTransactionHistory(true);
	}
}
