/*
 * Collects a top-up amount for a phone-minute top up or for a card or ETH account, chosen by the
 * TOP_UP_TYPE argument. The work runs as a chain of BaseTask calls that report back through
 * mHandler into handleMessage. On accept, the phone type first fetches a user token, and message
 * 72 then starts TopUpTask; other types start TopUpCashCardTask directly. Message 69 records the
 * transaction with AddTopUpTask, and 78 or 79 opens TopUpSuccessFragment. These steps share
 * mAmountTopUp, topUpItemResult and the parsed arguments as fields. The other codes show dialogs,
 * and most of those finish the activity.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.asynctask.AddTopUpTask;
import com.bradevo.kanoopos.asynctask.BaseTask;
import com.bradevo.kanoopos.asynctask.GetUserTokenTask;
import com.bradevo.kanoopos.asynctask.TopUpCashCardTask;
import com.bradevo.kanoopos.asynctask.TopUpTask;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.LogoutEvent;
import com.bradevo.kanoopos.item.DetailQRCodeXBCItem;
import com.bradevo.kanoopos.item.TopUpItem;
import com.bradevo.kanoopos.item.UserXBCItem;
import com.bradevo.kanoopos.mvvm.view.activity.MerchantLoginActivity;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.response.VisipayGetDetailQRCodeResponse;
import com.bradevo.kanoopos.ui.activity.CloseOutSummaryActivity;
import com.bradevo.kanoopos.ui.activity.TopUpActivity;
import com.bradevo.kanoopos.utility.Utils;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

public class TopUpFragment extends BaseFragment implements View.OnClickListener {
	private EditText edtAmount;
	private ImageView ivAcceptTopUp;
	private ImageView ivCloseTopUp;
	private Context mContext;

	private String mPhoneNumber = "";
	private String mKashKardNumber = "";

	private TextView tvTitle;
	private String mTitle = "";
	private String mTypeTopUp = "";

	private String mCashCardNumber = "";
	private String mQRCode = "";
	private String mAmountTopUp = "";
	private DetailQRCodeXBCItem mDetailQRCodeXBCItem;
	private VisipayGetDetailQRCodeResponse itemCard;

	private BaseTask mAsyncTask;
	private BaseTask mGetUserTokenTask;
	private BaseTask mTopUpCashCardTask;
	private TopUpItem topUpItemResult;

	private TextView tvAccount, tvAccountEth, tvLabelAccount, tvLabelAccountEth;
	private LinearLayout llCardInfo, llEth;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.topup_fragment, container, false);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The type string decides which arguments are read; the phone type reads only
			// TOP_UP_DETAIL, and any other type reads the card fields.
			mTypeTopUp = bundle.getString("TOP_UP_TYPE");

			if (mTypeTopUp.equals("topup-min-by-cash")) {// top up phone
				Gson gson = new Gson();
				String jsonString = bundle.getString("TOP_UP_DETAIL");
				// The parsed item later supplies the destination phone number for display and
				// recording, and the XBC transaction code for TopUpTask.
				mDetailQRCodeXBCItem = gson.fromJson(jsonString, DetailQRCodeXBCItem.class);
			} else { // top up KK or ETH
				mCashCardNumber = bundle.getString("CASHCARD_NUMBER");
				mQRCode = bundle.getString("QRCODE");
				// itemCard's account type picks the ETH layout in innitControl and the type code
				// in addTopUpKKTransaction.
				itemCard = (VisipayGetDetailQRCodeResponse) bundle.getSerializable("ITEM_KARD");
			}
		}

		mContext = getActivity();
		innitControl(mView);
		// Paired with the unregister call in onDestroy; logout responses reach onResponseLogout in
		// between.
		EventBus.getInstance().register(this);
		return mView;
	}

	/**
	 * Init control
	 */
	private void innitControl(View mView) {
		tvLabelAccount = (TextView) mView.findViewById(R.id.label_account);
		tvAccount = (TextView) mView.findViewById(R.id.tv_account);
		tvLabelAccountEth = (TextView) mView.findViewById(R.id.label_account_eth);
		tvAccountEth = (TextView) mView.findViewById(R.id.tv_account_eth);
		llEth = (LinearLayout) mView.findViewById(R.id.ll_eth);
		llCardInfo = (LinearLayout) mView.findViewById(R.id.ll_temp);

		edtAmount = (EditText) mView.findViewById(R.id.edt_amount);
		ivAcceptTopUp = (ImageView) mView.findViewById(R.id.iv_accept_topup);
		ivCloseTopUp = (ImageView) mView.findViewById(R.id.iv_close_topup);
		ivCloseTopUp.setOnClickListener(this);
		ivAcceptTopUp.setOnClickListener(this);
		tvTitle = (TextView) mView.findViewById(R.id.tv_title);

		edtAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The send action hides the keyboard and clicks the accept button, so both paths
				// share the validation in onClick. Returning false leaves the action unconsumed.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					showKeyboard(false);
					// submit through the accept button
					ivAcceptTopUp.performClick();
				}
				return false;
			}
		});

		// This tests for the card type, while onCreateView tests for the phone type, so each of
		// the two type strings selects matching branches in both places.
		if (mTypeTopUp.equals("topup-kk-by-cash")) {
			llCardInfo.setVisibility(View.VISIBLE);
			llEth.setVisibility(View.GONE);
			tvLabelAccount.setText(R.string.label_kashkard_number);
			tvTitle.setText(R.string.title_top_up_kash_kard);
			mTitle = getString(R.string.title_top_up_kash_kard);
			mKashKardNumber = mCashCardNumber;
			tvAccount.setText(mKashKardNumber);
			// The comparison ignores case, so "eth" also matches. The card layout is swapped for
			// the wallet-address layout, and the title is overwritten after the card title was
			// set.
			if ("ETH".equalsIgnoreCase(itemCard.getAccountType())) {
				llEth.setVisibility(View.VISIBLE);
				llCardInfo.setVisibility(View.GONE);
				tvLabelAccountEth.setText(R.string.label_wallet_address);
				tvTitle.setText(R.string.title_top_up_eth);
				mTitle = getString(R.string.title_top_up_eth);
				String walletAddress = itemCard.getWalletAddress();
				tvAccountEth.setText(walletAddress);
			}
		} else {
			llCardInfo.setVisibility(View.VISIBLE);
			llEth.setVisibility(View.GONE);
			tvTitle.setText(R.string.title_top_up_minute);
			mTitle = getString(R.string.title_top_up_minute);
			tvLabelAccount.setText(R.string.label_phone_number);
			// This relies on mDetailQRCodeXBCItem, which onCreateView parses only for the phone
			// type.
			mPhoneNumber = mDetailQRCodeXBCItem.getDestinationPhoneNumber();
			tvAccount.setText(mPhoneNumber);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The amount field gets focus and the keyboard opens each time the fragment resumes,
		// including on return from another screen.
		edtAmount.requestFocus();
		showKeyboard(true);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();
		switch (id) {
			case R.id.iv_close_topup:
				showKeyboard(false);
				((TopUpActivity) getActivity()).finish();
				break;
			case R.id.iv_accept_topup:
				// Without a uid or login session, no task is started; the toast is the only
				// feedback.
				if (VKRegApplication.uid == -1 || VKRegApplication.loginSession == null) {
					Toast.makeText(getActivity(), R.string.login_lost, Toast.LENGTH_LONG).show();
					return;
				}

				if (TextUtils.isEmpty(edtAmount.getText().toString())) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setIcon(android.R.drawable.ic_dialog_info)
							.setMessage(R.string.topup_missing_field_amount)
							.setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
					return;
				}
				// The cleaned amount is kept in a field because handler steps reuse it for
				// TopUpTask, AddTopUpTask and the success screen. A cleaned value such as "0.00"
				// parses to 0.0 and is rejected below.
				mAmountTopUp = Utils.getCleanAmount(edtAmount.getText().toString());
				if (Double.valueOf(mAmountTopUp) == 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setIcon(android.R.drawable.ic_dialog_info)
							.setMessage(R.string.txt_amount_validation)
							.setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
					return;
				}

				if (mTypeTopUp.equals("topup-min-by-cash")) {// top up phone
					// The phone top up needs an XBC user token first; TopUpTask starts only when
					// message 72 arrives.
					mGetUserTokenTask = new GetUserTokenTask(mHandler);
					mGetUserTokenTask.execute(VKRegApplication.merchantAccountObj.getUsername(), VKRegApplication.merchantAccountObj.getPassword());
				} else { // top up KK or ETH
					mTopUpCashCardTask = new TopUpCashCardTask(mHandler);
					// The card path needs no token and sends the amount, the "BSD" literal, the
					// scanned QR code and the merchant username in one step.
					mTopUpCashCardTask.execute(mAmountTopUp, "BSD", mQRCode, VKRegApplication.merchantAccountObj.getUsername());
				}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 72: {// XBC user token received
				// Both tokens from the first task are passed on, together with the transaction
				// code saved from the arguments and the "kanoopos_app" literal.
				UserXBCItem userXBCItem = (UserXBCItem) msg.obj;
				mAsyncTask = new TopUpTask(mHandler);
				mAsyncTask.execute(mDetailQRCodeXBCItem.getXbcTransactionCode(), "kanoopos_app",
						mAmountTopUp, userXBCItem.getUserToken(), userXBCItem.getToken());
			}
			return true;

			case 69:// top up succeeded, record the transaction
				// Stored in a field because openTopUpSuccess runs on a later message and reads the
				// item from here, not from that message.
				topUpItemResult = (TopUpItem) msg.obj;
				//if type is KK or ETH
				if (mTypeTopUp.equals("topup-kk-by-cash")) {
					addTopUpKKTransaction(msg);
				} else {
					//notify to server POS
					addTopUpMinuteTransaction(msg);
				}
				return true;

			case 70:// top up failed
				// Without a message object, the generic failure string is used; otherwise the
				// object is cast to String for the dialog.
				if (msg.obj == null) {
					msg.obj = getString(R.string.topup_failed);
				}
				AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
				builder1.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage((String) msg.obj)
						.setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								getActivity().finish();
							}
						});
				AlertDialog alert1 = builder1.create();
				alert1.show();
				return true;

			case 74:
				// Like most dialogs below, pressing OK finishes the activity and abandons the top
				// up.
				AlertDialog.Builder builderXBCnotConnect = new AlertDialog.Builder(getActivity());
				builderXBCnotConnect.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage(R.string.xbc_account_not_connected)
						.setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								getActivity().finish();
							}
						});
				AlertDialog alertXBCnotConnect = builderXBCnotConnect.create();
				alertXBCnotConnect.show();
				return true;

			case 76:
				AlertDialog.Builder builderLockout = new AlertDialog.Builder(getActivity());
				builderLockout.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage(R.string.xbc_account_lockout)
						.setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								getActivity().finish();
							}
						});
				AlertDialog alertLockout = builderLockout.create();
				alertLockout.show();
				return true;

			case 75:
				// Unlike the other dialogs, OK here leaves the activity open, shows a progress
				// dialog and starts a close out.
				AlertDialog.Builder builderChangePass = new AlertDialog.Builder(getActivity());
				builderChangePass.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage(R.string.xbc_account_changed_password)
						.setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								showProgressDialog();
								// The close-out request is tagged with CloseOutSummaryActivity's
								// simple name, not this fragment's TAG.
								LantarexController.closeOut(CloseOutSummaryActivity.class.getSimpleName());
							}
						});
				AlertDialog alertChangePass = builderChangePass.create();
				alertChangePass.show();
				return true;

			case 73:
				AlertDialog.Builder builderUnknownProblem = new AlertDialog.Builder(getActivity());
				builderUnknownProblem.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage(R.string.unknown_problem)
						.setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								getActivity().finish();
							}
						});
				AlertDialog alertUnknownProblem = builderUnknownProblem.create();
				alertUnknownProblem.show();
				return true;

			case 83:
				AlertDialog.Builder builder2 = new AlertDialog.Builder(mContext);
				builder2.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage(R.string.ringup_customer_time_out)
						.setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								getActivity().finish();
							}
						});
				AlertDialog alert2 = builder2.create();
				alert2.show();
				return true;

			// This dialog only closes, so the user stays on the form and can change the amount and
			// try again.
			case 84:
				AlertDialog.Builder builder3 = new AlertDialog.Builder(mContext);
				builder3.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage(R.string.merchant_not_enough_money)
						.setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
				AlertDialog alert3 = builder3.create();
				alert3.show();
				return true;

			case 68:
				AlertDialog.Builder builder4 = new AlertDialog.Builder(mContext);
				builder4.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage(R.string.ringup_code_expired)
						.setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								getActivity().finish();
							}
						});
				AlertDialog alert4 = builder4.create();
				alert4.show();
				return true;

			case 71:
				AlertDialog.Builder builder5 = new AlertDialog.Builder(getContext());
				builder5.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage(R.string.topup_expired)
						.setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								getActivity().finish();
							}
						});
				AlertDialog alert5 = builder5.create();
				alert5.show();
				return true;

			case 77:// failure message from the API
				// Unlike code 70, there is no fallback text, so msg.obj must be non-null here.
				AlertDialog.Builder builderMSGFromApi = new AlertDialog.Builder(getContext());
				builderMSGFromApi.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage(msg.obj.toString())
						.setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								getActivity().finish();
							}
						});
				AlertDialog alertMSGFromApi = builderMSGFromApi.create();
				alertMSGFromApi.show();
				return true;

			case 78: {
				//open next screen
				openTopUpSuccess(78);
				return true;
			}

			case 79:
				// Codes 78 and 79 both open the success screen; the code is passed on, and
				// TopUpSuccessFragment shows a failure dialog for 79.
				openTopUpSuccess(79);
				return true;

			case 42:// session invalid: log out and go to login screen
				// The stored role picks the logout call: 1 logs out a merchant and 2 logs out
				// staff. With the default 0 or any other value, neither runs, but the login screen
				// still opens.
				int intValue = VKRegApplication.instance.getmPrefs().getIntValue("is_merchant", 0);
				if (intValue == 1) {
					((VKRegApplication)getActivity().getApplication()).logoutMerchant();
				} else if (intValue == 2) {
					((VKRegApplication)getActivity().getApplication()).logoutStaff();
				}

				dismissProgressDialog();

				Intent mIntent = new Intent(getContext(), MerchantLoginActivity.class);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mIntent);
				getActivity().finish();
				// Called right after finish so the slide animation replaces the default
				// transition.
				getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);

				return true;
			default:
				return super.handleMessage(msg);
		}
	}

	@Subscribe
	public void onResponseLogout(LogoutEvent logoutEvent) {
		if (!checkFilterName(logoutEvent)) {
			return;
		}
		getActivity().runOnUiThread(() -> {
			// Unlike the other logout handler, success here only clears the session, without going
			// to login or finishing the activity.
			if (logoutEvent.getStatus()) {
				// logged out -> clear session.
				Utils.handleLogout(getActivity());
			} else {// generic error
				Utils.showAlertDialog(getActivity(), "", logoutEvent.getErrorMessage());
			}
			dismissProgressDialog();
		});
	}

	//add top up KK or ETH
	private void addTopUpKKTransaction(Message msg) {
		TopUpItem topUpItem = (TopUpItem) msg.obj;
		mAsyncTask = new AddTopUpTask(mHandler);
		String itemType = itemCard.getAccountType();
		// The account type is compared ignoring case: "KK" or "kk" gives 12, and any other type,
		// ETH included, gives 15.
		int typeCard = itemType.equalsIgnoreCase("KK") ? 12 : 15;
		// The arguments are the merchant's id as a Long, the top-up user id from the task result,
		// 0, the cleaned amount and the type code.
		mAsyncTask.execute(Long.valueOf(VKRegApplication.merchantAccountObj.getIdUsers()), topUpItem.getUser_id(), 0, mAmountTopUp, typeCard);
	}

	private void openTopUpSuccess(int result) {
		// The item comes from the field set when message 69 was handled, since the 78 or 79
		// message does not carry it here.
		TopUpItem topUpItem = topUpItemResult;
		Gson _gson = new Gson();
		showKeyboard(false);
		TopUpSuccessFragment fragment = new TopUpSuccessFragment();
		Bundle args = new Bundle();
		args.putString(TopUpSuccessFragment.KEY_DATA, _gson.toJson(topUpItem));
		args.putString(TopUpSuccessFragment.KEY_TITLE, mTitle);
		args.putString(TopUpSuccessFragment.KEY_AMOUNT, mAmountTopUp);
		args.putInt(TopUpSuccessFragment.KEY_ADD_TOP_UP_RESULT, result);
		fragment.setArguments(args);
		((TopUpActivity) getActivity()).putFragment(fragment);
	}

	//add top up Minute
	private void addTopUpMinuteTransaction(Message msg) {
		TopUpItem topUpItem = (TopUpItem) msg.obj;
		mAsyncTask = new AddTopUpTask(mHandler);
		// Same call as the card version but with type code 13, plus the destination phone number
		// as an extra argument.
		mAsyncTask.execute(Long.valueOf(VKRegApplication.merchantAccountObj.getIdUsers()), topUpItem.getUser_id(), 0, mAmountTopUp, 13, mDetailQRCodeXBCItem.getDestinationPhoneNumber());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(this);
	}
}
