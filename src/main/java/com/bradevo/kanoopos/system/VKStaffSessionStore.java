/*
 * Persists a staff login session as strings in a private SharedPreferences file and rebuilds it,
 * with an address kept in a separate file. save writes each field under a short key and restore
 * reads the same keys back into a new session object, so any added field needs a matching put and
 * get with the same key. clear removes only the session file's entries.
 */
package com.bradevo.kanoopos.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bradevo.kanoopos.item.VKregisterStaffSession2;

public class VKStaffSessionStore {
    private static final String TAG = VKStaffSessionStore.class.getSimpleName();

    /**
     * Session file; restore returns null when it holds no entries.
     */
    private static final String SSKEY = "visikar_register_staff_preference_name";
    /**
     * Same file name as the merchant store's address file, so both stores open one file and keep
     * their addresses under different keys.
     */
    private static final String SSKEY_LOCATION = "visikar_register_preference_address";
    private static final String SSKEY_IDSTAFF = "uid";
    private static final String SSKEY_MERCHANT_CODE = "mcode";
    private static final String SSKEY_SESSION_API = "loginSession";
    private static final String SSKEY_SESSION_INIT = "initSession";
    private static final String SSKEY_STORE_CODE = "scode";
    private static final String SSKEY_FNAME = "fname";
    private static final String SSKEY_LNAME = "lname";
    private static final String SSKEY_EMAIL = "email";
    private static final String SSKEY_MERCHANT_ID = "mid";
    private static final String SSKEY_STORE_ID = "sid";
    /**
     * Used both for the session's store location in the session file and for the address in the
     * address file. These are separate entries, so saveAddress doesn't change what restore
     * returns.
     */
    private static final String SSKEY_STORE_LOCATION = "sloc";
    private static final String SSKEY_REPORT_MANAGER = "remana";
    private static final String SSKEY_PIN = "pin";
    private static final String SSKEY_MERCHANT_LOGO = "mlogo";
    private static final String SSKEY_MERCHANT_TYPE = "mtype";
    private static final String SSKEY_MERCHANT_NAME = "mname";

    /**
     * A null session is logged and ignored. All fields are strings, written in one editor and
     * committed synchronously, and the result of commit is only logged. A null field removes its
     * key, so restore falls back to the default for it.
     */
    static public void save(VKregisterStaffSession2 session, Context context) {
        Log.d(TAG, "Saving session info");
        if (session == null) {
            Log.d(TAG, "Saving session info. provided session is null");
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(SSKEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(SSKEY_IDSTAFF, session.getIdStaff());
        editor.putString(SSKEY_MERCHANT_CODE, session.getMerchantCode());
        editor.putString(SSKEY_SESSION_API, session.getLoginSession());
        editor.putString(SSKEY_SESSION_INIT, session.getInitSession());

        editor.putString(SSKEY_STORE_CODE, session.getStoreCode());
        editor.putString(SSKEY_FNAME, session.getFname());
        editor.putString(SSKEY_LNAME, session.getLname());
        editor.putString(SSKEY_EMAIL, session.getEmail());
        editor.putString(SSKEY_MERCHANT_ID, session.getMerchantID());
        editor.putString(SSKEY_STORE_ID, session.getStoreID());
        editor.putString(SSKEY_STORE_LOCATION, session.getStoreLocation());
        editor.putString(SSKEY_REPORT_MANAGER, session.getReportManager());
        editor.putString(SSKEY_PIN, session.getPin());
        editor.putString(SSKEY_MERCHANT_LOGO, session.getMerchantLogo());
        editor.putString(SSKEY_MERCHANT_TYPE, session.getMerchantType());
        editor.putString(SSKEY_MERCHANT_NAME, session.getMerchantName());

        boolean success = editor.commit();
        Log.d(TAG, "Saving session info. Success?: " + success);
    }

    /**
     * Returns null only when the session file is empty. Otherwise each field is read with the new
     * object's own value as its default, so a key absent from the file leaves that field as a new
     * session would have it. For example, with only pin saved, every other field keeps its initial
     * value.
     */
    static public VKregisterStaffSession2 restore(Context context) {
        Log.d(TAG, "Get session info");

        SharedPreferences preferences = context.getSharedPreferences(SSKEY, Context.MODE_PRIVATE);
        if (preferences.getAll().size() == 0) {
            return null;
        }

        VKregisterStaffSession2 session = new VKregisterStaffSession2();
        session.setLoginSession(preferences.getString(SSKEY_SESSION_API, session.getLoginSession()));
        session.setInitSession(preferences.getString(SSKEY_SESSION_INIT, session.getInitSession()));

        session.setIdStaff(preferences.getString(SSKEY_IDSTAFF, session.getIdStaff()));
        session.setMerchantCode(preferences.getString(SSKEY_MERCHANT_CODE, session.getMerchantCode()));
        session.setStoreCode(preferences.getString(SSKEY_STORE_CODE, session.getStoreCode()));
        session.setFname(preferences.getString(SSKEY_FNAME, session.getFname()));
        session.setLname(preferences.getString(SSKEY_LNAME, session.getLname()));
        session.setEmail(preferences.getString(SSKEY_EMAIL, session.getEmail()));
        session.setMerchantID(preferences.getString(SSKEY_MERCHANT_ID, session.getMerchantID()));
        session.setStoreID(preferences.getString(SSKEY_STORE_ID, session.getStoreID()));
        session.setStoreLocation(preferences.getString(SSKEY_STORE_LOCATION, session.getStoreLocation()));
        session.setReportManager(preferences.getString(SSKEY_REPORT_MANAGER, session.getReportManager()));
        session.setPin(preferences.getString(SSKEY_PIN, session.getPin()));
        session.setMerchantLogo(preferences.getString(SSKEY_MERCHANT_LOGO, session.getMerchantLogo()));
        session.setMerchantType(preferences.getString(SSKEY_MERCHANT_TYPE, session.getMerchantType()));
        session.setMerchantName(preferences.getString(SSKEY_MERCHANT_NAME, session.getMerchantName()));

        return session;
    }

    /**
     * Ignores null or empty input. Stores the address under the sloc key in the address file, not
     * the session file, with a synchronous commit.
     */
    static public void saveAddress(String address, Context context) {
        if (address == null || address.equals("")) return;

        SharedPreferences preferences = context.getSharedPreferences(SSKEY_LOCATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SSKEY_STORE_LOCATION, address);
        boolean success = editor.commit();

        Log.d("AlexRay", "Saving address. Success?: " + success);
    }

    /**
     * Reads the address file only and returns an empty string when nothing was saved; the
     * session's own store location is a separate entry.
     */
    static public String restoreAdress(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SSKEY_LOCATION, Context.MODE_PRIVATE);
        return preferences.getString(SSKEY_STORE_LOCATION, "");
    }

    /**
     * Removes every session entry synchronously, so a following restore returns null; the address
     * file is kept.
     */
    static public void clear(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SSKEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

}
