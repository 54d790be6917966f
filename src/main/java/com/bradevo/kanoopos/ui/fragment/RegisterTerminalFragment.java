/*
 * Registers this device as a terminal, or updates an existing one, by pairing a typed name with a
 * business location picked from a spinner. The fragment subscribes to the event bus for its view's
 * lifetime, and every server call passes TAG so that the matching @Subscribe handler can accept
 * only its own responses and apply them on the UI thread. The location list always begins with a
 * placeholder entry at index 0, and the spinner's first touch fetches the real locations instead
 * of opening it. In update mode the current terminal is loaded first, and its location is kept so
 * it can be reselected after the list is refreshed. The register button is enabled only when a
 * real location is selected and the name is not blank.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.GetBusinessLocationEvent;
import com.bradevo.kanoopos.events.GetTerminalEvent;
import com.bradevo.kanoopos.events.RegisterOrUpdateTerminalEvent;
import com.bradevo.kanoopos.item.BusinessLocationItem;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.ui.activity.RegisterTerminalActivity;
import com.bradevo.kanoopos.ui.adapter.BusinessLocationAdapter;
import com.bradevo.kanoopos.utility.Utils;
import com.bradevo.kanoopos.widget.TextNoKeyboardEditText;
import com.bradevo.kanoopos.widget.TextWithSpaceNoKeyboardEditText;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RegisterTerminalFragment extends BaseFragment implements View.OnClickListener {
    Spinner spBusinessLocation;
    EditText edtTerminalName;
    TextView tvTerminalId;
    TextView tvRegister;
    /**
     * Index into mLocationItemList of the spinner's current selection; 0 means the placeholder, so
     * the request in registerTerminal only runs with a real location's id.
     */
    int mSelectedPosition;
    BusinessLocationAdapter mLocationAdapter;
    /**
     * Shared with mLocationAdapter, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    List<BusinessLocationItem> mLocationItemList = new ArrayList<>();
    boolean mIsLocationChosen;
    /**
     * Set on the first touch and never cleared here, so the location list is fetched at most once
     * per fragment instance.
     */
    boolean mIsLocationAPICalled;
    /**
     * Set only from the GetTerminalEvent response in update mode, then used to find the same
     * location again by id in the refreshed list.
     */
    BusinessLocationItem defaultLocation;
    int mode;

    /**
     * Size thresholds count the placeholder too; for example, a non-PAX device with 6 real
     * locations has 7 entries, which exceeds 6, so the popup is capped at 900 px.
     */
    final int ITEM_NO_LIMIT_PORTRAIT = 6;
    final int ITEM_NO_LIMIT_LANDSCAPE = 4;
    final int ITEM_NO_LIMIT_PORTRAIT_PAX = 4;
    final int SPINNER_POPUP_HEIGHT_PORTRAIT = 900; // pixel
    final int SPINNER_POPUP_HEIGHT_LANDSCAPE = 240; // pixel - for PAX tablets
    final int SPINNER_POPUP_HEIGHT_PORTRAIT_PAX = 300; // pixel - for PAX non-tablet devices

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_terminal, container, false);
        // Paired with unregister in onDestroy; the handlers below only receive events while the
        // fragment is registered.
        EventBus.getInstance().register(this);

        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after initView has bound the views, and reads getArguments, so the fragment must be
        // created with an arguments bundle.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    private void initView(View view) {
        spBusinessLocation = view.findViewById(R.id.sp_business_location);

        edtTerminalName = view.findViewById(R.id.edt_terminal_name);
        tvRegister = view.findViewById(R.id.tv_register_terminal);
        tvRegister.setOnClickListener(this);
        tvTerminalId = view.findViewById(R.id.tv_terminal_id);
        handleRegisterButtonVisibility();

        // the first touch loads the location list instead of opening the spinner
        spBusinessLocation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // After the first fetch the touch falls through to the spinner's normal handling,
                // which opens the dropdown.
                if (mIsLocationAPICalled) {
                    return false;
                }
                mIsLocationAPICalled = true;
                getBusinessLocationList();
                // Consuming the touch stops the spinner from opening with only the placeholder;
                // onBusinessLocationResponse opens it once data arrives.
                return true;
            }
        });

        spBusinessLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedPosition = position;
                // Position 0 is the hint entry added by addSpinnerHintItem, so selecting it counts
                // as no choice.
                if (position != 0) {
                    mIsLocationChosen = true;
                } else {
                    mIsLocationChosen = false;
                }

                handleRegisterButtonVisibility();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // On PAX tablets the layout must supply a TextWithSpaceNoKeyboardEditText for this field,
        // or the cast below throws; its own change listener replaces the TextWatcher there.
        if (Utils.isDevicePAX() && Constant.isTablet) {
            ((TextWithSpaceNoKeyboardEditText) edtTerminalName).setOnTextChangeNoKeyboardListener(new TextNoKeyboardEditText.IOnTextChangeListener() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(String s) {
                    Log.e("IOnTextChangeListener", s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    handleRegisterButtonVisibility();
                }
            });
        } else {
            edtTerminalName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    handleRegisterButtonVisibility();
                }
            });
        }

        // The whole view gets the italic font first, so the three calls after it override that
        // font for their specific views.
        Utils.overrideFonts(view, "fonts/gilroy_regularitalic.ttf");
        Utils.overrideFonts(tvRegister, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(spBusinessLocation, "fonts/gilroy_regular.ttf");
        Utils.overrideFonts(edtTerminalName, "fonts/gilroy_regular.ttf");
    }

    private void initData() {
        addSpinnerHintItem();

        mLocationAdapter = new BusinessLocationAdapter(getContext(), R.layout.business_location_item, mLocationItemList);
        mLocationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spBusinessLocation.setAdapter(mLocationAdapter);

        // Defaults to 0 when the key is missing; only MODE_UPDATE_TERMINAL changes the button text
        // and loads the existing terminal.
        mode = getArguments().getInt(RegisterTerminalActivity.KEY_MODE, 0);

        if (mode == RegisterTerminalActivity.MODE_UPDATE_TERMINAL) {
            tvTerminalId.setVisibility(View.VISIBLE);
            tvRegister.setText(R.string.terminal_update_button);
            getTerminalInfo();
        }
    }

    private void addSpinnerHintItem() {
        BusinessLocationItem locationItem = new BusinessLocationItem(getResources().getString(R.string.terminal_choose_location_placeholder));
        mLocationItemList.add(locationItem);
    }

    private void getTerminalInfo() {
        showProgressDialog();
        LantarexController.getTerminalByTerminalId(Constant.deviceId, TAG);
    }

    private void getBusinessLocationList() {
        showProgressDialog();
        LantarexController.getBusinessLocation(VKRegApplication.merchantAccountObj.getIdUsers(), TAG);
    }

    private void registerTerminal() {
        showProgressDialog();
        // The same call serves both modes; the trimmed name is sent, matching the trimmed check
        // that enabled the button.
        LantarexController.registerOrUpdateTerminal(Constant.deviceId, edtTerminalName.getText().toString().trim(),
                mLocationItemList.get(mSelectedPosition).getId(), TAG);
    }

    @Subscribe
    public void onGetTerminalResponse(final GetTerminalEvent response) {
        // Responses tagged for another requester are dropped here before any UI work.
        if (!checkFilterName(response)) return;
        // The lambda touches views, so it is posted to the UI thread rather than run on the bus's
        // calling thread.
        getActivity().runOnUiThread(() -> {
            if (response.getStatus()) {
                defaultLocation = new BusinessLocationItem(response.getTerminalItem().getBusinessLocationId(), response.getTerminalItem().getBusinessLocationAddress());

                // Added right after the placeholder so it sits at index 1, which setSelection(1)
                // then picks; the resulting onItemSelected marks a location as chosen.
                mLocationItemList.add(defaultLocation);
                mLocationAdapter.notifyDataSetChanged();

                spBusinessLocation.setSelection(1);
                // Setting the text fires the text listener, which re-evaluates the register
                // button.
                edtTerminalName.setText(response.getTerminalItem().getName());
                tvTerminalId.setText(String.format(getResources().getString(R.string.terminal_id), response.getTerminalItem().getTerminalId()));
            } else {
                showAlertDialogError(response.getErrorMessage());
            }
            dismissProgressDialog();
        });
    }

    @Subscribe
    public void onBusinessLocationResponse(final GetBusinessLocationEvent response) {
        if (!checkFilterName(response)) return;
        getActivity().runOnUiThread(() -> {
            if (response.getStatus()) {
                // Clearing and re-adding the hint keeps index 0 as the placeholder; the entry
                // added in update mode is dropped and found again by id below.
                mLocationItemList.clear();
                addSpinnerHintItem();
                mLocationItemList.addAll(response.getLocationItems());
                mLocationAdapter.notifyDataSetChanged();

                // reselect the terminal's current location in the refreshed list
                if (defaultLocation != null) {
                    for (int i = 0; i < mLocationItemList.size(); i++) {
                        if (mLocationItemList.get(i).getId() == defaultLocation.getId()) {
                            spBusinessLocation.setSelection(i);
                            break;
                        }
                    }
                }

                try {
                    // Reads Spinner's private popup by reflection to cap the dropdown height; if
                    // the field is absent or not a ListPopupWindow, the catch leaves the default
                    // height.
                    Field popup = Spinner.class.getDeclaredField("mPopup");
                    popup.setAccessible(true);

                    // Get private mPopup member variable and try cast to ListPopupWindow
                    android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spBusinessLocation);
                    if (Utils.isDevicePAX()) {
                        if (Constant.isTablet) {
                            // Example: a PAX tablet with 4 real locations has 5 entries, and 5 >
                            // 4, so the popup is limited to 240 px.
                            if (mLocationItemList.size() > ITEM_NO_LIMIT_LANDSCAPE) {
                                popupWindow.setHeight(SPINNER_POPUP_HEIGHT_LANDSCAPE);
                            }
                        } else {
                            if (mLocationItemList.size() > ITEM_NO_LIMIT_PORTRAIT_PAX) {
                                popupWindow.setHeight(SPINNER_POPUP_HEIGHT_PORTRAIT_PAX);
                            }
                        }
                    } else {
                        if (mLocationItemList.size() > ITEM_NO_LIMIT_PORTRAIT) {
                            popupWindow.setHeight(SPINNER_POPUP_HEIGHT_PORTRAIT);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Opens the dropdown in code, because the touch that started the fetch was
                // consumed.
                spBusinessLocation.performClick();
            } else {
                showAlertDialogError(response.getErrorMessage());
            }
            dismissProgressDialog();
        });
    }

    @Subscribe
    public void onRegisterOrUpdateTerminalResponse(final RegisterOrUpdateTerminalEvent response) {
        if (!checkFilterName(response)) return;
        getActivity().runOnUiThread(() -> {
            if (response.getStatus()) {
                String alertMessage;
                // Only the success message depends on mode; the request itself was the same call
                // in both modes.
                if (mode == RegisterTerminalActivity.MODE_REGISTER_TERMINAL) {
                    alertMessage = getResources().getString(R.string.terminal_register_success);
                } else {
                    alertMessage = getResources().getString(R.string.terminal_update_success);
                }
                Utils.showAlertDialog(getContext(), "", alertMessage, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing the success dialog opens the main activity, reports RESULT_OK
                        // to the caller, and closes this activity.
                        Utils.goToMainActivity(getContext());
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                });
            } else {
                showAlertDialogError(response.getErrorMessage());
            }
            dismissProgressDialog();
        });
    }

    /**
     * The enabled state depends on the trimmed terminal name and on a real location being chosen;
     * a whitespace-only name or the placeholder entry keeps the button disabled.
     */
    private void handleRegisterButtonVisibility() {
        if (mIsLocationChosen && !TextUtils.isEmpty(edtTerminalName.getText().toString().trim())) {
            setRegisterButtonVisible(true);
        } else {
            setRegisterButtonVisible(false);
        }
    }

    private void setRegisterButtonVisible(boolean visible) {
        if (visible) {
            tvRegister.setEnabled(true);
            // A half-transparent button signals the disabled state, along with setEnabled.
            tvRegister.setAlpha(1f);
        } else {
            tvRegister.setEnabled(false);
            tvRegister.setAlpha(0.5f);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the register button is handled here; the request uses whatever location and name
        // are current when it is tapped.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_register_terminal:
                registerTerminal();
                break;
        }
    }
}
