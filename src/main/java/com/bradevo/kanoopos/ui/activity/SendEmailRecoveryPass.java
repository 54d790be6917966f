/*
 * Asks for an email address and starts ForgotPassTask to request a password reset for it. Tapping
 * the layout, send or cancel hides the soft keyboard first. Back and cancel both close with the
 * same slide animation. Results arrive as message codes 8 to 12 in handleMessage, which shows a
 * toast or a dialog for each code. The failure dialog can start the task again with the field's
 * current text, and the success dialog closes the screen.
 */
package com.bradevo.kanoopos.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.asynctask.BaseTask;
import com.bradevo.kanoopos.asynctask.ForgotPassTask;

/**
 * Send Email for recovering pass Activity
 */
public class SendEmailRecoveryPass extends BaseFragmentActivity implements
        View.OnClickListener {

    /**
     * Optional extra holding an email to put in the field beforehand.
     */
    public static final String KEY_EMAIL = "key_recovery_email";
    private LinearLayout linearSendMail;
    private EditText edtSendMail;
    private TextView btnSendMail;
    private TextView btnCancel;
    /**
     * Holds the most recently started task. Each send creates a new one.
     */
    private BaseTask mAsyncTask;
    private Context mContext;
    public static final String IS_RESET_PIN_WALLET = "forgotpinwallet";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here. It closes the screen with the same slide animation as
        // cancel, and every other key goes to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.anim_slide_in_from_left, R.anim.anim_slide_out_to_right);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_forgot_email_pass);
        mContext = SendEmailRecoveryPass.this;
        innitControl();
    }

    private void innitControl() {
        linearSendMail = (LinearLayout) findViewById(R.id.ly_forpass_email);
        linearSendMail.setOnClickListener(this);
        edtSendMail = (EditText) findViewById(R.id.edtsendemail);
        String email = getIntent().getStringExtra(KEY_EMAIL);
        if (email != null) {
            edtSendMail.setText(email);
            // Selecting the whole pre-filled address lets the user replace it simply by typing.
            edtSendMail.setSelection(0, email.length());
        }
        btnSendMail = (TextView) findViewById(R.id.btnsendmail);
        btnSendMail.setOnClickListener(this);
        btnCancel = (TextView) findViewById(R.id.btncancel);
        btnCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the form's background only hides the keyboard.
            case R.id.ly_forpass_email:
                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(linearSendMail.getApplicationWindowToken(),
                                0);
                break;

            case R.id.btnsendmail:
                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(linearSendMail.getApplicationWindowToken(),
                                0);

                String str = edtSendMail.getText().toString();
                // Only non-empty text is sent. Empty text opens a prompt to enter an email. No
                // check of the address format is done here.
                if (str.length() > 0 && str != "") {

                    sendEmailLogin(str);

                } else {

                    showDialogEmail();
                }

                break;
            case R.id.btncancel:
                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(linearSendMail.getApplicationWindowToken(),
                                0);
                finish();
                overridePendingTransition(R.anim.anim_slide_in_from_left, R.anim.anim_slide_out_to_right);
                break;
            default:
                break;
        }
    }

    private void sendEmailLogin(String email) {

        // A new task is built for every send, including retries from the failure dialog, because
        // one AsyncTask instance can run only once. It gets mHandler, inherited from the base
        // activity, and handleMessage below receives the task's result codes.
        mAsyncTask = new ForgotPassTask(mHandler);
        mAsyncTask.execute(email);
    }

    private void showDialogEmail() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle(getResources().getString(
                R.string.msg_enter_email));
        builder.setPositiveButton(
                getResources()
                        .getString(R.string.literal_ok),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        dialog.cancel();
                    }

                });
        builder.show();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Code 8, invalid email: a short toast appears and the field text is set back to
            // black.
            case 8: {
                Toast.makeText(mContext,
                        getResources().getString(R.string.msg_invalid_email),
                        Toast.LENGTH_SHORT).show();
                edtSendMail.setTextColor(Color.parseColor("#000000"));
                // Drops any queued copies of the same code so the message is not shown twice.
                // Cases 9, 10 and 11 do the same for their codes.
                mHandler.removeMessages(8);
                return true;
            }
            // Code 9, request failed: a warning dialog lets the user retry or cancel.
            case 9: {

                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                String message = getResources().getString(
                        R.string.msg_reset_pass_failure);
                dialog.setIcon(android.R.drawable.ic_dialog_info);
                dialog.setTitle(getResources().getString(
                        R.string.dialog_title_warrning));
                dialog.setMessage(message);
                dialog.setPositiveButton(
                        getResources()
                                .getString(R.string.literal_ok),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                // The retry sends the field's text as it is now, which may differ
                                // from the address first sent.
                                sendEmailLogin(edtSendMail.getText().toString());
                            }

                        });

                dialog.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        }).create();
                dialog.show();
                mHandler.removeMessages(9);
                return true;
            }
            // Code 10, success: the dialog's OK closes this screen.
            case 10: {
                mHandler.removeMessages(10);

                String message = getResources().getString(
                        R.string.msg_reset_pass_success);
                new AlertDialog.Builder(mContext)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle(getResources().getString(R.string.login))
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.cancel();
                                        finish();
                                        overridePendingTransition(R.anim.anim_slide_in_from_left, R.anim.anim_slide_out_to_right);
                                    }

                                }).create().show();
                return true;
            }

            // Code 11: the server did not recognise the email, and the dialog's OK only dismisses
            // it.
            case 11: {
                mHandler.removeMessages(11);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setIcon(android.R.drawable.ic_dialog_info);
                builder.setTitle(getResources().getString(
                        R.string.dialog_title_warrning));
                builder.setMessage(getResources().getString(
                        R.string.msg_enter_email_not_exists));
                builder.setPositiveButton(
                        getResources()
                                .getString(R.string.literal_ok),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                dialog.cancel();
                            }
                        }).create();
                builder.show();
                return true;
            }

            // Code 12 is consumed with no visible response.
            case 12: {
                return true;
            }
        }
        return super.handleMessage(msg);
    }
}
