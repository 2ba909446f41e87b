/*
 * Shows a yes-or-no answer for a question passed in by the starting Intent, next to a face-down
 * card that flips to reveal a random card image. onCreate binds the views in init, then imageArray
 * fills the deck list and sets up the flip view. The flip view's flip-completed listener calls
 * imageSetId, which picks a card, its orientation and a yes or no answer each time a flip
 * finishes. A LocalizationActivityDelegate wraps the context and resources so text follows the
 * chosen language. A banner ad loads unless SharedDatas reports a VIP user.
 */
package com.elbenex.tarot.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.elbenex.tarot.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.util.ArrayList;
import java.util.Random;

public class QuestionActivity extends AppCompatActivity implements OnLocaleChangedListener {
    Button btnAnotherQuestion;
    private AdView mAdView;
    /**
     * After imageArray runs this holds the values 1 to 78, one per card image, so value n stands
     * for cardImages index n - 1.
     */
    ArrayList<Integer> imageArrayList = new ArrayList<>();
    /**
     * Gets the 1-based value of every card imageSetId picks, in pick order and including repeats.
     */
    ArrayList<Integer> remove = new ArrayList<>();
    EasyFlipView easyFlipView;
    ImageView image;
    TextView textYesorNo, textQuestion;
    ImageView imageFlip, imageExit;
    private Context mContext;
    /**
     * Created as a field initializer so it already exists when attachBaseContext runs, which
     * happens before onCreate.
     */
    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);

    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context so resources loaded by this activity come from the delegate's
        // selected locale.
        super.attachBaseContext(localizationDelegate.attachBaseContext(base));
    }

    @Override
    public Context getApplicationContext() {
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    @Override
    public Resources getResources() {
        // Routing getResources through the delegate makes getString calls resolve in the selected
        // language, including the yes and no labels in imageSetId.
        return localizationDelegate.getResources(super.getResources());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers this activity for the delegate's locale-change callbacks, which are both empty
        // below.
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        // Must be set before init, because init passes mContext to Glide to load the card back.
        mContext = this;
        init();
        // Runs after init because it passes the easyFlipView field, which init assigns, to
        // flipViewCard; in the other order that argument would be null.
        imageArray();

        // The question text is set only on first creation, not when the activity is rebuilt from
        // saved state.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String question = intent.getStringExtra("question");
             textQuestion.setText(question);

        }
        mAdView = findViewById(R.id.adView);
        // VIP users get the ad view removed from the layout with GONE; everyone else gets a banner
        // request built and loaded.
        if (!SharedDatas.getInstance(mContext).getIsVip()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }

    }

    private void imageArray() {
        // i runs from 0 to 77 and adds 1 to 78, one value for each of the 78 entries in the card
        // image table.
        for (int i = 0; i <= 77; i++) {
            imageArrayList.add(i + 1);

        }
        flipViewCard(easyFlipView, R.id.easyFlipView0);
    }


    private void imageSetId() {
        // nextInt over the table length gives an index from 0 to 77, so random1 always addresses
        // the image table and random1 + 1 is the 1-based value used in the lists.
        int random1 = new Random().nextInt(SharedDatas.getInstance(mContext).getCardImages().length);
        remove.add(random1 + 1);
        if (remove.indexOf(random1 + 1) == imageArrayList.indexOf(random1 + 1))
            imageArrayList.remove(Integer.valueOf(random1 + 1));
        // yoru picks the card's orientation and yesorno picks the answer; they are drawn
        // separately, so the answer depends on neither the card nor its rotation.
        boolean yoru = new Random().nextBoolean();
        boolean yesorno = new Random().nextBoolean();

        // Both branches load the same image; only the rotation differs, 0 for upright and 180 for
        // upside down.
        if (yoru) {
            Glide.with(mContext).load(SharedDatas.getInstance(mContext).getCardImages()[random1]).fitCenter().into(imageFlip);
            imageFlip.setRotation(0);
        } else {
            Glide.with(mContext).load(SharedDatas.getInstance(mContext).getCardImages()[random1]).fitCenter().into(imageFlip);
            imageFlip.setRotation(180);
        }
        if (yesorno) {
            textYesorNo.setText(getString(R.string.localization_yes));
        } else {
            textYesorNo.setText(getString(R.string.localization_no));
        }
    }

    private void init() {
        btnAnotherQuestion=findViewById(R.id.btnAnotherQuestion);
        imageFlip = findViewById(R.id.img_back);
        easyFlipView = findViewById(R.id.easyFlipView0);
        Glide.with(mContext).load(R.drawable.tarotback).fitCenter().into(imageFlip);
        textQuestion = findViewById(R.id.text_question);
        textYesorNo = findViewById(R.id.yes_or_no);
        image = findViewById(R.id.image);
        imageExit = findViewById(R.id.exit);

        // Both listeners start a new activity without calling finish here.
        imageExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QuestionActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
       btnAnotherQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QuestionActivity.this, YesOrNoActivity.class);
                startActivity(intent);
           }
       });
    }

    /**
     * Sets up the flip view and attaches the listener that draws a new card after each flip. The
     * setters act on the view passed in, and the listener goes on the view looked up again by id.
     */
    public void flipViewCard(EasyFlipView easyFlipView, Integer id) {
        // Manually Flip The View
        easyFlipView.flipTheView();

        // Manually Flip The View --> with animation or not
        easyFlipView.flipTheView(false);

        // Change the duration of flip animation
        easyFlipView.setFlipDuration(1000);

        // Get the duration of flip animation
        easyFlipView.getFlipDuration();

        // Enable disable flipping
        easyFlipView.setFlipEnabled(false);

        // Check if flip is enabled or not.
        easyFlipView.isFlipEnabled();

        // Enable disable flip on touch
        easyFlipView.setFlipOnTouch(false);

        // Check if flip on touch is enabled
        easyFlipView.isFlipOnTouch();

        // Get the current flip state
        easyFlipView.getCurrentFlipState();

        // Returns directly if the current side is front or back
        easyFlipView.isFrontSide();
        easyFlipView.isBackSide();

        // Flip type of the View (Vertical or Horizontal) to be flipped
        easyFlipView.isHorizontalType();
        easyFlipView.setToHorizontalType();
        easyFlipView.isVerticalType();
        // Comes after setToHorizontalType and replaces it, so flips end up vertical.
        easyFlipView.setToVerticalType();

        // Check if view will be automatically flipped to back after a certain time
        easyFlipView.isAutoFlipBack();

        // Enable automatic flip back
        easyFlipView.setAutoFlipBack(true);

        // Auto flip back time
        easyFlipView.getAutoFlipBackTime();

        // Change auto flip back time.
        easyFlipView.setAutoFlipBackTime(2000);

        // Flip from left, right, front or back.
        easyFlipView.setFlipTypeFromLeft();
        easyFlipView.setFlipTypeFromRight();
        easyFlipView.setFlipTypeFromFront();
        // The last of the four flip-direction calls, so flips are set to come from the back.
        easyFlipView.setFlipTypeFromBack();
        easyFlipView.getFlipTypeFrom();


        // The caller passes the same id that init used, so this finds the view already stored in
        // the field.
        easyFlipView = findViewById(id);
        // Set OnFlipListener
        easyFlipView.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
                // newCurrentSide is ignored, so every completion the view reports draws a new card
                // and answer.
                imageSetId();
            }
        });

    }

    @Override
    public void onBeforeLocaleChanged() {

    }

    @Override
    public void onAfterLocaleChanged() {

    }
}
