/*
 * Shows the merchant home screen as a paged grid of feature tiles, six per page, with Back and
 * More buttons and a sub-menu level for grouped features. Once the container's measured height is
 * known, the global layout listener sizes the tiles, builds both adapters and requests the feature
 * list. The response arrives through the event bus and fills the main menu. PAGE_INDEX, isSubMenu,
 * listItemHome and listItemChild are shared state: each page change, sub-menu entry or exit
 * updates them and then calls initItemVisible followed by initButtonsNavigate. Tapping a tile
 * either opens its children as a sub-menu or starts the screen tied to its feature code.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.GetFeaturesInfoEvent;
import com.bradevo.kanoopos.item.ItemFeature;
import com.bradevo.kanoopos.item.ItemFeatureChild;
import com.bradevo.kanoopos.mvvm.view.activity.AutoPrintSettingActivity;
import com.bradevo.kanoopos.mvvm.view.activity.OrderCreationActivity;
import com.bradevo.kanoopos.mvvm.view.activity.UserSettingsActivity;
import com.bradevo.kanoopos.mvvm.viewmodel.NotificationsViewModel;
import com.bradevo.kanoopos.mvvm.viewmodel.PrintViewModel;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.ui.activity.EODSummaryActivity;
import com.bradevo.kanoopos.ui.activity.GenerateQRActivity;
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity;
import com.bradevo.kanoopos.ui.activity.OrdersActivity;
import com.bradevo.kanoopos.ui.activity.PaymentActivity;
import com.bradevo.kanoopos.ui.activity.RedemptionActivity;
import com.bradevo.kanoopos.ui.activity.RegisterTerminalActivity;
import com.bradevo.kanoopos.ui.activity.SelectCarrierActivity;
import com.bradevo.kanoopos.ui.activity.TerminalCashAdjustActivity;
import com.bradevo.kanoopos.ui.activity.TransactionListActivity;
import com.bradevo.kanoopos.ui.adapter.HomeItemAdapter;
import com.bradevo.kanoopos.ui.adapter.HomeSubItemAdapter;
import com.bradevo.kanoopos.utility.GlideLoader;
import com.bradevo.kanoopos.utility.Utils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Map;

/**
 * Serves as the click listener both for the fragment's own buttons and for tiles in both adapters,
 * which receive this fragment as their listener.
 */
public class MerchantHomeNewFragment extends BaseFragment implements View.OnClickListener, HomeItemAdapter.OnClickItemListener {
    /**
     * Pixel height of one tile, computed in calculateSizeItemHome and passed to both adapters; it
     * stays 0 until a layout pass reports a new height.
     */
    public int HEIGHT_ITEM = 0;
    private GridView mGvItemHome;
    /**
     * Full main-menu list from the feature-info response; listItemChild holds the children of
     * whichever sub-menu is open.
     */
    private ArrayList<ItemFeature> listItemHome;
    private ArrayList<ItemFeature> listItemHomeVisible;
    private ArrayList<ItemFeatureChild> listItemChild;
    private ArrayList<ItemFeatureChild> listItemSubVisible;
    private HomeItemAdapter homeItemAdapter;
    private HomeSubItemAdapter homeSubItemAdapter;
    /**
     * PAGE_INDEX is zero-based, PAGE_SIZE is set to 6 in initView, and MAX_PAGE_INDEX is the page
     * count rounded up, so 13 items give 3.
     */
    private int PAGE_INDEX = 0, PAGE_SIZE, MAX_PAGE_INDEX;
    /**
     * True until the first layout pass handles it, and set again when a sub-menu opens so the
     * layout listener enters its branch on the next pass.
     */
    private boolean isLoadMenu = true;
    private View viewContainer, lnMore, lnBack, viewNavigate;
    private TextView tvVersion, tvNoFeatureAvailable;
    private LinearLayout layoutLock;
    private ImageView ivTerminalInfo, ivAgencyLogo;
    /**
     * Last container height used to size tiles; a layout pass with the same height skips
     * rebuilding the adapters.
     */
    private int prHeight;
    private boolean isSubMenu;
    private NotificationsViewModel mViewModel;
    private PrintViewModel printViewModel;
    /**
     * Feature map from the last successful response, kept so backSubMenu can rebuild the main menu
     * without a new request.
     */
    private Map<String, ItemFeature> mapItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchant_home_new_fragment, container, false);
        // Both view models are scoped to this fragment, so they live as long as it does.
        mViewModel = ViewModelProviders.of(this).get(NotificationsViewModel.class);
        printViewModel = ViewModelProviders.of(this).get(PrintViewModel.class);
        // Registered before initView so the fragment can receive the feature-info response that
        // the layout pass triggers; onDestroyView unregisters it.
        EventBus.getInstance().register(this);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the unread new-order count each time the fragment becomes visible.
        getNewOrderNumber();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(this);
    }

    private void initView(View view) {
        tvVersion = view.findViewById(R.id.tv_version);
        tvNoFeatureAvailable = view.findViewById(R.id.tv_no_feature_available);
        layoutLock = view.findViewById(R.id.ln_lock);
        mGvItemHome = view.findViewById(R.id.gv_home);
        viewContainer = view.findViewById(R.id.view_container);
        viewNavigate = view.findViewById(R.id.navigate_view);
        lnMore = view.findViewById(R.id.ln_more);
        lnBack = view.findViewById(R.id.ln_back);
        ivTerminalInfo = view.findViewById(R.id.tv_terminal_info);
        ivAgencyLogo = view.findViewById(R.id.iv_agency_logo);

        tvVersion.setText("Version: 1.3.5.15");

        PAGE_SIZE = 6;
        ViewTreeObserver vtoDescription = viewContainer.getViewTreeObserver();
        // The container height is only known after layout, so tile sizing and the first feature
        // request wait for a global layout pass.
        vtoDescription.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Enters on the first pass, after a sub-menu opens, or whenever the height differs
                // from prHeight; other passes do nothing.
                if (isLoadMenu || viewContainer.getMeasuredHeight() != prHeight) {
                    isLoadMenu = false;
                    // The listener is detached while the adapters are rebuilt and reattached at
                    // the end, so it keeps watching for later height changes.
                    viewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (viewContainer.getMeasuredHeight() != prHeight) {
                        prHeight = viewContainer.getMeasuredHeight();
                        // Each new height rebuilds both adapters and sends a new feature request,
                        // so a size change also reloads the menu.
                        calculateSizeItemHome(viewContainer.getMeasuredHeight());
                    }
                    viewContainer.getViewTreeObserver().addOnGlobalLayoutListener(this);
                }
            }
        });

        lnMore.setOnClickListener(this);
        lnBack.setOnClickListener(this);
        layoutLock.setOnClickListener(this);
        ivTerminalInfo.setOnClickListener(this);

        // A base font is applied to the whole view tree first, then the version text and lock
        // layout get their own fonts, so the later calls decide those views.
        Utils.overrideFonts(view, "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(tvVersion, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(layoutLock, "fonts/gilroy_regular.ttf");
    }

    /**
     * Add the items to the main page
     *
     * @param listItemHome The items given from LantaRex
     * @param mapFeatures  The map of the feature - Authorized items
     */
    private void initDataItemHome(ArrayList<ItemFeature> listItemHome, Map<String, ItemFeature> mapFeatures) {
        // Stored in a static field of the application class, where other code can read the
        // authorised features.
        VKRegApplication.mapFeatures = mapFeatures;
        listItemHomeVisible = new ArrayList<>();
        this.listItemHome = new ArrayList<>();
        // The caller's list is kept by reference, not copied.
        this.listItemHome = listItemHome;
        // An empty list shows the no-feature message and returns before the grid and navigation
        // bar are made visible.
        if (this.listItemHome != null && this.listItemHome.size() == 0) {
            tvNoFeatureAvailable.setVisibility(View.VISIBLE);
            return;
        }
        mGvItemHome.setVisibility(View.VISIBLE);
        viewNavigate.setVisibility(View.VISIBLE);
        // Page count rounded up: 13 items with PAGE_SIZE 6 give 13 / 6 = 2 plus 1 for the
        // remainder, so 3; 12 items give exactly 2.
        MAX_PAGE_INDEX = this.listItemHome.size() % PAGE_SIZE == 0 ? (this.listItemHome.size() / PAGE_SIZE) : (this.listItemHome.size() / PAGE_SIZE) + 1;
        initItemVisible();
        initButtonsNavigate();
    }

    /**
     * @param heightArea The height of the main holder
     */
    private void calculateSizeItemHome(int heightArea) {
        // Divides the container height, less spacing dimensions, by three on tablets and by six on
        // phones; for example, a 1000 px phone container with spacings of 20 and 80 px gives (1000
        // − 4 × 20 − 80) / 6 = 140 px per tile.
        if (Constant.isTablet) {
            HEIGHT_ITEM = (heightArea - getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8_16)
                    - getContext().getResources().getDimensionPixelSize(R.dimen.dimen_35_70)) / 3;
        } else {
            HEIGHT_ITEM = (heightArea - getContext().getResources().getDimensionPixelSize(R.dimen.dimen_10_20) * 4
                    - getContext().getResources().getDimensionPixelSize(R.dimen.dimen_35_70)) / 6;
        }
        // Both adapters are recreated with the new tile height, so the grid shows nothing until
        // initItemVisible runs again after the feature response.
        homeItemAdapter = new HomeItemAdapter(mContext, HEIGHT_ITEM, this);
        homeSubItemAdapter = new HomeSubItemAdapter(mContext, HEIGHT_ITEM, this);

        mGvItemHome.setAdapter(homeItemAdapter);
        // Returning true for move events consumes them so the grid does not scroll; paging happens
        // only through the Back and More buttons.
        mGvItemHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            }
        });

        // Feature info and the auto-print setting are requested only after the adapters exist,
        // since the response fills them.
        getFeatureInfo();
        getAutoPrintSetting();
    }

    //Get the new orders number to show in the home
    public void getNewOrderNumber() {
        // Returns early when called before onCreateView has created the view model.
        if (mViewModel == null) {
            return;
        }
        mViewModel.getNewOrderUnread();
        // Existing observers are removed before observing again, so repeated calls from onResume
        // and openSubmenu do not stack observers on the same data.
        mViewModel.getMNewOrderNumber().removeObservers(this);
        mViewModel.getMNewOrderNumber().observe(this, value -> {
            // A value of -1 is ignored; any other count goes only to the sub-menu adapter, and
            // only once that adapter has been created.
            if (value != -1) {
                if (homeSubItemAdapter != null) {
                    homeSubItemAdapter.setTotalNewOrders(value);
                }
            }
        });
    }

    private void getAutoPrintSetting() {
        if (printViewModel == null) {
            return;
        }
        printViewModel.getAutoPrintSetting();
    }

    /**
     * Request the features information
     */
    private void getFeatureInfo() {
        // The progress dialog stays up until onGetFeatureInfoResponse dismisses it, on success or
        // on error.
        showProgressDialog();
        // TAG is passed with the request, and responses are screened with checkFilterName before
        // use.
        LantarexController.getFeaturesInfo(TAG);
    }

    /**
     * Function to receive the communication event from the server
     */
    @Subscribe
    public void onGetFeatureInfoResponse(final GetFeaturesInfoEvent event) {
        // Events rejected by checkFilterName are ignored without touching the UI.
        if (!checkFilterName(event)) return;

        // Work is posted to the UI thread because the handler changes views.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (event.getStatus()) {
                    // On success the main menu is rebuilt from the full item list; on failure the
                    // event's error message is shown in an alert.
                    initDataItemHome(event.getFullItems(), event.getMapItems());
                    // Kept so backSubMenu can rebuild the main menu from this response.
                    mapItems = event.getMapItems();
                } else {
                    showAlertDialogError(event.getErrorMessage());
                }
            }
        });
    }

    /**
     * Show the items in the front page - MAX 6 -
     */
    private void initItemVisible() {
        listItemHomeVisible = new ArrayList<>();
        listItemSubVisible = new ArrayList<>();
        // First index of the current page: page 2 with PAGE_SIZE 6 starts at 12, and the loop
        // stops at six items or the list end, so page 2 of 13 items holds one tile.
        int _index = PAGE_INDEX * PAGE_SIZE;
        if (isSubMenu) {
            for (int i = 0; i < PAGE_SIZE && _index < listItemChild.size(); i++, _index++) {
                listItemSubVisible.add(listItemChild.get(_index));
            }
            // The adapter is cleared before being set again so the grid rebinds fully even when
            // the same adapter stays in place.
            mGvItemHome.setAdapter(null);
            mGvItemHome.setAdapter(homeSubItemAdapter);
            homeSubItemAdapter.changeListChild(listItemSubVisible);
        } else {
            for (int i = 0; i < PAGE_SIZE && _index < listItemHome.size(); i++, _index++) {
                listItemHomeVisible.add(listItemHome.get(_index));
            }
            // A main-menu page holding a single item flagged to disable all menus replaces the
            // grid with the agency-logo screen.
            if (isGoneMenu(listItemHomeVisible)) {
                initMOFScreenUI();
            } else {
                mGvItemHome.setAdapter(null);
                mGvItemHome.setAdapter(homeItemAdapter);
                homeItemAdapter.changeList(listItemHomeVisible);
            }
        }
    }

    /**
     * True only when the list has exactly one item and that item's isDisableAllMenu is true; null
     * or any other size gives false.
     */
    private boolean isGoneMenu(ArrayList<ItemFeature> listItemHomeVisible) {
        if (listItemHomeVisible != null && listItemHomeVisible.size() == 1) {
            for (ItemFeature itemFeature : listItemHomeVisible) {
                if (itemFeature.isDisableAllMenu()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hides the grid, shows the agency logo, disables the lock button and asks the host to hide
     * its NFC and cash-out controls; the casts require the host to be MerchantHomeActivity.
     */
    private void initMOFScreenUI() {
        mGvItemHome.setVisibility(View.GONE);
        ivAgencyLogo.setVisibility(View.VISIBLE);
        Utils.enableView(false, layoutLock);
        ((MerchantHomeActivity) getActivity()).setDisplayNFC(false);
        ((MerchantHomeActivity) getActivity()).setDisplayCashOut(false);
    }

    /**
     * Function to Set agency logo image
     */
    public void setAgencyLogo() {
        // Loads the logo from VKRegApplication.mTerminalLogoURL into ivAgencyLogo, passing
        // R.drawable.ic_logo_mof to the loader as well.
        GlideLoader.loadView(mContext, VKRegApplication.mTerminalLogoURL, ivAgencyLogo, R.drawable.ic_logo_mof);
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; the switch then handles the four views registered
        // in initView.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ln_more:
                onClickNext();
                break;
            case R.id.ln_back:
                onClickBack();
                break;
            case R.id.ln_lock:
                Utils.openPINConfirmation(getActivity(), 0);
                break;
            case R.id.tv_terminal_info:
                Utils.goToTerminalInformation(mContext);
                break;
        }
    }

    /**
     * Enable or disable the buttons "Back" and "Next"
     */
    private void initButtonsNavigate() {
        // Index of the last page: integer division of the count by PAGE_SIZE, minus one when it
        // divides evenly; 13 items give 2 and 12 give 1.
        double size = (double) (listItemHome.size() / PAGE_SIZE);
        if (listItemHome.size() % PAGE_SIZE == 0) {
            size--;
        }
        // In a sub-menu the last page index comes from the child list instead.
        if (isSubMenu) {
            size = (double) (listItemChild.size() / PAGE_SIZE);
            if (listItemChild.size() % PAGE_SIZE == 0) {
                size--;
            }
        }
        // The static isHome flag is true only on the first page of the main menu, and false on
        // other pages and in any sub-menu.
        MerchantHomeActivity.isHome = false;
        if (PAGE_INDEX == 0) {
            // On the first page Back is hidden; More shows unless the whole list fits on one page.
            lnBack.setVisibility(View.GONE);
            lnMore.setVisibility(View.VISIBLE);
            if (!isSubMenu) {
                MerchantHomeActivity.isHome = true;
                if (listItemHome.size() <= PAGE_SIZE) {
                    lnBack.setVisibility(View.GONE);
                    lnMore.setVisibility(View.GONE);
                }
            } else {
                if (listItemChild.size() <= PAGE_SIZE) {
                    lnBack.setVisibility(View.GONE);
                    lnMore.setVisibility(View.GONE);
                }
            }
        } else if (PAGE_INDEX == size) {
            // On the last page only Back shows.
            lnMore.setVisibility(View.GONE);
            lnBack.setVisibility(View.VISIBLE);
        } else if (PAGE_INDEX > 0 && PAGE_INDEX < size) {
            // Pages between the first and last show both buttons.
            lnBack.setVisibility(View.VISIBLE);
            lnMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show the main page
     */
    public void backSubMenu() {
        // Resets paging and leaves sub-menu mode before rebuilding, so initItemVisible pages the
        // main list from its start.
        PAGE_INDEX = 0;
        isSubMenu = false;
        // Reuses the list and map from the last feature response rather than requesting them
        // again, then tells the host to leave sub-menu mode with an empty title.
        initDataItemHome(listItemHome, mapItems);
        ((MerchantHomeActivity) getActivity()).setDisplaySubMenu(getActivity(), "", false);
    }

    @Override
    public void onClickItem(final ItemFeature itemFeature) {
        // Items that Utils.isFeatureDisabled reports as disabled are ignored.
        if (Utils.isFeatureDisabled(itemFeature, mContext)) {
            return;
        }
        // The four group codes open their children as a sub-menu; each other listed code starts
        // its screen, and codes not listed here do nothing.
        switch (itemFeature.getCode()) {
            case "merchantfeatures.kanoo_payments":
            case "merchantfeatures.orders":
            case "merchantfeatures.sanddollar":
            case "merchantfeatures.terminal_settings":
                openSubmenu(itemFeature);
                break;
            case "merchantfeatures.kanoo_payments.pay":
                startActivity(new Intent(getActivity(), PaymentActivity.class));
                // Only the payment screen gets a custom slide transition.
                getActivity().overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_from_right);
                break;
            case "merchantfeatures.kanoo_payments.load":
                Utils.openEnterAmountScreen(getActivity(), 2, "");
                break;
            case "merchantfeatures.kanoo_payments.withdraw":
                Utils.openRedemptionScreen(getActivity(), RedemptionActivity.RedemptionActivityEnum.SCANCODE, 3);
                break;
            case "merchantfeatures.transactionslist":
                startActivity(new Intent(getContext(), TransactionListActivity.class));
                break;
            case "merchantfeatures.orders.orderslist":
                startActivity(new Intent(getContext(), OrdersActivity.class));
                break;
            case "merchantfeatures.kanoo_payments.topup":
                startActivity(new Intent(getContext(), SelectCarrierActivity.class));
                break;
            case "merchantfeatures.terminal_settings.updateterminal":
                Utils.openRegisterOrUpdateTerminalScreen(getActivity(), RegisterTerminalActivity.MODE_UPDATE_TERMINAL);
                break;
            case "merchantfeatures.orders.scanorder":
                Utils.openRedemptionScreen(getActivity(), RedemptionActivity.RedemptionActivityEnum.SCANCODE, 8);
                break;
            case "merchantfeatures.kanoo_payments.generateqr":
                startActivity(new Intent(getContext(), GenerateQRActivity.class));
                break;
            case "merchantfeatures.kanoo_payments.airpayqrcode":
                Utils.goToAirPayQRCodeActivity(getActivity());
                break;
            case "merchantfeatures.kanoo_payments.punchcard":
                Utils.openRedemptionScreen(getActivity(), RedemptionActivity.RedemptionActivityEnum.SCANCODE, 6);
                break;
            case "merchantfeatures.sanddollar.pay":
                Utils.openSandDollarInteractionActivity(getActivity(), "payment_sd_type");
                break;
            case "merchantfeatures.sanddollar.load":
                Utils.openSandDollarInteractionActivity(getActivity(), "load_sd_type");
                break;
            case "merchantfeatures.sanddollar.withdraw":
                Utils.openSandDollarInteractionActivity(getActivity(), "withdraw_sd_type");
                break;
            case "merchantfeatures.sanddollar.receiveSanddollar":
                Utils.openExternalSDReceive(getActivity());
                break;
            case "merchantfeatures.sanddollar.confirmPayment":
                Utils.openExternalTransactionList(getActivity());
                break;
            case "merchantfeatures.terminal_settings.changepin":
                Utils.openUpdatePINScreen(getActivity(), 1);
                break;
            case "merchantfeatures.terminal_settings.adjustcash":
                startActivity(new Intent(getContext(), TerminalCashAdjustActivity.class));
                break;
            case "merchantfeatures.EODsummary":
                startActivity(new Intent(getContext(), EODSummaryActivity.class));
                break;
            case "merchantfeatures.terminal_settings.pushnoti":
                startActivity(new Intent(getContext(), UserSettingsActivity.class));
                break;
            case "merchantfeatures.terminal_settings.printReceipt":
                startActivity(new Intent(getActivity(), AutoPrintSettingActivity.class));
                break;
            case "merchantfeatures.orders.orderCreation":
                startActivity(new Intent(getContext(), OrderCreationActivity.class));
                break;
        }
    }

    /**
     * Show the sub menu page
     *
     * @param itemFeature item with the menu properties
     */
    private void openSubmenu(ItemFeature itemFeature) {
        // Items without children do nothing; the sub-menu also needs homeSubItemAdapter, which
        // exists only after the first height calculation.
        if (itemFeature.getChildren() != null && itemFeature.getChildren().size() > 0) {
            mGvItemHome.setAdapter(null);
            if (homeSubItemAdapter != null) {
                // Setting isLoadMenu lets the next layout pass enter the listener branch; tile
                // sizes are rebuilt there only if the height also changed.
                isLoadMenu = true;
                PAGE_INDEX = 0;
                listItemChild = itemFeature.getChildren();
                isSubMenu = true;
                // Same rounded-up page count as the main menu: 7 children give 2 pages.
                MAX_PAGE_INDEX = this.listItemChild.size() % PAGE_SIZE == 0 ? (this.listItemChild.size() / PAGE_SIZE) : (this.listItemChild.size() / PAGE_SIZE) + 1;
                if (this.listItemChild != null && this.listItemChild.size() == 0) {
                    tvNoFeatureAvailable.setVisibility(View.VISIBLE);
                } else {
                    mGvItemHome.setVisibility(View.VISIBLE);
                    viewNavigate.setVisibility(View.VISIBLE);
                }
                initItemVisible();
                initButtonsNavigate();
                ((MerchantHomeActivity) getActivity()).setDisplaySubMenu(getActivity(), itemFeature.getName(), true);
                // Refreshes the new-order count so the sub-menu adapter can show it.
                getNewOrderNumber();
            }
        }
    }

    /**
     * Go back one page, or leave the sub menu from its first page
     */
    public void onClickBack() {
        // Back on the first sub-menu page returns to the main menu; on the first main page it does
        // nothing.
        if (isSubMenu && PAGE_INDEX == 0) {
            backSubMenu();
            return;
        }
        if (PAGE_INDEX == 0) {
            return;
        }
        // The button is disabled for 350 ms so rapid taps cannot move several pages before the
        // grid updates.
        lnBack.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lnBack.setEnabled(true);
            }
        }, 350);
        PAGE_INDEX--;
        initItemVisible();
        initButtonsNavigate();
    }

    /**
     * Go to the next page
     */
    private void onClickNext() {
        // Next stops once PAGE_INDEX equals MAX_PAGE_INDEX; initButtonsNavigate hides More on the
        // last page, so taps normally end there.
        if (PAGE_INDEX == MAX_PAGE_INDEX) {
            return;
        }
        // Same 350 ms lockout as onClickBack.
        lnMore.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lnMore.setEnabled(true);
            }
        }, 350);
        // Advancing rebuilds the visible tiles and then the button states, in that order, as each
        // page change does.
        PAGE_INDEX++;
        initItemVisible();
        initButtonsNavigate();
    }
}
