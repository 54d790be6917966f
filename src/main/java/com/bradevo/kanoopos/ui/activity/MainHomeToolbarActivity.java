/*
 * Base for screens that share a drawer-and-toolbar frame. setContentView inflates a subclass
 * layout into the frame's content container, while the setFragment variants install the bare frame
 * and place a fragment there instead. Both paths end in initView, which binds the toolbar views
 * the setDisplay and set helpers use, so those helpers only work after one of them has run.
 * Progress dialog show and dismiss are posted through a UIHandler that holds the activity weakly
 * and routes messages to handleMessage. Hardware and toolbar back both go through executeBack, and
 * key events from external devices are swallowed unless explicitly allowed.
 */
package com.bradevo.kanoopos.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.events.BaseEvent;
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils;
import com.bradevo.kanoopos.utility.PauseHandler;
import com.bradevo.kanoopos.utility.Utils;

import java.lang.ref.WeakReference;

public class MainHomeToolbarActivity extends BaseFragmentActivity{
    /**
     * Request code navigateTo passes on every startActivityForResult call, so returning results
     * cannot be told apart by code.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;

    private View lnBalance;
    private View lnSubMenu;
    private ImageView ivMainClose;
    private ImageView ivMainBack;
    private ImageView ivMainHome;
    private ImageView ivNFC;
    private ImageView ivCashOut;
    private TextView tvUserInfo;
    private TextView tvMainTitle;
    private TextView tvBalanceRemaining;
    private TextView tvSubMenu;
    private View constrNotificationBell;
    private TextView tvUnreadNumber;

    /**
     * Uses the runtime class, so each subclass gets its own simple name, which checkFilterName
     * compares against event filter names.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected Dialog mProgress;
    protected Context mContext;
    /**
     * Created during field initialization, before onCreate runs.
     */
    protected UIHandler mHandler = new UIHandler(this);

    /**
     * Tag used by setFragment(Fragment) when adding, and by getHomeFragment when looking up.
     */
    public static final String TAG_CONTENT_FRAGMENT = "MerchantHomeActivity_tag_home_content_fragmetn";

    @Override
    protected boolean handleMessage(Message msg) {
        // Each handled code returns true; any other value returns false so the message counts as
        // unhandled.
        switch (msg.what) {
            case 0:
                commonShowProgressDialog();
                return true;
            case 1:
                commonDismissProgressDialog();
                return true;
            case 85:
                commonDismissProgressDialog();
                // msg.obj must hold an Exception; any other type fails this cast with a
                // ClassCastException.
                Utils.handleException(mContext, (Exception) msg.obj);
                return true;
            case -2:
                Toast.makeText(this, getString(R.string.unknown_problem), Toast.LENGTH_SHORT).show();
                return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for helpers that need a Context, such as the alert dialogs, home navigation and
        // notification list.
        mContext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        DrawerLayout drawerLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_main_home_toolbar_layout, null);
        FrameLayout activityContainer = drawerLayout.findViewById(R.id.activity_main_content);
        // attachToRoot is true, so the subclass layout is appended inside the frame's content
        // container rather than replacing the frame.
        getLayoutInflater().inflate(layoutResID, activityContainer, true);
        super.setContentView(drawerLayout);
        // Must come after super.setContentView so findViewById searches the new hierarchy that
        // contains the toolbar.
        initView();
    }

    protected void setFragment(Fragment fragment) {
        // Replaces the whole content view with the bare frame, discarding any layout set earlier.
        super.setContentView(R.layout.activity_main_home_toolbar_layout);
        // The fragment is added with a tag and pushed on the back stack. After this first call the
        // count is 1, which executeBack treats as the last screen.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.activity_main_content, fragment, TAG_CONTENT_FRAGMENT)
                .addToBackStack(null)
                .commit();
        initView();
    }

    /**
     * Uses the platform fragment manager with replace and no back stack entry, so executeBack,
     * which counts only support back stack entries, does not see this fragment.
     */
    protected void setFragment(android.app.Fragment fragment) {
        super.setContentView(R.layout.activity_main_home_toolbar_layout);

        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.replace(R.id.activity_main_content, fragment);
        transaction.commit();
        initView();
    }

    protected void setFragment(Fragment fragment, String tag) {
        super.setContentView(R.layout.activity_main_home_toolbar_layout);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.activity_main_content, fragment, tag)
                .addToBackStack(null)
                .commit();
        initView();
    }

    /**
     * Neither resets the content view nor rebinds the toolbar, so it must follow setContentView or
     * setFragment; each call adds one back stack entry.
     */
    protected void addFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.activity_main_content, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Any of these ids missing from the inflated hierarchy leaves its field null, and the matching
     * setter would then throw.
     */
    private void initView() {
        ivMainClose = findViewById(R.id.main_close);
        ivMainBack = findViewById(R.id.main_back_arrow);
        ivMainHome = findViewById(R.id.main_img_home);
        ivNFC = findViewById(R.id.main_img_nfc);
        ivCashOut = findViewById(R.id.main_cash_out);
        tvUserInfo = findViewById(R.id.tv_user_info);
        tvMainTitle = findViewById(R.id.main_title_toolbar);
        tvBalanceRemaining = findViewById(R.id.main_tv_balance);
        lnBalance = findViewById(R.id.ln_balance);
        lnSubMenu = findViewById(R.id.ln_sub_menu);
        tvSubMenu = findViewById(R.id.tv_sub_menu);
        constrNotificationBell = findViewById(R.id.constr_main_bell);
        tvUnreadNumber = findViewById(R.id.tv_unread_number);

        Utils.overrideFonts(tvMainTitle, "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(tvSubMenu, "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(lnBalance, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(tvUserInfo, "fonts/gilroy_regularitalic.ttf");
    }

    protected void setTitle(String title) {
        // A null or empty title hides the title view instead of showing blank text.
        if (TextUtils.isEmpty(title)) {
            setDisplayTitle(false);
        } else {
            setDisplayTitle(true);
            tvMainTitle.setText(title);
        }
    }

    /**
     * Same rule as setTitle: a null or empty count hides the badge.
     */
    protected void setUnreadNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            setDisplayUnreadNumber(false);
        } else {
            setDisplayUnreadNumber(true);
            tvUnreadNumber.setText(number);
        }
    }

    protected void setDisplayTitle(boolean status) {
        tvMainTitle.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    protected void setDisplayHome(boolean status) {
        ivMainHome.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    protected void setDisplayBack(boolean status) {
        ivMainBack.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    protected void setDisplayClose(boolean status) {
        ivMainClose.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    protected void setDisplayNFC(boolean status) {
        ivNFC.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    protected void setListenerNFC(View.OnClickListener listener) {
        ivNFC.setOnClickListener(listener);
    }

    protected void setDisplayCashOut(boolean status) {
        ivCashOut.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    protected void setDisplayNotificationBell(boolean status) {
        constrNotificationBell.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    protected void setDisplayUnreadNumber(boolean status) {
        // Uses INVISIBLE rather than GONE, unlike the other toolbar toggles, so the hidden badge
        // keeps its space in the layout.
        tvUnreadNumber.setVisibility(status ? View.VISIBLE : View.INVISIBLE);
    }

    protected void setListenerCashOut(View.OnClickListener listener) {
        ivCashOut.setOnClickListener(listener);
    }

    protected void setDisplayBalanceRemaining(boolean status) {
        lnBalance.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    protected void setBalanceRemaining(Double balance) {
        // The currency is always "USD"; the formatted amount fills the text_balance_remaining
        // format string, and the balance row is made visible as a side effect.
        String remaining = Utils.exchangeBalanceWithCurrency(balance, "USD");
        tvBalanceRemaining.setText(String.format(getString(R.string.text_balance_remaining), remaining));
        setDisplayBalanceRemaining(true);
    }

    protected void setDisplayUserInfo(Context context, boolean status) {
        // The user info text is refreshed on every call, even when status is false and the view is
        // being hidden.
        setTextUserInfo(context, tvUserInfo);
        tvUserInfo.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    private void setTextUserInfo(Context context, TextView textView) {
        textView.setText(Utils.getUserInfo(context).build());
    }

    /**
     * The context parameter is not used; only the text and visibility change.
     */
    protected void setDisplaySubMenu(Context context, String sub, boolean status) {
        tvSubMenu.setText(sub);
        lnSubMenu.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    protected View getViewOnToolbar(int id) {
        // Searches the whole activity hierarchy, not only the toolbar.
        return findViewById(id);
    }

    private void executeBack() {
        hideKeyboard(this);
        // With one entry left, popping would leave the frame empty, so the activity finishes
        // instead. Example: after setFragment plus one addFragment the count is 2; the first back
        // pops to 1, and the second finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1)
            finish();
        else
            super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        executeBack();
    }

    /**
     * The public (View) signature matches what android:onClick layout attributes require for
     * toolbar click handlers.
     */
    public void onClickHome(View view) {
        Utils.goToMainActivity(mContext, "main_menu");
    }

    public void onClickClose(View view) {
        executeBack();
    }

    public void onClickBack(View view) {
        executeBack();
    }

    public void onClickBackMenu(View view) {
        executeBack();
    }

    public void onClickNotificationBell(View view) {
        CommonUtils.INSTANCE.openNotificationsList(mContext);
    }


    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a destroyed
     * activity alive; once it has been collected, processMessage drops the message.
     */
    static class UIHandler extends PauseHandler {
        WeakReference<MainHomeToolbarActivity> mRef;

        public UIHandler(MainHomeToolbarActivity activity) {
            mRef = new WeakReference<>(activity);
        }

        @Override
        protected void processMessage(Message msg) {
            if (mRef != null) {
                MainHomeToolbarActivity activity = mRef.get();
                if (activity != null)
                    activity.handleMessage(msg);
            }
        }

        @Override
        protected boolean storeMessage(Message message) {
            return true;
        }

    }

    /**
     * Off by default; allowInputFromExternalDevice toggles it.
     */
    private boolean allowInputFromExternalDevice = false;

    @Override
    public void allowInputFromExternalDevice(boolean allow) {
        allowInputFromExternalDevice = allow;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Normal dispatch happens when external input is allowed, when the event has no device, or
        // when its vendor id is 0. Any other event is consumed by returning true, so no view or
        // handler sees it.
        if (allowInputFromExternalDevice) return super.dispatchKeyEvent(event);

        if (event.getDevice() == null) return super.dispatchKeyEvent(event);
        if (event.getDevice().getVendorId() == 0) return super.dispatchKeyEvent(event);
        return true;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void commonShowProgressDialog() {
        // The work is posted through mHandler rather than run directly. It is skipped if the
        // activity is finishing, and one dialog instance is reused while mProgress is non-null.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing())
                    return;
                if (mProgress == null) {
                    // The translucent, untitled theme covers the screen, and setCancelable(false)
                    // means back cannot dismiss it.
                    mProgress = new Dialog(MainHomeToolbarActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                    mProgress.setContentView(R.layout.progressdialog);
                    mProgress.setCancelable(false);
                }
                mProgress.show();
            }
        });
    }

    public void commonDismissProgressDialog() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mProgress != null && mProgress.isShowing()) {
                    mProgress.dismiss();
                    // Cleared so the next show call builds a fresh dialog instead of reusing a
                    // dismissed one.
                    mProgress = null;
                }
            }
        });
    }

    @Override
    protected boolean checkFilterName(BaseEvent event) {
        // The match ignores case, so an event named "mainhometoolbaractivity" matches a TAG of
        // "MainHomeToolbarActivity".
        return TAG.equalsIgnoreCase(event.getFilterName());
    }

    @Override
    protected void showAlertDialogDefault() {
        Utils.showAlertDialog(mContext, mContext.getResources().getString(R.string.title_error), mContext.getResources().getString(R.string.error_message));
    }

    protected void showAlertDialogError(String message) {
        Utils.showAlertDialog(mContext, mContext.getResources().getString(R.string.title_error), message);
    }

    protected void showAlertDialogErrorNoTitle(String message) {
        // An empty title leaves only the message text.
        Utils.showAlertDialog(mContext, "", message);
    }

    protected void showAlertDialogWarning(String message) {
        Utils.showAlertDialog(mContext, mContext.getResources().getString(R.string.title_warning), message);
    }

    protected void showAlertDialogInfo(String message) {
        Utils.showAlertDialog(mContext, mContext.getResources().getString(R.string.title_info), message);
    }

    @Override
    protected void registerBroadcast(BroadcastReceiver broadcastReceiver, String action) {
        // The receiver is local to this app process and stays registered until unregisterBroadcast
        // is called with the same instance.
        LocalBroadcastManager.getInstance(MainHomeToolbarActivity.this).registerReceiver(broadcastReceiver, new IntentFilter(action));
    }

    @Override
    protected void unregisterBroadcast(BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void sendBroadcast(String action) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }

    @Override
    public void sendBroadcast(Intent data) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(data);
    }

    @Override
    protected void showKeyBoard(View view, boolean flag) {
        // On tablets the method returns before doing anything, so the keyboard is neither shown
        // nor hidden.
        if (Constant.isTablet)
            return;
        // Focus is requested even when hiding; the hide branch then clears it again.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (flag) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }

    }

    @Override
    protected void navigateTo(Class<?> classs) {
        Intent intent = new Intent(MainHomeToolbarActivity.this, classs);
        startActivityForResult(intent, DEFAULT_REQUEST_CODE);
    }

    public Fragment getHomeFragment() {
        // Returns null unless setFragment(Fragment) added a fragment under the default tag; the
        // tagged and platform variants do not register under it.
        return getSupportFragmentManager().findFragmentByTag(TAG_CONTENT_FRAGMENT);
    }

}
