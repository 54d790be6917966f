/*
 * Models one node of a feature menu parsed from JSON: code, value, user id, display name, a
 * disable-all flag, and nested child features. The JSON constructor reads the fields and builds
 * children recursively as ItemFeatureChild, which is itself an ItemFeature. It then calls
 * mappingData, which picks a drawable, and for most sub-feature codes a localized label, from the
 * code. The Parcelable support writes the scalar fields and the children, but the Parcel
 * constructor rebuilds only the scalar fields, so an unparcelled instance has an empty children
 * list.
 */
package com.bradevo.kanoopos.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemFeature implements Parcelable {
    private String code = "";
    private String value = "";
    private int userId;
    /**
     * image holds a drawable resource id. It stays 0 when mappingData matches no case, for the
     * "pushnoti" code, and when parsing fails before mappingData runs.
     */
    private int image;
    private String name = "";
    private boolean isDisableAllMenu;
    public static final Creator<ItemFeature> CREATOR = new Creator<ItemFeature>() {
        @Override
        public ItemFeature createFromParcel(Parcel source) {
            return new ItemFeature(source);
        }

        @Override
        public ItemFeature[] newArray(int size) {
            return new ItemFeature[size];
        }
    };

    /**
     * The inline initializer runs before either constructor body, so children is never null, even
     * after the null-JSON early return or the Parcel path.
     */
    private ArrayList<ItemFeatureChild> children = new ArrayList<>();

    /**
     * Must read in exactly the order writeToParcel writes. Swapping two reads misaligns every
     * value after them.
     */
    protected ItemFeature(Parcel in) {
        code = in.readString();
        value = in.readString();
        userId = in.readInt();
        name = in.readString();
        image = in.readInt();
        isDisableAllMenu = in.readBoolean();
    }

    public ItemFeature(JSONObject obj) {
        // A null object yields code "", value "", name "", userId 0, image 0 and no children.
        if (obj == null) {
            return;
        }
        try {
            // optString returns "" for a missing key, so code is never null when mappingData
            // switches on it.
            code = obj.optString("code");
            value = obj.optString("value");
            userId = obj.optInt("userId");
            name = obj.optString("name");
            isDisableAllMenu = obj.optBoolean("isDisableAllMenu", false);

            JSONArray jsonArray = obj.optJSONArray("children");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Children go through the same constructor, so grandchildren are filtered and
                    // mapped recursively. An element that is not an object makes getJSONObject
                    // throw. The catch then keeps the children added so far but skips mappingData,
                    // so image stays 0.
                    ItemFeatureChild item = new ItemFeatureChild(jsonArray.getJSONObject(i));
                    // Order creation is only offered on tablets
                    if (Constant.isTablet || (!Constant.isTablet && !"merchantfeatures.orders.orderCreation".equalsIgnoreCase(item.getCode()))) {
                        children.add(item);
                    }
                }
            }
            // Called after the children are built. Because most cases assign name, a mapped label
            // replaces the name that came from JSON.
            mappingData(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Top-level codes (payments, orders, sanddollar, terminal settings) set only image and keep
     * the JSON name. The sub-feature codes set a localized string looked up through
     * VKRegApplication.instance as well, so that instance must exist before parsing. "pushnoti"
     * sets only name. An unlisted code changes nothing.
     */
    private void mappingData(String code) {
        switch (code) {
            case "merchantfeatures.kanoo_payments":
                image = R.drawable.ic_kanoo_payment;
                break;
            case "merchantfeatures.orders":
                image = R.drawable.ic_order;
                break;
            case "merchantfeatures.sanddollar":
                image = R.drawable.ic_sand_dollar;
                break;
            case "merchantfeatures.terminal_settings":
                image = R.drawable.ic_terminal_setting;
                break;

            case "merchantfeatures.kanoo_payments.generateqr":
                name = VKRegApplication.instance.getResources().getString(R.string.btn_generate_qr);
                image = R.drawable.ic_generate_qrcode_gray;
                break;
            case "merchantfeatures.terminal_settings.adjustcash":
                name = VKRegApplication.instance.getResources().getString(R.string.btn_adjust_cash);
                image = R.drawable.ic_adjust_cash_gray;
                break;
            case "merchantfeatures.EODsummary":
                name = VKRegApplication.instance.getResources().getString(R.string.btn_eod_summary);
                image = R.drawable.ic_eod_summary;
                break;
            case "merchantfeatures.terminal_settings.updateterminal":
                name = VKRegApplication.instance.getResources().getString(R.string.terminal_update);
                image = R.drawable.ic_terminal;
                break;
            case "merchantfeatures.terminal_settings.changepin":
                name = VKRegApplication.instance.getResources().getString(R.string.change_pin);
                image = R.drawable.ic_change_pin;
                break;
            case "merchantfeatures.kanoo_payments.airpayqrcode":
                name = VKRegApplication.instance.getResources().getString(R.string.msg_airpay_qrcode);
                image = R.drawable.ic_airpay_qr;
                break;
            case "merchantfeatures.sanddollar.receiveSanddollar":
                name = VKRegApplication.instance.getResources().getString(R.string.msg_receive_sd);
                image = R.drawable.ic_receiver_sd;
                break;
            case "merchantfeatures.sanddollar.confirmPayment":
                name = VKRegApplication.instance.getResources().getString(R.string.msg_confirm_payment);
                image = R.drawable.ic_confirm_payment;
                break;
            case "merchantfeatures.orders.orderCreation":
                name = VKRegApplication.instance.getResources().getString(R.string.txt_create_order);
                image = R.drawable.ic_create_order;
                break;
            case "merchantfeatures.terminal_settings.pushnoti":
                name = VKRegApplication.instance.getResources().getString(R.string.title_notification);
                break;

            // Grouped cases fall through to share one icon and label, so the sanddollar and
            // kanoo_payments variants of pay, load and withdraw look the same.
            case "merchantfeatures.kanoo_payments.pay":
            case "merchantfeatures.sanddollar.pay":
                image = R.drawable.ic_pay_gray;
                name = VKRegApplication.instance.getResources().getString(R.string.btn_pay);
                break;
            case "merchantfeatures.sanddollar.load":
            case "merchantfeatures.kanoo_payments.load":
                image = R.drawable.ic_load_gray;
                name = VKRegApplication.instance.getResources().getString(R.string.btn_load);
                break;
            case "merchantfeatures.sanddollar.withdraw":
            case "merchantfeatures.kanoo_payments.withdraw":
                image = R.drawable.ic_with_draw_gray;
                name = VKRegApplication.instance.getResources().getString(R.string.btn_withdraw);
                break;
            case "merchantfeatures.kanoo_payments.topup":
                image = R.drawable.ic_top_up_gray;
                name = VKRegApplication.instance.getResources().getString(R.string.btn_top_up);
                break;
            case "merchantfeatures.refund":
                image = R.drawable.icon_refund;
                name = VKRegApplication.instance.getResources().getString(R.string.filter_type_refund);
                break;
            case "merchantfeatures.orders.scanorder":
                image = R.drawable.ic_scan_order;
                name = VKRegApplication.instance.getResources().getString(R.string.btn_scan_order);
                break;
            case "merchantfeatures.kanoo_payments.punchcard":
                image = R.drawable.ic_punch_card_gray;
                name = VKRegApplication.instance.getResources().getString(R.string.btn_punch_card);
                break;
            case "merchantfeatures.orders.orderslist":
                image = R.drawable.ic_order_gray;
                name = VKRegApplication.instance.getResources().getString(R.string.btn_orders);
                break;
            case "merchantfeatures.transactionslist":
                image = R.drawable.ic_transaction;
                name = VKRegApplication.instance.getResources().getString(R.string.btn_transactions);
                break;
            case "merchantfeatures.closeoutreport":
                image = R.drawable.close_out_confirm_icon;
                name = VKRegApplication.instance.getResources().getString(R.string.close_out);
                break;
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public boolean isDisableAllMenu() {
        return isDisableAllMenu;
    }

    /**
     * Returns the field itself, so changes made by a caller alter this feature's list.
     */
    public ArrayList<ItemFeatureChild> getChildren() {
        return children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads; children go last and are not read back
        dest.writeString(code);
        dest.writeString(value);
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeInt(image);
        dest.writeBoolean(isDisableAllMenu);
        dest.writeTypedList(children);
    }
}
