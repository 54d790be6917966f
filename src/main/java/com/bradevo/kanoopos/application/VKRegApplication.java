/*
 * Starts process-wide services in onCreate and keeps the login state that all callers share in
 * static fields. Startup registers push listening, selects the server, installs a crash handler
 * that reports and relaunches, configures the image loader, reloads merchant or staff account
 * objects saved as JSON in private preferences, and builds Device and Prefs. Sessions are written
 * through their session stores using mContext. Account objects are written to preferences on
 * onLowMemory and onTrimMemory and read back by initObjects on the next start. Logout and exit
 * methods reset the statics and blank that saved data.
 */
package com.bradevo.kanoopos.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.ItemFeature;
import com.bradevo.kanoopos.item.MerchantAccountObj;
import com.bradevo.kanoopos.item.StaffAccountObj2;
import com.bradevo.kanoopos.item.VKregisterMerchantSession;
import com.bradevo.kanoopos.item.VKregisterStaffSession2;
import com.bradevo.kanoopos.system.Device;
import com.bradevo.kanoopos.system.VKMerchantSessionStore;
import com.bradevo.kanoopos.system.VKStaffSessionStore;
import com.bradevo.kanoopos.utility.HttpUtils;
import com.bradevo.kanoopos.utility.Prefs;
import com.bradevo.kanoopos.utility.Utils;
import com.kount.api.analytics.AnalyticsApplication;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.HashMap;
import java.util.Map;

import me.pushy.sdk.Pushy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as an observer of the process lifecycle at the end of onCreate.
 */
public class VKRegApplication extends AnalyticsApplication implements LifecycleObserver {
    private static final String TAG = VKRegApplication.class.getSimpleName();
    public static final boolean IS_TESTING = false;
    public static final boolean IS_DEBUGGING = false;
    /**
     * IS_LOGGING decides whether the crash handler posts the exception before restarting the app.
     */
    public static final boolean IS_LOGGING = true;

    public static int screenVisibleHeight = 0;
    public static int mPageSize = 100;

    public static boolean creatingOrder = false;

    private Context mContext = null;
    /**
     * Set only by saveMerchantSession, so refreshUserToken and getUserToken need that call to have
     * happened first in this process, or they dereference null.
     */
    private VKregisterMerchantSession mSession = null; //For Merchant
    private VKregisterStaffSession2 mSession2 = null; //For Staff
    /**
     * In-memory only: nothing here is persisted, so the contents are lost when the process ends.
     */
    private HashMap<Object, Object> _data = new HashMap<Object, Object>();
    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    public static VKRegApplication instance;

    /**
     * Account objects are stored under these keys as JSON strings, and an empty string means no
     * saved object.
     */
    private static final String PREF_VKREG = "vkregapplication_prefs";
    private static final String PREF_MERCHANT_OBJ = "key_merchant_obj";
    private static final String PREF_STAFF_OBJ = "key_staff_obj";
    /**
     * -1 means no merchant id; exitApp and logoutMerchant put it back to -1.
     */
    public static long uid = -1;
    public static String uidStaff = "";
    public static String loginSession = "";
    public static int userType = 0;
    public static int enableReceiveNotiNewOrder = 0;
    public static String mTerminalName;
    public static String mTerminalLocation;
    public static String mTerminalLogoURL = "";

    public static MerchantAccountObj merchantAccountObj = null;
    public static StaffAccountObj2 staffAccountObj2 = null;

    private Prefs mPrefs;

    private static long mInactiveTime = 0;
    public static String mMainTitle;
    /**
     * Logout replaces this map instead of clearing it, so code still holding the old map keeps
     * seeing the old entries.
     */
    public static Map<String, ItemFeature> mapFeatures = new HashMap<>();

    /**
     * Replaces the application context stored in onCreate, and every session store call below then
     * uses this context.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void saveMerchantSession(VKregisterMerchantSession session) {
        this.mSession = session;

        VKMerchantSessionStore.save(mSession, mContext);
    }

    /**
     * Changes the token on the in-memory session, then writes the whole session back to the store.
     */
    public void refreshUserToken(String userToken) {
        mSession.setUserToken(userToken);
        VKMerchantSessionStore.save(mSession, mContext);
    }


    /**
     * Reads only the in-memory session, not the store, so a token saved in an earlier process is
     * not seen here until saveMerchantSession runs again.
     */
    public String getUserToken() {
        String userToken = mSession.getUserToken();

        return userToken;
    }

    /**
     * Returns the stored session without assigning mSession, so getUserToken still depends on
     * saveMerchantSession.
     */
    public VKregisterMerchantSession restoreMerchantSession() {
        return VKMerchantSessionStore.restore(mContext);
    }

    /**
     * Clears only the store; mSession keeps its value in memory.
     */
    public void removeMerchantSession() {
        VKMerchantSessionStore.clear(mContext);
    }

    public void saveSessionAddress(String address) {
        VKMerchantSessionStore.saveAddress(address, mContext);
    }

    public String restoreSessionAddress() {
        String address = VKMerchantSessionStore.restoreAdress(mContext);
        Log.d("AddressDebug", "get address?: "+address);
        // Turns a missing address into "" so callers never receive null.
        if (address == null) {
            address = "";
        }

        return address;
    }

    public void saveStaffSession(VKregisterStaffSession2 session) {
        this.mSession2 = session;

        VKStaffSessionStore.save(mSession2, mContext);
    }

    /**
     * Like the merchant variant, this does not assign mSession2.
     */
    public VKregisterStaffSession2 restoreStaffSession() {
        return VKStaffSessionStore.restore(mContext);
    }

    public void removeStaffSession() {
        VKStaffSessionStore.clear(mContext);
    }

    public void saveSessionAddress2(String address_SD) {
        VKStaffSessionStore.saveAddress(address_SD, mContext);
    }

    public String restoreSessionAddress2() {
        String address_SD = VKStaffSessionStore.restoreAdress(mContext);
        Log.d("AddressDebug", "get address?: "+address_SD);
        // Same null to empty-string rule as the merchant address.
        if (address_SD == null) {
            address_SD = "";
        }

        return address_SD;
    }

    /**
     * An existing key is overwritten. If the put runs out of memory, the value is not stored and a
     * garbage collection is requested.
     */
    public void putData(Object key, Object value) {
        try {
            _data.put(key, value);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        }
    }

    public void removeData(Object key) {
        Object object = getData(key);
        // getData returns null both for an absent key and for a key stored with null, so a key
        // mapped to null stays in the map.
        if (object != null) {
            _data.remove(key);
        }
    }

    public Object getData(Object key) {
        return _data.get(key);

    }

    public void setmPrefs(Prefs mPrefs) {
        this.mPrefs = mPrefs;
    }

    public Prefs getmPrefs() {
        return mPrefs;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate()");
        super.onCreate();

        // These two calls run before instance is set, so they cannot rely on getInstance.
        Pushy.listen(this);
        VKregisterProperties.initServer(getPackageName());

        instance = this;
        mContext = this.getApplicationContext();

        // Installed after mContext is set, because the handler calls getContext to build the
        // restart intent.
        Thread.setDefaultUncaughtExceptionHandler(unCaughtExceptionHandler);

        // Runs before mPrefs is created, so initObjects reads SharedPreferences directly rather
        // than through getmPrefs.
        initObjects();
        new Device(mContext);
        mPrefs = new Prefs(this);
        setmPrefs(mPrefs);

        // Read from a boolean resource, so the value follows whichever resource qualifier matches
        // the device.
        Constant.isTablet = getResources().getBoolean(R.bool.isTablet);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static VKRegApplication getInstance() {
        return instance;
    }

    @Override
    public void onTerminate() {
        Log.d(TAG, "onTerminate()");
        super.onTerminate();
    }

    /**
     * An empty string, as written by the remove methods, leaves the static object null. A JSON
     * parse failure is printed and also leaves it null.
     */
    private void initObjects() {
        initUILImageLoader(this);

        SharedPreferences prefs = getSharedPreferences(PREF_VKREG, Context.MODE_PRIVATE);
        String merchantObj = prefs.getString(PREF_MERCHANT_OBJ, "");
        if (!merchantObj.isEmpty()) {
            try {
                merchantAccountObj = new MerchantAccountObj(new JSONObject(merchantObj));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String staffObj = prefs.getString(PREF_STAFF_OBJ, "");
        if (!staffObj.isEmpty()) {
            try {
                staffAccountObj2 = new StaffAccountObj2(new JSONObject(staffObj));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void initUILImageLoader(Context context) {
        // Priority is NORM_PRIORITY - 2 = 3. LIFO serves the newest requests first. The memory
        // cache may use 10 percent of app memory. The disk cache is 300 * 1024 * 1024 =
        // 314,572,800 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs() // Remove for release app
                .memoryCacheSizePercentage(10)
                .diskCacheSize(300 * 1024 * 1024)
                .build();

        ImageLoader.getInstance().init(config);
    }

    /**
     * Clears ids and account objects for both roles but leaves the session stores, loginSession
     * and userType. An exception part way through is caught, so the reset can stop half done.
     */
    public void exitApp() {
        try {
            uid = -1;
            merchantAccountObj = null;
            removeMerchantObjFromPrefs();
            uidStaff = "";
            staffAccountObj2 = null;
            removeStaffObjFromPrefs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the merchant store data, the saved merchant JSON and the is_merchant flag, but leaves
     * every static field unchanged.
     */
    public void clearDataWithoutUserIdLogin(){
        VKMerchantSessionStore.clearDataWithoutUserIdLogin(mContext);
        removeMerchantObjFromPrefs();
        VKRegApplication.getInstance().getmPrefs().removeValue("is_merchant");
    }

    /**
     * Resets the shared statics and the merchant store. staffAccountObj2 and the staff store are
     * left as they are.
     */
    public void logoutMerchant() {
        uid = -1;
        merchantAccountObj = null;
        uidStaff = "";
        loginSession = "";
        userType = 0;
        mTerminalName = null;
        mTerminalLocation = null;
        mTerminalLogoURL = "";
        mapFeatures = new HashMap<>();
        removeMerchantSession();
        removeMerchantObjFromPrefs();
        VKRegApplication.getInstance().getmPrefs().removeValue("is_merchant");
    }

    /**
     * Mirrors logoutMerchant for the staff role. uid and merchantAccountObj are left as they are.
     */
    public void logoutStaff() {
        uidStaff = "";
        staffAccountObj2 = null;
        uidStaff = "";
        loginSession = "";
        userType = 0;
        mTerminalName = null;
        mTerminalLocation = null;
        mTerminalLogoURL = "";
        mapFeatures = new HashMap<>();
        removeStaffSession();
        removeStaffObjFromPrefs();
        VKRegApplication.getInstance().getmPrefs().removeValue("is_merchant");
    }

    private void removeMerchantObjFromPrefs() {
        // Writes "" instead of removing the key, which initObjects reads as no saved object.
        // commit writes synchronously.
        getSharedPreferences(PREF_VKREG, Context.MODE_PRIVATE).edit().putString(PREF_MERCHANT_OBJ, "").commit();
    }

    private void removeStaffObjFromPrefs() {
        getSharedPreferences(PREF_VKREG, Context.MODE_PRIVATE).edit().putString(PREF_STAFF_OBJ, "").commit();
    }

    /**
     * Returns pixels with width first: on a 1080 by 1920 display the result is {1080, 1920}.
     */
    public int[] getDimensionDevice(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;

        int screenWidth = displayMetrics.widthPixels;

        return new int[]{screenWidth, screenHeight};
    }

    /**
     * Pixels per dp: a density of 2.0 means 10dp is drawn as 20 pixels.
     */
    public float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    public int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and the result then stays
        // 0.
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onLowMemory() {
        Log.d(TAG, "onLowMemory()");
        super.onLowMemory();

        // Saving here lets initObjects restore the accounts if the process is later killed and
        // restarted. A JSON failure is ignored and leaves the earlier saved string in place.
        if (merchantAccountObj != null) {
            try {
                getSharedPreferences(PREF_VKREG, Context.MODE_PRIVATE).edit().putString(PREF_MERCHANT_OBJ, merchantAccountObj.toJSON()).commit();
            } catch (JSONException e) {
            }
        }
        if (staffAccountObj2 != null) {
            try {
                getSharedPreferences(PREF_VKREG, Context.MODE_PRIVATE).edit().putString(PREF_STAFF_OBJ, staffAccountObj2.toJSON()).commit();
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        Log.d(TAG, "onTrimMemory() + level: " + level);
        super.onTrimMemory(level);

        // Runs the same saves as onLowMemory on every trim level, whatever its value.
        if (merchantAccountObj != null) {
            try {
                getSharedPreferences(PREF_VKREG, Context.MODE_PRIVATE).edit().putString(PREF_MERCHANT_OBJ, merchantAccountObj.toJSON()).commit();
            } catch (JSONException e) {
            }
        }
        if (staffAccountObj2 != null) {
            try {
                getSharedPreferences(PREF_VKREG, Context.MODE_PRIVATE).edit().putString(PREF_STAFF_OBJ, staffAccountObj2.toJSON()).commit();
            } catch (JSONException e) {
            }
        }
    }

    public String getVersionName() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            return "";
        }
    }

    // Reports the crash, restarts the app and kills the current process
    private Thread.UncaughtExceptionHandler unCaughtExceptionHandler = (t, e) -> {
        try {
            // Only Exception instances are posted; an Error such as OutOfMemoryError skips the
            // report but still restarts the app.
            if (IS_LOGGING && e instanceof Exception) {
                HttpUtils.postLogsValue((Exception) e);
            }

            Intent mStartActivity = Utils.intentToStartApp(getContext());
            // These flags start the launch intent as a fresh task and clear any activities left
            // from the crashed one.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getApplicationContext().startActivity(mStartActivity);
            // The process is killed after startActivity is requested, so the new activity starts
            // in a new process.
            android.os.Process.killProcess(android.os.Process.myPid());

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    };
}
