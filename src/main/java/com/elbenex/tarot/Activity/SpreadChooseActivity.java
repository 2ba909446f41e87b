/*
 * Runs one spread screen: the user drags face-down cards from a strip of 78 buttons onto up to ten
 * target slots placed for the spread chosen in the SelectedRowCol singleton. onCreate fills a pool
 * of draw values, binds views and listeners, then sizes, places, rotates and titles the slots from
 * the array tables. onTouch starts a drag labelled with the button's tag, and onDrag takes a drop
 * on an empty slot, hides that button, flags the slot in collesion and calls checkAllCardsDropped.
 * That method counts drops in draggedCard, shows the next slot and, on the last drop, draws random
 * faces into the slots and loads an interstitial. The drawn values in finalTarotCards go to
 * CardReadingActivity, either at once or when the ad closes.
 */
package com.elbenex.tarot.Activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.elbenex.tarot.R;
import com.elbenex.tarot.SelectedRowCol;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

/**
 * One activity instance is the touch listener for all 78 card buttons, the drag listener for all
 * ten slots and the locale listener registered on the delegate, so each callback below tells its
 * sources apart only by view id or tag.
 */
public class SpreadChooseActivity extends AppCompatActivity implements View.OnTouchListener, View.OnDragListener, OnLocaleChangedListener {

    /**
     * Ten drop slots. Slot n uses entry n of the selected spread in array, the matching
     * layoutParams and collesion[n]. onDrag and isDestinationFilled find them by the tags
     * "Destination0" to "Destination9", so each slot's tag must be that exact String.
     */
    ImageView imgDestination0;
    ImageView imgDestination1;
    ImageView imgDestination2;
    ImageView imgDestination3;
    ImageView imgDestination4;
    ImageView imgDestination5;
    ImageView imgDestination6;
    ImageView imgDestination7;
    ImageView imgDestination8;
    ImageView imgDestination9;
    /**
     * The draggable cards. choose gives each one this activity as touch listener, and a drop hides
     * the button whose tag equals the drag label, so each card can be placed only once. onDrag
     * matches labels "NO1" to "NO78", so the buttons' tags must be exactly those strings; this
     * class never sets them.
     */
    ImageButton btnNo1, btnNo2, btnNo3, btnNo4, btnNo5, btnNo6, btnNo7, btnNo8, btnNo9, btnNo10, btnNo11, btnNo12, btnNo13
            , btnNo14, btnNo15, btnNo16, btnNo17, btnNo18, btnNo19,
            btnNo20, btnNo21, btnNo22, btnNo23, btnNo24, btnNo25, btnNo26, btnNo27, btnNo28, btnNo29,
            btnNo30, btnNo31, btnNo32, btnNo33, btnNo34, btnNo35, btnNo36, btnNo37, btnNo38, btnNo39,
            btnNo40, btnNo41, btnNo42, btnNo43, btnNo44, btnNo45, btnNo46, btnNo47, btnNo48, btnNo49,
            btnNo50, btnNo51, btnNo52, btnNo53, btnNo54, btnNo55, btnNo56, btnNo57, btnNo58, btnNo59,
            btnNo60, btnNo61, btnNo62, btnNo63, btnNo64, btnNo65, btnNo66, btnNo67, btnNo68, btnNo69,
            btnNo70, btnNo71, btnNo72, btnNo73, btnNo74, btnNo75, btnNo76, btnNo77, btnNo78;
    TextView txt_spreads_name;
    /**
     * Hidden in onCreate and shown by checkAllCardsDropped only on the last drop, which is also
     * when addMob creates interstitial, so its click handler always finds a non-null ad object.
     */
    Button btnReading;
    /**
     * Both containers are hidden when the spread is complete, which ends dragging for the rest of
     * the screen's life.
     */
    LinearLayout linearLayoutCard, dragLinear;
    ImageView imgexit;
    /**
     * One set of parameters per slot, by number. params builds ten new objects on each call with
     * the scaled size and margins, and coordinateLayout assigns them, so the objects from the
     * previous call are simply replaced.
     */
    RelativeLayout.LayoutParams layoutParams, layoutParams1, layoutParams2, layoutParams3, layoutParams4, layoutParams5,
            layoutParams6, layoutParams7, layoutParams8, layoutParams9;
    /**
     * Set to this activity in onCreate, before any Glide load or SharedDatas lookup reads it.
     */
    private Context mContext;
    /**
     * Stays null until addMob runs on the last drop. The click handler and displayInterstitial
     * call isLoaded on it, and both are reached only through btnReading, which becomes visible in
     * the same step that creates it.
     */
    private InterstitialAd interstitial;
    /**
     * Card face drawables, 78 entries, index 0 to 77. imageSetId picks one from a drawn pool
     * value: values under 78 index directly, higher values wrap with % 78.
     */
    int[] images = {R.drawable.tc0, R.drawable.tc01, R.drawable.tc02, R.drawable.tc03, R.drawable.tc04,R.drawable.tc05, R.drawable.tc06,
            R.drawable.tc07, R.drawable.tc08, R.drawable.tc09, R.drawable.tc10, R.drawable.tc11, R.drawable.tc12, R.drawable.tc13, R.drawable.tc14, R.drawable.tc15,
            R.drawable.tc16, R.drawable.tc17, R.drawable.tc18, R.drawable.tc19, R.drawable.tc20, R.drawable.tc21, R.drawable.tc22, R.drawable.tc23, R.drawable.tc24,
            R.drawable.tc25, R.drawable.tc26, R.drawable.tc27, R.drawable.tc28, R.drawable.tc29, R.drawable.tc30, R.drawable.tc31, R.drawable.tc32, R.drawable.tc33,
            R.drawable.tc34, R.drawable.tc35, R.drawable.tc36, R.drawable.tc37, R.drawable.tc38, R.drawable.tc39, R.drawable.tc40, R.drawable.tc41, R.drawable.tc42, R.drawable.tc43, R.drawable.tc44
            , R.drawable.tc45, R.drawable.tc46, R.drawable.tc47, R.drawable.tc48, R.drawable.tc49
            , R.drawable.tc50, R.drawable.tc51, R.drawable.tc52, R.drawable.tc53, R.drawable.tc54,
            R.drawable.tc55, R.drawable.tc56, R.drawable.tc57, R.drawable.tc58, R.drawable.tc59, R.drawable.tc60, R.drawable.tc61
            , R.drawable.tc62, R.drawable.tc63, R.drawable.tc64, R.drawable.tc65, R.drawable.tc66, R.drawable.tc67, R.drawable.tc68, R.drawable.tc69,
            R.drawable.tc70, R.drawable.tc71, R.drawable.tc72, R.drawable.tc73, R.drawable.tc74, R.drawable.tc75,
            R.drawable.tc76, R.drawable.tc77};
    /**
     * Number of cards per spread, read as array_count[col][row] by getArrayCount. Each value
     * equals the count of non-zero slot entries in the matching row of array, e.g. [0][1] is 9 and
     * array[0][1] places nine slots, and the row lengths 6, 7, 3, 3, 3 and 5 equal those of array,
     * so a col and row valid for one table are valid for the other. The values run from 3 to 10,
     * the range that checkAllCardsDropped's visibility block and the ten slots cover.
     */
    Integer[][] array_count = {
            //array_count[spreads][spreadslx]
            {10, 9, 5, 5, 5, 4},  //CelticCross
            {6, 6, 6, 4, 7, 3, 4}, //relationShip
            {5, 7, 5}, //career
            {7, 5, 5}, //spiritual
            {8, 6, 3}, //health
            {6, 4, 6, 3, 5} //soul_mind

    };
    /**
     * One flag per destination slot. A drop sets it to true and nothing in this class clears it.
     * isDestinationFilled reads it, so a filled slot ignores later drops.
     */
    private Boolean[] collesion = {false, false, false, false, false, false, false, false, false, false};
    /**
     * The draw pool. imageArray fills it once per activity instance, and imageSetId removes each
     * drawn value together with its partner, so all draws on this screen come from one shrinking
     * pool.
     */
    ArrayList<Integer> imageArrayList = new ArrayList<>();
    /**
     * Values drawn for the revealed slots, in slot order from 0, skipping slots that are hidden at
     * reveal time. They go to the reading screen unchanged, so it gets the raw values, including
     * those of 78 and above that this screen shows turned 180 degrees.
     */
    ArrayList<Integer> finalTarotCards = new ArrayList<>();
    /**
     * Accepted drops so far, raised only inside checkAllCardsDropped. coordinateLayout shows slots
     * 0 to draggedCard, so after k drops slot k is the next target, and the reveal runs when the
     * count reaches getArrayCount().
     */
    private Integer draggedCard = 0;
    /**
     * Created during field initialisation, so it exists before the framework calls
     * attachBaseContext on this activity; the lifecycle and resource overrides below all route
     * through it.
     */
    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);

    /**
     * Slot layouts, indexed array[col][row][slot] with col and row from SelectedRowCol; each row
     * holds ten slots of five values. params reads [0] and [1] as left and top margins scaled by
     * xk and yk, and [2] and [3] as right and bottom margins in unscaled pixels, while
     * changeRotation uses [4] as degrees. For example Celtic Cross slot 1 shares slot 0's spot at
     * 380, 590 and is turned 90. All-zero entries pad spreads with fewer than ten cards; those
     * slots keep zero margins and stay hidden.
     */
    Integer[][][][] array = {
            //array[spreads][spreadslx][i]
            //spreadslz[i][0] --> x ekseni
            //spreadslz[i][1] --> y ekseni
            //spreadslz[i][2] --> sağ boşluk (margin)
            //spreadslz[i][3] --> alt boşluk (margin)
            //spreadslz[i][4] --> icon rotation degeri

            {//celtic cross (pos 0)
                    {{380, 590, 0, 0, 0}, {380, 590, 0, 0, 90}, {380, 840, 0, 0, 0},
                            {380, 340, 0, 0, 0}, {180, 590, 0, 0, 0}, {580, 590, 50, 0, 0}, {830, 990, 0, 0, 0},
                            {830, 740, 0, 0, 0}, {830, 490, 0, 0, 0}, {830, 240, 0, 0, 0}},
                    {//either or (pos 1)
                            {480, 200, 0, 0, 0}, {400, 420, 0, 0, 0}, {560, 420, 0, 0, 0}, {180, 700, 0, 0, 0}, {100, 920, 0, 0, 0},
                            {260, 920, 0, 0, 0}, {730, 700, 0, 0, 0}, {650, 920, 0, 0, 0}, {810, 920, 0, 0, 0}, {0, 0, 0, 0, 0}},

                    {//five card (pos 2)
                            {80, 650, 0, 0, 0}, {250, 780, 0, 0, 0}, {480, 900, 0, 0, 0}, {700, 780, 0, 0, 0},
                            {880, 650, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}},

                    {//advice(pos 3)
                            {150, 780, 0, 0, 0}, {320, 780, 0, 0, 0}, {490, 780, 0, 0, 0}, {660, 780, 0, 0, 0}, {830, 780, 0, 0, 0},
                            {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}},


                    {//element of life(pos 4)
                            {490, 780, 0, 0, 0},
                            {490, 1080, 0, 0, 0}, {675, 780,
                            0, 0, 0},
                            {490, 480, 0, 0, 0},
                            {300, 780, 0, 0, 0}, {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0}, {0, 0, 0, 0,
                            0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}},

                    {//four spread(pos 5)
                            {225, 480, 0, 0, 0},
                            {390, 700, 0, 0, 0}, {555, 480, 0, 0, 0},
                            {720, 700, 0, 0, 0}, {0, 0, 0, 0,
                            0}, {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0}, {0,
                            0, 0, 0, 0},
                            {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}}},


            {//relationship(col 1)
                    {//true love (row 0)

                            {390, 480, 0, 0, 0}, {580, 480, 0, 0, 0}, {325, 780, 0, 0,
                            0},
                            {490, 780, 0, 0, 0}, {655, 780, 0, 0, 0}, {490,
                            1080, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}},
                    {//let it go(row 1)
                            {325, 480, 0, 0,
                            0},
                            {490, 480, 0, 0, 0}, {490, 780, 0, 0, 0}, {655, 780, 0, 0, 0}, {655, 1080, 0, 0, 0},
                            {820, 1080, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0},},

                    {//relationship build (row 2)
                            {325, 480, 0, 0, 0},
                            {490, 480, 0, 0, 0}, {655, 480, 0, 0, 0},
                            {325, 780, 0, 0, 0}, {490, 780, 0, 0, 0}, {325, 1080, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0,
                            0}, {0, 0, 0, 0, 0}},
                    {//reunited (row 3)
                            {325, 480, 0, 0, 0},
                            {490, 480, 0, 0, 0}, {490, 780, 0, 0, 0}, {655, 780, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0,
                            0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}},
                    {//romance (row 4)
                            {490, 1000, 0, 0, 0}, {490, 700, 0, 0,
                            0}, {490, 380, 0, 0, 0},
                            {320, 850, 0, 0, 0}, {320, 550, 0, 0, 0}, {680, 850, 0, 0, 0},
                            {680, 550, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}},
                    {//quick love (row 5)
                            {280, 780, 0, 0, 0}, {480, 780, 0, 0, 0}, {680, 780, 0, 0, 0},
                            {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0,
                            0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}},

                    {//marriage (row 6)
                            {280, 680, 0, 0, 0}, {280, 930, 0, 0, 0},
                            {445, 930, 0, 0, 0}, {610, 930, 0, 0, 0}, {0,
                            0, 0, 0, 0}, {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0}}},

            {//career(col 2)
                    {//success (row 0)

                            {300, 480, 0, 0, 0}, {300, 780, 0, 0, 0}, {300, 1080,
                            0, 0, 0}, {490, 780, 0, 0, 0}, {675, 780, 0, 0, 0}, {0,
                            0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}},
                    {//career path (row 1)
                            {390, 480, 0, 0, 0}, {580, 480, 0, 0,
                            0},
                            {490, 780, 0, 0,
                                    0},
                            {230, 1080,
                                    0, 0, 0},
                            {390, 1080, 0, 0, 0}, {580, 1080,
                            0, 0, 0},
                            {740, 1080, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0},},

                    {//job change (row 2)
                            {300, 480, 0, 0, 0},
                            {490, 480, 0, 0, 0}, {300, 780, 0, 0, 0},
                            {300, 1080, 0, 0, 0}, {490, 1080, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0,
                            0, 0, 0},
                            {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}}},

            {//spiritual(col 3)
                    {//week (row 0)

                            {480, 280, 0, 0, 0}, {380, 580, 0, 0, 0}, {580, 580, 0, 0, 0},
                            {200, 880, 0, 0, 0}, {380, 880, 0, 0, 0}, {580, 880, 0, 0, 0},
                            {760, 880, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}},
                    {//horseshoe (row
                            // 1)
                            {390, 480, 0, 0, 0}, {580, 480, 0, 0,
                            0},
                            {325, 780, 0, 0,
                                    0},
                            {655, 780,
                                    0, 0, 0},
                            {490, 1080, 0, 0, 0}, {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0},},

                    {//the month (row 2)
                            {290, 880, 0, 0, 0},
                            {365, 630, 0, 0, 0}, {515, 500, 0, 0, 0}, {655, 630, 0,
                            0, 0},
                            {730, 880, 0, 0, 0}, {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0}},
            },

            {//health(col 4)
                    {//health oracle (row 0)

                            {80, 780, 0, 0, 0},
                            {230, 480, 0, 0, 0},
                            {230, 1080, 0, 0, 0},
                            {750, 1080, 0, 0, 0},
                            {750, 480, 0, 0, 0},
                            {880, 780, 0, 0, 0},
                            {380, 780, 0, 0, 0},
                            {610, 780, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0}},
                    {//mental health(row
                            // 1)
                            {280, 450, 0, 0, 0},
                            {480, 450, 0, 0, 0},
                            {680, 450, 0, 0, 0},
                            {140, 710, 0, 0, 0},
                            {440, 710, 0, 0, 0}, {
                            640,
                            710, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0,
                                    0},
                            {0, 0, 0, 0,
                                    0},
                            {0, 0,
                                    0, 0, 0}},

                    {//health issue(row 2)
                            {500, 480, 0, 0, 0},
                            {500, 780, 0, 0, 0},
                            {500, 1080, 0, 0, 0},
                            {0, 0, 0, 0,
                                    0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0,
                                    0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0}},
            },

            {//soul_mind(col 5)
                    {//self healing (row 0)

                            {480, 480, 0, 0, 0},
                            {390, 780, 0, 0, 0},
                            {570, 780, 0, 0, 0},
                            {305, 1080, 0, 0, 0},
                            {480, 1080, 0, 0, 0},
                            {655, 1080, 0,
                                    0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0,
                                    0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0}},

                    {//soul healing(row
                            // 1)
                            {280, 450, 0, 0, 0},
                            {480, 500, 0, 0, 0},
                            {680, 450, 0, 0, 0},
                            {480, 750, 0, 0, 0},
                            {0, 0, 0, 0, 0}, {
                            0,
                            0, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0,
                                    0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0}},

                    {//read mind(row 2)
                            {150, 450, 0, 0, 0},
                            {350, 450, 0, 0, 0},
                            {150, 750, 0, 0, 0},
                            {350, 750, 0, 0, 0},
                            {550, 600, 0,
                                    0, 0},
                            {750, 600, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0,
                                    0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                    },
                    {//dream exploration(row 3)
                            {280, 780, 0, 0, 0},
                            {480, 780, 0, 0, 0},
                            {680, 780, 0, 0, 0},
                            {0, 0, 0, 0, 0}, {0,
                            0, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0},
                            {0, 0, 0, 0, 0}},
                    {//past life(row 4)
                            {300, 480, 0, 0, 0},
                            {300, 780, 0, 0, 0}, {
                            490,
                            780, 0, 0, 0},
                            {675, 880, 0, 0, 0},
                            {675, 1180, 0,
                                    0,
                                    0},
                            {0, 0, 0, 0,
                                    0}, {0, 0, 0,
                            0, 0},
                            {0, 0, 0,
                                    0, 0},
                            {0,
                                    0, 0, 0, 0},
                            {0, 0, 0, 0,
                                    0}},

            },
    };

    /**
     * Forwards each resume to the localization delegate, after the activity's own resume work has
     * run.
     */
    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
    }

    /**
     * The base context is replaced by the delegate's wrapper before the activity attaches it, so
     * strings and layouts loaded afterwards go through that wrapper.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(localizationDelegate.attachBaseContext(newBase));
    }

    /**
     * Returns what the delegate builds from the default application context rather than the
     * default itself.
     */
    @Override
    public Context getApplicationContext() {
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    /**
     * Every resource lookup in this class, such as the titles in changeName and the ad unit id in
     * addMob, passes through this override and so through the delegate.
     */
    @Override
    public Resources getResources() {
        return localizationDelegate.getResources(super.getResources());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The listener is registered and the delegate's onCreate runs before super.onCreate and
        // before setContentView, so the layout is inflated with the delegate already set up.
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread_choose);

        mContext=this;
        // Fills the pool now; imageSetId needs it as soon as the last card drops.
        imageArray();

        // choose binds the views used by the next four calls, so it must run first; moved below
        // them, those calls would meet null fields.
        choose();
        // draggedCard is still 0 here, so after this call only slot 0 is visible.
        coordinateLayout();
        // The rotations come from entry [4] and nothing else resets them, so they stay until
        // imageSetId adds 180 degrees to a reversed card.
        changeRotation();
        changeName();

        Log.d("seçili kart üst:",SelectedRowCol.getInstance().getCol().toString());
        Log.d("seçili kart alt:",SelectedRowCol.getInstance().getRow().toString());


        // Hidden until checkAllCardsDropped shows it on the last drop, so this handler never runs
        // before addMob has created interstitial.
        btnReading.setVisibility(View.INVISIBLE);
        btnReading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A non-VIP user with a loaded ad sees the ad, and the reading then opens from
                // onAdClosed in addMob. A VIP user, or a non-VIP user whose ad has not finished
                // loading, goes straight to the reading, so each click opens the reading screen by
                // exactly one route.
                if(!SharedDatas.getInstance(mContext).getIsVip()){
                    if (interstitial.isLoaded()){
                        displayInterstitial();
                    }else {
                        openReadingScreen();
                    }
                }else {
                    openReadingScreen();
                }

            }
        });

        imgexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity; no finish call follows here.
                Intent intent = new Intent(SpreadChooseActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        // Runs after choose and the rest of setup, and only needs the scroll view from the
        // inflated layout.
        disableHorizontalScroll();
    }

    /**
     * Sends the drawn values under the key "tarotCards". An ArrayList<Integer> resolves to
     * Intent.putExtra(String, Serializable), so the receiving screen must read a serializable
     * extra under that exact key. Reached from the click handler and from the ad's close listener.
     */
    private void openReadingScreen(){
        Intent intent=new Intent(SpreadChooseActivity.this,CardReadingActivity.class);
        intent.putExtra("tarotCards",finalTarotCards);
        startActivity(intent);
    }
    /**
     * Keeps the card strip's gestures from being taken by its parent: ACTION_DOWN asks the parent
     * not to intercept and ACTION_UP allows it again. Every event is still handed to the strip,
     * and returning true makes the strip receive the whole gesture.
     */
    private void disableHorizontalScroll()
    {
        HorizontalScrollView scrollimage = findViewById(R.id.hzscrollView);
        scrollimage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // This request lasts for the current gesture, until ACTION_UP lifts it
                        // below.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow the touch request for parent scroll on touch of child view
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // A touch listener that returns true stops the view's normal handling, so calling
                // onTouchEvent by hand is what keeps the HorizontalScrollView scrolling.
                v.onTouchEvent(event);
                return true;
            }
        });
    }
    /**
     * Shows the ad only when the user is not VIP and the ad has loaded; otherwise it does nothing.
     * It does not open the reading itself; that happens in the listener set in addMob once the ad
     * closes.
     */
    public void displayInterstitial() {

        if (!SharedDatas.getInstance(mContext).getIsVip()){
            if (interstitial.isLoaded()){
                interstitial.show();
            }
        }
    }

    /**
     * Creates the interstitial, starts one ad load and sets the close listener. It runs from
     * checkAllCardsDropped only when draggedCard first equals the card count, which happens once
     * per screen since the count only rises.
     */
    private void addMob(){
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitial = new InterstitialAd(this);
        // The ad unit id is a string resource, read through the delegate's resources.
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the ad is the only way the ad route reaches the reading screen.
                openReadingScreen();
                // Code to be executed when the interstitial ad is closed.
            }

        });
    }
    /**
     * Sets the title from the (col, row) pair. The pairs cover exactly the rows of array: column 0
     * rows 0 to 5, column 1 rows 0 to 6, columns 2 to 4 rows 0 to 2 and column 5 rows 0 to 4, e.g.
     * col 0 row 3 shows the advice spread name. A pair with no branch leaves the text as the
     * layout set it.
     */
    private void changeName(){

        if (SelectedRowCol.getInstance().getCol()==0 && SelectedRowCol.getInstance().getRow()==0){
            txt_spreads_name.setText(R.string.Localization_Celtic_Cross_Spread);
        }else if (SelectedRowCol.getInstance().getCol()==0 && SelectedRowCol.getInstance().getRow()==1){
            txt_spreads_name.setText(R.string.Localization_Either_Spread);
        }else if (SelectedRowCol.getInstance().getCol()==0 && SelectedRowCol.getInstance().getRow()==2){
            txt_spreads_name.setText(R.string.Localization_Five_Card);
        }else if (SelectedRowCol.getInstance().getCol()==0 && SelectedRowCol.getInstance().getRow()==3){
            txt_spreads_name.setText(R.string.Localization_Advice_Spread);
        }else if (SelectedRowCol.getInstance().getCol()==0 && SelectedRowCol.getInstance().getRow()==4){
            txt_spreads_name.setText(R.string.Localization_Element_Of_Life_Spread);
        }else if (SelectedRowCol.getInstance().getCol()==0 && SelectedRowCol.getInstance().getRow()==5){
            txt_spreads_name.setText(R.string.Localization_Four_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==1 && SelectedRowCol.getInstance().getRow()==0){
            txt_spreads_name.setText(R.string.Localization_True_Love_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==1 && SelectedRowCol.getInstance().getRow()==1){
            txt_spreads_name.setText(R.string.Localization_Letting_Go_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==1 && SelectedRowCol.getInstance().getRow()==2){
            txt_spreads_name.setText(R.string.Localization_Relationship_Build_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==1 && SelectedRowCol.getInstance().getRow()==3){
            txt_spreads_name.setText(R.string.Localization_Reunited_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==1 && SelectedRowCol.getInstance().getRow()==4){
            txt_spreads_name.setText(R.string.Localization_Romance_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==1 && SelectedRowCol.getInstance().getRow()==5){
            txt_spreads_name.setText(R.string.Localization_Quick_Love_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==1 && SelectedRowCol.getInstance().getRow()==6){
            txt_spreads_name.setText(R.string.Localization_Marriage_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==2 && SelectedRowCol.getInstance().getRow()==0){
            txt_spreads_name.setText(R.string.Localization_Success_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==2 && SelectedRowCol.getInstance().getRow()==1){
            txt_spreads_name.setText(R.string.Localization_Career_Path_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==2 && SelectedRowCol.getInstance().getRow()==2){
            txt_spreads_name.setText(R.string.Localization_Job_Change_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==3 && SelectedRowCol.getInstance().getRow()==0){
            txt_spreads_name.setText(R.string.Localization_Week_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==3 && SelectedRowCol.getInstance().getRow()==1){
            txt_spreads_name.setText(R.string.Localization_Horseshoe_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==3 && SelectedRowCol.getInstance().getRow()==2){
            txt_spreads_name.setText(R.string.Localization_The_Month_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==4 && SelectedRowCol.getInstance().getRow()==0){
            txt_spreads_name.setText(R.string.Localization_Health_Oracle_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==4 && SelectedRowCol.getInstance().getRow()==1){
            txt_spreads_name.setText(R.string.Localization_Mental_Health_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==4 && SelectedRowCol.getInstance().getRow()==2){
            txt_spreads_name.setText(R.string.Localization_Health_Issue_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==5 && SelectedRowCol.getInstance().getRow()==0){
            txt_spreads_name.setText(R.string.Localization_Self_Healing_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==5 && SelectedRowCol.getInstance().getRow()==1){
            txt_spreads_name.setText(R.string.Localization_Soul_Healing_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==5 && SelectedRowCol.getInstance().getRow()==2){
            txt_spreads_name.setText(R.string.Localization_Read_Mind_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==5 && SelectedRowCol.getInstance().getRow()==3){
            txt_spreads_name.setText(R.string.Localization_Dream_Exploration_Spread);
        }else if(SelectedRowCol.getInstance().getCol()==5 && SelectedRowCol.getInstance().getRow()==4){
            txt_spreads_name.setText(R.string.Localization_Past_Life_Spread);
        }
    }
    /**
     * Turns each slot by entry [4] of its layout row. Only Celtic Cross slot 1 has a non-zero
     * value, 90, so it lies across slot 0. Called once from onCreate.
     */
    private void changeRotation(){

        imgDestination0.setRotation(getArray(0)[4]);
        imgDestination1.setRotation(getArray(1)[4]);
        imgDestination2.setRotation(getArray(2)[4]);
        imgDestination3.setRotation(getArray(3)[4]);
        imgDestination4.setRotation(getArray(4)[4]);
        imgDestination5.setRotation(getArray(5)[4]);
        imgDestination6.setRotation(getArray(6)[4]);
        imgDestination7.setRotation(getArray(7)[4]);
        imgDestination8.setRotation(getArray(8)[4]);
        imgDestination9.setRotation(getArray(9)[4]);
    }

    /**
     * Rebuilds size and margins through params, then sets visibility from draggedCard: slots 0 to
     * draggedCard show and the rest hide, e.g. after 3 drops slots 0 to 3 show and slot 3 is the
     * next target. At 10 drops no branch matches and every slot keeps its current visibility.
     */
    private void coordinateLayout() {
        params();


        // Each branch below differs from the one before only by one more visible slot; the first
        // branch that matches decides.
        if (draggedCard < 1) {
            imgDestination0.setVisibility(View.VISIBLE);
            imgDestination1.setVisibility(View.INVISIBLE);
            imgDestination2.setVisibility(View.INVISIBLE);
            imgDestination3.setVisibility(View.INVISIBLE);
            imgDestination4.setVisibility(View.INVISIBLE);
            imgDestination5.setVisibility(View.INVISIBLE);
            imgDestination6.setVisibility(View.INVISIBLE);
            imgDestination7.setVisibility(View.INVISIBLE);
            imgDestination8.setVisibility(View.INVISIBLE);
            imgDestination9.setVisibility(View.INVISIBLE);
        } else if (draggedCard < 2) {
            imgDestination0.setVisibility(View.VISIBLE);
            imgDestination1.setVisibility(View.VISIBLE);
            imgDestination2.setVisibility(View.INVISIBLE);
            imgDestination3.setVisibility(View.INVISIBLE);
            imgDestination4.setVisibility(View.INVISIBLE);
            imgDestination5.setVisibility(View.INVISIBLE);
            imgDestination6.setVisibility(View.INVISIBLE);
            imgDestination7.setVisibility(View.INVISIBLE);
            imgDestination8.setVisibility(View.INVISIBLE);
            imgDestination9.setVisibility(View.INVISIBLE);
        } else if (draggedCard < 3) {
            imgDestination0.setVisibility(View.VISIBLE);
            imgDestination1.setVisibility(View.VISIBLE);
            imgDestination2.setVisibility(View.VISIBLE);
            imgDestination3.setVisibility(View.INVISIBLE);
            imgDestination4.setVisibility(View.INVISIBLE);
            imgDestination5.setVisibility(View.INVISIBLE);
            imgDestination6.setVisibility(View.INVISIBLE);
            imgDestination7.setVisibility(View.INVISIBLE);
            imgDestination8.setVisibility(View.INVISIBLE);
            imgDestination9.setVisibility(View.INVISIBLE);
        } else if (draggedCard < 4) {
            imgDestination0.setVisibility(View.VISIBLE);
            imgDestination1.setVisibility(View.VISIBLE);
            imgDestination2.setVisibility(View.VISIBLE);
            imgDestination3.setVisibility(View.VISIBLE);
            imgDestination4.setVisibility(View.INVISIBLE);
            imgDestination5.setVisibility(View.INVISIBLE);
            imgDestination6.setVisibility(View.INVISIBLE);
            imgDestination7.setVisibility(View.INVISIBLE);
            imgDestination8.setVisibility(View.INVISIBLE);
            imgDestination9.setVisibility(View.INVISIBLE);
        } else if (draggedCard < 5) {
            imgDestination0.setVisibility(View.VISIBLE);
            imgDestination1.setVisibility(View.VISIBLE);
            imgDestination2.setVisibility(View.VISIBLE);
            imgDestination3.setVisibility(View.VISIBLE);
            imgDestination4.setVisibility(View.VISIBLE);
            imgDestination5.setVisibility(View.INVISIBLE);
            imgDestination6.setVisibility(View.INVISIBLE);
            imgDestination7.setVisibility(View.INVISIBLE);
            imgDestination8.setVisibility(View.INVISIBLE);
            imgDestination9.setVisibility(View.INVISIBLE);
        } else if (draggedCard < 6) {
            imgDestination0.setVisibility(View.VISIBLE);
            imgDestination1.setVisibility(View.VISIBLE);
            imgDestination2.setVisibility(View.VISIBLE);
            imgDestination3.setVisibility(View.VISIBLE);
            imgDestination4.setVisibility(View.VISIBLE);
            imgDestination5.setVisibility(View.VISIBLE);
            imgDestination6.setVisibility(View.INVISIBLE);
            imgDestination7.setVisibility(View.INVISIBLE);
            imgDestination8.setVisibility(View.INVISIBLE);
            imgDestination9.setVisibility(View.INVISIBLE);
        } else if (draggedCard < 7) {
            imgDestination0.setVisibility(View.VISIBLE);
            imgDestination1.setVisibility(View.VISIBLE);
            imgDestination2.setVisibility(View.VISIBLE);
            imgDestination3.setVisibility(View.VISIBLE);
            imgDestination4.setVisibility(View.VISIBLE);
            imgDestination5.setVisibility(View.VISIBLE);
            imgDestination6.setVisibility(View.VISIBLE);
            imgDestination7.setVisibility(View.INVISIBLE);
            imgDestination8.setVisibility(View.INVISIBLE);
            imgDestination9.setVisibility(View.INVISIBLE);
        } else if (draggedCard < 8) {
            imgDestination0.setVisibility(View.VISIBLE);
            imgDestination1.setVisibility(View.VISIBLE);
            imgDestination2.setVisibility(View.VISIBLE);
            imgDestination3.setVisibility(View.VISIBLE);
            imgDestination4.setVisibility(View.VISIBLE);
            imgDestination5.setVisibility(View.VISIBLE);
            imgDestination6.setVisibility(View.VISIBLE);
            imgDestination7.setVisibility(View.VISIBLE);
            imgDestination8.setVisibility(View.INVISIBLE);
            imgDestination9.setVisibility(View.INVISIBLE);
        } else if (draggedCard < 9) {
            imgDestination0.setVisibility(View.VISIBLE);
            imgDestination1.setVisibility(View.VISIBLE);
            imgDestination2.setVisibility(View.VISIBLE);
            imgDestination3.setVisibility(View.VISIBLE);
            imgDestination4.setVisibility(View.VISIBLE);
            imgDestination5.setVisibility(View.VISIBLE);
            imgDestination6.setVisibility(View.VISIBLE);
            imgDestination7.setVisibility(View.VISIBLE);
            imgDestination8.setVisibility(View.VISIBLE);
            imgDestination9.setVisibility(View.INVISIBLE);
        } else if (draggedCard < 10) {
            imgDestination0.setVisibility(View.VISIBLE);
            imgDestination1.setVisibility(View.VISIBLE);
            imgDestination2.setVisibility(View.VISIBLE);
            imgDestination3.setVisibility(View.VISIBLE);
            imgDestination4.setVisibility(View.VISIBLE);
            imgDestination5.setVisibility(View.VISIBLE);
            imgDestination6.setVisibility(View.VISIBLE);
            imgDestination7.setVisibility(View.VISIBLE);
            imgDestination8.setVisibility(View.VISIBLE);
            imgDestination9.setVisibility(View.VISIBLE);
        }
        // All ten slots get their parameters, hidden or not, so hidden slots also take their new
        // size and place on each call.
        imgDestination0.setLayoutParams(layoutParams);
        imgDestination1.setLayoutParams(layoutParams1);
        imgDestination2.setLayoutParams(layoutParams2);
        imgDestination3.setLayoutParams(layoutParams3);
        imgDestination4.setLayoutParams(layoutParams4);
        imgDestination5.setLayoutParams(layoutParams5);
        imgDestination6.setLayoutParams(layoutParams6);
        imgDestination7.setLayoutParams(layoutParams7);
        imgDestination8.setLayoutParams(layoutParams8);
        imgDestination9.setLayoutParams(layoutParams9);

    }

    /**
     * Screen size in pixels, written and read only by params and recomputed on every call.
     */
    private int mWidthPixels;
    private int mHeightPixels;
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void params() {

        // Starts with the window metrics, which may leave out system bars; the blocks below
        // replace them with the full display size where the platform allows.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        mWidthPixels = dm.widthPixels;
        mHeightPixels = dm.heightPixels;
        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            try {
                // On API 14 to 16 the hidden getRawWidth and getRawHeight are called by
                // reflection; any failure is swallowed and the window metrics stay.
                mWidthPixels = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                mHeightPixels = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception ignored) {
            }
        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            try {
                // From API 17 getRealSize is called the same way and fills realSize; on failure
                // the earlier values stay. Below API 14 only the window metrics are used.
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                mWidthPixels = realSize.x;
                mHeightPixels = realSize.y;
            } catch (Exception ignored) {
            }
        // k scales the card size; xk and yk below scale the slot positions.
        float k = 1f;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Diagonal in inches from pixels over dots per inch on each axis. For 1080 by 2340 pixels
        // at 400 dpi that is 2.7 and 5.85 inches, so a diagonal of about 6.44 inches.
        double x = Math.pow(mWidthPixels / metrics.xdpi, 2);
        double y = Math.pow(mHeightPixels / metrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        // A 6.1 inch diagonal gives 1.0 and leaves the sizes and coordinates as written; the 6.44
        // inch example gives about 1.056.
        float inchi = (float) (screenInches / 6.1f);
        Log.d("debug", "Screen inches : " + screenInches);

        // The bands are open intervals, so an exact edge such as 0.4 falls through to the else and
        // k becomes inchi itself. Inside a band k is a fixed step, e.g. inchi 0.45 gives k 0.2.
        if (inchi > 0.3f && inchi < 0.4f) {
            k = 0.1f;
        } else if (inchi > 0.4f && inchi < 0.5f) {
            k = 0.2f;
        } else if (inchi > 0.5f && inchi < 0.6f) {
            k = 0.3f;
        } else if (inchi > 0.6f && inchi < 0.7f) {
            k = 0.4f;
        } else {
            // Above 0.7 and at or below 0.3, k tracks the screen size directly, e.g. 1.056 for the
            // 6.44 inch screen.
            k = inchi;
        }

        // Every slot is 120 by 208 scaled by k and truncated: k 1.056 gives 126 by 219, k 0.2
        // gives 24 by 41.
        layoutParams = new RelativeLayout.LayoutParams((int) (120 * k), (int) (208 * k));
        layoutParams1 = new RelativeLayout.LayoutParams((int) (120 * k), (int) (208 * k));
        layoutParams2 = new RelativeLayout.LayoutParams((int) (120 * k), (int) (208 * k));
        layoutParams3 = new RelativeLayout.LayoutParams((int) (120 * k), (int) (208 * k));
        layoutParams4 = new RelativeLayout.LayoutParams((int) (120 * k), (int) (208 * k));
        layoutParams5 = new RelativeLayout.LayoutParams((int) (120 * k), (int) (208 * k));
        layoutParams6 = new RelativeLayout.LayoutParams((int) (120 * k), (int) (208 * k));
        layoutParams7 = new RelativeLayout.LayoutParams((int) (120 * k), (int) (208 * k));
        layoutParams8 = new RelativeLayout.LayoutParams((int) (120 * k), (int) (208 * k));
        layoutParams9 = new RelativeLayout.LayoutParams((int) (120 * k), (int) (208 * k));

        // xk uses the same bands as k, one step larger (0.2 to 0.5), and equals inchi outside
        // them.
        float xk = 1f;
        if (inchi > 0.3f && inchi < 0.4f) {
            xk = 0.2f;
        } else if (inchi > 0.4f && inchi < 0.5f) {
            xk = 0.3f;
        } else if (inchi > 0.5f && inchi < 0.6f) {
            xk = 0.4f;
        } else if (inchi > 0.6f && inchi < 0.7f) {
            xk = 0.5f;
        } else {
            xk = inchi;
        }

        // yk has exactly the same branches and values as xk, so the two are always equal and
        // positions scale the same on both axes.
        float yk = 1f;
        if (inchi > 0.3f && inchi < 0.4f) {
            yk = 0.2f;
        } else if (inchi > 0.4f && inchi < 0.5f) {
            yk = 0.3f;
        } else if (inchi > 0.5f && inchi < 0.6f) {
            yk = 0.4f;
        } else if (inchi > 0.6f && inchi < 0.7f) {
            yk = 0.5f;
        } else {
            yk = inchi;
        }
        // Left and top are the scaled [0] and [1], truncated; right and bottom are [2] and [3]
        // unscaled. With inchi about 1.056, Celtic Cross slot 0 gets left 401 and top 623, while
        // slot 5 keeps its right margin of 50 on any screen.
        layoutParams.setMargins((int) (getArray(0)[0] * xk), (int) (getArray(0)[1] * yk), getArray(0)[2], getArray(0)[3]);
        layoutParams1.setMargins((int) (getArray(1)[0] * xk), (int) (getArray(1)[1] * yk), getArray(1)[2], getArray(1)[3]);
        layoutParams2.setMargins((int) (getArray(2)[0] * xk), (int) (getArray(2)[1] * yk), getArray(2)[2], getArray(2)[3]);
        layoutParams3.setMargins((int) (getArray(3)[0] * xk), (int) (getArray(3)[1] * yk), getArray(3)[2], getArray(3)[3]);
        layoutParams4.setMargins((int) (getArray(4)[0] * xk), (int) (getArray(4)[1] * yk), getArray(4)[2], getArray(4)[3]);
        layoutParams5.setMargins((int) (getArray(5)[0] * xk), (int) (getArray(5)[1] * yk), getArray(5)[2], getArray(5)[3]);
        layoutParams6.setMargins((int) (getArray(6)[0] * xk), (int) (getArray(6)[1] * yk), getArray(6)[2], getArray(6)[3]);
        layoutParams7.setMargins((int) (getArray(7)[0] * xk), (int) (getArray(7)[1] * yk), getArray(7)[2], getArray(7)[3]);
        layoutParams8.setMargins((int) (getArray(8)[0] * xk), (int) (getArray(8)[1] * yk), getArray(8)[2], getArray(8)[3]);
        layoutParams9.setMargins((int) (getArray(9)[0] * xk), (int) (getArray(9)[1] * yk), getArray(9)[2], getArray(9)[3]);
    }


    /**
     * Returns one slot's five values for the current spread. i must be 0 to 9, and the selected
     * col and row must be valid for array, or the lookup throws ArrayIndexOutOfBoundsException.
     * Each call logs i, so one params call logs 40 times.
     */
    private Integer[] getArray(Integer i) {
        Log.d("gelenCOLUMN", "" + i);
        return array[SelectedRowCol.getInstance().getCol()][SelectedRowCol.getInstance().getRow()][i];
    }

    /**
     * Card count for the current spread, read with the same col and row as getArray;
     * checkAllCardsDropped compares draggedCard with it.
     */
    private Integer getArrayCount() {
        return array_count[SelectedRowCol.getInstance().getCol()][SelectedRowCol.getInstance().getRow()];
    }

    /**
     * Fills the pool with 156 values, 0 to 155, twice the number of entries in images. imageSetId
     * shows values under 78 as they are and the rest turned 180 degrees.
     */
    private void imageArray() {

        // Values v and v + 78 form a partner pair, the same face one way and the other, e.g. 5 and
        // 83.
        for (int i = 0; i <= 155; i++) {
            imageArrayList.add(i);
        }
    }

    /**
     * Draws and shows one card for a visible slot and skips hidden ones, which take no value.
     * Because checkAllCardsDropped calls it for slots 0 to 9 in order, finalTarotCards ends with
     * one value per spread slot in slot order.
     */
    private void imageSetId(ImageView imageView) {
        if (imageView.getVisibility() == View.VISIBLE) {
            // A new Random on each call; every value left in the pool is equally likely.
            Random random = new Random();
            // The pool cannot run empty here: it starts at 156 values and at most ten cards, twenty
            // values with their other way up, leave it per screen.
            int i = random.nextInt(imageArrayList.size());
            // The value is recorded before it is removed, so the list keeps it after the pool
            // loses it.
            finalTarotCards.add(imageArrayList.get(i));
            // get returns an Integer, so this picks remove(Object) and deletes that value rather
            // than an element at some index; pool values are unique, so exactly one entry goes.
            imageArrayList.remove(imageArrayList.get(i));
            // The same card the other way up leaves the pool too, so no card shows twice.
            imageArrayList.remove(Integer.valueOf((finalTarotCards.get(finalTarotCards.size()-1) + 78) % 156));
            // After both removals the pool holds neither v nor (v + 78) % 156: drawing 10 removes
            // 10 and 88, drawing 100 removes 100 and 22.
            Log.d("seçilen tarot kartlar", finalTarotCards.toString());

            // A value under 78 indexes images directly, so 10 shows images[10].
            if (finalTarotCards.get(finalTarotCards.size()-1) < 78){
                // Uses the last value, the one drawn just above.
                changeImage(imageView, images[finalTarotCards.get(finalTarotCards.size()-1)]);
            }else {
                // A value of 78 or more wraps with % 78. For example, 80 shows images[2].
                changeImage(imageView, images[finalTarotCards.get(finalTarotCards.size()-1) % 78]);
                // The half turn adds to the slot's current rotation, so Celtic Cross slot 1 at 90
                // ends at 270 when its card is reversed.
                imageView.setRotation(imageView.getRotation()+180);
            }
        }
    }

    /**
     * Loads a drawable resource into the slot through Glide with fitCenter scaling. Glide finishes
     * the load asynchronously, so the image may appear after this returns. Used for the card back
     * on a drop and for the face on the reveal.
     */
    private void changeImage(ImageView imageView, int image){
        Glide.with(mContext)
                .load(image)
                .fitCenter()
                .into(imageView);
    }

    /**
     * Binds every view from activity_spread_choose and wires the listeners; onCreate calls it
     * before any method that reads these fields.
     */
    public void choose() {

        txt_spreads_name = findViewById(R.id.txt_spreads_name);
        btnReading = findViewById(R.id.btnReading);
        linearLayoutCard = findViewById(R.id.imageDynamic);
        dragLinear = findViewById(R.id.dragLinear);
        imgexit = findViewById(R.id.img_exit);

        // The ids run btnNo1 to btnNo78 and each goes to the field of the same number, which
        // onDrag hides when the label carries that number.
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
        btnNo18 = findViewById(R.id.btnNo18);
        btnNo19 = findViewById(R.id.btnNo19);
        btnNo20 = findViewById(R.id.btnNo20);
        btnNo21 = findViewById(R.id.btnNo21);
        btnNo22 = findViewById(R.id.btnNo22);
        btnNo23 = findViewById(R.id.btnNo23);
        btnNo24 = findViewById(R.id.btnNo24);
        btnNo25 = findViewById(R.id.btnNo25);
        btnNo26 = findViewById(R.id.btnNo26);
        btnNo27 = findViewById(R.id.btnNo27);
        btnNo28 = findViewById(R.id.btnNo28);
        btnNo29 = findViewById(R.id.btnNo29);
        btnNo30 = findViewById(R.id.btnNo30);
        btnNo31 = findViewById(R.id.btnNo31);
        btnNo32 = findViewById(R.id.btnNo32);
        btnNo33 = findViewById(R.id.btnNo33);
        btnNo34 = findViewById(R.id.btnNo34);
        btnNo35 = findViewById(R.id.btnNo35);
        btnNo36 = findViewById(R.id.btnNo36);
        btnNo37 = findViewById(R.id.btnNo37);
        btnNo38 = findViewById(R.id.btnNo38);
        btnNo39 = findViewById(R.id.btnNo39);
        btnNo40 = findViewById(R.id.btnNo40);
        btnNo41 = findViewById(R.id.btnNo41);
        btnNo42 = findViewById(R.id.btnNo42);
        btnNo43 = findViewById(R.id.btnNo43);
        btnNo44 = findViewById(R.id.btnNo44);
        btnNo45 = findViewById(R.id.btnNo45);
        btnNo46 = findViewById(R.id.btnNo46);
        btnNo47 = findViewById(R.id.btnNo47);
        btnNo48 = findViewById(R.id.btnNo48);
        btnNo49 = findViewById(R.id.btnNo49);
        btnNo50 = findViewById(R.id.btnNo50);
        btnNo51 = findViewById(R.id.btnNo51);
        btnNo52 = findViewById(R.id.btnNo52);
        btnNo53 = findViewById(R.id.btnNo53);
        btnNo54 = findViewById(R.id.btnNo54);
        btnNo55 = findViewById(R.id.btnNo55);
        btnNo56 = findViewById(R.id.btnNo56);
        btnNo57 = findViewById(R.id.btnNo57);
        btnNo58 = findViewById(R.id.btnNo58);
        btnNo59 = findViewById(R.id.btnNo59);
        btnNo60 = findViewById(R.id.btnNo60);
        btnNo61 = findViewById(R.id.btnNo61);
        btnNo62 = findViewById(R.id.btnNo62);
        btnNo63 = findViewById(R.id.btnNo63);
        btnNo64 = findViewById(R.id.btnNo64);
        btnNo65 = findViewById(R.id.btnNo65);
        btnNo66 = findViewById(R.id.btnNo66);
        btnNo67 = findViewById(R.id.btnNo67);
        btnNo68 = findViewById(R.id.btnNo68);
        btnNo69 = findViewById(R.id.btnNo69);
        btnNo70 = findViewById(R.id.btnNo70);
        btnNo71 = findViewById(R.id.btnNo71);
        btnNo72 = findViewById(R.id.btnNo72);
        btnNo73 = findViewById(R.id.btnNo73);
        btnNo74 = findViewById(R.id.btnNo74);
        btnNo75 = findViewById(R.id.btnNo75);
        btnNo76 = findViewById(R.id.btnNo76);
        btnNo77 = findViewById(R.id.btnNo77);
        btnNo78 = findViewById(R.id.btnNo78);

        // Slot n's field must hold the view whose tag is "Destination" followed by n, since onDrag
        // flags and shows slots by tag.
        imgDestination0 = findViewById(R.id.imgDestination0);
        imgDestination1 = findViewById(R.id.imgDestination1);
        imgDestination2 = findViewById(R.id.imgDestination2);
        imgDestination3 = findViewById(R.id.imgDestination3);
        imgDestination4 = findViewById(R.id.imgDestination4);
        imgDestination5 = findViewById(R.id.imgDestination5);
        imgDestination6 = findViewById(R.id.imgDestination6);
        imgDestination7 = findViewById(R.id.imgDestination7);
        imgDestination8 = findViewById(R.id.imgDestination8);
        imgDestination9 = findViewById(R.id.imgDestination9);

        // All buttons share onTouch, which only reads the touched view's tag and id.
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
        btnNo18.setOnTouchListener(this);
        btnNo19.setOnTouchListener(this);
        btnNo20.setOnTouchListener(this);
        btnNo21.setOnTouchListener(this);
        btnNo22.setOnTouchListener(this);
        btnNo23.setOnTouchListener(this);
        btnNo24.setOnTouchListener(this);
        btnNo25.setOnTouchListener(this);
        btnNo26.setOnTouchListener(this);
        btnNo27.setOnTouchListener(this);
        btnNo28.setOnTouchListener(this);
        btnNo29.setOnTouchListener(this);
        btnNo30.setOnTouchListener(this);
        btnNo31.setOnTouchListener(this);
        btnNo32.setOnTouchListener(this);
        btnNo33.setOnTouchListener(this);
        btnNo34.setOnTouchListener(this);
        btnNo35.setOnTouchListener(this);
        btnNo36.setOnTouchListener(this);
        btnNo37.setOnTouchListener(this);
        btnNo38.setOnTouchListener(this);
        btnNo39.setOnTouchListener(this);
        btnNo40.setOnTouchListener(this);
        btnNo41.setOnTouchListener(this);
        btnNo42.setOnTouchListener(this);
        btnNo43.setOnTouchListener(this);
        btnNo44.setOnTouchListener(this);
        btnNo45.setOnTouchListener(this);
        btnNo46.setOnTouchListener(this);
        btnNo47.setOnTouchListener(this);
        btnNo48.setOnTouchListener(this);
        btnNo49.setOnTouchListener(this);
        btnNo50.setOnTouchListener(this);
        btnNo51.setOnTouchListener(this);
        btnNo52.setOnTouchListener(this);
        btnNo53.setOnTouchListener(this);
        btnNo54.setOnTouchListener(this);
        btnNo55.setOnTouchListener(this);
        btnNo56.setOnTouchListener(this);
        btnNo57.setOnTouchListener(this);
        btnNo58.setOnTouchListener(this);
        btnNo59.setOnTouchListener(this);
        btnNo60.setOnTouchListener(this);
        btnNo61.setOnTouchListener(this);
        btnNo62.setOnTouchListener(this);
        btnNo63.setOnTouchListener(this);
        btnNo64.setOnTouchListener(this);
        btnNo65.setOnTouchListener(this);
        btnNo66.setOnTouchListener(this);
        btnNo67.setOnTouchListener(this);
        btnNo68.setOnTouchListener(this);
        btnNo69.setOnTouchListener(this);
        btnNo70.setOnTouchListener(this);
        btnNo71.setOnTouchListener(this);
        btnNo72.setOnTouchListener(this);
        btnNo73.setOnTouchListener(this);
        btnNo74.setOnTouchListener(this);
        btnNo75.setOnTouchListener(this);
        btnNo76.setOnTouchListener(this);
        btnNo77.setOnTouchListener(this);
        btnNo78.setOnTouchListener(this);
        // Only the ten slots listen for drags, so onDrag runs for slot views only and its casts to
        // ImageView hold.
        imgDestination0.setOnDragListener(this);
        imgDestination1.setOnDragListener(this);
        imgDestination2.setOnDragListener(this);
        imgDestination3.setOnDragListener(this);
        imgDestination4.setOnDragListener(this);
        imgDestination5.setOnDragListener(this);
        imgDestination6.setOnDragListener(this);
        imgDestination7.setOnDragListener(this);
        imgDestination8.setOnDragListener(this);
        imgDestination9.setOnDragListener(this);
    }

    /**
     * Starts a drag from the touched card button. The clip's label and its one text item are both
     * the button's tag, and onDrag reads the label to know which button to hide. The tag must be
     * set, or toString on it throws.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        /** Drag Start **/
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
        ClipData.Item item = new ClipData.Item(view.getTag().toString());
        // The clip is declared as plain text; only its label is read on the receiving side.
        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData data = new ClipData(view.getTag().toString(), mimeTypes, item);
        // Every listed case is the same: startDragAndDrop on API 24 and up, startDrag below, both
        // with no local state and no flags. An id not listed starts no drag.
        switch (view.getId()) {
            case R.id.btnNo1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo2:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo3:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo4:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo5:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo6:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo7:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo8:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo9:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo10:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo11:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo12:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo13:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo14:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo15:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo16:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo17:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo18:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo19:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo20:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo21:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo22:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo23:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo24:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo25:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo26:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo27:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo28:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo29:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo30:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo31:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo32:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo33:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo34:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo35:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo36:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo37:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo38:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo39:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo40:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo41:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo42:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo43:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo44:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo45:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo46:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo47:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo48:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo49:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo50:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo51:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo52:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo53:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo54:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo55:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo56:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo57:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo58:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo59:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo60:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo61:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo62:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo63:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo64:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo65:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo66:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo67:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo68:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo69:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo70:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo71:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo72:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo73:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo74:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo75:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo76:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo77:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

            case R.id.btnNo78:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, null, 0);
                } else {
                    view.startDrag(data, shadowBuilder, null, 0);
                }
                break;

        }
        // Returns false, so the touch is not consumed and the button's own handling still sees the
        // event.
        return false;
    }

    /**
     * Drop handling for the ten slots. On a drop into an empty slot it shows the card back, hides
     * the source button, flags the slot and counts the drop; a drop onto a flagged slot is
     * accepted but changes nothing.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        switch (event.getAction()) {
            /** Enter in Destination **/
            case DragEvent.ACTION_DRAG_ENTERED:
                // Falls to the final return false; the framework does not use the result for this
                // action.
                break;

            /** Exit From Destination **/
            case DragEvent.ACTION_DRAG_EXITED:
                ((ImageView) view).clearColorFilter();
                // Clears any colour filter when the drag leaves the slot and redraws; this class
                // sets none itself.
                view.invalidate();
                return true;

            /** Drag Start **/
            case DragEvent.ACTION_DRAG_STARTED:
                // Returning true here keeps the slot receiving the later events of this drag,
                // including the drop; filled slots also return true and reject the drop themselves
                // below.
                view.invalidate();
                return true;

            /** Moving over Destination **/
            case DragEvent.ACTION_DRAG_LOCATION:
                // Position updates need no work, but true keeps the slot in the drag.
                return true;

            /** Drag End **/
            case DragEvent.ACTION_DRAG_ENDED:
                // Each slot that took part gets this event at the end of every drag. Empty slots
                // clear their filter and return true; flagged slots break out and return false.
                if (!isDestinationFilled(view.getTag().toString())) {
                    ((ImageView) view).clearColorFilter();

                    event.getResult();
                    return true;
                }
                break;

            /** Drop on Destination **/
            case DragEvent.ACTION_DROP:
                // The label is the dragged button's tag, e.g. "NO12", as set in onTouch.
                String label = event.getClipDescription().getLabel().toString();

                // Flagged slots skip all of this, yet the drop still returns true below.
                if (!isDestinationFilled(view.getTag().toString())) {
                    // A label outside "NO1" to "NO78" matches no case, so no image changes and no
                    // button hides, but the slot is still flagged and counted below.
                    switch (label) {
                        case "NO1":
                            // The card back stays on the slot until the reveal loads a face over
                            // it.
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            // Hiding the button removes that card from the strip, so it cannot be
                            // dragged again.
                            btnNo1.setVisibility(View.INVISIBLE);
                            break;
                        case "NO2":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo2.setVisibility(View.INVISIBLE);
                            break;
                        case "NO3":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo3.setVisibility(View.INVISIBLE);
                            break;
                        case "NO4":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo4.setVisibility(View.INVISIBLE);
                            break;
                        case "NO5":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo5.setVisibility(View.INVISIBLE);
                            break;
                        case "NO6":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo6.setVisibility(View.INVISIBLE);
                            break;
                        case "NO7":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo7.setVisibility(View.INVISIBLE);
                            break;
                        case "NO8":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo8.setVisibility(View.INVISIBLE);
                            break;
                        case "NO9":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo9.setVisibility(View.INVISIBLE);
                            break;
                        case "NO10":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo10.setVisibility(View.INVISIBLE);
                            break;
                        case "NO11":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo11.setVisibility(View.INVISIBLE);
                            break;
                        case "NO12":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo12.setVisibility(View.INVISIBLE);
                            break;
                        case "NO13":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo13.setVisibility(View.INVISIBLE);
                            break;
                        case "NO14":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo14.setVisibility(View.INVISIBLE);
                            break;
                        case "NO15":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo15.setVisibility(View.INVISIBLE);
                            break;
                        case "NO16":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo16.setVisibility(View.INVISIBLE);
                            break;
                        case "NO17":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo17.setVisibility(View.INVISIBLE);
                            break;
                        case "NO18":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo18.setVisibility(View.INVISIBLE);
                            break;
                        case "NO19":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo19.setVisibility(View.INVISIBLE);
                            break;
                        case "NO20":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo20.setVisibility(View.INVISIBLE);
                            break;
                        case "NO21":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo21.setVisibility(View.INVISIBLE);
                            break;
                        case "NO22":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo22.setVisibility(View.INVISIBLE);
                            break;
                        case "NO23":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo23.setVisibility(View.INVISIBLE);
                            break;
                        case "NO24":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo24.setVisibility(View.INVISIBLE);
                            break;
                        case "NO25":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo25.setVisibility(View.INVISIBLE);
                            break;
                        case "NO26":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo26.setVisibility(View.INVISIBLE);
                            break;
                        case "NO27":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo27.setVisibility(View.INVISIBLE);
                            break;
                        case "NO28":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo28.setVisibility(View.INVISIBLE);
                            break;
                        case "NO29":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo29.setVisibility(View.INVISIBLE);
                            break;
                        case "NO30":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo30.setVisibility(View.INVISIBLE);
                            break;
                        case "NO31":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo31.setVisibility(View.INVISIBLE);
                            break;
                        case "NO32":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo32.setVisibility(View.INVISIBLE);
                            break;
                        case "NO33":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo33.setVisibility(View.INVISIBLE);
                            break;
                        case "NO34":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo34.setVisibility(View.INVISIBLE);
                            break;
                        case "NO35":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo35.setVisibility(View.INVISIBLE);
                            break;
                        case "NO36":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo36.setVisibility(View.INVISIBLE);
                            break;
                        case "NO37":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo37.setVisibility(View.INVISIBLE);
                            break;
                        case "NO38":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo38.setVisibility(View.INVISIBLE);
                            break;
                        case "NO39":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo39.setVisibility(View.INVISIBLE);
                            break;
                        case "NO40":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo40.setVisibility(View.INVISIBLE);
                            break;
                        case "NO41":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo41.setVisibility(View.INVISIBLE);
                            break;
                        case "NO42":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo42.setVisibility(View.INVISIBLE);
                            break;
                        case "NO43":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo43.setVisibility(View.INVISIBLE);
                            break;
                        case "NO44":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo44.setVisibility(View.INVISIBLE);
                            break;
                        case "NO45":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo45.setVisibility(View.INVISIBLE);
                            break;
                        case "NO46":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo46.setVisibility(View.INVISIBLE);
                            break;
                        case "NO47":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo47.setVisibility(View.INVISIBLE);
                            break;
                        case "NO48":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo48.setVisibility(View.INVISIBLE);
                            break;
                        case "NO49":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo49.setVisibility(View.INVISIBLE);
                            break;
                        case "NO50":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo50.setVisibility(View.INVISIBLE);
                            break;
                        case "NO51":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo51.setVisibility(View.INVISIBLE);
                            break;
                        case "NO52":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo52.setVisibility(View.INVISIBLE);
                            break;
                        case "NO53":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo53.setVisibility(View.INVISIBLE);
                            break;
                        case "NO54":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo54.setVisibility(View.INVISIBLE);
                            break;
                        case "NO55":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo55.setVisibility(View.INVISIBLE);
                            break;
                        case "NO56":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo56.setVisibility(View.INVISIBLE);
                            break;
                        case "NO57":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo57.setVisibility(View.INVISIBLE);
                            break;
                        case "NO58":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo58.setVisibility(View.INVISIBLE);
                            break;
                        case "NO59":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo59.setVisibility(View.INVISIBLE);
                            break;
                        case "NO60":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo60.setVisibility(View.INVISIBLE);
                            break;
                        case "NO61":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo61.setVisibility(View.INVISIBLE);
                            break;
                        case "NO62":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo62.setVisibility(View.INVISIBLE);
                            break;
                        case "NO63":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo63.setVisibility(View.INVISIBLE);
                            break;
                        case "NO64":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo64.setVisibility(View.INVISIBLE);
                            break;
                        case "NO65":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo65.setVisibility(View.INVISIBLE);
                            break;
                        case "NO66":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo66.setVisibility(View.INVISIBLE);
                            break;
                        case "NO67":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo67.setVisibility(View.INVISIBLE);
                            break;
                        case "NO68":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo68.setVisibility(View.INVISIBLE);
                            break;
                        case "NO69":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo69.setVisibility(View.INVISIBLE);
                            break;
                        case "NO70":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo70.setVisibility(View.INVISIBLE);
                            break;
                        case "NO71":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo71.setVisibility(View.INVISIBLE);
                            break;
                        case "NO72":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo72.setVisibility(View.INVISIBLE);
                            break;
                        case "NO73":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo73.setVisibility(View.INVISIBLE);
                            break;
                        case "NO74":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo74.setVisibility(View.INVISIBLE);
                            break;
                        case "NO75":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo75.setVisibility(View.INVISIBLE);
                            break;
                        case "NO76":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo76.setVisibility(View.INVISIBLE);
                            break;
                        case "NO77":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo77.setVisibility(View.INVISIBLE);
                            break;
                        case "NO78":
                            changeImage((ImageView) view, R.drawable.tarot_card2x);
                            btnNo78.setVisibility(View.INVISIBLE);
                            break;
                    }

                    label = event.getClipDescription().getLabel().toString();
                    // The flag is set before checkAllCardsDropped runs, so the same slot can never
                    // count a second drop; each branch counts exactly one.
                    if (view.getTag().equals("Destination0")) {
                        imgDestination0.setVisibility(View.VISIBLE);
                        collesion[0] = true;
                        // The count and the possible reveal happen inside this drop event, after
                        // the card back load has started.
                        checkAllCardsDropped();

                    } else if (view.getTag().equals("Destination1")) {
                        imgDestination1.setVisibility(View.VISIBLE);
                        collesion[1] = true;
                        checkAllCardsDropped();

                    } else if (view.getTag().equals("Destination2")) {
                        imgDestination2.setVisibility(View.VISIBLE);
                        collesion[2] = true;
                        checkAllCardsDropped();

                    } else if (view.getTag().equals("Destination3")) {
                        imgDestination3.setVisibility(View.VISIBLE);
                        collesion[3] = true;
                        checkAllCardsDropped();
                    } else if (view.getTag().equals("Destination4")) {
                        imgDestination4.setVisibility(View.VISIBLE);
                        collesion[4] = true;
                        checkAllCardsDropped();
                    } else if (view.getTag().equals("Destination5")) {
                        imgDestination5.setVisibility(View.VISIBLE);
                        collesion[5] = true;
                        checkAllCardsDropped();
                    } else if (view.getTag().equals("Destination6")) {
                        imgDestination6.setVisibility(View.VISIBLE);
                        collesion[6] = true;
                        checkAllCardsDropped();
                    } else if (view.getTag().equals("Destination7")) {
                        imgDestination7.setVisibility(View.VISIBLE);
                        collesion[7] = true;
                        checkAllCardsDropped();
                    } else if (view.getTag().equals("Destination8")) {
                        imgDestination8.setVisibility(View.VISIBLE);
                        collesion[8] = true;
                        checkAllCardsDropped();
                    } else if (view.getTag().equals("Destination9")) {
                        imgDestination9.setVisibility(View.VISIBLE);
                        collesion[9] = true;
                        checkAllCardsDropped();
                    }
                    // Redraws the slot after the changes above.
                    view.invalidate();
                }
                // The drop is reported handled whether or not the slot took the card.
                return true;

            default:
                break;
        }
        // Reached for ENTERED, for ENDED on a flagged slot and for any action not listed.
        return false;
    }

    /**
     * Maps "Destination0" to "Destination9" to their collesion index. Any other tag leaves index
     * at 0 and so reports slot 0's flag. onDrag uses it for both the drop and the drag-end cases.
     */
    public Boolean isDestinationFilled(String tag) {
        Integer index = 0;
        if (tag.equals("Destination0")) {
            index = 0;
        } else if (tag.equals("Destination1")) {
            index = 1;
        } else if (tag.equals("Destination2")) {
            index = 2;
        } else if (tag.equals("Destination3")) {
            index = 3;
        } else if (tag.equals("Destination4")) {
            index = 4;
        } else if (tag.equals("Destination5")) {
            index = 5;
        } else if (tag.equals("Destination6")) {
            index = 6;
        } else if (tag.equals("Destination7")) {
            index = 7;
        } else if (tag.equals("Destination8")) {
            index = 8;
        } else if (tag.equals("Destination9")) {
            index = 9;
        }
        // Unboxes the Boolean flag; each entry is initialised to false, so none is null.
        if (collesion[index]) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Called once per accepted drop, after the slot's flag is set.
     */
    private void checkAllCardsDropped() {
        // Counts the dropped cards and reveals the spread once all of them are placed.
        Log.d("howmanycard", (draggedCard += 1) + "");
        // draggedCard is raised inside the log call above, so that line is the counter; without it
        // the count would never reach the spread size. Both sides here are Integer objects and ==
        // compares references, which matches because values from 0 to 10 come from Integer's
        // shared cache. With a five-card spread the reveal runs on the fifth drop.
        if (draggedCard == getArrayCount()) {
            // At this point slots 0 to count-1 are visible, so exactly count values are drawn, in
            // slot order; slots above them are hidden and draw nothing.
            imageSetId(imgDestination0);
            imageSetId(imgDestination1);
            imageSetId(imgDestination2);
            imageSetId(imgDestination3);
            imageSetId(imgDestination4);
            imageSetId(imgDestination5);
            imageSetId(imgDestination6);
            imageSetId(imgDestination7);
            imageSetId(imgDestination8);
            imageSetId(imgDestination9);
            // The ad load starts here, at the moment the reading button appears.
            addMob();
            // Hiding both card containers ends dragging, since no card button stays on screen.
            linearLayoutCard.setVisibility(View.INVISIBLE);
            dragLinear.setVisibility(View.INVISIBLE);
            // From here the user can only go on to the reading screen or leave through the exit
            // image.
            btnReading.setVisibility(View.VISIBLE);
        }

        // Runs after every drop, the last one included; with draggedCard now k it shows slots 0 to
        // k, placing slot k as the next target. On the last drop of a spread under ten cards, slot
        // k lies past the spread and the block below hides it again.
        coordinateLayout();

        // Hides slots from getArrayCount() up to 9, e.g. for five cards slots 5 to 9. A count of
        // 10 skips the block because all ten slots belong to the spread; counts under 3 match no
        // branch.
        if (getArrayCount() <= 9)
            if (getArrayCount() > 8) {
                imgDestination9.setVisibility(View.INVISIBLE);
            } else if (getArrayCount() > 7) {
                imgDestination9.setVisibility(View.INVISIBLE);
                imgDestination8.setVisibility(View.INVISIBLE);
            } else if (getArrayCount() > 6) {
                imgDestination9.setVisibility(View.INVISIBLE);
                imgDestination8.setVisibility(View.INVISIBLE);
                imgDestination7.setVisibility(View.INVISIBLE);
            } else if (getArrayCount() > 5) {
                imgDestination9.setVisibility(View.INVISIBLE);
                imgDestination8.setVisibility(View.INVISIBLE);
                imgDestination7.setVisibility(View.INVISIBLE);
                imgDestination6.setVisibility(View.INVISIBLE);
            } else if (getArrayCount() > 4) {
                imgDestination9.setVisibility(View.INVISIBLE);
                imgDestination8.setVisibility(View.INVISIBLE);
                imgDestination7.setVisibility(View.INVISIBLE);
                imgDestination6.setVisibility(View.INVISIBLE);
                imgDestination5.setVisibility(View.INVISIBLE);
            } else if (getArrayCount() > 3) {
                imgDestination9.setVisibility(View.INVISIBLE);
                imgDestination8.setVisibility(View.INVISIBLE);
                imgDestination7.setVisibility(View.INVISIBLE);
                imgDestination6.setVisibility(View.INVISIBLE);
                imgDestination5.setVisibility(View.INVISIBLE);
                imgDestination4.setVisibility(View.INVISIBLE);
            } else if (getArrayCount() > 2) {
                imgDestination9.setVisibility(View.INVISIBLE);
                imgDestination8.setVisibility(View.INVISIBLE);
                imgDestination7.setVisibility(View.INVISIBLE);
                imgDestination6.setVisibility(View.INVISIBLE);
                imgDestination5.setVisibility(View.INVISIBLE);
                imgDestination4.setVisibility(View.INVISIBLE);
                imgDestination3.setVisibility(View.INVISIBLE);
            }
    }

    /**
     * Both locale callbacks are empty, so a change of language runs no code in this class beyond
     * the delegate overrides above.
     */
    @Override
    public void onBeforeLocaleChanged() {

    }

    @Override
    public void onAfterLocaleChanged() {

    }
}
