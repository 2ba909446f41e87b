/*
 * Stand-in for com.revenuecat.purchases.Purchases of RevenueCat Purchases 3.x (the API with
 * PurchaserInfo, which is not served here). There is no billing service and no RevenueCat server
 * here, so this is a billing stand-in that answers unpaid, always:
 * - getPurchaserInfo and restorePurchases: purchaser info without any entitlement;
 * - purchasePackage: onError, the purchase can't be made here (userCancelled false);
 * - getOfferings: the offerings of offerings.json next to this class (on the classpath at
 *   com/revenuecat/purchases/offerings.json), each package's product a real billing SkuDetails.
 * It offers no way to become paid; tests make a user VIP through the app's own state.
 * Every answer reaches the listener on the main thread, posted, as with the real SDK.
 */
package com.revenuecat.purchases;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.SkuDetails;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

public final class Purchases {

    private static final String TAG = "Purchases";
    private static final String OFFERINGS_FILE = "offerings.json";
    private static boolean debugLogsEnabled;
    private static Purchases sharedInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String appUserId;

    private Purchases(String appUserId) {
        this.appUserId = appUserId;
    }

    public static void setDebugLogsEnabled(boolean enabled) {
        debugLogsEnabled = enabled;
    }

    /**
     * The context and apiKey are ignored, so no key is checked and nothing is set up, whereas the
     * real SDK uses the key to reach RevenueCat's server; a null appUserId gets a fresh anonymous
     * id on every call.
     */
    public static synchronized Purchases configure(Context context, String apiKey, String appUserId) {
        String userId = appUserId != null ? appUserId
                : "$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "");
        sharedInstance = new Purchases(userId);
        debug("Configured for " + userId + " (billing stand-in: always unpaid)");
        return sharedInstance;
    }

    public static synchronized Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("There is no singleton instance. "
                    + "Make sure you configure Purchases before trying to get the default instance.");
        }
        return sharedInstance;
    }

    public void getPurchaserInfo(final ReceivePurchaserInfoListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReceived(new PurchaserInfo(appUserId));
            }
        });
    }

    public void restorePurchases(final ReceivePurchaserInfoListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                debug("Restore: no purchases found");
                listener.onReceived(new PurchaserInfo(appUserId));
            }
        });
    }

    /**
     * The activity is never used, so no Google Play purchase screen opens, unlike the real SDK,
     * which launches the billing flow in it.
     */
    public void purchasePackage(Activity activity, final Package packageToPurchase,
                                final MakePurchaseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                debug("Purchase of " + packageToPurchase + " refused");
                listener.onError(new PurchasesError("The device or user is not allowed to make the purchase.",
                        "No billing service is available here."), false);
            }
        });
    }

    public void getOfferings(final ReceiveOfferingsListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Offerings offerings;
                try {
                    offerings = readOfferings();
                } catch (IOException | JSONException e) {
                    listener.onError(new PurchasesError("Error in the configuration of the offerings.", e.toString()));
                    return;
                }
                listener.onReceived(offerings);
            }
        });
    }

    /**
     * Each getOfferings call reads and parses offerings.json again and builds new objects; a file
     * without "current", or one naming an identifier it lacks, gives getCurrent() null.
     */
    private static Offerings readOfferings() throws IOException, JSONException {
        JSONObject file = new JSONObject(readFile());
        Map<String, Offering> all = new LinkedHashMap<>();
        JSONArray offerings = file.getJSONArray("offerings");
        for (int i = 0; i < offerings.length(); i++) {
            JSONObject offering = offerings.getJSONObject(i);
            String id = offering.getString("identifier");
            JSONArray packages = offering.getJSONArray("packages");
            List<Package> available = new ArrayList<>();
            for (int j = 0; j < packages.length(); j++) {
                JSONObject pack = packages.getJSONObject(j);
                SkuDetails product = new SkuDetails(pack.getJSONObject("product").toString());
                available.add(new Package(pack.getString("identifier"), id, product));
            }
            all.put(id, new Offering(id, available));
        }
        return new Offerings(all.get(file.optString("current")), all);
    }

    private static String readFile() throws IOException {
        InputStream in = Purchases.class.getResourceAsStream(OFFERINGS_FILE);
        if (in == null) {
            throw new IOException(OFFERINGS_FILE + " is not on the classpath");
        }
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    private static void debug(String message) {
        if (debugLogsEnabled) {
            Log.d(TAG, message);
        }
    }
}
