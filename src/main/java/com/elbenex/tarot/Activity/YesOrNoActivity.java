/*
 * Collects a yes-or-no question and passes it to QuestionActivity in the "question" extra; an
 * empty field only shows a toast. question() wires the views and must run after setContentView.
 * Tapping the background sends a done action to the text field. A banner ad loads for non-VIP
 * users and is hidden for VIP users, while the localization delegate overrides keep resources in
 * the selected language.
 */
package com.elbenex.tarot.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.elbenex.tarot.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class YesOrNoActivity extends AppCompatActivity implements OnLocaleChangedListener{

    RelativeLayout relativeLayout;

    Button btnAnswer;
    TextView textYesOrNoQuestion;
    TextView textYesOrNo;

    private Context mContext;

    EditText editTextYourQuestion;
    private AdView mAdView;

    //language
    private LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The delegate is set up before super.onCreate so the layout inflates with the chosen
        // locale.
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yesorno);

        mContext = this;

        // Runs after setContentView because every findViewById in question() needs the inflated
        // layout.
        question();

        mAdView = findViewById(R.id.adView);

        //reklam
        if (!SharedDatas.getInstance(mContext).getIsVip()) {


            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        }else mAdView.setVisibility(View.GONE);


    }
    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the delegate apply the selected locale before any
        // resource is read.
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
    public void onBeforeLocaleChanged() {

    }

    @Override
    public void onAfterLocaleChanged() {

    }

    private void question(){

        relativeLayout = findViewById(R.id.relativeLayout);

        textYesOrNoQuestion = findViewById(R.id.yes_or_no_question);
        textYesOrNo = findViewById(R.id.yes_or_no);
        editTextYourQuestion = findViewById(R.id.your_question);

        btnAnswer = findViewById(R.id.getAnswer);

        btnAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // matches("") is true only for an empty field, so a question made only of spaces
                // is still sent on.
                if(editTextYourQuestion.getText().toString().matches("")){
                    Toast.makeText(YesOrNoActivity.this,"You did not enter a question!", Toast.LENGTH_SHORT).show();
                }else{
                Intent intent = new Intent(YesOrNoActivity.this, QuestionActivity.class);
                intent.putExtra("question",editTextYourQuestion.getText().toString());
                startActivity(intent);
                }
            }
        });

            relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a done action to the question field, as pressing the keyboard's done key
                // would, so tapping outside the field ends editing.
                editTextYourQuestion.onEditorAction(EditorInfo.IME_ACTION_DONE);
            }
        });
    }
}
