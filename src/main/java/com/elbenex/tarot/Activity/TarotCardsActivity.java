/*
 * Shows a three-card reading whose card numbers arrive in the launching Intent's "tarotCards"
 * extra. init turns the first three numbers into ImageFragment pages in a ViewPager. getDailyTarot
 * then sends the numbers and the current language to the Firebase callable "getDailyTarotCloud"
 * behind a progress HUD. A successful reply fills allTarotCards and shows page 0's love text; from
 * then on, changing page swaps in the career or health text and the matching card name. A panel
 * steps the explanation font by 5 percent and saves it through SharedDatas, and a banner ad loads
 * unless the user is VIP.
 */
package com.elbenex.tarot.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.elbenex.tarot.Adapter.ImageAdapter;
import com.elbenex.tarot.Fragment.ImageFragment;
import com.elbenex.tarot.R;
import com.elbenex.tarot.TarotCard;
import com.elbenex.tarot.ZoomOutPageTransformer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moe.codeest.ecardflow.ECardFlowLayout;
import moe.codeest.ecardflow.mode.MoveAnimMode;
import moe.codeest.ecardflow.provider.DrawableImageProvider;

public class TarotCardsActivity extends AppCompatActivity implements OnLocaleChangedListener {
    /**
     * Only MODE_MOVE changes the card-flow animation; any other value of the "mode" extra, or
     * none, keeps the default.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_MOVE = 2;
    public static final String ANIM_MODE = "mode";

    private Context mContext;
    private ECardFlowLayout mVPLayout;
    private ImageAdapter mAdapter;

    private FirebaseFunctions mFunctions;

    private int mMode;

    private AdView mAdView;


    private KProgressHUD hud;

    private ViewPager mViewPager;

    TextView minimizeTextSize;
    TextView enlargeTextSize;
    TextView textView_75;
    private RelativeLayout changeSizeLayout;
    ImageView image_Aa;
    LinearLayout transparent_layout;

    /**
     * String resource ids of the three card names, set in init and shown by onPageSelected and by
     * the reply handler.
     */
    int str_id;
    int str_id1;
    int str_id2;

    /**
     * Filled from the server reply in order, so entry i holds the texts for page i; it is never
     * cleared, so a second reply would append.
     */
    ArrayList<TarotCard> allTarotCards = new ArrayList<>();

    TextView text_explaining;
    TextView txtcard_name;
    TextView txtspreads_name;
    ImageView imageExit;
    private List<ImageFragment> mList = new ArrayList<>();


    /**
     * Replaced in onCreate by the Intent extra, which must be present and hold at least three
     * numbers because init reads indices 0 to 2.
     */
    ArrayList<Integer> finalTarotCards = new ArrayList<>();

    ImageView love_icon;

    //language
    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);

    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
    }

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

    // Just override method locale change event
    @Override
    public void onBeforeLocaleChanged() {

    }

    @Override
    public void onAfterLocaleChanged() {

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The listener and the delegate's onCreate come before super.onCreate so the delegate is
        // ready before the layout is inflated with localized resources.
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarot_cards);

        mContext = this;

        mMode = getIntent().getIntExtra(ANIM_MODE, MODE_DEFAULT);

        // Unchecked cast: the extra is expected to be an ArrayList of card numbers.
        finalTarotCards = (ArrayList<Integer>) getIntent().getSerializableExtra("tarotCards");

        txtcard_name = findViewById(R.id.cardName);
        text_explaining = findViewById(R.id.txt_explaining);
        txtspreads_name = findViewById(R.id.txt_SpreadsName);
        // Lets the TextView scroll long text by itself; onPageSelected scrolls it back to the top
        // for each new text.
        text_explaining.setMovementMethod(new ScrollingMovementMethod());
        imageExit = findViewById(R.id.img_exit);
        minimizeTextSize = findViewById(R.id.minimizeTextsize);
        enlargeTextSize = findViewById(R.id.enlargeTextsize);
        textView_75 = findViewById(R.id.textview_75);
        image_Aa = findViewById(R.id.image_Aa);
        transparent_layout = findViewById(R.id.transparent_layout);
        changeSizeLayout = findViewById(R.id.changeSize_layout);


        // Restores the last saved font percentage, so the explanation keeps its size between
        // launches.
        int savedFontSize = SharedDatas.getInstance(mContext).getSavedFontSize();
        text_explaining.setTextSize(SharedDatas.getTextSizes(savedFontSize));
        textView_75.setText("%" + SharedDatas.getInstance(mContext).getTextpercent());



        // Starts MainActivity without finishing this activity, so this screen stays on the back
        // stack.
        imageExit.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(TarotCardsActivity.this, MainActivity.class);
                startActivity(intent);
            }
        }));

        // Shows the size panel together with the transparent overlay; tapping the overlay hides
        // both again.
        image_Aa.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transparent_layout.setVisibility(View.VISIBLE);
                changeSizeLayout.setVisibility(View.VISIBLE);
            }
        }));

        minimizeTextSize.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 asks setTextSize to shrink, 1 to enlarge.
                setTextSize(0);
            }
        }));

        enlargeTextSize.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(1);
            }
        }));

        transparent_layout.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSizeLayout.setVisibility(View.INVISIBLE);
                transparent_layout.setVisibility(View.INVISIBLE);
            }
        }));

        // init must run first because the reply handler in getDailyTarot shows str_id, which init
        // sets.
        init();
        getDailyTarot();

        //reklam
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //reklam
        mAdView = findViewById(R.id.adView);

        // VIP users get no request and the banner is set to GONE, so it takes up no space.
        if (!SharedDatas.getInstance(mContext).getIsVip()) {

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Bottom padding is the banner's pixel height plus 30; for example, a 150 px
                    // banner gives 180 px.
                    text_explaining.setPadding(0, 0, 0, mAdView.getAdSize().getHeightInPixels(mContext) + 30);
                }

                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {
                }
            });
        } else mAdView.setVisibility(View.GONE);
    }

    private void init() {
        mVPLayout = findViewById(R.id.ecardflow_layout);
        mViewPager = findViewById(R.id.viewpager);

        // Without this call, the layout keeps its default animation.
        if (mMode == MODE_MOVE) {
            mVPLayout.setAnimMode(new MoveAnimMode());
        }

        // The same background drawable is used three times, once per page.
        int[] images = {R.drawable.tarotbg, R.drawable.tarotbg, R.drawable.tarotbg};

        mVPLayout.setImageProvider(new DrawableImageProvider(mContext, images, 150, 260));



        // Name lookups wrap at 156 and image lookups at 78. For card 80: name index 80, image
        // index 2, and the flag passed to ImageFragment is true (80 >= 78).
        str_id = SharedDatas.getInstance(mContext).getCardName()[finalTarotCards.get(0) % 156];
        str_id1 = SharedDatas.getInstance(mContext).getCardName()[finalTarotCards.get(1) % 156];
        str_id2 = SharedDatas.getInstance(mContext).getCardName()[finalTarotCards.get(2) % 156];


        // Pages are built in card order, so page i shows finalTarotCards.get(i) and pairs with
        // allTarotCards.get(i) once the reply arrives.
        mList.add(ImageFragment.newInstance(SharedDatas.getInstance(mContext).getCardImages()[finalTarotCards.get(0)%78], finalTarotCards.get(0) >= 78,str_id));
        mList.add(ImageFragment.newInstance(SharedDatas.getInstance(mContext).getCardImages()[finalTarotCards.get(1)%78], finalTarotCards.get(1) >= 78,str_id1));
        mList.add(ImageFragment.newInstance(SharedDatas.getInstance(mContext).getCardImages()[finalTarotCards.get(2)%78], finalTarotCards.get(2) >= 78,str_id2));

        mAdapter = new ImageAdapter(getSupportFragmentManager(), mList);
        // A limit of 3 covers every page of a three-page adapter, so none of the fragments is
        // destroyed while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Before the reply, or if it held a card count other than 3, changing page leaves
                // the texts as they are.
                if (allTarotCards.size() == 3) {
                    text_explaining.scrollTo(0, 0);
                    if (position == 0) {
                        txtspreads_name.setText(R.string.tc_love);
                        // The regex matches a literal backslash followed by n in the server text
                        // and turns it into a blank line; for example, "a\nb" (with a literal
                        // backslash) becomes "a", an empty line, then "b".
                        text_explaining.setText(allTarotCards.get(0).love.replaceAll("\\\\n", "\n\n"));
                        txtcard_name.setText(str_id);
                    } else if (position == 1) {
                        // The section depends only on the position: page 0 shows love, page 1
                        // career and page 2 health.
                        txtspreads_name.setText(R.string.tc_career);
                        text_explaining.setText(allTarotCards.get(1).career.replaceAll("\\\\n", "\n\n"));
                        txtcard_name.setText(str_id1);
                    } else if (position == 2) {
                        txtspreads_name.setText(R.string.tc_health);
                        text_explaining.setText(allTarotCards.get(2).health.replaceAll("\\\\n", "\n\n"));
                        txtcard_name.setText(str_id2);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarded so the card-flow layout can release what it holds along with the activity.
        mVPLayout.onDestroy();
    }

    /**
     * true shows the HUD, false hides it one second later; the null check means repeated show
     * calls do not stack HUDs.
     */
    private void showHideProgressHud(Boolean show) {
        if (show) {
            if (hud == null) {
                // Cancellable, so the user can dismiss the spinner before the call finishes.
                hud = KProgressHUD.create(mContext)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel(mContext.getString(R.string.Localization_Loading))
                        .setCancellable(true)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show();
            }
        } else {
            // The Handler binds to the calling thread's looper, here the main thread; the delayed
            // dismissal clears hud so the next show builds a new one, and a second hide does
            // nothing.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (hud != null) {
                        hud.dismiss();
                        hud = null;
                    }
                }
            }, 1000);
        }
    }

    private void getDailyTarot() {
        Log.d("yüklemeye başladık", "evet");
        Log.d("data1", localizationDelegate.getLanguage(mContext).getLanguage());
        Log.d("data2", finalTarotCards.toString());

        showHideProgressHud(true);

        mFunctions = FirebaseFunctions.getInstance();
        // Create the arguments to the callable function.
        Map<String, Object> data = new HashMap<>();
        // The language code comes from the delegate's current locale, so the texts come back in
        // the app's selected language.
        data.put("language", localizationDelegate.getLanguage(mContext).getLanguage());
        // The card numbers go out unchanged, including values of 78 and above.
        data.put("cards", finalTarotCards);

        mFunctions
                .getHttpsCallable("getDailyTarotCloud")
                .call(data)
                .addOnSuccessListener(this, new OnSuccessListener<HttpsCallableResult>() {
                    @Override
                    public void onSuccess(HttpsCallableResult httpsCallableResult) {

                        showHideProgressHud(false);
                        text_explaining = findViewById(R.id.txt_explaining);
                        try {
                            // The expected reply is a list of lists of maps; only the first map of
                            // each inner list becomes a TarotCard.
                            ArrayList<ArrayList<Map>> objects = (ArrayList<ArrayList<Map>>) httpsCallableResult.getData();

                            for (int i = 0; i < objects.size(); i++) {
                                Map map = objects.get(i).get(0);
                                TarotCard tarotCard = new TarotCard(map);
                                allTarotCards.add(tarotCard);
                            }

                            // Page 0's love text and name are shown first, matching the pager's
                            // first page.
                            text_explaining.setText(allTarotCards.get(0).love.replaceAll("\\\\n", "\n\n"));
                            txtspreads_name.setText(R.string.tc_love);
                            txtcard_name.setText(str_id);

                        } catch (Exception e) {
                            Log.d("Error hatası", e.getLocalizedMessage());

                        }

                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Offline or a server error: the HUD goes and the user is told.
                        showHideProgressHud(false);
                        // Network or server failures hide the HUD and show a long toast; there is
                        // no retry.
                        Toast.makeText(mContext, R.string.lcl_reading_failed, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Steps the saved font percentage by 5 and applies it to the text view, SharedDatas and the
     * percentage label, keeping the value between 40 and 125.
     */
    private int setTextSize(int still) {
        textView_75.getText().toString().split("%");
        int savetextSize = 0;
        int percentageOfTextSize = SharedDatas.getInstance(mContext).getSavedFontSize();
        // Enlarging needs a value of at least 40 and below 125, so 120 becomes 125 and 125 stays
        // 125.
        if (still == 1 && percentageOfTextSize < 125 && percentageOfTextSize >= 40) {
            percentageOfTextSize = percentageOfTextSize + 5;
            text_explaining.setTextSize(SharedDatas.getTextSizes(percentageOfTextSize));
            SharedDatas.getInstance(mContext).setTextSize(SharedDatas.getTextSizes(percentageOfTextSize));
            SharedDatas.getInstance(mContext).setTextpercent(percentageOfTextSize);
            SharedDatas.getInstance(mContext).setFontSize(percentageOfTextSize);
            textView_75.setText("%" + percentageOfTextSize);
        } else {
            // Shrinking needs a value above 40 and no more than 125, so 45 becomes 40 and 40 stays
            // 40; a request outside these limits still re-applies and re-saves the unchanged
            // value.
            if (still == 0 && percentageOfTextSize <= 125 && percentageOfTextSize > 40) {
                percentageOfTextSize = percentageOfTextSize - 5;
            }
            text_explaining.setTextSize(SharedDatas.getTextSizes(percentageOfTextSize));
            SharedDatas.getInstance(mContext).setTextSize(SharedDatas.getTextSizes(percentageOfTextSize));
            SharedDatas.getInstance(mContext).setTextpercent(percentageOfTextSize);
            SharedDatas.getInstance(mContext).setFontSize(percentageOfTextSize);
            textView_75.setText("%" + percentageOfTextSize);
        }
        return savetextSize;
    }

}
