/*
 * Shows the result screen after a gift kard ring-up or a push notification, built from the
 * fragment arguments. onCreate reads the amount and, if present, the push data; the push data is
 * wrapped into a one-item kard list. innitControl then uses that list to pick the adapter's data
 * and which close button shows, and loadData fills the texts, overriding the default success
 * wording from the push type. Closing finishes the host activity and brings MerchantHomeActivity
 * to the front.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.item.ItemData;
import com.bradevo.kanoopos.response.KardResponse;
import com.bradevo.kanoopos.ui.activity.KardDetailActivity;
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity;
import com.bradevo.kanoopos.ui.adapter.KardPaidAdapter;
import com.bradevo.kanoopos.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class KardSuccessFragment extends BaseFragment implements ViewClickable
{
	/**
	 * Argument keys: the purchase amount as a double and the push payload as a Serializable
	 * ItemData.
	 */
	public static final String EXT_MONEY_BUY = "RingUp_Money_Buy";
    public static final String EXT_PUSH_DATA = "push_data";
	
	private TextView tvTitleResult;
	private TextView txtMessageResult;
	private TextView txtAmountKard;
	private ImageView imgBtnFinish;
	private Button imgBtnClose;
	private RecyclerView rvListKard;
	private KardPaidAdapter adapter;

	private double mMoneyBuy;
    private ItemData mPushData;

	/**
	 * Stays null unless push data came in the arguments; innitControl treats null as "normal
	 * ring-up" and a list as "opened from a push".
	 */
	private List<KardResponse> kardList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle arg = getArguments();
		if (arg != null) {
			// A missing amount reads as 0, so the amount line would show zero in USD.
			mMoneyBuy = arg.getDouble(EXT_MONEY_BUY, 0);
            if (arg.getSerializable(EXT_PUSH_DATA) != null)
            {
                mPushData = (ItemData) arg.getSerializable(EXT_PUSH_DATA);

                // The push payload describes one kard, so the adapter gets a list with exactly one
                // KardResponse built from it.
                kardList = new ArrayList<>();
                KardResponse kardResponse = new KardResponse(mPushData);
                kardList.add(kardResponse);
            }
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.ringup_giftkard_success, container, false);
		innitControl(rootView);
		loadData();
		
		return rootView;
	}

	private void innitControl(View view) {

		tvTitleResult = (TextView)view.findViewById(R.id.tv_title_success);
		txtMessageResult = (TextView)view.findViewById(R.id.text_ringup_sucess);
		txtAmountKard = (TextView)view.findViewById(R.id.text_ringup_amount);
		imgBtnFinish = (ImageView)view.findViewById(R.id.exit_btn_ringup);
		imgBtnClose = (Button)view.findViewById(R.id.img_close);

		rvListKard = (RecyclerView)view.findViewById(R.id.rv_list_kards);
		rvListKard.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

		// With push data the adapter shows that single kard and only the close button is visible.
		// Otherwise it shows the shared Constant.LIST_KARD and only the finish image is visible.
		if (kardList != null) {
			adapter = new KardPaidAdapter(kardList, getContext());
			imgBtnClose.setVisibility(View.VISIBLE);
			imgBtnFinish.setVisibility(View.GONE);

		} else {
			adapter = new KardPaidAdapter(Constant.LIST_KARD, getContext());
			imgBtnFinish.setVisibility(View.VISIBLE);
			imgBtnClose.setVisibility(View.GONE);
		}

		rvListKard.setAdapter(adapter);

		// Only the close button gets a listener here; it closes without clearing
		// Constant.LIST_KARD, unlike the paths in onViewClick.
		imgBtnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				processingClose();
			}
		});
	}
	
	/**
	 * Sets the default success title, message and amount first, then replaces them when push data
	 * is present. innitControl must run before this so the text views exist.
	 */
	private void loadData() {
		txtAmountKard.setVisibility(View.VISIBLE);
		tvTitleResult.setText(getActivity().getString(R.string.ringup_success));
		txtMessageResult.setText(getActivity().getString(R.string.ringup_success_info));
		txtAmountKard.setText(Utils.exchangeCurrency(mMoneyBuy, "USD"));

        if (mPushData != null) {
            // For a push type other than 29 or 36 these stay empty, so title and message are
            // blanked while the amount stays visible.
            String title = "";
            String message = "";

            // 29: kard completed, 36: payment failed
            if (mPushData.getPushType() == 29) {
                title = getActivity().getResources().getString(R.string.congratulations_tile);
                message = String.format(getActivity().getResources().getString(R.string.message_reward), mPushData.getNameUserKanoo());
            } else if (mPushData.getPushType() == 36) {
                title = getActivity().getResources().getString(R.string.payment_failed_tile);

                // Maps the server error code to a localized message; any unlisted code falls back
                // to the generic payment error text.
                switch (mPushData.getErrorCodeMessage()) {
                    case "not_enough_money" : {
                        message = getActivity().getResources().getString(R.string.not_enough_money);
                        break;
                    }
                    case "limit_transaction" : {
                        message = getActivity().getResources().getString(R.string.limit_transaction);
                        break;
                    }
                    default:
                        message = getActivity().getResources().getString(R.string.payment_error);
                }

                // A failed payment has no amount to show, so the amount line is removed from the
                // layout.
                txtAmountKard.setVisibility(View.GONE);
            }

            tvTitleResult.setText(title);
            txtMessageResult.setText(message);
        }
	}

	/**
	 * Finishes the host through KardDetailActivity's own finishActivity when that is the host,
	 * otherwise with a plain finish. It then opens the merchant home screen.
	 */
	private void processingClose()
	{
		if (getActivity() instanceof KardDetailActivity)
		{
			((KardDetailActivity)getActivity()).finishActivity();
		} else {
			getActivity().finish();
		}

		Intent intent = new Intent(getActivity(), MerchantHomeActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing MerchantHomeActivity in the task, dropping
		// activities above it instead of stacking a new home screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	public void onViewClick(View view) {

		// Both handled ids empty the shared Constant.LIST_KARD before closing, so a later screen
		// using that list starts without these kards; other ids are ignored.
		switch (view.getId()) {
			case R.id.exit_btn_ringup: {
				Constant.LIST_KARD.clear();
				processingClose();
				break;
			}
			case R.id.success_ringup_code_btn_close: {
				Constant.LIST_KARD.clear();
				processingClose();
				break;
			}

			default:
				break;
		}
	}
}
