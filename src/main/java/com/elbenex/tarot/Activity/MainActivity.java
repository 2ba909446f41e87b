/*
 * Runs the app's main screen: it applies the saved or default language, starts the OneSignal,
 * Firebase, Mobile Ads and RevenueCat SDKs, and swaps one of three tab fragments into
 * R.id.frame_layout from the bottom navigation bar. Locale handling goes through a
 * LocalizationActivityDelegate that wraps the base context, resources and application context and
 * is told about onCreate and onResume. Two asynchronous callbacks drive the premium flow: the
 * purchaser-info callback writes the VIP flag through SharedDatas, and the Remote Config callback
 * starts or resumes a discount countdown and may open NewPurchaseActivity. The countdown saves its
 * remaining seconds on every tick, and a later fetch reads them back to resume it.
 */
package com.elbenex.tarot.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.elbenex.tarot.Fragment.AccountFragment;
import com.elbenex.tarot.Fragment.RecylerFragment;
import com.elbenex.tarot.Fragment.TodaysFragment;
import com.elbenex.tarot.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OneSignal;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity  implements OnLocaleChangedListener  {

    Fragment fragment;
    BottomNavigationView bottomNavigation;
    FrameLayout frame_Listview,frame_recyler;
    private FirebaseFunctions mFunctions;
    private FirebaseRemoteConfig remoteConfig;

    private Context mContext;
    boolean audioButtonEnabled = false;
    boolean showNewVIPScreen = false;
    boolean showPremiumFirstScreen;
    /**
     * Built as a field initializer rather than in onCreate, because attachBaseContext calls into
     * it before onCreate runs.
     */
    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);

    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context so resources looked up through this activity follow the
        // delegate's locale.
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
    protected void onCreate(Bundle savedInstanceState) {

        // Locale setup runs before super.onCreate and setContentView, so the layout inflated below
        // gets resources already set to the chosen language.
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate(savedInstanceState);
        // A missing saved language falls back to the code "en"; otherwise the saved code is
        // applied as is.
        if (SharedDatas.getInstance(MainActivity.this).getSavedLanguage() == null) {
            //null ise
            changeLocale("en");
        }
        else {
            //varsa kaydettiğim dil isemini seçilmiş olan ile değiştir.
            changeLocale(SharedDatas.getInstance(MainActivity.this).getSavedLanguage());
        }

        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_main2);

        remoteConfig = FirebaseRemoteConfig.getInstance();

        // remoteConfig must be assigned first because getRemoteConfig reads the field; its results
        // arrive later in a callback.
        getRemoteConfig();

        // The VIP flag starts each launch as false; only the purchaser-info callback below, or a
        // purchase screen, sets it back to true.
        SharedDatas.getInstance(MainActivity.this).setIsVip(false);

        //onesignal
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        //firebase
        FirebaseApp.initializeApp(/*context=*/ this);

        //admob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });



        Purchases.setDebugLogsEnabled(true);
        // configure must come before getSharedInstance on the next line, which returns the
        // instance set up here.
        Purchases.configure(this, "REVENUECAT_API_KEY", null);
        Purchases.getSharedInstance().getPurchaserInfo(new ReceivePurchaserInfoListener() {
            @Override
            public void onReceived(@NonNull PurchaserInfo purchaserInfo) {


                Log.d("gelen sonuç", purchaserInfo.toString());

                // Only an active "pro" entitlement grants VIP; a missing entry and an inactive one
                // both store false. For example, a purchaser whose "pro" entitlement reports
                // isActive() as false ends up with VIP false.
                if(purchaserInfo.getEntitlements().get("pro") != null)
                {
                    if (purchaserInfo.getEntitlements().get("pro").isActive()) {
                        SharedDatas.getInstance(mContext).setIsVip(true);

                    } else {
                        SharedDatas.getInstance(mContext).setIsVip(false);
                    }
                }
                else
                {
                    SharedDatas.getInstance(mContext).setIsVip(false);
                }

             }

            @Override
            public void onError(@NonNull PurchasesError error) {
                // A failed lookup stores false rather than keeping whatever value was stored
                // earlier.
                SharedDatas.getInstance(mContext).setIsVip(false);

            }
        });

        //eğer VIP ise 2.ci _ekranAcilsin false olsun
        if(SharedDatas.getInstance(mContext).getIsVip()){
            // Clears the first-time VIP screen flag when the stored VIP flag reads true at this
            // moment.
            SharedDatas.getInstance(mContext).setShowVIPScreenFirstTime(false);
        }

        //design
        loadFragment(new TodaysFragment());
        frame_Listview=findViewById(R.id.frame_container);
        frame_recyler=findViewById(R.id.frame_recyler);
        bottomNavigation=findViewById(R.id.bottom);

        // Each tap on a known item builds a fresh fragment, even for the tab already shown, and
        // passes it to loadFragment; any other id returns false so the bar does not mark it
        // selected.
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                if(menuItem.getItemId()==R.id.today_tarot)
                {
                    fragment=new TodaysFragment();
                    
                    loadFragment(fragment);
                    return true;
                }else if (menuItem.getItemId() == R.id.read) {
                    fragment = new RecylerFragment();
                    
                    loadFragment(fragment);
                    return true;
                }
                else if (menuItem.getItemId() == R.id.setting) {

                    fragment = new AccountFragment();
                    
                    loadFragment(fragment);
                    return true;
                }

                return false;
            }
        });
    }




    /**
     * Replaces whatever fragment sits in R.id.frame_layout. commit only schedules the transaction,
     * so the container check sees the state left by transactions that have already executed.
     */
    private void loadFragment(Fragment fragment) {


        //Get Fragment Manager

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, fragment);
        // Each tab switch is pushed on the back stack, so Back returns to the previously shown
        // tab. The first tab is not, so Back from it leaves the app instead of emptying the frame.
        if (fragmentManager.findFragmentById(R.id.frame_layout) != null) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    /**
     * Waits 2000 ms on a Handler tied to the calling thread's looper, then opens
     * NewPurchaseActivity only if the first-time VIP screen flag is set, and clears the flag right
     * after so a repeat call opens nothing.
     */
    private void showVIPScreen()  {

        new Handler().postDelayed(
                new Runnable() {
                    public void run() {

                        //Is vip değilse vip ekranı göster
                        if(SharedDatas.getInstance(mContext).isShowVIPScreenFirstTime()) {

                                Intent mainIntent = new Intent(MainActivity.this, NewPurchaseActivity.class);
                                startActivity(mainIntent);

                                //kapatıyacağız başka seferde açılıp açılmağını görmek ıçın
                                SharedDatas.getInstance(mContext).setShowVIPScreenFirstTime(false);

                        }
                    }
                },
                2000);
    }

    /**
     * Applies fetch settings, then fetches and activates Remote Config values; the countdown and
     * the first-start purchase screen are both handled in the completion callback.
     */
    private void getRemoteConfig() {

        // 3600/3 evaluates to 1200, so fetches less than 20 minutes apart are served from cached
        // values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600/3)
                .build();

        remoteConfig.setConfigSettingsAsync(configSettings);

        // Passing this activity to addOnCompleteListener scopes the listener to it, so the
        // listener is removed when the activity stops.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {

                            boolean isDiscountEnabled = remoteConfig.getBoolean("isDiscountEnabled");
                            // leftDuration is a count of seconds, since makeCountdownTimer
                            // multiplies it by 1000; the long is narrowed to int here.
                            int leftDuration = (int)remoteConfig.getLong("leftDuration");
                            audioButtonEnabled = remoteConfig.getBoolean("audioButtonEnabled");
                            SharedDatas.getInstance(mContext).setAudioEnabled(audioButtonEnabled);

                            showPremiumFirstScreen = remoteConfig.getBoolean("showPremiumFirstScreen");
                            // With the discount turned off remotely, the countdown is stored as
                            // finished.
                            if (!isDiscountEnabled)
                                SharedDatas.getInstance(mContext).setIscountdownFinished(true);


                            int savedVal = SharedDatas.getInstance(mContext).getCountdownText();

                            // Three cases: with the discount on, a saved value of 300 and no
                            // finished mark, the timer resumes from 300 seconds; with no finished
                            // mark otherwise, for instance a saved value of 0, leftDuration is
                            // stored and the timer starts from it; once the countdown is marked
                            // finished, no timer starts.
                            if (isDiscountEnabled && savedVal > 0 && !SharedDatas.getInstance(mContext).iscountdownFinished) {
                                //saveli kaydı
                                makeCountdownTimer(savedVal);
                            } else if (!SharedDatas.getInstance(mContext).iscountdownFinished) {
                                //ilk kez giriliyorsa
                                SharedDatas.getInstance(mContext).setCountdownText(leftDuration);

                                makeCountdownTimer(leftDuration);
                            } else {
                                //discount bitmişse

                                if (SharedDatas.getInstance(mContext).getIsVip() == false) {
                                    //vip değilse
                                } else {
                                    //vip ise
                                }
                            }

                        }

                        // Runs whether or not the fetch succeeded; after a failed fetch
                        // showPremiumFirstScreen keeps its field default of false.
                        if (SharedDatas.getInstance(mContext).getIsVip() == false) {
                            //vip değil ise


                            //açılis dialogunu ilk açilista gösterme false yapmamiz lazım
                            if (SharedDatas.getInstance(mContext).getVIPfirstStart()) {
                                SharedDatas.getInstance(mContext).setShowVIPScreenFirstTime(showPremiumFirstScreen);

                                //uygulama açılış ekranı
                                Intent mainIntent = new Intent(MainActivity.this, NewPurchaseActivity.class);
                                startActivity(mainIntent);

                                //kapatıyacağız başka seferde açılıp açılmağını görmek ıçın
                                SharedDatas.getInstance(mContext).setShowVIPScreenFirstTime(false);
                                // Clearing the first-start flag limits this automatic purchase
                                // screen to the launch on which the flag was still set.
                                SharedDatas.getInstance(mContext).setVIPfirstStart(false);
                            }

                        } else {
                            //vip ise
                            //açılis dialogunu göstermeye gerek yok
                            SharedDatas.getInstance(mContext).setShowVIPScreenFirstTime(false);
                        }

                    }
                });
    }

    private void changeLocale(String lang) {
        // Builds a Locale from a bare language code, makes it the JVM default and pushes it into
        // the base context's resources; onCreate calls this before super.onCreate.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    private void makeCountdownTimer(int totalSeconds) {
        // totalSeconds arrives in seconds and becomes milliseconds in place; inputs above
        // 2,147,483 seconds overflow the int product.
        totalSeconds *= 1000;
        // Ticks every 1000 ms until the time runs out, storing the remaining seconds on each tick
        // for the next Remote Config callback to resume from.
        new CountDownTimer(totalSeconds, 1000) {

            public void onTick(long millisUntilFinished) {
                // Formats hours, minutes within the hour and seconds within the minute: 3725000 ms
                // gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so "01:02:05".
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                // Whole seconds are truncated, so 299400 ms remaining is stored as 299.
                SharedDatas.getInstance(mContext).setCountdownText((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
            }

            public void onFinish() {

                // Records that the countdown ran out; the checks in getRemoteConfig read this
                // mark.
                SharedDatas.getInstance(mContext).setIscountdownFinished(true);

            }
        }.start();

    }


    /**
     * Required by OnLocaleChangedListener; nothing runs before or after a locale change here.
     */
    @Override
    public void onBeforeLocaleChanged() {
    }

    @Override
    public void onAfterLocaleChanged() {
    }
}
