/*
 * Shows a prompt whose text and register button depend on VKRegApplication.userType, and lets the
 * user either open the terminal registration screen or log out. Logout is sent through
 * LantarexController tagged with this fragment's TAG, and the answer comes back as a LogoutEvent
 * on the Otto bus. That event is handled in onLogoutResponse, which clears the session and goes to
 * login on success or shows the error text otherwise. The bus registration lasts from onCreate to
 * onDestroy.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.LogoutEvent;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.ui.activity.RegisterTerminalActivity;
import com.bradevo.kanoopos.utility.Utils;
import com.squareup.otto.Subscribe;

public class TerminalNotRegisteredFragment extends BaseFragment implements View.OnClickListener {

    View vRegisterTerminal;

    TextView tvAskRegister;

    TextView tvLogOut;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription alive while the
        // view is torn down and rebuilt, so a pending logout answer is not lost.
        EventBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_terminal_not_registered, container, false);
        initView(mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has called initView, so the views that checkUserRole writes to
        // are already bound.
        initData();
    }

    private void initView(View mView) {
        vRegisterTerminal = mView.findViewById(R.id.rl_register_terminal);
        tvAskRegister = mView.findViewById(R.id.tv_ask_register_terminal);
        tvLogOut = mView.findViewById(R.id.tv_log_out);

        vRegisterTerminal.setOnClickListener(this);
        tvLogOut.setOnClickListener(this);

        // The font is set on mView first and then on two of its children, so the children's fonts
        // are the ones applied last.
        Utils.overrideFonts(mView, "fonts/gilroy_mediumitalic.ttf");
        Utils.overrideFonts(vRegisterTerminal, "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(tvLogOut, "fonts/gilroy_medium.ttf");
    }

    private void initData() {
        checkUserRole();
    }

    // 2 = staff, 1 = merchant
    private void checkUserRole() {
        // Staff get the ask-to-register text with the button hidden, and merchants get the
        // register-first text with the button shown; any other value changes neither, leaving the
        // layout defaults.
        if (VKRegApplication.userType == 2) {
            tvAskRegister.setText(getResources().getString(R.string.terminal_ask_to_register));
            vRegisterTerminal.setVisibility(View.GONE);
        } else if (VKRegApplication.userType == 1) {
            tvAskRegister.setText(getResources().getString(R.string.terminal_register_first));
            vRegisterTerminal.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onLogoutResponse(LogoutEvent event) {
        // Events that BaseFragment's checkFilterName rejects are dropped; the request in onClick
        // is sent with this fragment's TAG.
        if (!checkFilterName(event)) {
            return;
        }
        // Otto calls subscribers on the posting thread, so the view and dialog work is posted to
        // the UI thread.
        getActivity().runOnUiThread(() -> {
            if (event.getStatus()) {
                // logged out -> clear session and go to login page.
                Utils.handleLogout(getActivity());
                Utils.goToLoginActivity(getActivity());
                // Finishing removes this screen from the back stack once the login screen is open.
                getActivity().finish();
            } else {// generic error
                Utils.showAlertDialog(getActivity(), "", event.getErrorMessage());
            }
            // Runs on both outcomes, closing the dialog opened by showProgressDialog before the
            // logout request.
            dismissProgressDialog();
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_register_terminal:
                Utils.openRegisterOrUpdateTerminalScreen(getActivity(), RegisterTerminalActivity.MODE_REGISTER_TERMINAL, 111);
                break;
            case R.id.tv_log_out:
                long userName = VKRegApplication.merchantAccountObj.getUserId();
                // The dialog stays up until onLogoutResponse handles the matching LogoutEvent.
                showProgressDialog();
                LantarexController.logout(userName, TAG);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }
}
