/*
 * Builds the daily screen: today's date, three card slots for a once-a-day draw, and tiles that
 * open other screens or store pages. The draw is kept in the CardPref preferences as card0, card1,
 * card2 and the day it was made. onCreateView loads the draw and wipes it when its day is not
 * today. onResume picks up a draw made on another screen while this view was alive. A card tap
 * compares savedDate with dateAsString and either starts a new draw, behind an interstitial ad for
 * non-VIP users, or reopens the stored cards; onCreate must run first, as it sets mContext.
 */
package com.elbenex.tarot.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elbenex.tarot.Activity.CardActivity;
import com.elbenex.tarot.Activity.CookieActivity;
import com.elbenex.tarot.Activity.LuckyColorActivity;
import com.elbenex.tarot.Activity.LuckyNumberActivity;
import com.elbenex.tarot.Activity.SharedDatas;
import com.elbenex.tarot.Activity.TarotCardsActivity;
import com.elbenex.tarot.Activity.YesOrNoActivity;
import com.elbenex.tarot.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public  class TodaysFragment extends Fragment {
    /**
     * Set in onCreate from getContext(). Every intent and preference read in this class uses it.
     */
    Context  mContext;
    TodaysFragment todaysFragment;
    /**
     * Read once when the fragment is constructed, so the shown date and the day check use that
     * moment even if the view is rebuilt later.
     */
    final Calendar myCalendar = Calendar.getInstance();
    TextView txtDate;
    TextView txtName;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    TextView txt6;
    TextView txtd1;
    ImageView imageView;
    ImageButton imagebutton;
    ImageButton imagebutton1;
    ImageButton imagebutton2;
    LinearLayout linearLucklyNumber;
    LinearLayout linearLucklyColor;
    LinearLayout linearDailyHoroscope;
    LinearLayout linearHoroscope;
    LinearLayout linearDailyCookie;
    LinearLayout linearClairvoyance;
    /**
     * Today in dd/MM/yy form, set in onCreateView. It is both shown and compared as a plain string
     * with the stored day.
     */
    private String dateAsString;
    /** The day of the stored cards when the view was built, or of a draw made since. */
    private String savedDate;
    /**
     * Created and loaded by addMob on every onCreateView. openNewTarotCard shows it only if
     * loading has finished.
     */
    private InterstitialAd interstitial;
    /**
     * Card index for the first slot: -1 means none drawn, 0 to 77 is a card image index, and 78
     * and up is the same card reversed.
     */
    private Integer card0 = -1;
    private Integer card1 = -1;
    private Integer card2 = -1;

    Fragment fragment;
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cards drawn on another screen since the view was built are shown now, and a tap then
        // reopens them instead of starting a new draw.
        SharedPreferences prefs = mContext.getSharedPreferences("CardPref", Context.MODE_PRIVATE);
        // Runs only when the view started without today's draw and the preferences now hold one
        // dated today. Once savedDate is set here, later resumes skip this block.
        if (!savedDate.equals(dateAsString) && dateAsString.equals(prefs.getString("dateAsString", ""))) {
            savedDate = dateAsString;
            card0 = prefs.getInt("card0", -1);
            card1 = prefs.getInt("card1", -1);
            card2 = prefs.getInt("card2", -1);
            changeCard(card0, imagebutton);
            changeCard(card1, imagebutton1);
            changeCard(card2, imagebutton2);
        }
    }

    @Override
    public void onCreate ( Bundle savedInstanceState ) {
        todaysFragment = this;
        // Taken before super.onCreate, so the context is ready before onCreateView reads it.
        mContext = this.getContext();
        // OneSignal push setup runs on each creation of this fragment. Notifications arriving in
        // the foreground are shown as system notifications, and the device is unsubscribed while
        // notifications are turned off.
        OneSignal.startInit(mContext).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();

        super.onCreate( savedInstanceState );
    }
    @Override
    public View onCreateView ( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
        View view = inflater.inflate(R.layout.fragment_today2, null);
        txtDate = view.findViewById(R.id.date);
        txtName = view.findViewById( R.id.Todays_tarot);
        linearLucklyNumber = view.findViewById(R.id.linear_luckly_number);
        linearLucklyColor = view.findViewById( R.id.linear_luckly_color);
        linearDailyHoroscope = view.findViewById( R.id.linear_daily_horoscope);
        linearHoroscope = view.findViewById(R.id.linear_horoscope);
        linearDailyCookie = view.findViewById(R.id.linear_daily_cookie);
        linearClairvoyance = view.findViewById(R.id.linear_clairvoyance);
        imagebutton = view.findViewById(R.id.image_card1);
        imagebutton1 = view.findViewById(R.id.image_card2);
        imagebutton2 = view.findViewById(R.id.image_card3);
        imageView = view.findViewById(R.id.image1);
        txt1 = view.findViewById(R.id.txt_name1);
        txtd1 = view.findViewById(R.id.txt_details_1);
        imageView = view.findViewById(R.id.image2);
        txt2 = view.findViewById(R.id.txt_name2);
        imageView = view.findViewById(R.id.image3);
        txt3 = view.findViewById(R.id.txt_name3);
        imageView = view.findViewById(R.id.image4);
        txt4 = view.findViewById(R.id.txt_name4);
        imageView = view.findViewById(R.id.image5);
        txt5 = view.findViewById(R.id.txt_name5);
        imageView = view.findViewById(R.id.image6);
        txt6 = view.findViewById(R.id.txt_name6);



        SimpleDateFormat sdf
        = new SimpleDateFormat ("dd/MM/yy");
        // Days are matched by exact string equality, so any two moments on the same calendar day
        // give the same value.
        dateAsString = sdf.format(myCalendar.getTime());
        txtDate.setText(dateAsString);

        // Called before the card listeners are set, so interstitial is already created when a tap
        // reaches openNewTarotCard.
        addMob();


        // Each card index reads as -1 when its key is missing.
        SharedPreferences prefs = mContext.getSharedPreferences("CardPref", Context.MODE_PRIVATE);
        card0 = prefs.getInt("card0", -1);
        card1 = prefs.getInt("card1", -1);
        card2 = prefs.getInt("card2", -1);

        // A missing day reads as an empty string, which never equals a formatted date, so it
        // counts as not drawn today.
        savedDate = prefs.getString("dateAsString", "");
        // A draw from another day is discarded: the fields go back to -1 and all four keys are
        // removed, with commit writing synchronously. savedDate keeps the old day, so a tap still
        // starts a new draw.
        if(!savedDate.equals(dateAsString)) {
            card0 = -1;
            card1 = -1;
            card2 = -1;
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("card0");
            editor.remove("card1");
            editor.remove("card2");
            editor.remove("dateAsString");
            editor.commit();
        }
        // Only slots holding a card get an image; the others keep whatever the layout gives them.
        if (card0 != -1)
            changeCard(card0,imagebutton);
        if (card1 != -1)
            changeCard(card1,imagebutton1);

        if (card2 != -1)
            changeCard(card2,imagebutton2);

        imagebutton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View view) {
                // savedDate is read when the view is built and on resume. A mismatch opens a new
                // draw, a match reopens today's cards.
                if(!savedDate.equals(dateAsString)) {
                    openNewTarotCard();
                }
                else{
                    openUsedTarotCard();
                }
            }
        } );
        // Same choice as the first card: each slot opens either a fresh draw or all three stored
        // cards.
        imagebutton1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View view) {
                if(!savedDate.equals(dateAsString)) {
                    openNewTarotCard();
                }
                else{
                    openUsedTarotCard();
                }
            }
        } );
        imagebutton2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View view) {
                if(!savedDate.equals(dateAsString)) {
                    openNewTarotCard();
                }
                else{
                    openUsedTarotCard();
                }
            }
        } );
        linearLucklyColor.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                Intent intent = new Intent( mContext, LuckyColorActivity.class );
                startActivity( intent );
            }
        } );
        linearLucklyNumber.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                Intent intent = new Intent( mContext, LuckyNumberActivity.class );
                startActivity( intent );
            }
        } );
        linearDailyHoroscope.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {

                try {
                    // The market URI opens the store app. If no app handles it,
                    // ActivityNotFoundException leads to the same listing over https in a browser.
                    startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.priletix.horoscope")) );
                } catch ( android.content.ActivityNotFoundException anfe) {
                    startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.priletix.horoscope")) );
                }
            }
        } );
        linearHoroscope.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                Intent intent = new Intent( mContext, YesOrNoActivity.class );
                startActivity( intent );
            }
        } );
        linearDailyCookie.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                Intent intent = new Intent( mContext, CookieActivity.class );
                startActivity( intent );
            }
        } );
        linearClairvoyance.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View view ) {
                try {
                    // Same store fallback as the horoscope tile.
                    startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.priletix.psychicsense")) );
                } catch ( android.content.ActivityNotFoundException anfe) {
                    startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.priletix.psychicsense")) );
                }
            }
        } );






        return view;
    }

    /**
     * Non-VIP users see the interstitial when it has loaded, and CardActivity then starts from
     * onAdClosed in addMob. If the ad is not ready, or the user is VIP, CardActivity starts at
     * once.
     */
    private void openNewTarotCard() {
        SharedDatas sharedDatas = SharedDatas.getInstance(mContext);
        if(!sharedDatas.getIsVip()) {
            if (interstitial.isLoaded() ) {
                interstitial.show();
            } else {
                Intent intent = new Intent( mContext, CardActivity.class );
                startActivity(intent );
            }
        } else {
            Intent intent = new Intent( mContext, CardActivity.class );
            startActivity(intent );
        }

    }

    /**
     * Reopens today's draw in TarotCardsActivity with mode 2 and the three indices in slot order.
     * Reversed cards keep their offset of 78.
     */
    private void openUsedTarotCard() {
        Intent intent = new Intent( getActivity(), TarotCardsActivity.class );
        intent.putExtra("mode", 2);
        ArrayList<Integer> tarotCards =  new ArrayList<>();
        tarotCards.add(card0);
        tarotCards.add(card1);
        tarotCards.add(card2);
        intent.putExtra("tarotCards", tarotCards);
        startActivity(intent );
    }

    /**
     * Builds a new interstitial each time the view is created and starts loading it. Closing the
     * shown ad is what launches CardActivity, so the draw follows the ad.
     */
    private void addMob() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial= new InterstitialAd( getContext());
        interstitial.setAdUnitId( getString( R.string.admob_interstitial_id));
        interstitial.loadAd(adRequest);
        interstitial.setAdListener( new AdListener() {
                                        public void onAdClosed () {
                                            Intent intent = new Intent( mContext, CardActivity.class );
                                            startActivity( intent );
                                        }
                                    }
        );
    }


    /**
     * Loads the card image by index from SharedDatas into the button with Glide, scaled to fit
     * inside it. For example, 80 gives image 80 % 78 = 2, turned upside down.
     */
    private void changeCard(Integer card, ImageButton button) {
        if (card < 78){

            Glide.with( getActivity() ).load( SharedDatas.getInstance(mContext).getCardImages()[card] ).centerInside().into( button );
        }
        else{
            // indices from 78 up mark a reversed card, shown upside down
            Glide.with( getActivity() ).load( SharedDatas.getInstance(mContext).getCardImages()[card%78] ).centerInside().into( button );
            // Adds 180 to the current rotation rather than setting it.
            button.setRotation(button.getRotation() + 180);
        }
    }
}
