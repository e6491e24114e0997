/*
 * Keeps app-wide settings in one static holder: fixed links and a key prefix, shared ad objects,
 * and typed getter/setter pairs over a SharedPreferences file the caller passes in. Each getter
 * reads one key and falls back to a fixed default. Each setter writes that same key and commits
 * it, so the next get on the same file sees the new value. The nested VolleySingleton lazily
 * builds one Volley RequestQueue for the process and hands it to callers that queue network
 * requests.
 */
package com.belvetec.ang.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Every member is static, so no instance is needed. The getters and setters hold no state of their
 * own; what they return depends entirely on which SharedPreferences the caller supplies.
 */
public class Korda {
    //Flurry
    public static String flurryKey = "YOUR_FLURRY_API_KEY";

    //Prefix
    public static String preFix = "korda-";

    //General
    public static String telegramChannel = "https://t.me/example_channel";
    public static String googlePlayLink = "https://play.google.com/store/apps/details?id=com.example.vpnapp";
    public static String privacyPolicyLink = "https://privacy.example/policy";

    //Ads
    public static InterstitialAd openFull;
    /**
     * The ad objects are static, so they outlive any single screen. Each stays null until
     * something assigns it, so readers must check for null before use.
     */
    public static NativeAd nativeAd;
    public static InterstitialAd connectFull;
    public static InterstitialAd disconnectFull;

    //***** Shared Preferences Getters and Setters
    //Privacy Policy Accepted
    public static boolean getPrivacyAccepted(SharedPreferences mPrefs)
    {
        // Returns false until setPrivacyAccepted has stored a value, so a fresh install starts
        // with the policy not accepted.
        return mPrefs.getBoolean("privacy",false);
    }
    public static void setPrivacyAccepted(SharedPreferences mPrefs, Boolean newValue)
    {
        // commit() writes synchronously and blocks the calling thread until the write finishes,
        // unlike apply(). Every setter in this class uses commit() the same way.
        mPrefs.edit().putBoolean("privacy", newValue).commit();
    }
    //Web Service link
    public static String getWebServiceLink(SharedPreferences mPrefs)
    {
        // The built-in base URL is returned only while no link is stored; once setWebServiceLink
        // has run, the stored value wins.
        return mPrefs.getString("web_service","https://api.example");
    }
    public static void setWebServiceLink(SharedPreferences mPrefs, String link)
    {
        mPrefs.edit().putString("web_service", link).commit();
    }

    //Alarm Hour
    public static int getAlarm(SharedPreferences mPrefs)
    {
        return mPrefs.getInt("alarm_hour",4);
    }
    public static void setAlarm(SharedPreferences mPrefs, int newValue)
    {
        mPrefs.edit().putInt("alarm_hour", newValue).commit();
    }
    //Auto Select
    public static boolean getAutoSelect(SharedPreferences mPrefs)
    {
        return mPrefs.getBoolean("auto_select",true);
    }
    public static void setAutoSelect(SharedPreferences mPrefs, Boolean newValue)
    {
        mPrefs.edit().putBoolean("auto_select", newValue).commit();
    }
    //Ads Enabled
    public static boolean getAdsEnabled(SharedPreferences mPrefs)
    {
        return mPrefs.getBoolean("ads",true);
    }
    public static void setAdsEnabled(SharedPreferences mPrefs, boolean newValue)
    {
        mPrefs.edit().putBoolean("ads", newValue).commit();
    }
    //Native Ads Enabled
    public static boolean getNativeAdsEnabled(SharedPreferences mPrefs)
    {
        return mPrefs.getBoolean("ads_native",true);
    }
    public static void setNativeAdsEnabled(SharedPreferences mPrefs, boolean newValue)
    {
        mPrefs.edit().putBoolean("ads_native", newValue).commit();
    }
    //Full Ads Enabled
    public static boolean getFullAdsEnabled(SharedPreferences mPrefs)
    {
        // Unlike the other ad switches, full-screen ads default to off, so this returns false
        // until true is stored.
        return mPrefs.getBoolean("ads_full",false);
    }
    public static void setFullAdsEnabled(SharedPreferences mPrefs, boolean newValue)
    {
        mPrefs.edit().putBoolean("ads_full", newValue).commit();
    }
    //App Id
    public static String getAppId(SharedPreferences mPrefs)
    {
        // Returns an empty string until a value is stored. The ad unit id getters below share this
        // default, so callers must handle it before using the id.
        return mPrefs.getString("app_id","");
    }
    public static void setAppId(SharedPreferences mPrefs, String newValue)
    {
        mPrefs.edit().putString("app_id", newValue).commit();
    }
    //Native Ad Unit Id
    public static String getNativeUnitId(SharedPreferences mPrefs)
    {
        return mPrefs.getString("uid_native","");
    }
    public static void setNativeUnitId(SharedPreferences mPrefs, String newValue)
    {
        mPrefs.edit().putString("uid_native", newValue).commit();
    }
    //Open Full Ad Unit Id
    public static String getOpenUnitId(SharedPreferences mPrefs)
    {
        return mPrefs.getString("uid_open","");
    }
    public static void setOpenUnitId(SharedPreferences mPrefs, String newValue)
    {
        mPrefs.edit().putString("uid_open", newValue).commit();
    }
    //Connect Full Ad Unit Id
    public static String getConnectUnitId(SharedPreferences mPrefs)
    {
        return mPrefs.getString("uid_connect","");
    }
    public static void setConnectUnitId(SharedPreferences mPrefs, String newValue)
    {
        mPrefs.edit().putString("uid_connect", newValue).commit();
    }
    //Disconnect Full Ad Unit Id
    public static String getDisconnectUnitId(SharedPreferences mPrefs)
    {
        return mPrefs.getString("uid_disconnect","");
    }
    public static void setDisconnectUnitId(SharedPreferences mPrefs, String newValue)
    {
        mPrefs.edit().putString("uid_disconnect", newValue).commit();
    }
    //Ad Before Connection
    public static boolean getAdBeforeConnect(SharedPreferences mPrefs)
    {
        // Defaults to true, while getAdForAnyConnect below defaults to false. With no stored
        // values, the two switches therefore start in opposite states.
        return mPrefs.getBoolean("ad_before_connect",true);
    }
    public static void setAdBeforeConnect(SharedPreferences mPrefs, boolean newValue)
    {
        mPrefs.edit().putBoolean("ad_before_connect", newValue).commit();
    }
    //Ad For any Connect
    public static boolean getAdForAnyConnect(SharedPreferences mPrefs)
    {
        return mPrefs.getBoolean("ad_any_connect",false);
    }
    public static void setAdForAnyConnect(SharedPreferences mPrefs, boolean newValue)
    {
        mPrefs.edit().putBoolean("ad_any_connect", newValue).commit();
    }
    //Open Delay
    public static long getOpenDelay(SharedPreferences mPrefs)
    {
        // All three delay getters default to 5000 when their key is absent. The stored value is
        // returned unchanged, with no range check, so zero or negative values pass straight
        // through.
        return mPrefs.getLong("open_delay",5000);
    }
    public static void setOpenDelay(SharedPreferences mPrefs, long delay)
    {
        mPrefs.edit().putLong("open_delay", delay).commit();
    }
    //Connect Delay
    public static long getConnectDelay(SharedPreferences mPrefs)
    {
        // The key's capitalisation differs from open_delay. The getter and setter must keep this
        // exact string, or the stored value will not be found and the default is returned instead.
        return mPrefs.getLong("Connect_delay",5000);
    }
    public static void setConnectDelay(SharedPreferences mPrefs, long delay)
    {
        mPrefs.edit().putLong("Connect_delay", delay).commit();
    }
    //Disconnect Delay
    public static long getDisconnectDelay(SharedPreferences mPrefs)
    {
        return mPrefs.getLong("Disconnect_delay",5000);
    }
    public static void setDisconnectDelay(SharedPreferences mPrefs, long delay)
    {
        mPrefs.edit().putLong("Disconnect_delay", delay).commit();
    }

    //Korda VolleySingleton Class
    public static class VolleySingleton {
        /**
         * Both fields are static, so the context from the first getInstance call is kept for the
         * life of the process.
         */
        private static VolleySingleton mInstance;
        private static Context mContext;
        private RequestQueue mRequestQueue;

        private VolleySingleton(Context context) {
            mContext = context;
            // mContext must be assigned first, because getRequestQueue reads it to build the
            // queue.
            mRequestQueue = getRequestQueue();
        }

        /**
         * synchronized stops two threads from both seeing null and each building an instance.
         * After the first call, the context argument is ignored.
         */
        public static synchronized VolleySingleton getInstance(Context context) {
            if (mInstance == null) {
                mInstance = new VolleySingleton(context);
            }
            return mInstance;
        }

        public RequestQueue getRequestQueue() {
            if (mRequestQueue == null) {
                // Builds the queue from the application context rather than the context that was
                // passed in.
                mRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
            }
            return mRequestQueue;
        }

        public <T> void addToRequestQueue(Request<T> request) {
            // Goes through getRequestQueue rather than the field, so the queue is created if it is
            // still null.
            getRequestQueue().add(request);
        }
    }

}
