/*
 * Fills a list with one row per drawn tarot card and can read a card's text aloud through a shared
 * TextToSpeech engine. getView builds each row from three parallel sources. The spread's position
 * label comes from array, chosen by the col and row held in SelectedRowCol. The card name and
 * image are picked by the index in finalTarotCards, and the text comes from allTarotCards for the
 * column in selectedCol. A voice tap sets selectedItem, redraws every row so the matching button
 * shows stop, and passes the text to setTexttoVoice. A SpeechFinishListener then polls the engine
 * and clears the selection when speech ends.
 */
package com.elbenex.tarot.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.elbenex.tarot.Activity.NewPurchaseActivity;
import com.elbenex.tarot.Activity.SharedDatas;
import com.elbenex.tarot.Activity.ZoomActivity;
import com.elbenex.tarot.R;
import com.elbenex.tarot.SelectedRowCol;
import com.elbenex.tarot.StaticArrayClass;
import com.elbenex.tarot.TarotCard;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CardReadingAdapter extends BaseAdapter implements TextToSpeech.OnUtteranceCompletedListener {
    /**
     * Card data by list position. Its size sets the row count, so finalTarotCards and the chosen
     * spread's labels must hold at least as many entries.
     */
    ArrayList<TarotCard> allTarotCards;
    Context mContext;
    /**
     * Card index for each position. Values below 78 pick an upright card; values of 78 and above
     * pick image index % 78 drawn reversed.
     */
    private ArrayList<Integer> finalTarotCards;
    /**
     * Reading column that decides which text of the card is shown and spoken. Values 0 to 5 are
     * handled, and 0 and 3 both use the general text. Any other value leaves the layout's text in
     * place.
     */
    private Integer selectedCol;
    LocalizationActivityDelegate localizationDelegate;
    ImageView image_card;
    /**
     * Detail text size in sp, applied to each row as it is drawn.
     */
    int textSize=16;
    TextView txt_card_name,txt_card_detail,txt_spreads,txt_spread_detail;
    boolean isFirstStart=true;
    private TextToSpeech t1;
    String speechText="";
    /**
     * Stays true until the first voice tap. Until then, rows keep the layout's button background
     * and never stop the engine.
     */
    boolean firstStart=true;
    Activity activity;
    int selectedPosition=0;
    /**
     * When false, makeSpeech asks the system to install voice data instead of speaking.
     */
    boolean isLanguageSuppported=true;
    String data="";
    boolean audioButtonEnabled=false;
    String SpeechLanguage="";
    private ImageView image_voice;
    int currentSpeech;
    String tarotImage;
    /**
     * Poller for the speech now playing, kept so that the next speech can cancel it.
     */
    private SpeechFinishListener speechFinishListener;


    /**
     * Spread position labels as string resources, indexed [col][row][position]. col picks a
     * reading group, row picks one spread within it, and the last index is the card's place in the
     * spread. For example, array[1][3] holds four labels, so it fits a four-card reading.
     */
    Integer[][][] array={
            {
                    {R.string.Basic_Present_Situation,
                            R.string.Basic_Current_Challenge,
                            R.string.Basic_Basis_Of,
                            R.string.Basic_Past_Relevant,
                            R.string.Basic_Present,
                            R.string.Basic_Near_Future,
                            R.string.Basic_Your_Power,
                            R.string.Basic_Effect_Of,
                            R.string.Basic_Your_Hopes,
                            R.string.Basic_Outcome},
                    {
                            R.string.Basic_Your_Desires,
                            R.string.Basic_Steering_Of_JobA,
                            R.string.Basic_Steering_Of_JobB,
                            R.string.Basic_Attraction_Of_JobA,
                            R.string.Basic_Benefit_Of_JobA,
                            R.string.Basic_Drawback_Of_JobA,
                            R.string.Basic_Attraction_Of_JobB,
                            R.string.Basic_Benefit_Of_JobB,
                            R.string.Basic_Drawback_Of_JobB},
                    {
                            R.string.Basic_The_Question, R.string.Basic_Background, R.string.Basic_Sitter_Seeker,
                            R.string.Basic_Environment, R.string.Basic_The_Answer},
                    {R.string.Basic_You_As_You, R.string.Basic_Are_You_On, R.string.Basic_What_Is_The, R.string.Basic_What_Is_Helping_Me,
                            R.string.Basic_How_Can_Progress},
                    {R.string.Basic_Your_Core, R.string.Basic_Mindset, R.string.Basic_Finances,
                            R.string.Basic_Relationships, R.string.Basic_Passion_Phsical},
                    {R.string.lcl_past_finance_situation,R.string.lcl_current_finance_situation,R.string.lcl_future_finance_situation,
                            R.string.lcl_your_luck_about_finance},

            },
            {
                    {R.string.Love_You, R.string.Love_Your_Partner, R.string.Love_Connection,
                            R.string.Love_Strength_Of_Your, R.string.Love_Weakness_Of_Your, R.string.Love_True_Love},
                    {R.string.Love_Feeling_Right_Now, R.string.Love_Feeling_It_So_Strong, R.string.Love_Release_This_Feeling,
                            R.string.Love_Feeling_Transforming, R.string.Love_I_Rise_Above, R.string.Love_My_New_Beginning},
                    {R.string.Love_The_Guide, R.string.Love_You_Can_Do_To, R.string.Love_They_Will_Do_To,
                            R.string.Love_Your_Thoughts, R.string.Love_Partners_Thoughts, R.string.Love_Friends_Thoughts},
                    {R.string.Love_The_Past, R.string.Love_The_Present, R.string.Love_Opportunities,
                            R.string.Love_Outcomes},
                    {R.string.Love_Hope_Of_Finding, R.string.Love_The_New_Lover, R.string.Love_Relationship_Feel,
                            R.string.Love_There_Be_Commitment, R.string.Love_Marriage_Possibility, R.string.Love_The_Relationship,
                            R.string.Love_Can_Be_Done},
                    {R.string.Love_ThePast,R.string.Love_ThePresent,R.string.Love_TheFuture},
                    {R.string.lcl_your_relationship,R.string.lcl_your_partner,R.string.lcl_connection,
                            R.string.lcl_the_future},

            },
            {
                    {R.string.Career_Central_Issue, R.string.Career_Your_Current_Challenges, R.string.Career_The_Underlying,
                            R.string.Career_People_And_New_Ideas, R.string.Career_Actions_Needed},

                    {R.string.Career_Path_What, R.string.Career_Actions_That_Can, R.string.Career_Aspect, R.string.Career_Present_View,
                            R.string.Career_Changes_To_Boost, R.string.Career_Past_Issues, R.string.Career_Anticipated_Results},
                    {R.string.lcl_current_job_satisfaction,R.string.lcl_your_Desire,R.string.lcl_yhings_you_need_to_change,
                            R.string.lcl_new_job_opportunities,R.string.lcl_outcomes},

                    },
            {
                    {R.string.Future_Week_As, R.string.Future_Something_Unexpected, R.string.Future_I_Can_Stay,
                            R.string.Future_Important_Emotion, R.string.Future_Something_That, R.string.Future_How_My_Spirit,
                            R.string.Future_Best_Support},
                    {R.string.Future_Current_Situation, R.string.Future_What_Is_Before, R.string.Future_Heart_Of_The_Matter,
                            R.string.Future_Short_Term, R.string.Future_Long_Term},
                    {R.string.lcl_whole_month,R.string.lcl_things_need_to_be_careful,R.string.lcl_things_need_to_be_done,
                    R.string.lcl_new_opportunities_in_this,R.string.lcl_outcomes},

            },
            {
                    {R.string.Health_My_Psychical, R.string.Health_What_Strengthens, R.string.Health_What_Weakens,
                            R.string.Health_What_Am_I, R.string.Health_What_Am_Right, R.string.Health_Where_Will_My_Way,
                            R.string.Health_Point_In_Time, R.string.Health_Outcomes},
                    {R.string.Health_My_Current, R.string.Health_An_Emotion_That, R.string.Health_How_to_improve,
                            R.string.Health_How_To_Change, R.string.Health_How_I_Can_Be_Happler, R.string.Health_How_I_Can_Deepen},
                    {R.string.lcl_past_health_issues,R.string.lcl_current_helath_issues,R.string.lcl_future_helath_issues},

            },
            {
                    {R.string.Spirituality_Primary_Emotional, R.string.Spirituality_How_This_Emotional, R.string.Spirituality_How_This_Emotional_Block_Is,
                            R.string.Spirituality_Lessons_That_Can, R.string.Spirituality_Steps_That_Can, R.string.Spirituality_Guiding_Spiritual},

                    {R.string.Spirituality_Your_Current_Situation, R.string.Spirituality_What_Part_Of_Your_Soul,
                            R.string.Spirituality_How_You_Can_Heal, R.string.Spirituality_Outcome_Of_Healing},
                    {R.string.Spirituality_How_Do_You_See, R.string.Spirituality_How_Do_Others, R.string.Spirituality_Represent,
                            R.string.Spirituality_What_Is_Important, R.string.Spirituality_What_Is_Not_Important, R.string.Spirituality_Those_Things_In},
                    {R.string.Spirituality_Relevace_Of_The, R.string.Spirituality_Lesson_To_Be_Learned, R.string.Spirituality_How_To_Apply_Dreams},
                    {R.string.lcl_how_did_you_see_yourself,R.string.lcl_how_did_otkers_see_you,
                            R.string.lcl_what_did_your_soul_see,R.string.lcl_what_kind_of_person_you_were,
                            R.string.lcl_the_lessons_that_you_learned},
            }
    };

    /**
     * Keeps the caller's lists and engine by reference, so changes made to the lists elsewhere
     * show after the next redraw. onPause and onDestroy stop or shut down that same shared engine.
     */
    public CardReadingAdapter(
            ArrayList<TarotCard> allTarotCards,
            Context mContext,
            ArrayList<Integer> finalTarotCards,
            Integer selectedCol,
            LocalizationActivityDelegate localizationDelegate,
            Activity activity,
            int textSize,
            TextToSpeech t1) {

        this.allTarotCards = allTarotCards;
        this.mContext = mContext;
        this.finalTarotCards = finalTarotCards;
        this.selectedCol = selectedCol;
        this.localizationDelegate = localizationDelegate;
        this.textSize = textSize;
        this.t1 = t1;
    }

    @Override
    public int getCount() {
        return allTarotCards.size();
    }

    @Override
    public TarotCard getItem(int i) {
        return allTarotCards.get(i);
    }

    /**
     * Reads col and row from the SelectedRowCol singleton on every call, so a change there takes
     * effect on the next redraw. A col or row outside array throws ArrayIndexOutOfBoundsException.
     */
    private Integer[] getArray() {
        return array[SelectedRowCol.getInstance().getCol()][SelectedRowCol.getInstance().getRow()];
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    /**
     * Card whose speech is playing, or null. Rows compare their card against it with equals to
     * choose the stop or play icon.
     */
    private TarotCard selectedItem = null;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call and the recycled view is ignored, so no state from
        // an earlier row carries over. The view fields below then point at this latest row's
        // views.
        View convertView = View.inflate(mContext, R.layout.item_list_card_reading, null);
        image_voice=convertView.findViewById(R.id.image_voice);
        image_card = convertView.findViewById(R.id.img_card);
        txt_spreads =  convertView.findViewById(R.id.txtSpreads);
        txt_card_name = convertView.findViewById(R.id.txt_CardName);
        txt_card_detail = convertView.findViewById(R.id.txt_CardDetail);
        txt_spread_detail = convertView.findViewById(R.id.txt_SpreadsDetail);
        // Position i must exist in the current spread's labels, or this throws.
        txt_spreads.setText(getArray()[i]);
        txt_card_name.setText(StaticArrayClass.getInstance(mContext).finalTarotCardsName[finalTarotCards.get(i)]);
        txt_spread_detail.setTextSize(textSize);
        TarotCard item=getItem(i);
        image_voice.setTag(i);

        // Indices from 78 upwards denote reversed cards
        if (finalTarotCards.get(i) < 78) {
            changeImage(
                    image_card,
                    StaticArrayClass.getInstance(mContext).res[finalTarotCards.get(i)]);
            tarotImage= String.valueOf(StaticArrayClass.getInstance(mContext).res[finalTarotCards.get(i)]);
        } else {
            changeImage(
                    image_card,
                    StaticArrayClass.getInstance(mContext).res[finalTarotCards.get(i) % 78]);
            tarotImage=String.valueOf(StaticArrayClass.getInstance(mContext).res[finalTarotCards.get(i) % 78]);
            // Reversed cards reuse the upright image, turned a half circle; for example, index 80
            // loads res[2] upside down.
            image_card.setRotation(image_card.getRotation() + 180f);
        }
        ArrayList<String> tags = new ArrayList<>();
        // Only cards with more than three tags replace the layout's detail text with getNewTags;
        // otherwise that view keeps its default.
        if ((allTarotCards.get(i).getTags() != null && allTarotCards.get(i).getTags().size() > 3)) {
            txt_card_detail.setText(allTarotCards.get(i).getNewTags());
        }

        if (selectedCol == 0) {
            // The stored text marks paragraph breaks with the two characters backslash and n. The
            // regex matches them literally and puts a blank line there, so a stored a\nb shows as
            // "a", an empty line, then "b".
            txt_spread_detail.setText(
                    allTarotCards.get(i).getGeneral().replaceAll("\\\\n", "\n\n"));
            txt_spread_detail.setTag(i);
        } else if (selectedCol == 1) {
            txt_spread_detail.setText(
                    allTarotCards.get(i).getLove().replaceAll("\\\\n", "\n\n"));
            txt_spread_detail.setTag(i);
        }

        if (selectedCol == 2) {
            txt_spread_detail.setText(
                    allTarotCards.get(i).getCareer().replaceAll("\\\\n", "\n\n"));
            txt_spread_detail.setTag(i);
        }

        if (selectedCol == 3) {
            txt_spread_detail.setText(
                    allTarotCards.get(i).getGeneral().replaceAll("\\\\n", "\n\n"));
            txt_spread_detail.setTag(i);
        }

        if (selectedCol == 4) {
            txt_spread_detail.setText(
                    allTarotCards.get(i).getHealth().replaceAll("\\\\n", "\n\n"));
            txt_spread_detail.setTag(i);
        }

        if (selectedCol == 5) {
            txt_spread_detail.setText(
                    allTarotCards.get(i).getSpirituality().replaceAll("\\\\n", "\n\n"));
            txt_spread_detail.setTag(i);
        }

        // Opens the zoom screen with the upright image resource, the position and the full index
        // list; index % 78 leaves upright indices unchanged.
        image_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, ZoomActivity.class);
                intent.putExtra("image_uri",String.valueOf(StaticArrayClass.getInstance(mContext).res[finalTarotCards.get(i) % 78]));
                intent.putExtra("image_position",i);
                intent.putExtra("finaltarotcards",finalTarotCards);
                mContext.startActivity(intent);
            }
        });
        // After the first tap, when a card is selected, rows whose card equals it show stop and
        // the others show play. When none is selected, each row drawn calls stopSpeech, so any
        // redraw with no selection silences the engine.
        if(!firstStart){
            if(selectedItem!=null){
                image_voice.setBackgroundResource(selectedItem==null || item.equals(selectedItem)?R.drawable.stop_button3x:R.drawable.play_button3x);
            }else{
                stopSpeech();
            }
        }
        image_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Current speech is stopped before the selection changes. Only audio-enabled or
                // VIP users can toggle the selection, and tapping the selected card again clears
                // it.
                firstStart=false;
                currentSpeech= (int) image_voice.getTag();
                stopSpeech();
                if (SharedDatas.getInstance(mContext).getAudioEnabled() || SharedDatas.getInstance(mContext).getIsVip()) {
                    selectedItem = item.equals(selectedItem)?null:item;
                }
                // Redraws all rows so their button icons follow the new selection.
                notifyDataSetChanged();
                // Picks the same text the row shows for this column, with the same paragraph
                // breaks.
                if (selectedCol == 0) {
                    speechText=allTarotCards.get(i).getGeneral().replaceAll("\\\\n", "\n\n");

                } else if (selectedCol == 1) {
                    speechText=allTarotCards.get(i).getLove().replaceAll("\\\\n", "\n\n");

                }
                if (selectedCol == 2) {
                    speechText=allTarotCards.get(i).getCareer().replaceAll("\\\\n", "\n\n");
                }
                if (selectedCol == 3) {
                    speechText=allTarotCards.get(i).getGeneral().replaceAll("\\\\n", "\n\n");

                }
                if (selectedCol == 4) {
                    speechText=allTarotCards.get(i).getHealth().replaceAll("\\\\n", "\n\n");

                }

                if (selectedCol == 5) {
                    speechText=allTarotCards.get(i).getSpirituality().replaceAll("\\\\n", "\n\n");

                }
                // Users with neither audio enabled nor VIP status are sent to the purchase screen
                // instead of hearing the text.
                setTexttoVoice(speechText);
            }
        });

        return convertView;
    }

    /**
     * From Lollipop on, the four-argument speak is used with no utterance id. QUEUE_FLUSH drops
     * anything still queued. The error is only logged, and the finish poller starts either way;
     * the poller of an earlier speech is cancelled, so its end can't stop this one.
     */
    private void startVoice(String text) {
        int speechStatus=0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            speechStatus= t1.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            if (speechStatus== TextToSpeech.ERROR) {
                Log.e("TTS", "Error in converting Text to Speech!"+speechStatus);
            }
        } else {
            if(t1.speak(text, TextToSpeech.QUEUE_FLUSH, null)==TextToSpeech.ERROR){
                Log.e("TTS", "Error in converting Text to Speech!");
            }
        }
        if (speechFinishListener != null) {
            speechFinishListener.cancel(false);
        }
        speechFinishListener = new SpeechFinishListener();
        speechFinishListener.execute();
    }

    /**
     * Stops any current speech, then speaks if the language is supported. Otherwise it launches
     * the system action that installs voice data, once as a plain start and once for a result with
     * request code 1.
     */
    private void makeSpeech(String text) {
        t1.stop();
        if (isLanguageSuppported) {
            t1.stop();
            startVoice(text);
        } else {
            Intent installIntent = new Intent();
            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            mContext.startActivity(installIntent);
            activity.startActivityForResult(installIntent, 1);
        }
    }

    /**
     * Speaks at 0.8 times the normal rate. Access is checked again here: the audio flag or VIP
     * status lets speech start, and without either the purchase screen opens and nothing is
     * spoken.
     */
    private void setTexttoVoice(String text) {
        t1.setSpeechRate(.8f);
        t1.stop();
        audioButtonEnabled=SharedDatas.getInstance(mContext).getAudioEnabled();
        if (audioButtonEnabled) {
            makeSpeech(text);
        }else{
            if(SharedDatas.getInstance(mContext).getIsVip()){
                makeSpeech(text);
            }else{
                Intent intent=new Intent(mContext, NewPurchaseActivity.class);
                mContext.startActivity(intent);
            }
        }

    }

    /**
     * Glide loads the drawable resource id asynchronously and scales it to fit inside the view.
     */
    private void changeImage(ImageView img, int imageCode) {
        Glide.with(mContext).load(imageCode).fitCenter().into(img);
    }

    /**
     * Stores the size for rows drawn later, sets it on the last drawn detail view at once, and
     * redraws all rows. Call this only after a row has been drawn, since txt_spread_detail stays
     * null until getView runs.
     */
    public void changeTextSize(int textSize) {
        this.textSize = textSize;
        txt_spread_detail.setTextSize(textSize);
        notifyDataSetChanged();
    }

    /**
     * Stops and releases the engine shared with the caller. Every speech path calls into t1, so
     * the adapter must not speak after this.
     */
    public void onDestroy() {
        if (t1 != null) {
            t1.stop();
            t1.shutdown();
        }
    }
    @Override
    public void onUtteranceCompleted(String utteranceId) {}

    // Waits until speech has finished, then resets the play button
    class SpeechFinishListener extends AsyncTask<Void,Void,Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Polls the shared engine every 100 ms on a background thread. Interruptions are
            // ignored and polling continues. The engine is given up to 2 s to begin speaking.
            for (int wait = 0; wait < 20 && !t1.isSpeaking() && !isCancelled(); wait++) {
                try {
                    Thread.sleep(100);
                }
                catch (Exception e)
                {

                }
            }
            // Once speech has begun, or the 2 s wait has run out, this waits for the end. If
            // speech never began, the loop is skipped and the task finishes at once.
            while(t1.isSpeaking() && !isCancelled()){
                try {
                    Thread.sleep(100);
                }
                catch (Exception e)
                {

                }
            }
            return null;
        }

        /**
         * AsyncTask runs this on the main thread only for a task that was not cancelled, so a
         * poller replaced by newer speech never resets anything. The reset redraw has no
         * selection, so each row drawn also calls stopSpeech.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // image_voice is the button of the most recently drawn row, not necessarily the one
            // that was tapped.
            image_voice.setBackgroundResource(R.drawable.play_button3x);
            t1.stop();
            selectedItem=null;
            notifyDataSetChanged();
        }
    }

    /**
     * Only halts speech; unlike onDestroy, the engine stays usable.
     */
    public void onPause() {
        if (t1 != null) {
            t1.stop();
        }
    }

    private void stopSpeech(){
        t1.stop();
    }
}
