/*
 * Shows the outcome of a top up from the arguments built by TopUpFragment.openTopUpSuccess: a
 * title, the amount and a TopUpItem sent as JSON. Result code 79 raises a failure dialog whose OK
 * finishes the activity. Close finishes through TopUpActivity. Finish starts MerchantHomeActivity
 * as the root of a fresh task.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.TopUpItem;
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity;
import com.bradevo.kanoopos.ui.activity.TopUpActivity;
import com.bradevo.kanoopos.utility.Utils;
import com.google.gson.Gson;

public class TopUpSuccessFragment extends BaseFragment implements View.OnClickListener {
	private ImageView ivFinish;
	private ImageView ivClose;
	private TextView tvTitle;
	private TextView tvBalance;
	private Context mContext;
	private TopUpItem mTopUpItem;
	private String mTitle = "";
	private String mAmount = "";
	public static final String KEY_DATA = "KEY_DATA";
	public static final String KEY_TITLE = "KEY_TITLE";
	public static final String KEY_AMOUNT = "KEY_AMOUNT";
	public static final String KEY_ADD_TOP_UP_RESULT = "KEY_ADD_TOP_UP_RESULT";

	private int addTopUpResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			mTitle = bundle.getString(KEY_TITLE);
			String mTopUpJson = bundle.getString(KEY_DATA);
			mAmount = bundle.getString(KEY_AMOUNT);
			// getInt returns 0 when the key is absent, which matches neither result code.
			addTopUpResult = bundle.getInt(KEY_ADD_TOP_UP_RESULT);
			// 79: recording the top up failed
			if (addTopUpResult == 79) {
				// The dialog is built in onCreate, before the view exists; getContext is already
				// available because the fragment is attached by then.
				showAddTopUpFailedMsg();
			}
			Gson _gson = new Gson();
			// Gson rebuilds the item from the JSON made in openTopUpSuccess.
			mTopUpItem = _gson.fromJson(mTopUpJson, TopUpItem.class);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.topup_success, container, false);
		mContext = getActivity();
		innitControl(mView);
		return mView;
	}

	private void innitControl(View mView) {
		ivFinish = (ImageView) mView.findViewById(R.id.iv_finish);
		ivClose = (ImageView) mView.findViewById(R.id.iv_close);
		tvTitle = (TextView) mView.findViewById(R.id.tv_title);
		tvBalance = (TextView) mView.findViewById(R.id.tv_amount);
		ivFinish.setOnClickListener(this);
		ivClose.setOnClickListener(this);
		tvTitle.setText(mTitle);
		// The amount string from TopUpFragment is parsed to a double and formatted with the "USD"
		// code; for example "10" becomes 10.0 before formatting.
		tvBalance.setText("Amount: " + Utils.exchangeCurrency(Double.valueOf(mAmount), "USD"));
	}

	private void showAddTopUpFailedMsg() {
		AlertDialog.Builder builderMSGFromApi = new AlertDialog.Builder(getContext());
		builderMSGFromApi.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage("Failed to add Top Up")
				.setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						getActivity().finish();
					}
				});
		AlertDialog alertMSGFromApi = builderMSGFromApi.create();
		alertMSGFromApi.show();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();
		switch (id) {
			case R.id.iv_close:
				((TopUpActivity) getActivity()).finishActivity();
				break;
			case R.id.iv_finish:
				Intent intent = new Intent(getActivity(), MerchantHomeActivity.class);
				// CLEAR_TASK together with NEW_TASK starts the home screen as the root of a fresh
				// task, so Back cannot return to the top-up screens.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TOP |
						Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
}
