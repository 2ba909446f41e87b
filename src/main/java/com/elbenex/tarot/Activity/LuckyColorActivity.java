/*
 * Reveals one lucky color per day: random swatches flash for four seconds, then a final swatch is
 * tinted with the day's color and its name is shown. The color comes from SharedPreferences when
 * one was saved today, otherwise from the "getColorsCloud" Firebase function, whose answer is then
 * saved with today's date. getSavedData runs before the null check in onCreate, so a color saved
 * earlier the same day means no network call. The reveal at 4000 ms reads whatever colorCode and
 * name hold at that moment, and if nothing has filled them by then, black is shown. A non-VIP user
 * sees an interstitial after a real color is revealed.
 */
package com.elbenex.tarot.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.elbenex.tarot.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LuckyColorActivity extends AppCompatActivity implements OnLocaleChangedListener {

    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);
    TextView textcolorName, textColor;
    ImageView image_exit, imageColor, imageColor1, imageColor2, imageColor3, imageColor4, imageColor5, imageColor6;
    Handler handler;
    Runnable run;
    /**
     * The six swatches that flash during the shuffle; imageColor5 is left out because it is the
     * swatch that shows the result.
     */
    ImageView[] imageArray;
    private InterstitialAd interstitial;
    private FirebaseFunctions mFunctions;
    private Context mContext;
    private String dateAsString;
    String name, colorCode;
    /**
     * Read once when the activity is created, so dateAsString fixes the day for the whole screen.
     */
    final Calendar myCalendar = Calendar.getInstance();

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
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_color);
        mContext = this;
        // Day, month and two-digit year form the key that decides whether a saved color still
        // belongs to today.
        String dateFormat = "dd/MM/yy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        dateAsString = sdf.format(myCalendar.getTime());
        findViews();
        //imageColor dizisi oluşturma
        imageArray = new ImageView[]{imageColor1, imageColor2, imageColor, imageColor3, imageColor4, imageColor6};

        image_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LuckyColorActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // hideImages starts the shuffle and must run after imageArray is built, since its runnable
        // walks the array; it also sets the handler field that the delayed reveal uses to stop it.
        hideImages();
        getSavedData();
        // Both fields being null means nothing was saved today, so the color is fetched; the call
        // is asynchronous and returns after onCreate has finished.
        if (colorCode == null && name == null){

            getTodaysColor();
        }
        addMob();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the 400 ms shuffle loop by removing its pending runnable, then hides the
                // six shuffle swatches and shows only the result swatch.
                handler.removeCallbacks(run);
                imageColor1.setVisibility(View.GONE);
                imageColor.setVisibility(View.GONE);
                imageColor2.setVisibility(View.GONE);
                imageColor3.setVisibility(View.GONE);
                imageColor4.setVisibility(View.GONE);
                imageColor6.setVisibility(View.GONE);
                imageColor5.setVisibility(View.VISIBLE);

                if (colorCode != null){
                    imageColor5.setColorFilter(Color.parseColor(colorCode));
                    // Upper-cases only the first letter, e.g. "blue" becomes "Blue"; name needs at
                    // least one character here.
                    String capitalizedName = name.substring(0, 1).toUpperCase() + name.substring(1);
                    textcolorName.setText(capitalizedName);
                    displayInterstitial();

                } else {
                    // With SRC_ATOP the image keeps its shape and is painted black wherever it is
                    // opaque.
                    imageColor5.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                    textcolorName.setText(getString(R.string.localization_black));

                }

            }
        }, 4000);

    }

    private void findViews() {
        textColor = findViewById(R.id.txtColor);
        textcolorName = findViewById(R.id.txtColorName);
        imageColor1 = findViewById(R.id.imageColor1);
        imageColor2 = findViewById(R.id.imageColor2);
        imageColor = findViewById(R.id.imageColor);
        imageColor3 = findViewById(R.id.imageColor3);
        imageColor4 = findViewById(R.id.imageColor4);
        imageColor5 = findViewById(R.id.imageColor5);
        imageColor6 = findViewById(R.id.imageColor6);
        image_exit = findViewById(R.id.img_exit);

    }

    /**
     * Loads the interstitial whatever the VIP status is; displayInterstitial is what skips showing
     * it for VIP users.
     */
    private void addMob() {
        //ADMOB
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(adRequest1);
    }

    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (!SharedDatas.getInstance(mContext).getIsVip()) {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }
    }

    @Override
    public void onBeforeLocaleChanged() {
    }

    @Override
    public void onAfterLocaleChanged() {
    }

    /**
     * Each run hides all six swatches, shows one picked at random and reposts itself 400 ms later,
     * so about ten swatches flash in turn during the 4 s delay.
     */
    public void hideImages() {
        //handler yöntemi başlangıç
        handler = new Handler();
        run = new Runnable() {
            @Override
            public void run() {
                for (ImageView imageView : imageArray) {
                    imageView.setVisibility(View.INVISIBLE);
                }

                Random random = new Random();
                // The bound 6 matches the array length, so index runs from 0 to 5.
                int index = random.nextInt(6);
                imageArray[index].setVisibility(View.VISIBLE);
                handler.postDelayed(this, 400);
            }
        };
        handler.post(run);
    }


    /**
     * Unlike the cookie screen, this sends the language stored in SharedDatas. The first map of
     * the returned list supplies "code", which the reveal passes to Color.parseColor, and "name".
     */
    private void getTodaysColor() {
        mFunctions = FirebaseFunctions.getInstance();
        Map<String, Object> data = new HashMap<>();
        data.put("language", SharedDatas.getInstance(mContext).getSavedLanguage());
        String functionName = "getColorsCloud";

        mFunctions.getHttpsCallable(functionName)
                .call(data)
                .addOnSuccessListener(this, new OnSuccessListener<HttpsCallableResult>() {
                    @Override
                    public void onSuccess(HttpsCallableResult httpsCallableResult) {
                        // An empty or malformed result is logged and leaves colorCode and name
                        // null, so the reveal falls back to black.
                        try {
                            ArrayList<Map<String, String>> colorList = (ArrayList<Map<String, String>>) httpsCallableResult.getData();
                            Map<String, String> colorMap = colorList.get(0);
                            colorCode = colorMap.get("code");
                            name = colorMap.get("name");
                            saveColor();
                        } catch (Exception e) {
                            Log.d("Error", e.toString());
                        }
                    }
                });
    }

    /**
     * Stores the color with today's date; commit writes synchronously, so the next opening of the
     * screen can read it.
     */
    private void saveColor() {
        SharedPreferences settings = mContext.getSharedPreferences("ColorsPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("colorCode", colorCode);
        editor.putString("name", name);
        editor.putString("dateAsString", dateAsString);
        editor.commit();
    }

    private void getSavedData() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("ColorsPref", MODE_PRIVATE);
        colorCode = sharedPreferences.getString("colorCode", null);
        name = sharedPreferences.getString("name", null);

        String savedDate = sharedPreferences.getString("dateAsString", "");
        // A missing date reads as "", which never equals a formatted date, so a first visit, and
        // any visit on a later day, clears the old color and forces a fresh fetch.
        if (!savedDate.equals(dateAsString)) {
            colorCode = null;
            name = null;

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("colorCode");
            editor.remove("name");
            editor.remove("dateAsString");
            editor.commit();
        }
    }
}
