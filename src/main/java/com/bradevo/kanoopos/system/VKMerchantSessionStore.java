/*
 * Persists a merchant login session in a private SharedPreferences file and rebuilds it, with a
 * separate file for one address string. save writes each field under its own key and restore reads
 * them back into a new session object, so both must agree on the keys and on string versus long
 * types. The clear methods touch only the session file, and one of them keeps the login user id of
 * the application's current merchant account.
 */
package com.bradevo.kanoopos.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.item.VKregisterMerchantSession;

public class VKMerchantSessionStore {
    private static final String TAG = VKMerchantSessionStore.class.getSimpleName();

    /**
     * Session file; restore treats it having no entries as having no session.
     */
    private static final String SSKEY = "visikar_register_merchant_preference_name";
    /**
     * Address file, which neither clear method touches; the staff store opens a file of the same
     * name.
     */
    private static final String SSKEY_LOCATION = "visikar_register_preference_address";

    private static final String SSKEY_KARD_ID = "idKard";
    private static final String SSKEY_USER_ID = "uid";
    private static final String SSKEY_USERNAME = "username";
    private static final String SSKEY_PASSWORD = "password";
    private static final String SSKEY_CITY_NAME = "nameCity";

    private static final String SSKEY_SESSION_API = "loginSession";
    private static final String SSKEY_SESSION_INIT = "initSession";
    private static final String SSKEY_MERCHANT_LOGO = "MerchantLogo";
    private static final String SSKEY_MERCHANT_NAME = "MerchantName";
    private static final String SSKEY_EMAIL_LOGIN = "email_login";

    public static final String SSKEY_PINPASS = "pinpass";
    private static final String SSKEY_Address = "Address";

    private static final String SSKEY_USER_ID_LOGIN = "user_id";

    /**
     * A null session is logged and ignored. Fields are committed synchronously in one editor, and
     * a failed commit is only logged, not reported to the caller. A null string field removes its
     * key, so restore falls back to a default for it.
     */
    static public void save(VKregisterMerchantSession session, Context context) {
        Log.d(TAG, "Saving session info");
        if (session == null) {
            Log.d(TAG, "Saving session info. provided session is null");
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(SSKEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(SSKEY_USERNAME, session.getUsername());
        editor.putString(SSKEY_PASSWORD, session.getPassword());
        editor.putString(SSKEY_SESSION_API, session.getLoginSession());
        editor.putString(SSKEY_SESSION_INIT, session.getInitSession());

        editor.putLong(SSKEY_USER_ID, session.getUserId());
        editor.putLong(SSKEY_KARD_ID, session.getKardId());
        editor.putString(SSKEY_CITY_NAME, session.getCityName());
        editor.putString(SSKEY_MERCHANT_LOGO, session.getMerchantLogo());
        editor.putString(SSKEY_MERCHANT_NAME, session.getMerchantName());

        editor.putString(SSKEY_PINPASS, session.getPinPass());
        editor.putString(SSKEY_EMAIL_LOGIN, session.getEmailLogin());
        editor.putLong(SSKEY_USER_ID_LOGIN, session.getUserIDLogin());

        boolean success = editor.commit();
        Log.d(TAG, "Saving session info. Success?: " + success);
    }

    /**
     * Returns null only when the session file is empty. Otherwise each field defaults to what a
     * new session already holds, except logo and name, which default to an empty string. For
     * example, a file holding only user_id yields a session with just the login user id restored.
     */
    static public VKregisterMerchantSession restore(Context context) {
        Log.d(TAG, "Get session info");

        SharedPreferences preferences = context.getSharedPreferences(SSKEY, Context.MODE_PRIVATE);
        if (preferences.getAll().size() == 0) {
            return null;
        }

        VKregisterMerchantSession session = new VKregisterMerchantSession();
        session.setUsername(preferences.getString(SSKEY_USERNAME, session.getUsername()));
        session.setPassword(preferences.getString(SSKEY_PASSWORD, session.getPassword()));
        session.setLoginSession(preferences.getString(SSKEY_SESSION_API, session.getLoginSession()));
        session.setInitSession(preferences.getString(SSKEY_SESSION_INIT, session.getInitSession()));

        session.setUserId(preferences.getLong(SSKEY_USER_ID, session.getUserId()));
        session.setKardId(preferences.getLong(SSKEY_KARD_ID, session.getKardId()));
        session.setCityName(preferences.getString(SSKEY_CITY_NAME, session.getCityName()));
        session.setMerchantLogo(preferences.getString(SSKEY_MERCHANT_LOGO, ""));
        session.setMerchantName(preferences.getString(SSKEY_MERCHANT_NAME, ""));

        session.setPinPass(preferences.getString(SSKEY_PINPASS, session.getPinPass()));

        session.setEmailLogin(preferences.getString(SSKEY_EMAIL_LOGIN, session.getEmailLogin()));
        session.setUserIDLogin(preferences.getLong(SSKEY_USER_ID_LOGIN, session.getUserIDLogin()));

        return session;
    }

    /**
     * Null or empty input is ignored, so this method can't blank a stored address; the write is
     * synchronous.
     */
    static public void saveAddress(String address, Context context) {
        if (address == null || address.equals("")) return;

        SharedPreferences preferences = context.getSharedPreferences(SSKEY_LOCATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SSKEY_Address, address);
        boolean success = editor.commit();

        Log.d("AlexRay", "Saving address. Success?: " + success);
    }

    static public String restoreAdress(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SSKEY_LOCATION, Context.MODE_PRIVATE);
        return preferences.getString(SSKEY_Address, "");
    }

    /**
     * Empties the session file so that restore then returns null; apply writes in the background,
     * unlike the commit in save.
     */
    static public void clear(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SSKEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Clears the session file, but when the application's merchant account exists with a user id
     * other than -1, stores that id as the login user id. The editor applies clear before puts, so
     * an id of 42 survives as the file's only entry.
     */
    static public void clearDataWithoutUserIdLogin(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SSKEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        if (VKRegApplication.merchantAccountObj != null && VKRegApplication.merchantAccountObj.getUserId() != -1L) {
            editor.putLong(SSKEY_USER_ID_LOGIN, VKRegApplication.merchantAccountObj.getUserId());
        }
        editor.apply();
    }

    /**
     * Writes any string under a caller-chosen key in the session file, asynchronously; any such
     * entry also stops restore from returning null.
     */
    static public void setStringValuesFromKey(Context context, String key, String values) {
        SharedPreferences preferences = context.getSharedPreferences(SSKEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, values);
        editor.apply();
    }
}
