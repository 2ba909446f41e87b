/*
 * Shows seven lucky numbers on wheel-style odometer counters and keeps them fixed for the day.
 * onCreate loads today's numbers from SharedPreferences; number() then sets up the counters and,
 * after one second, startAnimation attaches the adapters, rolls them and saves the results with
 * today's date. The value -1 means no number yet: getNumbers resets every slot to -1 when the
 * saved date is not today, and each randomize call draws a fresh number only for -1, otherwise
 * returning the saved one. Timer tasks run off the main thread, so each hands its view work to a
 * Handler created in onCreate.
 */
package com.elbenex.tarot.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.elbenex.tarot.R;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import xyz.pinaki.android.wheelticker.Odometer;
import xyz.pinaki.android.wheelticker.OdometerAdapter;

public class LuckyNumberActivity extends AppCompatActivity{

    ImageView image_numberstar, image_exit;
    Handler handler;
    /**
     * The seven counters pair with the seven adapters and the seven number fields in the order
     * they are listed.
     */
    Odometer frequncyCounter, frequncyCounter1, frequncyCounter2, frequncyCounter4, frequncyCounter5, frequncyCounter6, frequncyCounter7;
    RandomAdapter randomAdapter, randomAdapter1, randomAdapter2, randomAdapter4, randomAdapter5, randomAdapter6, randomAdapter7;
    Runnable run;
    /**
     * -1 marks a slot with no number for today; a drawn number is 0 to 9999, so it can never be
     * taken for this marker.
     */
    int number1 = -1;
    int number2 = -1;
    int number3 = -1;
    int number4 = -1;
    int number5 = -1;
    int number6 = -1;
    int number7 = -1;
    private String dateAsString;
    private InterstitialAd interstitial;
    private Context mContext;
    /**
     * Captured when the activity is created, so the date key used for loading and for saving is
     * the same for the whole screen.
     */
    final Calendar myCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_number);
        mContext = this;
        String myFormat = "dd/MM/yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        dateAsString = sdf.format(myCalendar.getTime());

        // Loading comes before number() because startAnimation passes these values to the adapters
        // to decide whether to draw new ones.
        getNumbers();
        Log.d("1.sayı", String.valueOf(number1));
        Log.d("2.sayı", String.valueOf(number2));
        number();


        image_numberstar = findViewById(R.id.image_numberstar);
        image_exit = findViewById(R.id.img_exit);
        image_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LuckyNumberActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // Created on the main thread, so runnables posted to it run there, where views may be
        // changed.
        Handler handler = new Handler();
        Timer timer = new Timer(false);
        // Scheduled with no delay, this task hides all counters shortly after creation, well ahead
        // of startAnimation showing them one second later.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The one task is done, so the timer's thread can end.
                timer.cancel();
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        frequncyCounter.setVisibility(View.INVISIBLE);
                        frequncyCounter1.setVisibility(View.INVISIBLE);
                        frequncyCounter2.setVisibility(View.INVISIBLE);
                        frequncyCounter4.setVisibility(View.INVISIBLE);
                        frequncyCounter5.setVisibility(View.INVISIBLE);
                        frequncyCounter6.setVisibility(View.INVISIBLE);
                        frequncyCounter7.setVisibility(View.INVISIBLE);


                    }
                });
            }
        };
        timer.schedule(timerTask, 0);
    }

    private void changeLocale(String lang) {

        Locale locale = new Locale(lang);

        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

    }

    /**
     * Creates one adapter per counter and looks up the counters here, because both the hiding task
     * and startAnimation use these fields.
     */
    private void number() {

        randomAdapter = new RandomAdapter();
        randomAdapter1 = new RandomAdapter();
        randomAdapter2 = new RandomAdapter();
        randomAdapter4 = new RandomAdapter();
        randomAdapter5 = new RandomAdapter();
        randomAdapter6 = new RandomAdapter();
        randomAdapter7 = new RandomAdapter();

        frequncyCounter = findViewById(R.id.frequency_counter);
        frequncyCounter1 = findViewById(R.id.frequency_counter1);
        frequncyCounter2 = findViewById(R.id.frequency_counter2);
        frequncyCounter4 = findViewById(R.id.frequency_counter4);
        frequncyCounter5 = findViewById(R.id.frequency_counter5);
        frequncyCounter6 = findViewById(R.id.frequency_counter6);
        frequncyCounter7 = findViewById(R.id.frequency_counter7);


        Handler handler = new Handler();
        Timer timer = new Timer(false);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The one task is done, so the timer's thread can end.
                timer.cancel();
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        startAnimation();

                    }
                });
            }
        };
        // The one-second delay separates the hidden counters from the start of the roll.
        timer.schedule(timerTask, 1000);

    }

    /**
     * Adapters are attached before randomize, so notifyDataSetChanged reaches counters that
     * already show them. The numbers are saved right afterwards, so a second visit on the same day
     * shows the same values.
     */
    private void startAnimation() {

          frequncyCounter.setAdapter(randomAdapter);
          frequncyCounter1.setAdapter(randomAdapter1);
          frequncyCounter2.setAdapter(randomAdapter2);
          frequncyCounter4.setAdapter(randomAdapter4);
          frequncyCounter5.setAdapter(randomAdapter5);
          frequncyCounter6.setAdapter(randomAdapter6);
          frequncyCounter7.setAdapter(randomAdapter7);
        
        frequncyCounter.setVisibility(View.VISIBLE);
        frequncyCounter1.setVisibility(View.VISIBLE);
        frequncyCounter2.setVisibility(View.VISIBLE);
        frequncyCounter4.setVisibility(View.VISIBLE);
        frequncyCounter5.setVisibility(View.VISIBLE);
        frequncyCounter6.setVisibility(View.VISIBLE);
        frequncyCounter7.setVisibility(View.VISIBLE);

        number1 = randomAdapter.randomize(number1);
        number2 = randomAdapter1.randomize1(number2);
        number3 = randomAdapter2.randomize2(number3);
        number4 = randomAdapter4.randomize4(number4);
        number5 = randomAdapter5.randomize5(number5);
        number6 = randomAdapter6.randomize6(number6);
        number7 = randomAdapter7.randomize7(number7);
        saveNumbers();
    }

    /**
     * Reads all seven numbers and the date they were saved on from "NumbersPref"; absent keys read
     * as -1.
     */
    private void getNumbers() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("NumbersPref", MODE_PRIVATE);
        number1 = sharedPreferences.getInt("number1", -1);
        number2 = sharedPreferences.getInt("number2", -1);
        number3 = sharedPreferences.getInt("number3", -1);
        number4 = sharedPreferences.getInt("number4", -1);
        number5 = sharedPreferences.getInt("number5", -1);
        number6 = sharedPreferences.getInt("number6", -1);
        number7 = sharedPreferences.getInt("number7", -1);

        String savedDate = sharedPreferences.getString("dateAsString", "");
        // A missing date reads as "", which never equals a formatted date, so a first visit or a
        // new day resets every slot to -1 and removes the stored keys.
        if (!savedDate.equals(dateAsString)) {
            number1 = -1;
            number2 = -1;
            number3 = -1;
            number4 = -1;
            number5 = -1;
            number6 = -1;
            number7 = -1;

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("number1");
            editor.remove("number2");
            editor.remove("number3");
            editor.remove("number4");
            editor.remove("number5");
            editor.remove("number6");
            editor.remove("number7");
            editor.remove("dateAsString");
            editor.commit();
        }
    }

    /**
     * Writes the numbers with today's date; commit is synchronous, so the values are stored before
     * the call returns.
     */
    private void saveNumbers() {
        SharedPreferences settings = mContext.getSharedPreferences("NumbersPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("number1", number1);
        editor.putInt("number2", number2);
        editor.putInt("number3", number3);
        editor.putInt("number4", number4);
        editor.putInt("number5", number5);
        editor.putInt("number6", number6);
        editor.putInt("number7", number7);
        editor.putString("dateAsString", dateAsString);
        editor.commit();
    }



    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Each adapter drives one counter: its randomize methods set the single stored value, and
     * getNumber hands that value to the odometer.
     */
    public static class RandomAdapter extends OdometerAdapter {

        private int randomInt = 0;


        /**
         * Draws a new number only for -1. Math.random() lies in [0, 1), so, for example, 0.4821 ×
         * 10000 becomes 4821 after the int cast, and results range from 0 to 9999. Any other
         * argument is returned unchanged. The six numbered variants below follow the same rule.
         */
        Integer randomize(int number1) {

            if (number1 == -1) {
                randomInt = (int) (Math.random() * 10000);
            } else {
                randomInt = number1;
            }
            // Tells the attached counter that getNumber now returns a different value.
            notifyDataSetChanged();
            return randomInt;

        }
        Integer randomize1(int number2) {

            if (number2 == -1) {
                randomInt = (int) (Math.random() * 10000);
            } else {
                randomInt = number2;
            }
            notifyDataSetChanged();

            return randomInt;
        }
        Integer randomize2(int number3) {
            if (number3 == -1) {
                randomInt = (int) (Math.random() * 10000);
            } else {
                randomInt = number3;
            }
            notifyDataSetChanged();

            return randomInt;
        }
        Integer randomize4(int number4) {
            if (number4 == -1) {
                randomInt = (int) (Math.random() * 10000);
            } else {
                randomInt = number4;
            }
            notifyDataSetChanged();

            return randomInt;
        }
        Integer randomize5(int number5) {
            if (number5 == -1) {
                randomInt = (int) (Math.random() * 10000);
            } else {
                randomInt = number5;
            }
            notifyDataSetChanged();

            return randomInt;
        }
        Integer randomize6(int number6) {
            if (number6 == -1) {
                randomInt = (int) (Math.random() * 10000);
            } else {
                randomInt = number6;
            }
            notifyDataSetChanged();

            return randomInt;
        }
        Integer randomize7(int number7) {
            if (number7 == -1) {
                randomInt = (int) (Math.random() * 10000);
            } else {
                randomInt = number7;
            }
            notifyDataSetChanged();

            return randomInt;
        }

        @Override
        public int getNumber() {
            return randomInt;
        }


    }
}
