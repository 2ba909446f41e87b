/*
 * Shows one card image full screen. getIntents reads the "image_uri" string, the "image_position"
 * index and the "finaltarotcards" list. The image comes from StaticArrayClass's res table at the
 * card number modulo 78 and is loaded with Glide. The back button calls onBackPressed.
 */
package com.elbenex.tarot.Activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elbenex.tarot.R;
import com.elbenex.tarot.StaticArrayClass;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ZoomActivity extends AppCompatActivity {

    ImageView imageView;
    TextView backbtn;

    Context mContext;

    int position;

    String uri;

    private ArrayList<Integer> finalTarotCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);

        mContext = this;
        imageView = findViewById(R.id.image);
        backbtn = findViewById(R.id.backbtn);
        getIntents();

        Log.d("gelenImageUrl", ""+uri);

                    // The uri only decides whether to load; when it is null, nothing is shown, and
                    // its text is otherwise unused.
                    if(uri !=null){
                                   // Both branches give the same index, because numbers below 78
                                   // are unchanged by % 78; for example, 80 loads res[2].
                                   if (finalTarotCards.get(position) <78){
                                       Glide.with(mContext)
                                               .load(StaticArrayClass.getInstance(mContext).res[finalTarotCards.get(position)])
                                               .into(imageView);
                                       }else {
                                       Glide.with(mContext)
                                               .load(StaticArrayClass.getInstance(mContext).res[finalTarotCards.get(position)%78])
                                               .into(imageView);
                                   }
                         }
                backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void getIntents(){

        uri = getIntent().getStringExtra("image_uri");
        // Defaults to 0, and it must be a valid index into the list read on the next line.
        position = getIntent().getIntExtra("image_position", 0);
        finalTarotCards = getIntent().getIntegerArrayListExtra("finaltarotcards");
    }
}
