/*
 * Holds a merchant account's profile, ids, discounts and login-related fields, and converts
 * between that state and two sources: an AccountInfo model and a JSONObject. The JSON constructor
 * and toJSON use the same key names. A string from toJSON, read back through new JSONObject and
 * the JSON constructor, restores every field that both of them cover; pinPass and userId are not
 * written and return to their defaults. Both converting constructors fill username and email from
 * the same email value, so the two match until a setter changes one. The class is Serializable, so
 * instances can also be passed whole through Java serialization.
 */
package com.bradevo.kanoopos.item;

import com.bradevo.kanoopos.mvvm.repository.model.AccountInfo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantAccountObj implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes instances serialized earlier fail
     * to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Unlike most text fields below, these five start as null rather than empty. password in
     * particular stays null after the AccountInfo constructor, which never sets it.
     */
    private String username = null;
    private String password = null;
    private String fname = null;
    private String lname = null;
    private String email = null;
    /**
     * Numeric ids start at -1, and the JSON constructor uses the same -1 fallback for idKards,
     * fkUser and idUsersMerchant, so a missing key and an object that was never filled read alike.
     */
    private long idKards = -1;
    private long idUsers = -1;
    private String fkUserType = "";
    private String merchantName = "";
    private String merchantLogo = "";
    private String imageSmall = "";
    private long idUsersMerchant = -1;
    private String phone = "";
    private String address = "";
    private String country = "";
    private String longitude = "";
    private String latitude = "";
    private String timeOffset = "";
    private String urlKardPhoto = "";
    private String merchantIdFromRTUI = "";
    /**
     * securityQuestionId and customerDiscount also start at -1 and fall back to -1 in the JSON
     * constructor, while the three discounts below start at 0 and fall back to 0.
     */
    private int securityQuestionId = -1;
    private double customerDiscount = -1;
    private String merchantNameReplace = "";
    private String merchantPhoto = "";
    private String imageMedium = "";

    private double originalDiscount = 0;
    private double vksplitdiscount = 0;
    private double marketingdiscount = 0;
    private String city = "";
    private String groupName = "";
    /**
     * roleId and partnerId default to 0, not -1, both here and in the JSON fallback.
     */
    private long roleId = 0;
    private String chatPassword = "";

    private long partnerId = 0;
    private String emailLogin = "";
    /**
     * pinPass, like userId below, changes only through its setter: neither constructor reads it
     * and toJSON does not write it, so its value is lost in a JSON round trip.
     */
    private String pinPass = "";

    private long userId = -1;
    /**
     * There is a getter but no setter, so only the two converting constructors can change this
     * from false.
     */
    private boolean registerTerminal = false;

    /**
     * Leaves every field at its declared default, for filling through the setters.
     */
    public MerchantAccountObj() {
    }


    /**
     * Copies fields from an AccountInfo; a null argument leaves all declared defaults in place.
     * password, merchantIdFromRTUI, pinPass and userId are not copied and keep their defaults.
     */
    public MerchantAccountObj(AccountInfo item) {
        if (item == null) return;
        // username takes the email value, the same value that email receives below.
        username = item.getEmail();
        fname = item.getAccountFName();
        lname = item.getAccountLName();
        email = item.getEmail();
        fkUserType = item.getUserType();
        merchantName = item.getMerchantName();
        merchantLogo = item.getMerchantLogo();
        imageSmall = item.getImageSmall();
        idUsersMerchant = item.getIdUsersMerchant();
        // String.valueOf turns the source value into text whatever its type, so phone, longitude
        // and latitude end up as strings, e.g. a number 12.5 becomes "12.5"; a null object
        // reference would become the text "null".
        phone = String.valueOf(item.getPhone());
        address = item.getAddress();
        country = item.getCountry();
        longitude = String.valueOf(item.getLongitude());
        latitude = String.valueOf(item.getLatitude());
        timeOffset = item.getTimeOffset();
        urlKardPhoto = item.getUrlKardPhoto();
        securityQuestionId = item.getSecurityQuestionId();
        // idKards and idUsers come from getIdKards and getFkUser, matching the "idKards" and
        // "fkUser" keys that the JSON constructor reads.
        idKards = item.getIdKards();
        idUsers = item.getFkUser();
        customerDiscount = item.getCustomerDiscount();
        merchantNameReplace = item.getMerchantNameReplace();
        merchantPhoto = item.getMerchantPhoto();
        imageMedium = item.getImageMedium();
        originalDiscount = item.getOriginalDiscount();
        vksplitdiscount = item.getVksplitdiscount();
        marketingdiscount = item.getMarketingdiscount();
        city      = item.getCity();
        groupName = item.getGroupName();
        chatPassword = item.getChatPassword();
        roleId = item.getRoleId();
        partnerId = item.getPartnerId();
        emailLogin = item.getEmailLogin();
        registerTerminal = item.getRegisterTerminal();
    }

    /**
     * Every read uses an opt method with a fallback, so a missing key does not throw. A null
     * object keeps the declared defaults, which differ from the fallbacks for some fields:
     * username, for example, stays null for a null object but becomes "" for a missing key.
     */
    public MerchantAccountObj(JSONObject item) throws JSONException {
        if (item == null) return;
        // username and email are both read from "email", and no separate username key exists, so a
        // value set with setUsername does not survive toJSON followed by this constructor.
        username = item.optString("email", "");
        password = item.optString("password", "");
        fname = item.optString("accountFName", "");
        lname = item.optString("accountLName", "");
        email = item.optString("email", "");
        fkUserType = item.optString("userType", "");
        merchantName = item.optString("merchantName", "");
        merchantLogo = item.optString("merchantLogo", "");
        imageSmall = item.optString("imageSmall", "");
        idUsersMerchant = item.optLong("idUsersMerchant", -1);
        phone = item.optString("phone", "");
        address = item.optString("address", "");
        country = item.optString("country", "");
        longitude = item.optString("longitude", "");
        latitude = item.optString("latitude", "");
        timeOffset = item.optString("timeOffset", "");
        urlKardPhoto = item.optString("urlKardPhoto", "");
        // The key is "merchantIDFromRTUI", capitalised differently from the field; toJSON writes
        // the same key.
        merchantIdFromRTUI = item.optString("merchantIDFromRTUI", "");
        securityQuestionId = item.optInt("securityQuestionId", -1);
        idKards = item.optLong("idKards", -1);
        idUsers = item.optLong("fkUser", -1);
        customerDiscount = item.optDouble("customerDiscount", -1);
        merchantNameReplace = item.optString("merchantNameReplace", "");
        merchantPhoto = item.optString("merchantPhoto", "");
        imageMedium = item.optString("imageMedium", "");
        originalDiscount = item.optDouble("originalDiscount", 0);
        vksplitdiscount = item.optDouble("vksplitdiscount", 0);
        marketingdiscount = item.optDouble("marketingdiscount", 0);
        // The one-argument optString used for city, groupName, chatPassword and emailLogin falls
        // back to an empty string, so these behave like the defaulted reads above.
        city      = item.optString("city");
        groupName = item.optString("groupName");
        roleId = item.optLong("roleId", 0);
        chatPassword = item.optString("chatPassword");
        partnerId = item.optLong("partnerId", 0);
        emailLogin = item.optString("emailLogin");
        registerTerminal = item.optBoolean("registerTerminal", false);
    }

    /**
     * Builds a JSONObject from the fields and returns its text, using the keys the JSON
     * constructor reads. JSONObject.put with a null value removes the key instead of storing JSON
     * null, so a null password (as after the AccountInfo constructor) is left out and reads back
     * as "". put also throws JSONException for a NaN or infinite double, so the discount fields
     * are what can make this method throw.
     */
    public String toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("email", email);
        json.put("password", password);
        json.put("accountFName", fname);
        json.put("accountLName", lname);
        // put replaces an existing mapping, so this second "email" leaves a single entry with the
        // same value.
        json.put("email", email);
        json.put("userType", fkUserType);
        json.put("merchantName", merchantName);
        json.put("merchantLogo", merchantLogo);
        json.put("imageSmall", imageSmall);
        json.put("idUsersMerchant", idUsersMerchant);
        json.put("phone", phone);
        json.put("address", address);
        json.put("country", country);
        json.put("longitude", longitude);
        json.put("latitude", latitude);
        json.put("timeOffset", timeOffset);
        json.put("urlKardPhoto", urlKardPhoto);
        json.put("merchantIDFromRTUI", merchantIdFromRTUI);
        json.put("securityQuestionId", securityQuestionId);
        json.put("idKards", idKards);
        // idUsers is written under "fkUser", the key the JSON constructor reads it from.
        json.put("fkUser", idUsers);
        json.put("customerDiscount", customerDiscount);
        json.put("merchantNameReplace", merchantNameReplace);
        json.put("merchantPhoto", merchantPhoto);
        json.put("imageMedium", imageMedium);
        json.put("originalDiscount", originalDiscount);
        json.put("vksplitdiscount", vksplitdiscount);
        json.put("marketingdiscount", marketingdiscount);
        json.put("city",      city);
        json.put("groupName", groupName);
        json.put("chatPassword", chatPassword);
        json.put("roleId", roleId);
        json.put("partnerId", partnerId);
        json.put("emailLogin", emailLogin);
        json.put("registerTerminal", registerTerminal);

        return json.toString();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFkUserType() {
        return fkUserType;
    }

    public void setFkUserType(String fkUserType) {
        this.fkUserType = fkUserType;
    }

    /**
     * This accessor pair reads and writes the idKards field.
     */
    public long getIdKard() {
        return idKards;
    }

    public void setIdKard(long idKard) {
        this.idKards = idKard;
    }

    public long getIdUsers() {
        return idUsers;
    }

    public void setIdUsers(long idUsers) {
        this.idUsers = idUsers;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public long getIdUsersMerchant() {
        return idUsersMerchant;
    }

    public void setIdUsersMerchant(long idUsersMerchant) {
        this.idUsersMerchant = idUsersMerchant;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(String timeOffset) {
        this.timeOffset = timeOffset;
    }

    public String getUrlKardPhoto() {
        return urlKardPhoto;
    }

    public void setUrlKardPhoto(String urlKardPhoto) {
        this.urlKardPhoto = urlKardPhoto;
    }

    public String getMerchantIdFromRTUI() {
        return merchantIdFromRTUI;
    }

    public void setMerchantIdFromRTUI(String merchantIdFromRTUI) {
        this.merchantIdFromRTUI = merchantIdFromRTUI;
    }

    public int getSecurityQuestionId() {
        return securityQuestionId;
    }

    public void setSecurityQuestionId(int securityQuestionId) {
        this.securityQuestionId = securityQuestionId;
    }

    public double getCustomerDiscount() {
        return customerDiscount;
    }

    public void setCustomerDiscount(double customerDiscount) {
        this.customerDiscount = customerDiscount;
    }

    public String getMerchantNameReplace() {
        return merchantNameReplace;
    }

    public void setMerchantNameReplace(String merchantNameReplace) {
        this.merchantNameReplace = merchantNameReplace;
    }

    public String getMerchantPhoto() {
        return merchantPhoto;
    }

    public void setMerchantPhoto(String merchantPhoto) {
        this.merchantPhoto = merchantPhoto;
    }

    public String getImageMedium() {
        return imageMedium;
    }

    public void setImageMedium(String imageMedium) {
        this.imageMedium = imageMedium;
    }

    public double getOriginalDiscount() {
        return originalDiscount;
    }

    public void setOriginalDiscount(double originalDiscount) {
        this.originalDiscount = originalDiscount;
    }

    public double getVksplitdiscount() {
        return vksplitdiscount;
    }

    public void setVksplitdiscount(double vksplitdiscount) {
        this.vksplitdiscount = vksplitdiscount;
    }

    public double getMarketingdiscount() {
        return marketingdiscount;
    }

    public void setMarketingdiscount(double marketingdiscount) {
        this.marketingdiscount = marketingdiscount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public String getChatPassword() {
        return chatPassword;
    }

    public void setChatPassword(String chatPassword) {
        this.chatPassword = chatPassword;
    }

    public long getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(long partnerId) {
        this.partnerId = partnerId;
    }

    public String getEmailLogin() {
        return emailLogin;
    }

    public void setEmailLogin(String emailLogin) {
        this.emailLogin = emailLogin;
    }

    public String getPinPass() {
        return pinPass;
    }

    public void setPinPass(String pinPass) {
        this.pinPass = pinPass;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isRegisterTerminal() {
        return registerTerminal;
    }
}
