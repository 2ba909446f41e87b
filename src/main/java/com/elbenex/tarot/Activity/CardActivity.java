/*
 * Runs a three-card draw: the user drags any of seventeen face-down card buttons onto three drop
 * slots, and each slot takes one card only. When all three slots are filled, the three flip views
 * turn, the button rows are hidden and, for non-VIP users, an interstitial ad is requested and
 * shown as soon as it loads. When a flip completes, three distinct cards are drawn from a pool of
 * the numbers 0 to 155 and loaded into the framed images with Glide. Three seconds later the
 * numbers and the date are saved to preferences and TarotCardsActivity is started with them. Drag
 * handling and the draw share the collesion flags, the card pool and the list of chosen cards.
 */
package com.elbenex.tarot.Activity;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.elbenex.tarot.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * One instance serves as the touch listener for every card button and as the drag listener for
 * every drop slot, so the handlers tell the views apart by id, tag or drag label.
 */
public class CardActivity extends AppCompatActivity implements View.OnTouchListener, View.OnDragListener, OnLocaleChangedListener {

    TextView txtSpreadsName;

    //kartın konulacağı image
    ImageView image;
    /**
     * image, image1 and image2 receive the drawn cards, in that order, as entries 0, 1 and 2 of
     * finalTarotCards.
     */
    ImageView image1;
    ImageView image2;
    /**
     * The drop slots: their tags Destination0, Destination1 and Destination2 map to indexes 0, 1
     * and 2 of collesion.
     */
    ImageView imgDestination;
    ImageView imgDestination1;
    ImageView imgDestination2;

    //home butonları id tanımlama
    ImageButton btnNo1;
    /**
     * Any button can fill any slot, and the cards are drawn at random later, so which button the
     * user drags has no effect on the result.
     */
    ImageButton btnNo2;
    ImageButton btnNo3;
    ImageButton btnNo4;
    ImageButton btnNo5;
    ImageButton btnNo6;
    ImageButton btnNo7;
    ImageButton btnNo8;
    ImageButton btnNo9;
    ImageButton btnNo10;
    ImageButton btnNo11;
    ImageButton btnNo12;
    ImageButton btnNo13;
    ImageButton btnNo14;
    ImageButton btnNo15;
    ImageButton btnNo16;
    ImageButton btnNo17;

    //çerçeveli kartın grafisinin sağ üst köşesinde yazan tarih
    TextView textDate;
    /**
     * Formatted once in onCreate as two-digit day, month and year; the same string is shown on
     * screen and saved with the cards.
     */
    private String dateAsString;

    //çevirme olayının tanımlanacağı yerlerin id tanımlanması
    EasyFlipView easyFlipView0;
    EasyFlipView easyFlipView1;
    EasyFlipView easyFlipView2;

    private LinearLayout flipLayout;

    //gizlenecek
    private LinearLayout linear_img;

    //çerçeveli kartın adının atanacağı text
    TextView textName;

    //Glide ve reklam kontrolü için context
    private Context mContext;

    //results çağrılmadan önce kontrol için array
    private Boolean[] collesion = new Boolean[]{false, false, false};

    String cards;

    //tarih için
    final Calendar myCalendar = Calendar.getInstance();

    //çerçevelerin ve butonların bulunduğu layout
    RelativeLayout relativeLayout;

    //bannerad
    private AdView mAdView;

    //interstitial
    private InterstitialAd interstitial;

    //kart numaralarının 0-155 arrayi
    ArrayList<Integer> imageArrayList = new ArrayList<>();

    //seçilen kartlar arrayi
    ArrayList<Integer> finalTarotCards = new ArrayList<>();
    /**
     * Created as a field, not in onCreate, because attachBaseContext runs before onCreate and
     * already needs the delegate.
     */
    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);

    @Override
    public void onResume() {
        super.onResume();
        // Passes the resume to the localization delegate after the normal activity resume.
        localizationDelegate.onResume(this);
    }

    @Override
    protected void attachBaseContext( Context newBase ) {
        // Wraps the base context through the delegate, so resources read by this activity follow
        // the locale the library holds.
        super.attachBaseContext(localizationDelegate.attachBaseContext(newBase));
    }

    @Override
    public Context getApplicationContext() {
        // Both the application context and the resources go through the delegate, so strings such
        // as the ad unit id come from the chosen locale.
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    @Override
    public Resources getResources() {
        return localizationDelegate.getResources(super.getResources());
    }

    @Override
    public void onBeforeLocaleChanged() {
    }

    @Override
    public void onAfterLocaleChanged() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The listener is registered and the delegate set up before super.onCreate, ahead of any
        // view inflation.
        localizationDelegate.addOnLocaleChangedListener( this );
        localizationDelegate.onCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
        // The layout must be set before choose(), which looks up every view by id.
        setContentView(R.layout.activity_card);

        //kartları sembolik olarak oluşturmak için diziye 0-155 arası sayı yüklüyoruz
        imageArray();
        // tanımla
        choose();

        // textDate is assigned inside choose(), so this line depends on choose() having run first.
        dateAsString = new SimpleDateFormat("dd/MM/yy").format(myCalendar.getTime());
        textDate.setText(dateAsString);

        //context at
        mContext = CardActivity.this;

        //reklam çağır
        mAdView = findViewById(R.id.adView);
        // Only non-VIP users get a banner request; VIP users have the ad view removed from the
        // layout with GONE.
        if (!SharedDatas.getInstance(mContext).getIsVip()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    //popup reklamının yüklenip yüklenmediğine bakar
    public void displayInterstitial(){
        // VIP users get no interstitial.
        if(!SharedDatas.getInstance(mContext).getIsVip()) {
            // isLoaded guards the show call; when the ad is not loaded yet, nothing happens here
            // and onAdLoaded calls this again later.
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }
    }

    //popup oluşturan fonksiyon
    private void addMob(){
        AdRequest adRequest = new AdRequest.Builder().build();

        // A new interstitial is built on every call; it is called once the third slot is filled.
        interstitial=new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));

        // The listener shows the ad as soon as it finishes loading, without waiting for any user
        // action.
        interstitial.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
        interstitial.loadAd(adRequest);
    }

    //kart numaralarını (0-155) diziye yükler
    private void imageArray(){
        // Loads 156 entries, numbered 0 to 155: each of the 78 cards upright and reversed.
        for (int j=0;j<156;j++){
            // Index and value are equal at start, but removals later shift indexes, so the draw
            // looks values up through the list.
            imageArrayList.add(j);
        }
    }
//çerçeveli kartlara grafik yükler ve karışık olarak
    private void imageSetId(ImageView imageView){
        // Limits the draw to three cards; later calls, such as those from other flip views
        // completing, leave the images and the list unchanged.
        if(finalTarotCards.size()<3) {
            Random rand = new Random();
            // The range shrinks by two after each pick, 156 then 154 then 152, since each card
            // leaves the pool in both orientations.
            int randomIndex = rand.nextInt(imageArrayList.size());
            finalTarotCards.add(imageArrayList.get(randomIndex));
            // get returns an Integer, so remove(Object) is chosen and the value itself is removed,
            // not the entry at that index; drawing 10, for example, removes 10 here and 88 on the
            // next line.
            imageArrayList.remove(imageArrayList.get(randomIndex));
            // The same card the other way up leaves the pool too, so no card shows twice.
            imageArrayList.remove(Integer.valueOf((finalTarotCards.get(finalTarotCards.size()-1) + 78) % 156));

            // Values 0 to 77 index the card image array directly and stand upright. Values 78 and
            // above wrap with %78 and are shown rotated 180 degrees, so 100 loads image 22 upside
            // down.
            if(finalTarotCards.get(finalTarotCards.size()-1)<78) {
                // Loaded with fitCenter into the given view; getCardImages is indexed by the drawn
                // value directly.
                Glide.with(mContext).load(SharedDatas.getInstance(this).getCardImages()[finalTarotCards.get(finalTarotCards.size() - 1)]).fitCenter().into(imageView);
            } else {
                Glide.with(mContext).load(SharedDatas.getInstance(this).getCardImages()[finalTarotCards.get(finalTarotCards.size() - 1)%78]).fitCenter().into(imageView);
                // The 180 degrees are added to the current rotation rather than set, so a view
                // already turned would be turned back.
                imageView.setRotation(imageView.getRotation()+180);
            }
        }
    }

    /**
     * Binds every view field and registers the listeners; it must run before any field is used,
     * including textDate in onCreate.
     */
    public void choose() {
        // Tanımlar
        txtSpreadsName = findViewById(R.id.txt_SpreadsName);

        //bugünün tarihini yazan text
        textDate = findViewById(R.id.date);
        //çerçeveli kartın adını yazan text
        textName = findViewById(R.id.Todays_tarot);

        image = findViewById(R.id.img_back);
        image1 = findViewById(R.id.img_back1);
        image2 = findViewById(R.id.img_back2);

        relativeLayout = findViewById(R.id.deneme);

        flipLayout = findViewById(R.id.flipLayout);
        linear_img = findViewById(R.id.linear_img);

        easyFlipView0 = findViewById(R.id.easyFlipView0);
        easyFlipView1 = findViewById(R.id.easyFlipView1);
        easyFlipView2 = findViewById(R.id.easyFlipView2);

        btnNo1 = findViewById(R.id.btnNo1);
        btnNo2 = findViewById(R.id.btnNo2);
        btnNo3 = findViewById(R.id.btnNo3);
        btnNo4 = findViewById(R.id.btnNo4);
        btnNo5 = findViewById(R.id.btnNo5);
        btnNo6 = findViewById(R.id.btnNo6);
        btnNo7 = findViewById(R.id.btnNo7);
        btnNo8 = findViewById(R.id.btnNo8);
        btnNo9 = findViewById(R.id.btnNo9);
        btnNo10 = findViewById(R.id.btnNo10);
        btnNo11 = findViewById(R.id.btnNo11);
        btnNo12 = findViewById(R.id.btnNo12);
        btnNo13 = findViewById(R.id.btnNo13);
        btnNo14 = findViewById(R.id.btnNo14);
        btnNo15 = findViewById(R.id.btnNo15);
        btnNo16 = findViewById(R.id.btnNo16);
        btnNo17 = findViewById(R.id.btnNo17);


        imgDestination = findViewById(R.id.imgDestination);
        imgDestination1 = findViewById(R.id.imgDestination1);
        imgDestination2 = findViewById(R.id.imgDestination2);


        // All seventeen buttons share this activity's onTouch, which starts a drag carrying the
        // button's tag.
        btnNo1.setOnTouchListener(this);
        btnNo2.setOnTouchListener(this);
        btnNo3.setOnTouchListener(this);
        btnNo4.setOnTouchListener(this);
        btnNo5.setOnTouchListener(this);
        btnNo6.setOnTouchListener(this);
        btnNo7.setOnTouchListener(this);
        btnNo8.setOnTouchListener(this);
        btnNo9.setOnTouchListener(this);
        btnNo10.setOnTouchListener(this);
        btnNo11.setOnTouchListener(this);
        btnNo12.setOnTouchListener(this);
        btnNo13.setOnTouchListener(this);
        btnNo14.setOnTouchListener(this);
        btnNo15.setOnTouchListener(this);
        btnNo16.setOnTouchListener(this);
        btnNo17.setOnTouchListener(this);

        // Only the three slots listen for drags; a drop anywhere else goes to no handler here.
        imgDestination.setOnDragListener(this);
        imgDestination1.setOnDragListener(this);
        imgDestination2.setOnDragListener(this);
    }

    //kartlara dokununca tag'larıyla sürükleme başlatılır
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // The shadow is drawn from the touched button itself.
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        // The view's tag becomes both the clip label and the item text; onDrag reads the label, so
        // a tag must match one of the NO1 to NO17 cases for its button to be hidden after the
        // drop.
        ClipData.Item item = new ClipData.Item(v.getTag().toString());
        ClipData dragData = new ClipData(v.getTag().toString(), new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
        // getTag is dereferenced above before this id check, so every view this listener is
        // attached to needs a tag.
        int id = v.getId();

        // Every case does the same thing: startDragAndDrop on API 24 and above, the older
        // startDrag below it; a view whose id is not listed starts no drag.
        switch (id) {
            case R.id.btnNo1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;
            case R.id.btnNo2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;
            case R.id.btnNo3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;
            case R.id.btnNo4:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;
            case R.id.btnNo5:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;
            case R.id.btnNo6:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;
            case R.id.btnNo7:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;
            case R.id.btnNo8:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;
            case R.id.btnNo9:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo10:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;
            case R.id.btnNo11:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;
            case R.id.btnNo12:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;
            case R.id.btnNo13:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;
            case R.id.btnNo14:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;
            case R.id.btnNo15:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;
            case R.id.btnNo16:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;
            case R.id.btnNo17:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, shadowBuilder, null, 0);
                } else {
                    v.startDrag(dragData, shadowBuilder, null, 0);
                }
                break;

        }
        // Returning false leaves the touch event unconsumed; the drag is started on whatever touch
        // action arrives.
        return false;
    }

    @Override

    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        switch (action) {
            // Returning true on ACTION_DRAG_STARTED is what makes the system keep sending this
            // slot the later events of the drag.
            case DragEvent.ACTION_DRAG_STARTED:
                v.invalidate();
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                return true;
            // Clears any tint on the slot when the drag leaves it; no tint is set in the shown
            // code.
            case DragEvent.ACTION_DRAG_EXITED:
                ((ImageView)v).clearColorFilter();
                v.invalidate();
                return true;
            case DragEvent.ACTION_DROP:
                // A slot already filled ignores further drops, yet the drop still returns true
                // below.
                if (!isDestinationFilled(v.getTag().toString())) {

                    // The label is the source button's tag, for example NO5, copied into the
                    // ClipData in onTouch.
                    String label = event.getClipDescription().getLabel().toString();

                    // Each known label puts the same card-back drawable into the slot and hides
                    // its source button with INVISIBLE, so the button keeps its place in the
                    // layout.
                    switch (label) {
                        case "NO1":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo1.setVisibility(View.INVISIBLE);
                            break;
                        case "NO2":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo2.setVisibility(View.INVISIBLE);
                            break;
                        case "NO3":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo3.setVisibility(View.INVISIBLE);
                            break;
                        case "NO4":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo4.setVisibility(View.INVISIBLE);
                            break;
                        case "NO5":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo5.setVisibility(View.INVISIBLE);
                            break;
                        case "NO6":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo6.setVisibility(View.INVISIBLE);
                            break;
                        case "NO7":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo7.setVisibility(View.INVISIBLE);
                            break;
                        case "NO8":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo8.setVisibility(View.INVISIBLE);
                            break;
                        case "NO9":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo9.setVisibility(View.INVISIBLE);
                            break;
                        case "NO10":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo10.setVisibility(View.INVISIBLE);
                            break;
                        case "NO11":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo11.setVisibility(View.INVISIBLE);
                            break;
                        case "NO12":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo12.setVisibility(View.INVISIBLE);
                            break;
                        case "NO13":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo13.setVisibility(View.INVISIBLE);
                            break;
                        case "NO14":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo14.setVisibility(View.INVISIBLE);
                            break;
                        case "NO15":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo15.setVisibility(View.INVISIBLE);
                            break;
                        case "NO16":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo16.setVisibility(View.INVISIBLE);
                            break;
                        case "NO17":
                            changeImage((ImageView)v, R.drawable.tarot_card2x);
                            this.btnNo17.setVisibility(View.INVISIBLE);
                            break;
                        // An unknown label loads no image, but the slot is still marked filled by
                        // the tag check below.
                        default:
                            break;
                    }
                    v.invalidate();

                    // Each branch also tests its own flag, so a slot is marked once and
                    // checkAllCardsDropped runs once per slot, three times in all.
                    if (v.getTag().equals("Destination0") && !collesion[0]) {
                        imgDestination.setVisibility(View.VISIBLE);
                        collesion[0]= true;
                        checkAllCardsDropped();
                    } else if (v.getTag().equals("Destination1") && !collesion[1]) {
                        imgDestination1.setVisibility(View.VISIBLE);
                        collesion[1]= true;
                        checkAllCardsDropped();
                    } else if (v.getTag().equals("Destination2") && !collesion[2]) {
                        imgDestination2.setVisibility(View.VISIBLE);
                        collesion[2]= true;
                        checkAllCardsDropped();
                    }
                }
                return true;
            // For an empty slot the drag end clears the tint and returns true; a filled slot
            // returns false.
            case DragEvent.ACTION_DRAG_ENDED:
                if(!isDestinationFilled(v.getTag().toString())){
                    ((ImageView)v).clearColorFilter();
                    event.getResult();
                    return true;
                }
                return false;
        }

        return false;
    }

    /**
     * Glide loads the drawable resource asynchronously and scales it with fitCenter into the view.
     */
    private void changeImage(ImageView v, int drawable) {
        Glide.with(mContext).load(drawable).fitCenter().into(v);
    }

    /**
     * Maps a slot tag to its collesion flag and returns that flag.
     */
    public Boolean isDestinationFilled(String dropTag) {
        // Any tag other than the three known ones keeps index 0 and reports the first slot's
        // state.
        Integer index = 0;
        if(dropTag.equals("Destination0"))index=0;
        else if(dropTag.equals("Destination1"))index=1;
        else if(dropTag.equals("Destination2"))index=2;

        if(collesion[index]){
            return true;
        }else {
            return false;
        }
    }
    //3 çerçevelinin de içinin dolup dolmadığını kontroller
    // ve girilirse geçişi yapar.
    private void checkAllCardsDropped() {
        //hafızataki chollesion sistemini kontrollemek için
        Log.d("son durum:", collesion.toString());
        // Passes only after all three slots are filled, which happens on the third distinct drop,
        // so the block below runs once per draw.
        if(collesion[0] && collesion[1]&& collesion[2]){
            // The framed images get the card back before the flips, and imageSetId replaces them
            // when a flip completes.
            changeImage(image, R.drawable.tarot_card2x);
            changeImage(image1, R.drawable.tarot_card2x);
            changeImage(image2, R.drawable.tarot_card2x);

            //animasyonlu succes ekranına geçiş sabit yönlerde
            flipViewCard(easyFlipView0,R.id.easyFlipView0);
            flipViewCard(easyFlipView1,R.id.easyFlipView1);
            flipViewCard(easyFlipView2,R.id.easyFlipView2);

            //kart seçim layoutu gizlenir, flip layout görünür olur
            linear_img.setVisibility(View.INVISIBLE);
            flipLayout.setVisibility(View.VISIBLE);

            //bittikden sonra reklam çıksın diye
            addMob();
            //kart tablosundaki kartları gizler
            hideAllCards();

            // The Handler is built on the main thread, so the Runnable runs there after the delay.
            final Handler handler =  new Handler();
            // After 3000 ms the spread is saved and the result screen opens, once.
            handler.postDelayed( new Runnable() {
                @Override
                public void run() {
                    // MODE_MOVE and the chosen numbers tell TarotCardsActivity what to show; the
                    // numbers are the raw 0 to 155 values.
                    Intent intent = new Intent(CardActivity.this, TarotCardsActivity.class);
                    intent.putExtra("mode", TarotCardsActivity.MODE_MOVE);
                    // The ArrayList of Integer goes in as a Serializable extra, in the order
                    // image, image1, image2.
                    intent.putExtra("tarotCards", finalTarotCards);
                    //Kartları hafızaya yedekliyor
                    saveCards();
                    startActivity(intent);
                }
            }, 3000 );
        }
    }

    private void saveCards(){
        // Kept in the private CardPref file under card0, card1, card2 and dateAsString; a new draw
        // overwrites the previous one.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("CardPref",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The card number stored here is the raw 0 to 155 value, not the image index, so a reader
        // must apply the same below-78 rule to get the image and its rotation.
        editor.putInt("card0",finalTarotCards.get(0));
        editor.putInt("card1",finalTarotCards.get(1));
        editor.putInt("card2",finalTarotCards.get(2));
        editor.putString("dateAsString", dateAsString);
        // commit writes synchronously, so the saved cards are on disk before the next activity
        // starts.
        editor.commit();
    }

    /**
     * GONE, unlike the INVISIBLE used after a drop, also removes each button's space from the
     * layout.
     */
    public void hideAllCards(){

        btnNo1.setVisibility(View.GONE);
        btnNo2.setVisibility(View.GONE);
        btnNo3.setVisibility(View.GONE);
        btnNo4.setVisibility(View.GONE);
        btnNo5.setVisibility(View.GONE);
        btnNo6.setVisibility(View.GONE);
        btnNo7.setVisibility(View.GONE);
        btnNo8.setVisibility(View.GONE);
        btnNo9.setVisibility(View.GONE);

        btnNo10.setVisibility(View.GONE);
        btnNo11.setVisibility(View.GONE);
        btnNo12.setVisibility(View.GONE);
        btnNo13.setVisibility(View.GONE);
        btnNo14.setVisibility(View.GONE);
        btnNo15.setVisibility(View.GONE);
        btnNo16.setVisibility(View.GONE);
        btnNo17.setVisibility(View.GONE);
    }

    /**
     * Flips the card once with animation and once without, then sets flip options; where a setter
     * pair conflicts, the later call wins, so the card ends vertical, flipping from the back, with
     * auto flip back after 2000 ms.
     */
    public void flipViewCard(EasyFlipView flip, Integer id){

        //animasyonlu çevir
        flip.flipTheView();
        //animasyonsuz çevir
        flip.flipTheView(false);
        // dönüş süresi (milisaniye)
        flip.setFlipDuration(1000);
        flip.getFlipDuration();
        // çevirmeyi kapatır
        flip.setFlipEnabled(false);
        flip.isFlipEnabled();
        // dokununca çevirmeyi kapatır
        flip.setFlipOnTouch(false);
        flip.isFlipOnTouch();
        // mevcut yüzü kontrol
        flip.getCurrentFlipState();
        flip.isFrontSide();
        flip.isBackSide();
        // yatay / dikey dönüş tipi
        flip.isHorizontalType();
        flip.setToHorizontalType();
        flip.isVerticalType();
        flip.setToVerticalType();
        //otomatik geri dönüş
        flip.isAutoFlipBack();
        flip.setAutoFlipBack(true);
        //geri dönüş süresi milisaniye
        flip.getAutoFlipBackTime();
        flip.setAutoFlipBackTime(2000);
        //nereden döneceğini seçme alanı
        flip.setFlipTypeFromLeft();
        flip.setFlipTypeFromRight();
        flip.setFlipTypeFromFront();
        flip.setFlipTypeFromBack();
        flip.getFlipTypeFrom();

        // The listener is set on the view found by id, which in every call here is the same view
        // passed as flip.
        EasyFlipView easyFlipView = findViewById(id);
        easyFlipView.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {

            //dönüş bitince çerçeveli kartlara rastgele kart grafiği yüklenir
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                // The first flip completion draws all three cards at once; completions after that,
                // including auto flip backs, find three cards already drawn and change nothing.
                imageSetId(image);
                imageSetId(image1);
                imageSetId(image2);
            }
        });

    }


}
