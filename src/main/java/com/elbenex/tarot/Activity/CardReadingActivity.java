/*
 * Shows a tarot reading for the card ids passed in the "tarotCards" intent extra. onCreate first
 * picks the speech language and starts a TextToSpeech engine, then binds the views and loads a
 * banner ad unless the stored VIP flag is set. It then calls the "getDailyTarotCloud" callable
 * function with the current language and the card ids. On success, the first map of each returned
 * entry becomes a TarotCard, and the list goes into a CardReadingAdapter together with the engine,
 * the spread column and the saved text size. The adapter exists only after that callback, so the
 * lifecycle, exit and text-size handlers check it for null before forwarding to it.
 */
package com.elbenex.tarot.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.elbenex.tarot.Adapter.CardReadingAdapter;
import com.elbenex.tarot.Item.ItemCardReading;
import com.elbenex.tarot.R;
import com.elbenex.tarot.SelectedRowCol;
import com.elbenex.tarot.TarotCard;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Implements OnLocaleChangedListener so it can be registered with the localization delegate in
 * onCreate, and OnUtteranceCompletedListener so it can be set as the engine's utterance listener;
 * every callback of both is empty.
 */
public class CardReadingActivity extends AppCompatActivity implements OnLocaleChangedListener, TextToSpeech.OnUtteranceCompletedListener {

    private Activity activity;
    private KProgressHUD hud;
    private FirebaseFunctions mFunctions;
    Context mContext;
    TextView txt_SpreadsName;
    private ListView list_card_reading;
    /**
     * Speech locale code that the engine's onInit callback reads; setSpeechLanguage fills it
     * before the engine is created.
     */
    String SpeechLanguage = "";
    /**
     * Written only from onInit: false when the engine reports missing data or an unsupported
     * language, true otherwise; it keeps its initial true if init does not succeed.
     */
    boolean isLanguageSuppported = true;
    /**
     * Created in initTexttoSpeech and handed to the adapter's constructor once the cards arrive.
     */
    private TextToSpeech t1;
    ArrayList<ItemCardReading> cardReadingList = new ArrayList<>();
    /**
     * Replaced in onCreate by the intent extra, then both sent to the cloud function and passed to
     * the adapter.
     */
    ArrayList<Integer> finalTarotCards = new ArrayList<>();
    /**
     * Looked up with the same view id as list_card_reading, so both fields refer to one ListView:
     * this one receives the adapter, the other the ad padding.
     */
    ListView list_activity;
    private ImageButton backbtn;
    ImageView love_icon;
    LinearLayout transparent_layout;
    private RelativeLayout changeSizeLayout;
    private List<ItemCardReading> mList = new ArrayList<>();
    /**
     * Filled from the cloud result with one TarotCard per returned entry, in the order returned.
     */
    private ArrayList<TarotCard> allTarotCards = new ArrayList<>();

    /**
     * Built at field initialisation because attachBaseContext, which uses it, runs before
     * onCreate.
     */
    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);
    /**
     * Null until the cloud call succeeds and the result is parsed without error.
     */
    private CardReadingAdapter mAdapter;
    /**
     * textView_75 shows the current font percentage as "%" followed by the number, e.g. "%75".
     */
    TextView minimizeTextSize, enlargeTextSize, textView_75;
    ImageView image_Aa, imgExit;
    private AdView mAdView;
    Random rand;
    int str_id;
    int str_id1;
    int str_id2;
    String name;


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the cloud call the adapter holds the engine, so teardown is forwarded to it; the
        // else branch covers a screen closed before the cards arrived.
        if (mAdapter != null) {
            mAdapter.onDestroy();
        } else if (t1 != null) {
            // Without an adapter nobody else shuts the engine down.
            t1.shutdown();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.onPause();
        }
    }


    @Override
    public void onBackPressed() {
        // The adapter is torn down before the activity finishes, then MainActivity is started as a
        // new screen.
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }

        super.onBackPressed();
        startActivity(new Intent(CardReadingActivity.this, MainActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by the delegate so that resources resolve in the locale it
        // manages; getApplicationContext and getResources below are routed the same way.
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
        // The delegate is set up before super.onCreate so its locale is in place before the rest
        // of creation.
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        mContext = this;
        activity = this;
        // mContext must already be set here, and the speech language must be chosen before the
        // engine exists because onInit reads SpeechLanguage.
        setSpeechLanguage();
        initTexttoSpeech();
        setContentView(R.layout.activity_card_reading);
        // Unchecked cast of the serializable extra; if the extra is absent the field becomes null
        // and null is sent as the "cards" value.
        finalTarotCards = (ArrayList<Integer>) getIntent().getSerializableExtra("tarotCards");
        list_activity = findViewById(R.id.list_card_reading);

        txt_SpreadsName = findViewById(R.id.txt_SpreadsName);
        list_card_reading = findViewById(R.id.list_card_reading);
        minimizeTextSize = findViewById(R.id.minimizeTextsize);
        enlargeTextSize = findViewById(R.id.enlargeTextsize);
        textView_75 = findViewById(R.id.textview_75);
        image_Aa = findViewById(R.id.image_Aa);

        transparent_layout = findViewById(R.id.transparent_layout);
        changeSizeLayout = findViewById(R.id.changeSize_layout);

        imgExit = findViewById(R.id.img_exit);
        // Exit tears down the adapter, then starts MainActivity on top of this screen.
        imgExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    mAdapter.onDestroy();
                }
                Intent go = new Intent(CardReadingActivity.this, MainActivity.class);
                startActivity(go);
            }
        });
        // The Aa icon shows the size panel together with the transparent overlay behind it; a tap
        // on the overlay hides both again.
        image_Aa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transparent_layout.setVisibility(View.VISIBLE);
                changeSizeLayout.setVisibility(View.VISIBLE);
            }
        });



        // 0 asks setTextSize to shrink the text and 1 to enlarge it.
        minimizeTextSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(0);
            }
        });
        enlargeTextSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(1);
            }
        });
        transparent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSizeLayout.setVisibility(View.INVISIBLE);
                transparent_layout.setVisibility(View.INVISIBLE);
            }
        });
        mAdView = findViewById(R.id.adView);
        // Ads are requested only when the stored VIP flag is false; for VIP users the ad view is
        // set to GONE so it takes no space.
        if (!SharedDatas.getInstance(mContext).getIsVip()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    int heightPixels = mAdView.getAdSize().getHeightInPixels(mContext);
                    // Bottom padding is the banner height plus 30 pixels so the last rows can
                    // scroll clear of the banner; a 50 dp banner at density 3 gives 150 pixels and
                    // a padding of 180.
                    list_card_reading.setPadding(0, 0, 0, (heightPixels + 30));

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });
        } else {
            mAdView.setVisibility(View.GONE);
        }

        // The cloud call is asynchronous, so the spread title is set right away from
        // SelectedRowCol without waiting for the cards.
        getDailyTarot();
        changeName();
        // Store the selected spread if none has been saved yet
        if (SharedDatas.getInstance(mContext).getSavedCol() == -1 && SharedDatas.getInstance(mContext).getSavedRow() == -1) {
            SharedDatas.getInstance(mContext).setSavedCol(SelectedRowCol.getInstance().getCol());
            SharedDatas.getInstance(mContext).setSavedRow(SelectedRowCol.getInstance().getRow());
        }

    }

    /**
     * At most one HUD is kept in the field: a show while one exists reuses it, and a hide clears
     * the field after a one-second delay so the next show builds a fresh one.
     */
    private void showHideProgressHud(Boolean isVisible) {
        if (isVisible) {
            if (hud == null) {
                hud = KProgressHUD.create(mContext)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel(mContext.getString(R.string.Localization_Loading))
                        .setCancellable(true)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show();
            }
        } else {
            // The Handler binds to the calling thread's looper; the callers here run on the main
            // thread, so the dismissal runs there too.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hud != null) {
                        hud.dismiss();
                        hud = null;
                    }
                }
            }, 1000);
        }
    }


    /**
     * Maps the column and row held in SelectedRowCol to a spread title; column 0 is unlabelled,
     * columns 1 to 5 are the groups marked below, and a pair with no branch leaves the title as
     * the layout set it, e.g. column 2 row 5.
     */
    private void changeName() {

        if (SelectedRowCol.getInstance().getCol() == 0 && SelectedRowCol.getInstance().getRow() == 0) {
            txt_SpreadsName.setText(R.string.Localization_Celtic_Cross_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 0 && SelectedRowCol.getInstance().getRow() == 1) {
            txt_SpreadsName.setText(R.string.Localization_Either_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 0 && SelectedRowCol.getInstance().getRow() == 2) {
            txt_SpreadsName.setText(R.string.Localization_Five_Card);
        } else if (SelectedRowCol.getInstance().getCol() == 0 && SelectedRowCol.getInstance().getRow() == 3) {
            txt_SpreadsName.setText(R.string.Localization_Advice_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 0 && SelectedRowCol.getInstance().getRow() == 4) {
            txt_SpreadsName.setText(R.string.Localization_Element_Of_Life_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 0 && SelectedRowCol.getInstance().getRow() == 5) {
            txt_SpreadsName.setText(R.string.Localization_Four_Spread);
        }


        //Love
        else if (SelectedRowCol.getInstance().getCol() == 1 && SelectedRowCol.getInstance().getRow() == 0) {
            txt_SpreadsName.setText(R.string.Localization_True_Love_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 1 && SelectedRowCol.getInstance().getRow() == 1) {
            txt_SpreadsName.setText(R.string.Localization_Letting_Go_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 1 && SelectedRowCol.getInstance().getRow() == 2) {
            txt_SpreadsName.setText(R.string.Localization_Relationship_Build_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 1 && SelectedRowCol.getInstance().getRow() == 3) {

            txt_SpreadsName.setText(R.string.Localization_Reunited_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 1 && SelectedRowCol.getInstance().getRow() == 4) {

            txt_SpreadsName.setText(R.string.Localization_Romance_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 1 && SelectedRowCol.getInstance().getRow() == 5) {

            txt_SpreadsName.setText(R.string.Localization_Quick_Love_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 1 && SelectedRowCol.getInstance().getRow() == 6) {
            txt_SpreadsName.setText(R.string.Localization_Marriage_Spread);
        }

        //Career
        else if (SelectedRowCol.getInstance().getCol() == 2 && SelectedRowCol.getInstance().getRow() == 0) {

            txt_SpreadsName.setText(R.string.Localization_Success_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 2 && SelectedRowCol.getInstance().getRow() == 1) {

            txt_SpreadsName.setText(R.string.Localization_Career_Path_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 2 && SelectedRowCol.getInstance().getRow() == 2) {

            txt_SpreadsName.setText(R.string.Localization_Job_Change_Spread);
        }

        //Daily
        else if (SelectedRowCol.getInstance().getCol() == 3 && SelectedRowCol.getInstance().getRow() == 0) {

            txt_SpreadsName.setText(R.string.Localization_Week_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 3 && SelectedRowCol.getInstance().getRow() == 1) {

            txt_SpreadsName.setText(R.string.Localization_Horseshoe_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 3 && SelectedRowCol.getInstance().getRow() == 2) {

            txt_SpreadsName.setText(R.string.Localization_The_Month_Spread);
        }

        //Health
        else if (SelectedRowCol.getInstance().getCol() == 4 && SelectedRowCol.getInstance().getRow() == 0) {

            txt_SpreadsName.setText(R.string.Localization_Health_Oracle_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 4 && SelectedRowCol.getInstance().getRow() == 1) {

            txt_SpreadsName.setText(R.string.Localization_Mental_Health_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 4 && SelectedRowCol.getInstance().getRow() == 2) {

            txt_SpreadsName.setText(R.string.Localization_Health_Issue_Spread);
        }
        //Healing
        else if (SelectedRowCol.getInstance().getCol() == 5 && SelectedRowCol.getInstance().getRow() == 0) {

            txt_SpreadsName.setText(R.string.Localization_Self_Healing_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 5 && SelectedRowCol.getInstance().getRow() == 1) {

            txt_SpreadsName.setText(R.string.Localization_Soul_Healing_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 5 && SelectedRowCol.getInstance().getRow() == 2) {

            txt_SpreadsName.setText(R.string.Localization_Read_Mind_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 5 && SelectedRowCol.getInstance().getRow() == 3) {

            txt_SpreadsName.setText(R.string.Localization_Dream_Exploration_Spread);
        } else if (SelectedRowCol.getInstance().getCol() == 5 && SelectedRowCol.getInstance().getRow() == 4) {

            txt_SpreadsName.setText(R.string.Localization_Past_Life_Spread);
        }


    }


    private void getDailyTarot() {
        showHideProgressHud(true);
        mFunctions = FirebaseFunctions.getInstance();
        // Name of the Cloud Function.
        String cloudFunction = "getDailyTarotCloud";

// Parameters to pass to the Cloud Function.
        Map<String, Object> data = new HashMap<>();
        // Locale.getLanguage gives only the language part of the delegate's locale, without a
        // region.
        data.put("language", localizationDelegate.getLanguage(mContext).getLanguage());
        data.put("cards", finalTarotCards);

// Call the Cloud Function.
        mFunctions.getHttpsCallable(cloudFunction)
                .call(data)
                .addOnSuccessListener(CardReadingActivity.this, new OnSuccessListener<HttpsCallableResult>() {
                    @Override
                    public void onSuccess(HttpsCallableResult httpsCallableResult) {

                        try {
                            // The expected shape is a list of entries, each itself a list whose
                            // first element is a map of card fields; a different shape throws
                            // during the casts or indexing and ends in the catch below.
                            ArrayList<ArrayList<Map>> cards = (ArrayList<ArrayList<Map>>) httpsCallableResult.getData();
                            for (int i = 0; i < cards.size(); i++)
                            {
                                ArrayList<Map> card = new ArrayList<>();
                                card = cards.get(i);
                                // Only the first map of each entry is used; an empty inner list
                                // throws and ends in the catch below.
                                Map mp = card.get(0);
                                TarotCard tarotCard = new TarotCard(mp);
                                allTarotCards.add(tarotCard);
                                Log.d("ClouddanAlınan", "" + mp.get(0));
                            }

                            // The stored font size is turned into a text size before the adapter
                            // is built, so a new reading opens at the size last chosen.
                            final int textSize = SharedDatas.getTextSizes(SharedDatas.getInstance(mContext).getSavedFontSize());
                            textView_75.setText("%" +SharedDatas.getInstance(mContext).getTextpercent());
                            mAdapter = new CardReadingAdapter(allTarotCards, mContext, finalTarotCards
                                    , SelectedRowCol.getInstance().getCol(), localizationDelegate, activity, textSize, t1);
                            list_activity.setAdapter(mAdapter);
                            // The HUD is hidden only after the adapter is in place; its dismissal
                            // still waits the one-second delay.
                            showHideProgressHud(false);

                        } catch (Exception e) {
                            // A parse or setup error is only logged and the HUD hidden; unlike the
                            // failure path, no message is shown and no adapter is set.
                            Log.d("Error hatası", e.toString());
                            showHideProgressHud(false);
                        }
                    }
                })
                .addOnFailureListener(CardReadingActivity.this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Offline or a server error: the HUD goes and the user is told.
                        showHideProgressHud(false);
                        Toast.makeText(mContext, R.string.lcl_reading_failed, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * size 1 adds 5 when the saved size is at least 40 and below 125; size 0 subtracts 5 when it
     * is above 40 and at most 125. With a saved 75, enlarge gives 80 and the label "%80";
     * shrinking at 40 keeps 40. The result is 0 on every call and the click handlers here ignore
     * it.
     */
    public int setTextSize(int size) {

        String textSize = textView_75.getText().toString();
        String split[] = textSize.split("%");
        int fontSize = SharedDatas.getInstance(mContext).getSavedFontSize();

        if (size == 1 && fontSize < 125 && fontSize >= 40) {
            fontSize = fontSize + 5;
            // The adapter only exists once the cards have been loaded
            if (mAdapter != null) {
                mAdapter.changeTextSize(SharedDatas.getTextSizes(fontSize));
            }
            // Text size, percentage and font size are saved together; onSuccess later reads the
            // font size back for the next reading.
            SharedDatas.getInstance(mContext).setTextSize(SharedDatas.getTextSizes(fontSize));
            SharedDatas.getInstance(mContext).setTextpercent(fontSize);
            SharedDatas.getInstance(mContext).setFontSize(fontSize);
            textView_75.setText("%" + fontSize);
        } else {
            // Any other value of size, or a size at a limit, lands here and the current size is
            // re-applied and re-saved unchanged.
            if (size == 0 && fontSize <= 125 && fontSize > 40) {
                fontSize = fontSize - 5;
            }
            if (mAdapter != null) {
                mAdapter.changeTextSize(SharedDatas.getTextSizes(fontSize));
            }
            SharedDatas.getInstance(mContext).setTextSize(SharedDatas.getTextSizes(fontSize));
            SharedDatas.getInstance(mContext).setTextpercent(fontSize);
            SharedDatas.getInstance(mContext).setFontSize(fontSize);
            textView_75.setText("%" + fontSize);
        }
        return 0;
    }

    /**
     * Engine startup is asynchronous: onInit runs later and only then sets the locale, so speech
     * is not set up until that callback has run.
     */
    private void initTexttoSpeech() {
        t1 = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The locale is built from the speech code alone, which SharedDatas supplied
                    // in setSpeechLanguage.
                    int result = t1.setLanguage(new Locale(SpeechLanguage));
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");
                        isLanguageSuppported = false;
                    } else {
                        Log.i("TTS", "Language Supported.");
                        isLanguageSuppported = true;
                    }
                    Log.i("TTS", "Initialization success.");

                }
            }
        });
        // The listener is set right after construction, before onInit has necessarily run.
        t1.setOnUtteranceCompletedListener(this);
    }

    /**
     * Finds the saved language in getLanguageCodes and takes the speech code at the same index, so
     * the two arrays must stay aligned entry for entry and the saved language must be in the
     * first; e.g. index 3 in one picks index 3 in the other.
     */
    private void setSpeechLanguage() {
        String gelenDil = SharedDatas.getInstance(mContext).getSavedLanguage();
        Log.d("gelenDil", gelenDil);

        int index = findIndex(SharedDatas.getLanguageCodes(), SharedDatas.getInstance(mContext).getSavedLanguage());
        Log.d("gelenDil", index + "");
        SharedDatas.setLanguageCodeforSpeech(SharedDatas.getLanguageCodesforSpeech()[index]);
        SpeechLanguage = SharedDatas.getLanguageCodeforSpeech();
        Log.d("kaydedilenISO", SharedDatas.getLanguageCodeforSpeech());

    }

    /**
     * Linear scan that returns the index of the first element equal to t, or -1 for a null array
     * or no match; a null element throws on equals, while a null t simply matches nothing. For
     * {"en", "tr"} and "tr" it returns 1.
     */
    public static int findIndex(String[] array, String t) {
        if (array == null) {
            return -1;
        }

        int len = array.length;
        int i = 0;

        while (i < len) {
            if (array[i].equals(t)) {

                return i;
            } else {
                i = i + 1;
            }
        }
        return -1;
    }

    /**
     * Both locale hooks are empty, so a locale change starts no extra work in this class.
     */
    @Override
    public void onAfterLocaleChanged() {

    }

    @Override
    public void onBeforeLocaleChanged() {

    }

    //TextToSpeech listeners
    @Override

    public void onUtteranceCompleted(String utteranceId) {


    }

}
