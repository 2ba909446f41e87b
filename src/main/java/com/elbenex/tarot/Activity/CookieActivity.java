/*
 * Shows a fortune cookie that fades with each tap; once it has faded out, the screen fetches a
 * fortune from a Firebase callable function and fades the text in. Localization calls go to the
 * LocalizationActivityDelegate so that resources follow the app's chosen language. For non-VIP
 * users a banner and an interstitial are loaded, and closing the interstitial triggers the next
 * fetch and a fresh ad load. VIP users skip ads and get a new fortune straight from the "open
 * another" button. The cookie's fade state lives in cookieAlpha, which the tap handler lowers and
 * the button handler resets to 1.
 */
package com.elbenex.tarot.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.elbenex.tarot.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CookieActivity extends Activity implements OnLocaleChangedListener {

    /**
     * Created when the field is initialized, so it already exists when attachBaseContext runs
     * ahead of onCreate and uses it.
     */
    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);
    ImageView exit, img_cookie;
    /**
     * cookieAlpha is the cookie's current opacity, takeAlpha is the amount each tap removes, and
     * newAplha is the value just computed from them.
     */
    float cookieAlpha = 1, newAplha, takeAlpha = (float) 0.2;
    TextView fortuneResult;
    private FirebaseFunctions mFunctions;
    private InterstitialAd interstitial;
    private Context mContext;
    private Button openAnother;
    private AdView mAdView;

    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(localizationDelegate.attachBaseContext(base));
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
        // The delegate is set up before super.onCreate so the locale is in place before the views
        // are built.
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cookie);

        mContext = this;
        // Views must be found before the listener and ad setup below, because both use these
        // fields.
        findViews();
        addListeners();
        cookieOnclick();
        addAdmob();

    }

    /**
     * Ads are loaded only for non-VIP users; for VIP users the banner is just hidden.
     */
    private void addAdmob() {
        //ADMOB
        if (!SharedDatas.getInstance(mContext).getIsVip()) {
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest1);
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
            interstitial.loadAd(adRequest1);
            // Closing the ad fetches the next fortune and calls addAdmob again, which builds and
            // loads a new InterstitialAd so one is ready for the next "open another".
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    getCookieJson();
                    addAdmob();
                }
            });
        } else {
            mAdView.setVisibility(View.GONE);
        }

    }

    public void cookieOnclick() {
        img_cookie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap lowers opacity by 0.2: 1 → 0.8 → 0.6 → 0.4 → 0.2 → about 0, so the
                // fetch below fires on the fifth tap.
                newAplha = cookieAlpha - takeAlpha;
                img_cookie.setAlpha(newAplha);
                cookieAlpha = newAplha;

                // Repeated float subtraction of 0.2 leaves about 3e-8 after five taps, not zero,
                // so anything under 0.01 counts as faded.
                if (newAplha < 0.01f) {
                    getCookieJson();
                    // Disabling the cookie stops further taps from sending more requests; the
                    // "open another" handler enables it again.
                    img_cookie.setEnabled(false);
                }
            }
        });
    }

    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (!SharedDatas.getInstance(mContext).getIsVip()) {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }
    }

    private void addListeners() {
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // For a non-VIP user with a loaded ad, the ad is shown and the cookie reset, and the
        // fortune arrives later through onAdClosed. For a non-VIP user without a loaded ad, the
        // cookie and text are reset and the purchase screen opens. For a VIP user, a fortune is
        // fetched directly and the cookie is left as it is.
        openAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedDatas.getInstance(mContext).getIsVip()){
                    if (interstitial.isLoaded()) {
                        displayInterstitial();
                        cookieAlpha = 1;
                        img_cookie.setAlpha(cookieAlpha);
                        img_cookie.setEnabled(true);
                    } else {
                        cookieAlpha = 1;
                        img_cookie.setAlpha(cookieAlpha);
                        fortuneResult.setText("");
                        img_cookie.setEnabled(true);

                        Intent intent = new Intent(CookieActivity.this, NewPurchaseActivity.class);
                        startActivity(intent);
                    }
                }else{
                    getCookieJson();
                }

            }
        });
    }

    private void findViews() {
        exit = findViewById(R.id.img_exit);
        fortuneResult = findViewById(R.id.fortuneresulttext);
        openAnother = findViewById(R.id.openAnother);
        mAdView = findViewById(R.id.adView);
        img_cookie =  findViewById(R.id.img_cookie);
    }


    @Override
    public void onBeforeLocaleChanged() {
    }

    @Override
    public void onAfterLocaleChanged() {
    }

    /**
     * Sends the delegate's current language code to "getCookiesCloud" and expects a list of maps
     * back, taking the "cookie" value of the first map.
     */
    private void getCookieJson() {
        String language = localizationDelegate.getLanguage(mContext).getLanguage();
        mFunctions = FirebaseFunctions.getInstance();
        Map<String, Object> data = new HashMap<>();
        data.put("language", language);
        String functionName = "getCookiesCloud";

        mFunctions.getHttpsCallable(functionName)
                .call(data)
                .addOnSuccessListener(CookieActivity.this, new OnSuccessListener<HttpsCallableResult>() {
                    @Override
                    public void onSuccess(HttpsCallableResult httpsCallableResult) {

                        // An empty list, a result of another shape or a missing key ends in the
                        // catch below, where the error is logged and the old text stays.
                        try {
                            ArrayList<Map<String, String>> cookieList =(ArrayList<Map<String, String>>) httpsCallableResult.getData();
                            Map<String, String> cookieMap = cookieList.get(0);
                            String cookieString = cookieMap.get("cookie");
                            Log.i("cookieString:", cookieMap.toString());
                            fortuneResult.setText(cookieString);
                            // Make the view visible
                            fadeInAnimation(fortuneResult);
                        } catch (Exception e) {
                            Log.d("Error", e.toString());
                        }
                    }
                })
                .addOnFailureListener(CookieActivity.this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Offline or a server error: the user is told.
                        Toast.makeText(mContext, R.string.lcl_reading_failed, Toast.LENGTH_LONG).show();
                    }
                });
    }
    /**
     * Starts from fully transparent and zero size, then grows to full size and opacity over 800
     * ms.
     */
    private void fadeInAnimation(View view) {
        view.setAlpha(0f);
        view.setScaleX(0f);
        view.setScaleY(0f);

        view.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(800)
                .start();
    }

}
