/*
 * Shows the premium subscription screen. It loads subscription packages from the Purchases SDK,
 * shows their prices in three selectable boxes, and buys or restores the chosen package, recording
 * VIP status in SharedDatas. A discount countdown decides which offering is loaded: while it runs,
 * getEntitlements uses the "pro" offering with discounted six- and twelve-month SKUs and the save
 * badges can appear; once it ends, prices are reloaded from "pro-full". Remote Config switches the
 * discount on or off and supplies its length, and the remaining seconds are stored on every tick
 * so the timer resumes across visits. onCreate binds views in findvbid before wiring clicks and
 * starting the timer, because both touch those views.
 */
package com.elbenex.tarot.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.android.billingclient.api.Purchase;
import com.elbenex.tarot.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements the locale listener so the localization delegate can call back; both callbacks at the
 * end are empty, so nothing extra runs here on a language change.
 */
public class NewPurchaseActivity extends Activity implements OnLocaleChangedListener {
    ImageView image_icon;
    TextView text_premium,text_daily_name,text_tarot_app;
    TextView  txt1,txt2,txt3,txt4,txt_information,  txt_month1,txt_month2,txt_month3,
            txt_month_1,txt_month_2,txt_month_3,txt_month_pay_1,txt_month_pay_2,txt_month_pay_3;
    TextView txt_pay,txt_restore,txt_detail,img_exit;
    View price_gorsel;
    LinearLayout linear1,linear2,linear3,linear4,linear5,linear6,linear_month1,linear_month2,linear_month3,
            save_40,save_50,linear_month1_inside,linear_month2_inside,linear_month3_inside,linear_free;
    ImageView img1,img2,img3,img4;
    private View included_countdown;
    private TextView countdown_text;

    private List<Package> allPackages;
    /**
     * Packages matched by SKU in getEntitlements. They stay null until offerings arrive, and
     * makePurchase ignores a null package, so tapping buy before prices load does nothing.
     */
    private Package product1,product6,product12;
    private Context mContext;

    /**
     * Copy of the SharedDatas notify-premium flag, read on exit to choose between opening
     * MainActivity and just finishing.
     */
    private boolean isPurchaseNotify;

    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseFunctions mFunctions;
    private FirebaseRemoteConfig remoteConfig;

    boolean iscolor = true;
    private Boolean[] collesion = {false, false, false};
    /**
     * Starting at 1 means the twelve-month package is bought if the user never taps a box.
     */
    private Integer selectedPackage = 1; // 0 = 1 month, 1 = 12 months, 2 = 6 months

    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
    }
    // means of doing translation
    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(localizationDelegate.attachBaseContext(newBase));
    }
    @Override
    public Context getApplicationContext() {
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }
    @Override
    public Resources getResources() {
        return localizationDelegate.getResources(super.getResources());
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Language code of the delegate's current locale, set in onCreate and sent only with the
     * analytics event.
     */
    private String savedLanguage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The listener is registered and the delegate's state restored before the activity's own
        // creation runs.
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_purchase);
        mContext = this;

        mFunctions = FirebaseFunctions.getInstance();
        remoteConfig = FirebaseRemoteConfig.getInstance();
        savedLanguage = localizationDelegate.getLanguage(mContext).getLanguage();
        // The fetch is asynchronous; its callback runs on the main thread after onCreate returns,
        // by which time findvbid has bound the views it uses.
        getRemoteConfig();

        // Java reports Indonesian with the legacy code "in"; it is mapped to "id" before being
        // logged.
        if (savedLanguage.equals("in")) {
            savedLanguage = "id";
        }

        findvbid();
        onclick();
        getEntitlements();
        // Until Remote Config answers, the screen relies on the remaining seconds and finished
        // flag stored on the last visit.
        int leftTime = SharedDatas.getInstance(mContext).getCountdownText();
        boolean iscountdownFinished = SharedDatas.getInstance(mContext).isIscountdownFinished();
        if (iscountdownFinished != true) {
            makeCountdownTimer(leftTime);
            included_countdown.setVisibility(View.VISIBLE);
        }else {
            included_countdown.setVisibility(View.GONE);
        }

        if (iscountdownFinished != true) {
            // save_50 is the badge of the twelve-month box, which is the default selection, so it
            // shows from the start while the discount runs.
            save_50.setVisibility(View.VISIBLE);
        }else {
            save_50.setVisibility(View.INVISIBLE);
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);

        Bundle bundle = new Bundle();
        // "locked" is true for users who are not VIP.
        bundle.putBoolean("locked",!SharedDatas.getInstance(mContext).getIsVip());
        bundle.putString("language",savedLanguage);
        mFirebaseAnalytics.logEvent("premium_page",bundle);

        // A VIP user sees the premium label on the pay button; the buy handler also refuses to
        // purchase for VIP users.
        if(SharedDatas.getInstance(mContext).getIsVip()){
            txt_pay.setText(mContext.getString(R.string.lcl_yourepremium));
        }
    }


    /**
     * Takes remaining seconds and ticks once per second. For 3725 seconds the first tick shows
     * 01:02:05: 1 hour, 62 − 60 = 2 minutes, 3725 − 3720 = 5 seconds.
     */
    private void makeCountdownTimer(int countdownText) {
        new CountDownTimer(countdownText * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                String playTime = String.format("%02d:%02d:%02d"
                        , TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
                        , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                countdown_text.setText(playTime);
                // Storing the remaining whole seconds on each tick lets a later visit resume from
                // here instead of restarting with Remote Config's full duration.
                SharedDatas.getInstance(NewPurchaseActivity.this.mContext).setCountdownText((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
            }
            public void onFinish() {
                // When time runs out the discount is marked over, the countdown hidden, and prices
                // reloaded so the full-price "pro-full" packages replace the discounted ones.
                SharedDatas.getInstance(NewPurchaseActivity.this.mContext).setIscountdownFinished(true);
                included_countdown.setVisibility(View.GONE);
                getEntitlements();
            }
        }.start();
    }
    /**
     * Fills product1, product6 and product12 from one of two offerings chosen by the finished
     * flag. Matching is by SKU, so package order does not matter; packages with other SKUs are
     * ignored, and if one SKU appears twice the last one wins.
     */
    private void getEntitlements() {
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
            @Override
            public void onReceived(@NonNull Offerings offerings) {
                Log.d("gelenPackages", offerings + "");
                boolean iscountdownFinished = SharedDatas.getInstance(NewPurchaseActivity.this.mContext).iscountdownFinished;
                // Elde ettiğimiz tüm ürünlerin ayrıntılı bilgisine buradan ulaşabiliriz (süre,isim,fiyat vs)
                if (iscountdownFinished) {
                    // If "pro-full" is absent, the product fields keep whatever an earlier call
                    // stored.
                    if (offerings.getOffering("pro-full")!=null) {
                        allPackages = offerings.getOffering("pro-full").getAvailablePackages();
                        // Burada ise ürün gruplarının ne olduklarını öğreniyoruz.
                        Log.d("gelenPackage", String.valueOf(allPackages));

                        for (int i = 0; i<allPackages.size();i++) {
                            if (allPackages.get(i).getProduct().getSku().equals("com.elbenex.tarot.monthly")) {
                                product1 =  allPackages.get(i);
                            }
                            else if (allPackages.get(i).getProduct().getSku().equals("com.elbenex.tarot.sixmonthly")) {
                                product6 =  allPackages.get(i);
                            }
                            else if (allPackages.get(i).getProduct().getSku().equals("com.elbenex.tarot.annually")) {
                                product12 =  allPackages.get(i);
                            }
                        }
                    }
                }
                else {
                    // Discount path: regular monthly SKU plus the discounted six-month and annual
                    // SKUs from the "pro" offering.
                    if (offerings.getCurrent()!=null) {
                        allPackages = offerings.getOffering("pro").getAvailablePackages();
                        // Burada ise ürün gruplarının ne olduklarını öğreniyoruz.
                        for (int i = 0; i<allPackages.size();i++) {
                            if (allPackages.get(i).getProduct().getSku().equals("com.elbenex.tarot.monthly")) {
                                product1 =  allPackages.get(i);
                            }
                            else if (allPackages.get(i).getProduct().getSku().equals("com.elbenex.tarot.sixmonthly.discounted")) {
                                product6 =  allPackages.get(i);
                            }
                            else if (allPackages.get(i).getProduct().getSku().equals("com.elbenex.tarot.annually.discounted")) {
                                product12 =  allPackages.get(i);
                            }
                        }

                        Log.d("gelen paketler", String.valueOf(allPackages));
                    }
                }

                // Prices appear only when all three packages are found. Box order is monthly,
                // annual, six-month, matching selectedPackage 0, 1, 2, and the info line starts
                // with the monthly price.
                if (product1!=null && product6!=null && product12!=null) {
                    txt_month_pay_1.setText(product1.getProduct().getPrice());
                    txt_month_pay_2.setText(product12.getProduct().getPrice());
                    txt_month_pay_3.setText(product6.getProduct().getPrice());
                    txt_information.setText(product1.getProduct().getPrice() + "/" + mContext.getString(R.string.lcl_premiumSub1));
                }
            }

            // On error the product fields and displayed prices stay as they were; there is no
            // retry.
            @Override
            public void onError(@NonNull PurchasesError error) {
            }
        });
    }

    /**
     * Starts the billing flow for one package; a null package returns without doing anything.
     */
    private void makePurchase(Package packageMonth) {
        if (packageMonth!=null) {
            Purchases.getSharedInstance().purchasePackage(this,   packageMonth, new MakePurchaseListener() {
                @Override
                public void onCompleted(@NonNull Purchase purchase, @NonNull PurchaserInfo purchaserInfo) {
                    // access latest purchaserInfo
                    if (purchaserInfo.getEntitlements().getActive().size()>0) {
                        // Any active entitlement, whatever its name, marks the user VIP and
                        // switches the pay label.
                        SharedDatas.getInstance(mContext).setIsVip(true);
                        txt_pay.setText(mContext.getString(R.string.lcl_yourepremium));
                    }else {
                        SharedDatas.getInstance(mContext).setIsVip(false);
                    }
                    Log.d("gelen satınalma sonucu",purchaserInfo.toString() );
                }
                @Override
                public void onError(@NonNull PurchasesError error, boolean userCancelled) {
                    // Failures, including a user cancelling, are only logged; the VIP flag is left
                    // as it was.
                    Log.d("purchaseHata", error.toString());

                }
            });
        }
    }
    /**
     * Wires all click handlers; findvbid must have run first or these calls would hit null views.
     */
    private void onclick() {
        // restore butonuna tıklandığı zaman, eğer varsa önceki satın almalar geri yüklenecek, yoksa hata dönecek.
        txt_restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike a purchase, restore checks only the "pro" entitlement: missing or
                // inactive sets VIP to false, and an error also sets it to false.
                Purchases.getSharedInstance().restorePurchases(new ReceivePurchaserInfoListener() {
                    @Override
                    public void onReceived(@NonNull PurchaserInfo purchaserInfo) {
                        Log.d("gelen satınalma sonucu",purchaserInfo.toString() );
                        EntitlementInfo entitlementInfo = purchaserInfo.getEntitlements().get("pro");
                        if (entitlementInfo != null) {
                            boolean lifeTimeActive = purchaserInfo.getEntitlements().get("pro").isActive();
                            if (lifeTimeActive)
                                SharedDatas.getInstance(mContext).setIsVip(true);
                            else
                                SharedDatas.getInstance(mContext).setIsVip(false);
                        } else
                            SharedDatas.getInstance(mContext).setIsVip(false);
                    }

                    @Override
                    public void onError(@NonNull PurchasesError error) {
                        Log.d("gelen satınalma hatası",error.toString() );
                        SharedDatas.getInstance(mContext).setIsVip(false);
                    }
                });
            }
        });

        linear_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buys only for non-VIP users; selectedPackage picks the product, and a product
                // still null from loading makes makePurchase a no-op.
                boolean isVIP = SharedDatas.getInstance(mContext).getIsVip();
                if(!isVIP){
                    if (selectedPackage == 0) {
                        makePurchase(product1);
                    } else if (selectedPackage == 1) {
                        makePurchase(product12); // year
                    }
                    else if (selectedPackage == 2) {
                        makePurchase(product6); // six month
                    }
                }
            }
        });



        linear_month1_inside.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The monthly box hides both save badges.
                save_40.setVisibility(View.INVISIBLE);
                save_50.setVisibility(View.INVISIBLE);
                selectedPackage=0;
                if(product1 != null)
                    txt_information.setText(product1.getProduct().getPrice() + "/" + mContext.getString(R.string.lcl_premiumSub1));
                // The tapped box gets the rounded drawable and the other two are reset to plain
                // white, so exactly one box looks selected.
                linear_month1.setBackgroundResource(R.drawable.rounded_corner_inside_purchase);
                linear_month2.setBackgroundColor(Color.parseColor("#ffffff"));
                linear_month3.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        });
        linear_month2_inside.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                save_40.setVisibility(View.INVISIBLE);
                // The twelve-month box shows save_50 only while the countdown is still running.
                if(SharedDatas.getInstance(mContext).iscountdownFinished){
                    save_50.setVisibility(View.INVISIBLE);
                }else{
                    save_50.setVisibility(View.VISIBLE);
                }
                selectedPackage=1;
                if(product12 != null)
                    txt_information.setText(product12.getProduct().getPrice() + "/" + mContext.getString(R.string.lcl_premiumSub2));
                linear_month1.setBackgroundColor(Color.parseColor("#ffffff"));
                linear_month2.setBackgroundResource(R.drawable.rounded_corner_inside_purchase);
                linear_month3.setBackgroundColor(Color.parseColor("#ffffff"));

            }
        });
        linear_month3_inside.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                save_50.setVisibility(View.INVISIBLE);
                // The six-month box shows save_40 only while the countdown is still running.
                if(SharedDatas.getInstance(mContext).iscountdownFinished){
                    save_40.setVisibility(View.INVISIBLE);
                }else{
                    save_40.setVisibility(View.VISIBLE);
                }
                selectedPackage=2;
                if(product6!=null)
                    txt_information.setText(product6.getProduct().getPrice() + "/" + mContext.getString(R.string.lcl_premiumSub3));
                linear_month1.setBackgroundColor(Color.parseColor("#ffffff"));
                linear_month2.setBackgroundColor(Color.parseColor("#ffffff"));
                linear_month3.setBackgroundResource(R.drawable.rounded_corner_inside_purchase);

            }
        });
        img_exit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // With the notify flag set, MainActivity is opened on top without finishing this
                // screen; otherwise finish returns to the previous one.
                isPurchaseNotify = SharedDatas.getInstance(mContext).isNotifyPremium();
                if(isPurchaseNotify) {
                    Intent intent = new Intent(NewPurchaseActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                else {
                    finish();
                }
            }
        });
    }
    /**
     * Looks up this app's own PackageInfo and returns its integer versionCode as a decimal string.
     */
    private String getAppVersion(){
        PackageInfo packageInfo=null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),0);
            String version= packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.valueOf(packageInfo.versionCode);
    }

    /**
     * Returns a lowercase two-letter country code, trying the SIM country first and then the
     * network country, or null when neither gives one.
     */
    public static String getUserCountry(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            // Only exactly two-letter codes are accepted; an empty or other value falls through to
            // the network check.
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toLowerCase(Locale.US);
            }
            else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA phone
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        }
        catch (Exception ignored) { }
        // Reached when no code was found or when any exception was swallowed above.
        return null;
    }
    /**
     * Binds every view field to the layout; must run after setContentView. The restore field is
     * bound to the new_txt_restore id.
     */
    private void findvbid() {
        save_40 = findViewById(R.id.save_40);
        save_50 = findViewById(R.id.save_50);
        countdown_text = findViewById(R.id.countdown_text);
        included_countdown = findViewById(R.id.countdown_layout_for_premium);
        linear1 = findViewById(R.id.linear1);
        linear2 = findViewById(R.id.linear2);
        linear3 = findViewById(R.id.linear3);
        linear4 = findViewById(R.id.linear4);
        linear5 = findViewById(R.id.linear5);
        linear6 = findViewById(R.id.linear6);
        price_gorsel = findViewById(R.id.price_gorsel);
        linear_month1 = findViewById(R.id.linear_month1);
        linear_month2 = findViewById(R.id.linear_month2);
        linear_month3 = findViewById(R.id.linear_month3);
        img_exit = findViewById(R.id.img_exit);
        image_icon = findViewById (R.id.image_icon);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        text_daily_name = findViewById(R.id.text_daily_name);
        text_premium = findViewById(R.id.text_premium);
        text_tarot_app = findViewById(R.id.text_tarot_app);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        txt3 = findViewById(R.id.txt3);
        txt4 = findViewById(R.id.txt4);
        txt_information = findViewById(R.id.txt_information);
        txt_pay = findViewById(R.id.txt_pay);
        txt_restore = findViewById(R.id.new_txt_restore);
        txt_detail = findViewById(R.id.txt_detail);
        txt_month1 = findViewById(R.id.txt_month1);
        txt_month2 = findViewById(R.id.txt_month2);
        txt_month3 = findViewById(R.id.txt_month3);
        txt_month_1 = findViewById(R.id.txt_month_1);
        txt_month_2 = findViewById(R.id.txt_month_2);
        txt_month_3 = findViewById(R.id.txt_month_3);
        txt_month_pay_1 = findViewById(R.id.txt_month_pay_1);
        txt_month_pay_2 = findViewById(R.id.txt_month_pay_2);
        txt_month_pay_3 = findViewById(R.id.txt_month_pay_3);
        linear_month1_inside = findViewById(R.id.linear_month1_inside);
        linear_month2_inside = findViewById(R.id.linear_month2_inside);
        linear_month3_inside = findViewById(R.id.linear_month3_inside);
        linear_free = findViewById(R.id.linear_free);
    }
    private void getRemoteConfig() {
        // 20 × 60 = 1200 seconds, so fetches within 20 minutes of the last one return cached
        // values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(20*60)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // On a failed fetch nothing changes, leaving the decision onCreate made
                        // from stored values.
                        if (task.isSuccessful()) {
                            boolean isEnabled = remoteConfig.getBoolean("isDiscountEnabled");
                            int leftDuration = (int)remoteConfig.getLong("leftDuration");

                            // The remote flag drives the finished flag directly: disabled ends the
                            // discount even mid-countdown, enabled reopens it.
                            if(!isEnabled)
                                SharedDatas.getInstance(mContext).setIscountdownFinished(true);
                            else
                                SharedDatas.getInstance(mContext). setIscountdownFinished(false);

                            int leftTime = SharedDatas.getInstance(mContext).getCountdownText();

                            // With the discount enabled and 500 seconds stored, the timer resumes
                            // from 500; with 0 stored, the stored value is reset to leftDuration
                            // and the full countdown starts; with the discount disabled the
                            // countdown is hidden.
                            if(isEnabled && leftTime >0 && SharedDatas.getInstance(mContext).iscountdownFinished != true ){
                                included_countdown.setVisibility(View.VISIBLE);
                                makeCountdownTimer(leftTime);
                            }else if(SharedDatas.getInstance(mContext).iscountdownFinished != true){
                                included_countdown.setVisibility(View.VISIBLE);
                                SharedDatas.getInstance(mContext).setCountdownText(leftDuration);
                                makeCountdownTimer(leftDuration);
                            }else{
                                included_countdown.setVisibility(View.GONE);
                            }

                            // VIP users never see the countdown, whatever the remote config says.
                            if(SharedDatas.getInstance(mContext).getIsVip()){
                                included_countdown.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }
    /**
     * Required by OnLocaleChangedListener; both hooks are empty.
     */
    @Override
    public void onBeforeLocaleChanged() {
    }
    @Override
    public void onAfterLocaleChanged() {
    }
}
