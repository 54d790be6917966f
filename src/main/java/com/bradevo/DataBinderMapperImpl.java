package com.bradevo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradevo.databinding.ActivityAirpayQrcodeBindingImpl;
import com.bradevo.databinding.ActivityAirpayQrcodeBindingLandImpl;
import com.bradevo.databinding.ActivityMainToolbarLayoutBindingImpl;
import com.bradevo.databinding.ActivityMainToolbarLayoutBindingLandImpl;
import com.bradevo.databinding.ActivityNotificationsLayoutBindingImpl;
import com.bradevo.databinding.ActivityNotificationsLayoutBindingLandImpl;
import com.bradevo.databinding.ActivityOrderCreationBindingImpl;
import com.bradevo.databinding.ActivityPickupWithoutScanningBindingImpl;
import com.bradevo.databinding.ActivityPickupWithoutScanningBindingLandImpl;
import com.bradevo.databinding.ActivityReceiveSdQrcodeBindingImpl;
import com.bradevo.databinding.ActivityReceiveSdQrcodeBindingLandImpl;
import com.bradevo.databinding.ActivitySandDollarInteractionBindingImpl;
import com.bradevo.databinding.ActivitySandDollarInteractionBindingLandImpl;
import com.bradevo.databinding.ActivitySendsGcRefundBindingImpl;
import com.bradevo.databinding.ActivitySendsGcRefundBindingLandImpl;
import com.bradevo.databinding.ActivitySettingOnOffPrintBindingImpl;
import com.bradevo.databinding.ActivitySettingOnOffPrintBindingLandImpl;
import com.bradevo.databinding.ActivityUserSetttingsBindingImpl;
import com.bradevo.databinding.ActivityUserSetttingsBindingLandImpl;
import com.bradevo.databinding.BottomSheetSelectOptionLayoutBindingImpl;
import com.bradevo.databinding.BottomSheetSelectOptionLayoutBindingLandImpl;
import com.bradevo.databinding.BottomSheetSelectPickupLayoutBindingImpl;
import com.bradevo.databinding.BottomSheetSelectPickupLayoutBindingLandImpl;
import com.bradevo.databinding.CountriesCodeDialogBindingImpl;
import com.bradevo.databinding.CustomerSimpleListItemBindingImpl;
import com.bradevo.databinding.DialogCompleteOrdersBindingImpl;
import com.bradevo.databinding.DialogCompleteOrdersBindingLandImpl;
import com.bradevo.databinding.DialogFilterOrderBindingImpl;
import com.bradevo.databinding.DialogFilterOrderBindingLandImpl;
import com.bradevo.databinding.DialogOutOfStockOrderBindingImpl;
import com.bradevo.databinding.DialogPayWithCashMethodOrderBindingImpl;
import com.bradevo.databinding.DialogPaymentMethodOrderBindingImpl;
import com.bradevo.databinding.DialogPaymentMethodOrderBindingLandImpl;
import com.bradevo.databinding.DialogProductDetailOrderBindingImpl;
import com.bradevo.databinding.DialogSuccessOrderCreationBindingImpl;
import com.bradevo.databinding.ExternalTransactionItemBindingImpl;
import com.bradevo.databinding.ExternalTransactionItemBindingLandImpl;
import com.bradevo.databinding.ExternalTransactionListActivityBindingImpl;
import com.bradevo.databinding.ExternalTransactionListActivityBindingLandImpl;
import com.bradevo.databinding.FragmentBrowseProductBindingImpl;
import com.bradevo.databinding.FragmentBrowseProductBindingLandImpl;
import com.bradevo.databinding.ItemBuyProductListBindingImpl;
import com.bradevo.databinding.ItemBuyProductListBindingLandImpl;
import com.bradevo.databinding.ItemCategoryOrderBindingImpl;
import com.bradevo.databinding.ItemCategoryOrderBindingLandImpl;
import com.bradevo.databinding.ItemCheckboxOptionProductDetailBindingImpl;
import com.bradevo.databinding.ItemCountriesCodeBindingImpl;
import com.bradevo.databinding.ItemMultiOptionProductDetailBindingImpl;
import com.bradevo.databinding.ItemNoteBindingImpl;
import com.bradevo.databinding.ItemNoteBindingLandImpl;
import com.bradevo.databinding.ItemNoteProductDetailBindingImpl;
import com.bradevo.databinding.ItemNotificationsListBindingImpl;
import com.bradevo.databinding.ItemNotificationsListBindingLandImpl;
import com.bradevo.databinding.ItemOptionBindingImpl;
import com.bradevo.databinding.ItemOptionBindingLandImpl;
import com.bradevo.databinding.ItemOutOfStockOrderBindingImpl;
import com.bradevo.databinding.ItemPickupLoactionBindingImpl;
import com.bradevo.databinding.ItemPictureListBindingImpl;
import com.bradevo.databinding.ItemPictureListBindingLandImpl;
import com.bradevo.databinding.ItemProductListOrderBindingImpl;
import com.bradevo.databinding.ItemProductListOrderBindingLandImpl;
import com.bradevo.databinding.ItemSingleOptionProductDetailBindingImpl;
import com.bradevo.databinding.SelectCustomerDialogBindingImpl;
import com.bradevo.databinding.TerminalInfoActivityBindingImpl;
import com.bradevo.databinding.TerminalInfoActivityBindingLandImpl;
import com.bradevo.databinding.UseridLoginActivityBindingImpl;
import com.bradevo.databinding.UseridLoginActivityBindingLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids and view tags to concrete ViewDataBinding classes. Adding a layout
 * means keeping four places in step: a LAYOUT_ constant, a put in INTERNAL_LAYOUT_ID_LOOKUP, a
 * case in getDataBinder, and one InnerLayoutIdLookup entry per tag variant. If any one is missing,
 * the layout either returns null or throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These ids are local to this class. They must stay positive and unique, because they serve both
   * as values in INTERNAL_LAYOUT_ID_LOOKUP and as case labels in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYAIRPAYQRCODE = 1;

  private static final int LAYOUT_ACTIVITYMAINTOOLBARLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYORDERCREATION = 4;

  private static final int LAYOUT_ACTIVITYPICKUPWITHOUTSCANNING = 5;

  private static final int LAYOUT_ACTIVITYRECEIVESDQRCODE = 6;

  private static final int LAYOUT_ACTIVITYSANDDOLLARINTERACTION = 7;

  private static final int LAYOUT_ACTIVITYSENDSGCREFUND = 8;

  private static final int LAYOUT_ACTIVITYSETTINGONOFFPRINT = 9;

  private static final int LAYOUT_ACTIVITYUSERSETTTINGS = 10;

  private static final int LAYOUT_BOTTOMSHEETSELECTOPTIONLAYOUT = 11;

  private static final int LAYOUT_BOTTOMSHEETSELECTPICKUPLAYOUT = 12;

  private static final int LAYOUT_COUNTRIESCODEDIALOG = 13;

  private static final int LAYOUT_CUSTOMERSIMPLELISTITEM = 14;

  private static final int LAYOUT_DIALOGCOMPLETEORDERS = 15;

  private static final int LAYOUT_DIALOGFILTERORDER = 16;

  private static final int LAYOUT_DIALOGOUTOFSTOCKORDER = 17;

  private static final int LAYOUT_DIALOGPAYWITHCASHMETHODORDER = 18;

  private static final int LAYOUT_DIALOGPAYMENTMETHODORDER = 19;

  private static final int LAYOUT_DIALOGPRODUCTDETAILORDER = 20;

  private static final int LAYOUT_DIALOGSUCCESSORDERCREATION = 21;

  private static final int LAYOUT_EXTERNALTRANSACTIONITEM = 22;

  private static final int LAYOUT_EXTERNALTRANSACTIONLISTACTIVITY = 23;

  private static final int LAYOUT_FRAGMENTBROWSEPRODUCT = 24;

  private static final int LAYOUT_ITEMBUYPRODUCTLIST = 25;

  private static final int LAYOUT_ITEMCATEGORYORDER = 26;

  private static final int LAYOUT_ITEMCHECKBOXOPTIONPRODUCTDETAIL = 27;

  private static final int LAYOUT_ITEMCOUNTRIESCODE = 28;

  private static final int LAYOUT_ITEMMULTIOPTIONPRODUCTDETAIL = 29;

  private static final int LAYOUT_ITEMNOTE = 30;

  private static final int LAYOUT_ITEMNOTEPRODUCTDETAIL = 31;

  private static final int LAYOUT_ITEMNOTIFICATIONSLIST = 32;

  private static final int LAYOUT_ITEMOPTION = 33;

  private static final int LAYOUT_ITEMOUTOFSTOCKORDER = 34;

  private static final int LAYOUT_ITEMPICKUPLOACTION = 35;

  private static final int LAYOUT_ITEMPICTURELIST = 36;

  private static final int LAYOUT_ITEMPRODUCTLISTORDER = 37;

  private static final int LAYOUT_ITEMSINGLEOPTIONPRODUCTDETAIL = 38;

  private static final int LAYOUT_SELECTCUSTOMERDIALOG = 39;

  private static final int LAYOUT_TERMINALINFOACTIVITY = 40;

  private static final int LAYOUT_USERIDLOGINACTIVITY = 41;

  /**
   * The capacity of 41 matches the 41 puts in the static block below, one per LAYOUT_ constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Keys are R.layout ids, values are the local LAYOUT_ constants. A layout with both a portrait
    // and a landscape variant still has a single entry here, because the variant is decided later
    // from the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_airpay_qrcode, LAYOUT_ACTIVITYAIRPAYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_toolbar_layout, LAYOUT_ACTIVITYMAINTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notifications_layout, LAYOUT_ACTIVITYNOTIFICATIONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_creation, LAYOUT_ACTIVITYORDERCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pickup_without_scanning, LAYOUT_ACTIVITYPICKUPWITHOUTSCANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receive_sd_qrcode, LAYOUT_ACTIVITYRECEIVESDQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sand_dollar_interaction, LAYOUT_ACTIVITYSANDDOLLARINTERACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sends_gc_refund, LAYOUT_ACTIVITYSENDSGCREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_on_off_print, LAYOUT_ACTIVITYSETTINGONOFFPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_setttings, LAYOUT_ACTIVITYUSERSETTTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_select_option_layout, LAYOUT_BOTTOMSHEETSELECTOPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_select_pickup_layout, LAYOUT_BOTTOMSHEETSELECTPICKUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.countries_code_dialog, LAYOUT_COUNTRIESCODEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_simple_list_item, LAYOUT_CUSTOMERSIMPLELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_complete_orders, LAYOUT_DIALOGCOMPLETEORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filter_order, LAYOUT_DIALOGFILTERORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_out_of_stock_order, LAYOUT_DIALOGOUTOFSTOCKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_with_cash_method_order, LAYOUT_DIALOGPAYWITHCASHMETHODORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_payment_method_order, LAYOUT_DIALOGPAYMENTMETHODORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_product_detail_order, LAYOUT_DIALOGPRODUCTDETAILORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_success_order_creation, LAYOUT_DIALOGSUCCESSORDERCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.external_transaction_item, LAYOUT_EXTERNALTRANSACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.external_transaction_list_activity, LAYOUT_EXTERNALTRANSACTIONLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browse_product, LAYOUT_FRAGMENTBROWSEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_buy_product_list, LAYOUT_ITEMBUYPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_order, LAYOUT_ITEMCATEGORYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkbox_option_product_detail, LAYOUT_ITEMCHECKBOXOPTIONPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_countries_code, LAYOUT_ITEMCOUNTRIESCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_option_product_detail, LAYOUT_ITEMMULTIOPTIONPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_note, LAYOUT_ITEMNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_note_product_detail, LAYOUT_ITEMNOTEPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notifications_list, LAYOUT_ITEMNOTIFICATIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_option, LAYOUT_ITEMOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_out_of_stock_order, LAYOUT_ITEMOUTOFSTOCKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pickup_loaction, LAYOUT_ITEMPICKUPLOACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picture_list, LAYOUT_ITEMPICTURELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_list_order, LAYOUT_ITEMPRODUCTLISTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_option_product_detail, LAYOUT_ITEMSINGLEOPTIONPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_customer_dialog, LAYOUT_SELECTCUSTOMERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terminal_info_activity, LAYOUT_TERMINALINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.userid_login_activity, LAYOUT_USERIDLOGINACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so 0 means "this layout id is not
    // registered here". That is why every LAYOUT_ constant starts at 1: a constant of 0 could not
    // be told apart from a miss.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A miss skips the tag checks entirely and falls through to the final return null. An
    // unregistered layout is never an error in this method, even when its view has no tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root view carries no tag is treated as a hard failure, unlike an
      // unregistered layout, which quietly returns null above.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case tests the tag against its variant strings with exact, case-sensitive equality.
      // Because the strings differ, the order of the "layout-land" and "layout" checks within a
      // case does not affect which binding is chosen. A tag that matches neither string throws,
      // naming the layout and echoing the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAIRPAYQRCODE: {
          // Calling equals on the literal, rather than on tag, works for any tag object: a
          // non-String tag simply fails the match and reaches the throw below, with no
          // ClassCastException.
          if ("layout-land/activity_airpay_qrcode_0".equals(tag)) {
            return new ActivityAirpayQrcodeBindingLandImpl(component, view);
          }
          if ("layout/activity_airpay_qrcode_0".equals(tag)) {
            return new ActivityAirpayQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_airpay_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINTOOLBARLAYOUT: {
          if ("layout-land/activity_main_toolbar_layout_0".equals(tag)) {
            return new ActivityMainToolbarLayoutBindingLandImpl(component, view);
          }
          if ("layout/activity_main_toolbar_layout_0".equals(tag)) {
            return new ActivityMainToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONSLAYOUT: {
          if ("layout-land/activity_notifications_layout_0".equals(tag)) {
            return new ActivityNotificationsLayoutBindingLandImpl(component, view);
          }
          if ("layout/activity_notifications_layout_0".equals(tag)) {
            return new ActivityNotificationsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notifications_layout is invalid. Received: " + tag);
        }
        // Only the "layout-land" tag is accepted for this layout, and it builds
        // ActivityOrderCreationBindingImpl, not a Land variant. A view tagged
        // "layout/activity_order_creation_0" throws here, and getLayoutId also has no entry for
        // that tag. The same single-variant pattern holds for dialog_out_of_stock_order,
        // dialog_pay_with_cash_method_order, dialog_product_detail_order,
        // dialog_success_order_creation, the three *_product_detail option items,
        // item_note_product_detail, item_out_of_stock_order and select_customer_dialog.
        case  LAYOUT_ACTIVITYORDERCREATION: {
          if ("layout-land/activity_order_creation_0".equals(tag)) {
            return new ActivityOrderCreationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKUPWITHOUTSCANNING: {
          if ("layout-land/activity_pickup_without_scanning_0".equals(tag)) {
            return new ActivityPickupWithoutScanningBindingLandImpl(component, view);
          }
          if ("layout/activity_pickup_without_scanning_0".equals(tag)) {
            return new ActivityPickupWithoutScanningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pickup_without_scanning is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIVESDQRCODE: {
          if ("layout/activity_receive_sd_qrcode_0".equals(tag)) {
            return new ActivityReceiveSdQrcodeBindingImpl(component, view);
          }
          if ("layout-land/activity_receive_sd_qrcode_0".equals(tag)) {
            return new ActivityReceiveSdQrcodeBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receive_sd_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSANDDOLLARINTERACTION: {
          if ("layout-land/activity_sand_dollar_interaction_0".equals(tag)) {
            return new ActivitySandDollarInteractionBindingLandImpl(component, view);
          }
          if ("layout/activity_sand_dollar_interaction_0".equals(tag)) {
            return new ActivitySandDollarInteractionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sand_dollar_interaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDSGCREFUND: {
          if ("layout-land/activity_sends_gc_refund_0".equals(tag)) {
            return new ActivitySendsGcRefundBindingLandImpl(component, view);
          }
          if ("layout/activity_sends_gc_refund_0".equals(tag)) {
            return new ActivitySendsGcRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sends_gc_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGONOFFPRINT: {
          if ("layout-land/activity_setting_on_off_print_0".equals(tag)) {
            return new ActivitySettingOnOffPrintBindingLandImpl(component, view);
          }
          if ("layout/activity_setting_on_off_print_0".equals(tag)) {
            return new ActivitySettingOnOffPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_on_off_print is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSETTTINGS: {
          if ("layout/activity_user_setttings_0".equals(tag)) {
            return new ActivityUserSetttingsBindingImpl(component, view);
          }
          if ("layout-land/activity_user_setttings_0".equals(tag)) {
            return new ActivityUserSetttingsBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_setttings is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSELECTOPTIONLAYOUT: {
          if ("layout-land/bottom_sheet_select_option_layout_0".equals(tag)) {
            return new BottomSheetSelectOptionLayoutBindingLandImpl(component, view);
          }
          if ("layout/bottom_sheet_select_option_layout_0".equals(tag)) {
            return new BottomSheetSelectOptionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_select_option_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSELECTPICKUPLAYOUT: {
          if ("layout/bottom_sheet_select_pickup_layout_0".equals(tag)) {
            return new BottomSheetSelectPickupLayoutBindingImpl(component, view);
          }
          if ("layout-land/bottom_sheet_select_pickup_layout_0".equals(tag)) {
            return new BottomSheetSelectPickupLayoutBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_select_pickup_layout is invalid. Received: " + tag);
        }
        // Only the "layout/" tag is registered for this layout, so a "layout-land" tag throws. The
        // same applies to customer_simple_list_item, item_countries_code and item_pickup_loaction.
        case  LAYOUT_COUNTRIESCODEDIALOG: {
          if ("layout/countries_code_dialog_0".equals(tag)) {
            return new CountriesCodeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for countries_code_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERSIMPLELISTITEM: {
          if ("layout/customer_simple_list_item_0".equals(tag)) {
            return new CustomerSimpleListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_simple_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMPLETEORDERS: {
          if ("layout/dialog_complete_orders_0".equals(tag)) {
            return new DialogCompleteOrdersBindingImpl(component, view);
          }
          if ("layout-land/dialog_complete_orders_0".equals(tag)) {
            return new DialogCompleteOrdersBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_complete_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILTERORDER: {
          if ("layout-land/dialog_filter_order_0".equals(tag)) {
            return new DialogFilterOrderBindingLandImpl(component, view);
          }
          if ("layout/dialog_filter_order_0".equals(tag)) {
            return new DialogFilterOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_filter_order is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOUTOFSTOCKORDER: {
          if ("layout-land/dialog_out_of_stock_order_0".equals(tag)) {
            return new DialogOutOfStockOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_out_of_stock_order is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYWITHCASHMETHODORDER: {
          if ("layout-land/dialog_pay_with_cash_method_order_0".equals(tag)) {
            return new DialogPayWithCashMethodOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_with_cash_method_order is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYMENTMETHODORDER: {
          if ("layout-land/dialog_payment_method_order_0".equals(tag)) {
            return new DialogPaymentMethodOrderBindingLandImpl(component, view);
          }
          if ("layout/dialog_payment_method_order_0".equals(tag)) {
            return new DialogPaymentMethodOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_payment_method_order is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRODUCTDETAILORDER: {
          if ("layout-land/dialog_product_detail_order_0".equals(tag)) {
            return new DialogProductDetailOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_product_detail_order is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUCCESSORDERCREATION: {
          if ("layout-land/dialog_success_order_creation_0".equals(tag)) {
            return new DialogSuccessOrderCreationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_success_order_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTERNALTRANSACTIONITEM: {
          if ("layout/external_transaction_item_0".equals(tag)) {
            return new ExternalTransactionItemBindingImpl(component, view);
          }
          if ("layout-land/external_transaction_item_0".equals(tag)) {
            return new ExternalTransactionItemBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for external_transaction_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTERNALTRANSACTIONLISTACTIVITY: {
          if ("layout-land/external_transaction_list_activity_0".equals(tag)) {
            return new ExternalTransactionListActivityBindingLandImpl(component, view);
          }
          if ("layout/external_transaction_list_activity_0".equals(tag)) {
            return new ExternalTransactionListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for external_transaction_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBROWSEPRODUCT: {
          if ("layout/fragment_browse_product_0".equals(tag)) {
            return new FragmentBrowseProductBindingImpl(component, view);
          }
          if ("layout-land/fragment_browse_product_0".equals(tag)) {
            return new FragmentBrowseProductBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browse_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUYPRODUCTLIST: {
          if ("layout/item_buy_product_list_0".equals(tag)) {
            return new ItemBuyProductListBindingImpl(component, view);
          }
          if ("layout-land/item_buy_product_list_0".equals(tag)) {
            return new ItemBuyProductListBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_buy_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYORDER: {
          if ("layout/item_category_order_0".equals(tag)) {
            return new ItemCategoryOrderBindingImpl(component, view);
          }
          if ("layout-land/item_category_order_0".equals(tag)) {
            return new ItemCategoryOrderBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKBOXOPTIONPRODUCTDETAIL: {
          if ("layout-land/item_checkbox_option_product_detail_0".equals(tag)) {
            return new ItemCheckboxOptionProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkbox_option_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRIESCODE: {
          if ("layout/item_countries_code_0".equals(tag)) {
            return new ItemCountriesCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_countries_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMULTIOPTIONPRODUCTDETAIL: {
          if ("layout-land/item_multi_option_product_detail_0".equals(tag)) {
            return new ItemMultiOptionProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_multi_option_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTE: {
          if ("layout-land/item_note_0".equals(tag)) {
            return new ItemNoteBindingLandImpl(component, view);
          }
          if ("layout/item_note_0".equals(tag)) {
            return new ItemNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTEPRODUCTDETAIL: {
          if ("layout-land/item_note_product_detail_0".equals(tag)) {
            return new ItemNoteProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_note_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATIONSLIST: {
          if ("layout-land/item_notifications_list_0".equals(tag)) {
            return new ItemNotificationsListBindingLandImpl(component, view);
          }
          if ("layout/item_notifications_list_0".equals(tag)) {
            return new ItemNotificationsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notifications_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPTION: {
          if ("layout/item_option_0".equals(tag)) {
            return new ItemOptionBindingImpl(component, view);
          }
          if ("layout-land/item_option_0".equals(tag)) {
            return new ItemOptionBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOUTOFSTOCKORDER: {
          if ("layout-land/item_out_of_stock_order_0".equals(tag)) {
            return new ItemOutOfStockOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_out_of_stock_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICKUPLOACTION: {
          if ("layout/item_pickup_loaction_0".equals(tag)) {
            return new ItemPickupLoactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pickup_loaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICTURELIST: {
          if ("layout/item_picture_list_0".equals(tag)) {
            return new ItemPictureListBindingImpl(component, view);
          }
          if ("layout-land/item_picture_list_0".equals(tag)) {
            return new ItemPictureListBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picture_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTLISTORDER: {
          if ("layout-land/item_product_list_order_0".equals(tag)) {
            return new ItemProductListOrderBindingLandImpl(component, view);
          }
          if ("layout/item_product_list_order_0".equals(tag)) {
            return new ItemProductListOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_list_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLEOPTIONPRODUCTDETAIL: {
          if ("layout-land/item_single_option_product_detail_0".equals(tag)) {
            return new ItemSingleOptionProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_option_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTCUSTOMERDIALOG: {
          if ("layout-land/select_customer_dialog_0".equals(tag)) {
            return new SelectCustomerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_customer_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMINALINFOACTIVITY: {
          if ("layout/terminal_info_activity_0".equals(tag)) {
            return new TerminalInfoActivityBindingImpl(component, view);
          }
          if ("layout-land/terminal_info_activity_0".equals(tag)) {
            return new TerminalInfoActivityBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for terminal_info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_USERIDLOGINACTIVITY: {
          if ("layout/userid_login_activity_0".equals(tag)) {
            return new UseridLoginActivityBindingImpl(component, view);
          }
          if ("layout-land/userid_login_activity_0".equals(tag)) {
            return new UseridLoginActivityBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for userid_login_activity is invalid. Received: " + tag);
        }
      }
    }
    // Null is the "not handled by this mapper" answer. It is reached only when the layout id is
    // absent from INTERNAL_LAYOUT_ID_LOOKUP, because every registered case below either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is only read when at
    // least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined. The remaining entries of views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No registered layout has a case for the multi-root form, so this switch is empty. For a
      // registered layout id, the method still throws when the first view has no tag, and
      // otherwise returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag. Callers cannot tell the two cases
    // apart.
    if (tag == null) {
      return 0;
    }
    // This is the reverse direction of getDataBinder: it maps a tag string back to an R.layout id.
    // Both the "layout/" and "layout-land/" tags of a layout map to the same id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Returning tmpVal directly for an unknown tag would
    // throw a NullPointerException during auto-unboxing, so unknown tags yield 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id other than 0, 1 or 2 yields
    // null rather than a name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call. Its single element is the androidx base-adapters mapper,
    // so layouts and ids that this class does not register can still be resolved through that
    // mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a static nested holder, this class is initialized on the first read of sKeys, so its table
   * is built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is "_all" and ids 1 and 2 are "viewModel" and "model"; convertBrIdToString translates
      // back through exactly these three entries.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "model");
    }
  }

  /**
   * Also a holder class: the 67-entry map is built on the first getLayoutId call rather than when
   * DataBinderMapperImpl loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * There are exactly 67 tag entries below. With HashMap's default load factor of 0.75, a
     * requested capacity of 67 becomes a table of 128 buckets with a resize threshold of 96, so
     * filling the map never triggers a rehash. If the entry count grows past 96, raise this
     * number.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // Each key has the form "<resource folder>/<layout name>_0". It must match, character for
      // character, the string tested for the same variant in getDataBinder; otherwise tag-to-id
      // lookup and binding creation disagree.
      sKeys.put("layout-land/activity_airpay_qrcode_0", R.layout.activity_airpay_qrcode);
      sKeys.put("layout/activity_airpay_qrcode_0", R.layout.activity_airpay_qrcode);
      sKeys.put("layout-land/activity_main_toolbar_layout_0", R.layout.activity_main_toolbar_layout);
      sKeys.put("layout/activity_main_toolbar_layout_0", R.layout.activity_main_toolbar_layout);
      sKeys.put("layout-land/activity_notifications_layout_0", R.layout.activity_notifications_layout);
      sKeys.put("layout/activity_notifications_layout_0", R.layout.activity_notifications_layout);
      sKeys.put("layout-land/activity_order_creation_0", R.layout.activity_order_creation);
      sKeys.put("layout-land/activity_pickup_without_scanning_0", R.layout.activity_pickup_without_scanning);
      sKeys.put("layout/activity_pickup_without_scanning_0", R.layout.activity_pickup_without_scanning);
      sKeys.put("layout/activity_receive_sd_qrcode_0", R.layout.activity_receive_sd_qrcode);
      sKeys.put("layout-land/activity_receive_sd_qrcode_0", R.layout.activity_receive_sd_qrcode);
      sKeys.put("layout-land/activity_sand_dollar_interaction_0", R.layout.activity_sand_dollar_interaction);
      sKeys.put("layout/activity_sand_dollar_interaction_0", R.layout.activity_sand_dollar_interaction);
      sKeys.put("layout-land/activity_sends_gc_refund_0", R.layout.activity_sends_gc_refund);
      sKeys.put("layout/activity_sends_gc_refund_0", R.layout.activity_sends_gc_refund);
      sKeys.put("layout-land/activity_setting_on_off_print_0", R.layout.activity_setting_on_off_print);
      sKeys.put("layout/activity_setting_on_off_print_0", R.layout.activity_setting_on_off_print);
      sKeys.put("layout/activity_user_setttings_0", R.layout.activity_user_setttings);
      sKeys.put("layout-land/activity_user_setttings_0", R.layout.activity_user_setttings);
      sKeys.put("layout-land/bottom_sheet_select_option_layout_0", R.layout.bottom_sheet_select_option_layout);
      sKeys.put("layout/bottom_sheet_select_option_layout_0", R.layout.bottom_sheet_select_option_layout);
      sKeys.put("layout/bottom_sheet_select_pickup_layout_0", R.layout.bottom_sheet_select_pickup_layout);
      sKeys.put("layout-land/bottom_sheet_select_pickup_layout_0", R.layout.bottom_sheet_select_pickup_layout);
      sKeys.put("layout/countries_code_dialog_0", R.layout.countries_code_dialog);
      sKeys.put("layout/customer_simple_list_item_0", R.layout.customer_simple_list_item);
      sKeys.put("layout/dialog_complete_orders_0", R.layout.dialog_complete_orders);
      sKeys.put("layout-land/dialog_complete_orders_0", R.layout.dialog_complete_orders);
      sKeys.put("layout-land/dialog_filter_order_0", R.layout.dialog_filter_order);
      sKeys.put("layout/dialog_filter_order_0", R.layout.dialog_filter_order);
      sKeys.put("layout-land/dialog_out_of_stock_order_0", R.layout.dialog_out_of_stock_order);
      sKeys.put("layout-land/dialog_pay_with_cash_method_order_0", R.layout.dialog_pay_with_cash_method_order);
      sKeys.put("layout-land/dialog_payment_method_order_0", R.layout.dialog_payment_method_order);
      sKeys.put("layout/dialog_payment_method_order_0", R.layout.dialog_payment_method_order);
      sKeys.put("layout-land/dialog_product_detail_order_0", R.layout.dialog_product_detail_order);
      sKeys.put("layout-land/dialog_success_order_creation_0", R.layout.dialog_success_order_creation);
      sKeys.put("layout/external_transaction_item_0", R.layout.external_transaction_item);
      sKeys.put("layout-land/external_transaction_item_0", R.layout.external_transaction_item);
      sKeys.put("layout-land/external_transaction_list_activity_0", R.layout.external_transaction_list_activity);
      sKeys.put("layout/external_transaction_list_activity_0", R.layout.external_transaction_list_activity);
      sKeys.put("layout/fragment_browse_product_0", R.layout.fragment_browse_product);
      sKeys.put("layout-land/fragment_browse_product_0", R.layout.fragment_browse_product);
      sKeys.put("layout/item_buy_product_list_0", R.layout.item_buy_product_list);
      sKeys.put("layout-land/item_buy_product_list_0", R.layout.item_buy_product_list);
      sKeys.put("layout/item_category_order_0", R.layout.item_category_order);
      sKeys.put("layout-land/item_category_order_0", R.layout.item_category_order);
      sKeys.put("layout-land/item_checkbox_option_product_detail_0", R.layout.item_checkbox_option_product_detail);
      sKeys.put("layout/item_countries_code_0", R.layout.item_countries_code);
      sKeys.put("layout-land/item_multi_option_product_detail_0", R.layout.item_multi_option_product_detail);
      sKeys.put("layout-land/item_note_0", R.layout.item_note);
      sKeys.put("layout/item_note_0", R.layout.item_note);
      sKeys.put("layout-land/item_note_product_detail_0", R.layout.item_note_product_detail);
      sKeys.put("layout-land/item_notifications_list_0", R.layout.item_notifications_list);
      sKeys.put("layout/item_notifications_list_0", R.layout.item_notifications_list);
      sKeys.put("layout/item_option_0", R.layout.item_option);
      sKeys.put("layout-land/item_option_0", R.layout.item_option);
      sKeys.put("layout-land/item_out_of_stock_order_0", R.layout.item_out_of_stock_order);
      sKeys.put("layout/item_pickup_loaction_0", R.layout.item_pickup_loaction);
      sKeys.put("layout/item_picture_list_0", R.layout.item_picture_list);
      sKeys.put("layout-land/item_picture_list_0", R.layout.item_picture_list);
      sKeys.put("layout-land/item_product_list_order_0", R.layout.item_product_list_order);
      sKeys.put("layout/item_product_list_order_0", R.layout.item_product_list_order);
      sKeys.put("layout-land/item_single_option_product_detail_0", R.layout.item_single_option_product_detail);
      sKeys.put("layout-land/select_customer_dialog_0", R.layout.select_customer_dialog);
      sKeys.put("layout/terminal_info_activity_0", R.layout.terminal_info_activity);
      sKeys.put("layout-land/terminal_info_activity_0", R.layout.terminal_info_activity);
      sKeys.put("layout/userid_login_activity_0", R.layout.userid_login_activity);
      sKeys.put("layout-land/userid_login_activity_0", R.layout.userid_login_activity);
    }
  }
}
