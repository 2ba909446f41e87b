/*
 * Provides the account and settings screen, which keeps the user's name and birthday in
 * SharedPreferences and shows a zodiac sign text and image derived from the birthday. onCreate
 * must run first, because it sets accountContext and builds the localization delegate, and
 * onCreateView and onResume both rely on them. onCreateView binds the views, restores the saved
 * name and birthday, saves the name on every edit, and wires each row to a picker or an outgoing
 * Intent. The date picker writes the birthday and recomputes the sign through calculateSign. The
 * language picker stores a language code in two places, LanguagePref and the delegate, and then
 * starts MainActivity.
 */
package com.elbenex.tarot.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.elbenex.tarot.Activity.MainActivity;
import com.elbenex.tarot.Activity.NewPurchaseActivity;
import com.elbenex.tarot.R;
import com.elbenex.tarot.SwipeDetector;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registers itself with the localization delegate as a locale listener, but both callbacks at the
 * end are empty.
 */
public class AccountFragment extends Fragment implements OnLocaleChangedListener {

    LinearLayout linearLayout;
    TextView txt_setting, setting, account, account_name, text_zodiac, date_of_brith, btn_birth, zodiac_sign;
    ImageView imagehoroscope;
    ImageView image_premium, image_notification, image_recommend, image_privacy, image_termsofuse, image_feedback, image_language;
    TextView s_go_premium, share, about, recommend, s_notification, privacy, termsofuse, feedback, s_language;
    EditText edt_name;
    /**
     * Set to this in onCreate; every getContext() or getString() call routed through it throws a
     * NullPointerException if it runs before onCreate.
     */
    AccountFragment accountContext;
    /**
     * Last date chosen in the picker, in dd/MM/yyyy form; the value restored from preferences in
     * onCreateView is not copied into it.
     */
    String birthday;
    private LocalizationActivityDelegate localizationDelegate;
    Context mContext;

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the delegate so it can react to a language change made while this
        // screen was away.
        localizationDelegate.onResume(accountContext.getContext());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The delegate is built from the hosting activity and given the saved state before
        // super.onCreate runs, and this fragment is registered for its before and after callbacks.
        localizationDelegate = new LocalizationActivityDelegate(getActivity());
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        accountContext = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_account, null);
        linearLayout = view.findViewById(R.id.linear_account);
        txt_setting = view.findViewById(R.id.txt_setting);
        account = view.findViewById(R.id.account);
        account_name = view.findViewById(R.id.account_name);
        text_zodiac = view.findViewById(R.id.act_zodiac);
        date_of_brith = view.findViewById(R.id.date_of_brith);
        btn_birth = view.findViewById(R.id.act_brith);
        zodiac_sign = view.findViewById(R.id.zodiac_sign);
        edt_name = view.findViewById(R.id.act_name);
        setting = view.findViewById(R.id.setting);
        share = view.findViewById(R.id.share);
        about = view.findViewById(R.id.about);
        s_notification = view.findViewById(R.id.s_notification);
        s_go_premium = view.findViewById(R.id.s_go_premium);
        recommend = view.findViewById(R.id.recommend);
        feedback = view.findViewById(R.id.feedback);
        privacy = view.findViewById(R.id.privacy_policy);
        termsofuse = view.findViewById(R.id.terms_of_use);
        s_language = view.findViewById(R.id.s_language);

        image_feedback = view.findViewById(R.id.img_feedback);
        image_notification = view.findViewById(R.id.img_notification);
        image_language = view.findViewById(R.id.img_language);
        image_premium = view.findViewById(R.id.img_premium);
        image_privacy = view.findViewById(R.id.img_privacy);
        image_recommend = view.findViewById(R.id.img_recommend);
        image_termsofuse = view.findViewById(R.id.img_termsofuse);
        // imagehoroscope must be bound before calculateSign runs below, since that method loads
        // the sign image into it.
        imagehoroscope = view.findViewById(R.id.img_horoscope);


        // BirthdayPref/birthdayKey holds the dd/MM/yyyy string written by setBirthday; when it is
        // absent, the button and sign views keep their layout text.
        SharedPreferences sharedPrefBirth = accountContext.getContext().getSharedPreferences("BirthdayPref", Context.MODE_PRIVATE);
        String savedBirth = sharedPrefBirth.getString("birthdayKey", null);
        if (savedBirth != null) {
            btn_birth.setText(savedBirth);
            text_zodiac.setText(calculateSign(savedBirth));
        }
        // NamePref/nameKey is written by the text watcher below on every edit.
        SharedPreferences sharedPrefName = accountContext.getContext().getSharedPreferences("NamePref", Context.MODE_PRIVATE);
        String savedName = sharedPrefName.getString("nameKey", null);
        if (savedName != null) {
            edt_name.setText(savedName);
        }

        // Shows a custom label on the keyboard action key and passes KEYCODE_ENTER as the action
        // id.
        edt_name.setImeActionLabel("Custom text", KeyEvent.KEYCODE_ENTER);
        // The field starts unfocused with no visible cursor, so opening the screen does not put it
        // in edit mode.
        edt_name.clearFocus();
        edt_name.setCursorVisible(false);

        // Persist the name on every edit
        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The listener is attached after the restore above, so filling in the saved name
                // does not write it back. Each keystroke reads the full field text and saves it
                // synchronously with commit().
                SharedPreferences sharedPrefName = accountContext.getContext().getSharedPreferences("NamePref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefName.edit();
                editor.putString("nameKey", edt_name.getText().toString());
                editor.commit();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        s_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLanguage();
            }
        });
        btn_birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBirthday();
            }
        });

        s_go_premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the purchase screen as a separate activity.
                Intent newpurchase = new Intent(accountContext.getContext(), NewPurchaseActivity.class);
                startActivity(newpurchase);
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto Uri limits the chooser to email apps, and the
                // subject and body are prefilled.
                Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@tarot-app.example", null));
                Email.putExtra(Intent.EXTRA_SUBJECT, "Daily Tarot");
                Email.putExtra(Intent.EXTRA_TEXT, "Feedback:");
                startActivity(Intent.createChooser(Email, "Send email..."));
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW on an https Uri hands the page to whatever app handles web links;
                // the terms row below does the same with its own address.
                Uri uri = Uri.parse("https://tarot-app.example/privacy-policy/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        termsofuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://tarot-app.example/terms-of-use/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building or starting the share chooser is caught and
                // ignored, so a failure leaves the screen unchanged.
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The shared text is a blank line, the localized share sentence, a blank line,
                    // then the store link followed by two newlines.
                    String text = "\n" + getString(R.string.localization_shareText) + "\n\n";
                    text += "https://play.google.com/store/apps/details?id=com.elbenex.tarot\n\n";
                    share.putExtra(Intent.EXTRA_TEXT, text);
                    startActivity(Intent.createChooser(share, getString(R.string.Localization_Share_Reccommend)));
                } catch (Exception e) {

                }
            }
        });
        SwipeDetector swipeDetector = new SwipeDetector();

        return view;
    }

    private void changeLanguage() {

        // The order of this list fixes the index that the callback receives, so it must match the
        // options1 branches below.
        final List<String> options1Items = new ArrayList<String>() {{
            add("English");
            add("Turkish");
            add("German");
            add("Español");
            add("French");
            add("Portuguese");
        }};
        // Only options1 is read, because setPicker below is given one list and shows a single
        // column.
        final OptionsPickerView languagePicker = new OptionsPickerView.Builder(accountContext.getContext(), (options1, options2, options3, v) -> {

            //returned when a value is selected.
            if (options1 == 0) {
                // Each branch does the same three steps: it saves the code in LanguagePref,
                // applies it through the delegate, and starts MainActivity so screens reload with
                // the new strings. For example, choosing "German" gives options1 == 2, which maps
                // to "de".
                setLocale("en");
                localizationDelegate.setLanguage(accountContext.getContext(), "en");
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            } else if (options1 == 1) {
                setLocale("tr");
                localizationDelegate.setLanguage(accountContext.getContext(), "tr");
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            } else if (options1 == 2) {
                setLocale("de");
                localizationDelegate.setLanguage(accountContext.getContext(), "de");
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            } else if (options1 == 3) {
                setLocale("es");
                localizationDelegate.setLanguage(accountContext.getContext(), "es");
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            } else if (options1 == 4) {
                setLocale("fr");
                localizationDelegate.setLanguage(accountContext.getContext(), "fr");
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            } else if (options1 == 5) {
                setLocale("pt");
                localizationDelegate.setLanguage(accountContext.getContext(), "pt");
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            }
        })

                .setTitleText(accountContext.getString(R.string.Localization_Settings_Language))
                .setCancelText(accountContext.getString(R.string.localization_cancel))
                .setSubmitText(accountContext.getString(R.string.localization_confirm)).build();

        // Passing a single list fills a single-column picker, and show() displays it.
        languagePicker.setPicker(options1Items);
        languagePicker.show();
    }

    private void setBirthday() {
        // The picker's callback formats the chosen date, shows it, recomputes the sign and saves
        // it, in that order.
        TimePickerView dates = new TimePickerView.Builder(accountContext.getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so adding 1 gives 1–12.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                String dayOfMonth;
                String monthString;
                // Day and month are padded to two digits, so 5 March 1990 becomes "05/03/1990".
                // calculateSign depends on this fixed width, because it reads the day and month at
                // fixed offsets.
                if (day < 10) {
                    dayOfMonth = "0" + String.valueOf(day);
                } else {
                    dayOfMonth = String.valueOf(day);
                }
                if (month < 10) {
                    monthString = "0" + String.valueOf(month);
                } else {
                    monthString = String.valueOf(month);
                }

                btn_birth.setText(dayOfMonth + "/" + monthString + "/" + year);
                birthday = dayOfMonth + "/" + monthString + "/" + year;

                // Besides returning the sign text, this call loads the matching drawable into
                // imagehoroscope.
                text_zodiac.setText(calculateSign(birthday));


                // Saved synchronously so the next onCreateView restores the same date.
                SharedPreferences sharedPrefBirth = accountContext.getContext().getSharedPreferences("BirthdayPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefBirth.edit();
                editor.putString("birthdayKey", birthday);
                editor.commit();

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getString(R.string.localization_cancel))
                .setSubmitText(getString(R.string.localization_confirm))
                .setLabel("", "", "", "", "", "")
                .setContentSize(22).build();
        dates.show();
    }

    private void changeImage(int image, ImageView input) {
        // Uses the activity as the Glide context, so getActivity() must be non-null when this
        // runs.
        Glide.with(getActivity()).load(image).fitCenter().into(input);
    }

    // Expects a date formatted as dd/MM/yyyy
    public String calculateSign(String date) {
        // Reads the day from characters 0–1 and the month from characters 3–4. A string shorter
        // than five characters throws StringIndexOutOfBoundsException, and non-digits there throw
        // NumberFormatException.
        Integer day, month;
        day = Integer.parseInt(date.substring(0, 2));
        month = Integer.parseInt(date.substring(3, 5));
        // Each month splits at a cutoff day, and the cutoff day itself still belongs to the
        // earlier sign. For example, "20/03/1990" gives Pisces, while "21/03/1990" gives Aries.
        if (month == 3) {
            if (day <= 20) {
                changeImage(R.drawable.pisces, imagehoroscope);
                return getString(R.string.localization_horoscopePisces);
            } else {
                changeImage(R.drawable.aries, imagehoroscope);
                return getString(R.string.localization_horoscopeAries);
            }
        } else if (month == 4) {
            if (day <= 19) {
                changeImage(R.drawable.aries, imagehoroscope);
                return getString(R.string.localization_horoscopeAries);
            } else {
                changeImage(R.drawable.taurus, imagehoroscope);
                return getString(R.string.localization_horoscopeTaurus);
            }
        } else if (month == 5) {
            if (day <= 20) {
                changeImage(R.drawable.taurus, imagehoroscope);
                return getString(R.string.localization_horoscopeTaurus);
            } else {
                changeImage(R.drawable.gemini, imagehoroscope);
                return getString(R.string.localization_horoscopeGemini);
            }
        } else if (month == 6) {
            if (day <= 21) {
                changeImage(R.drawable.gemini, imagehoroscope);
                return getString(R.string.localization_horoscopeGemini);
            } else {
                changeImage(R.drawable.cancer, imagehoroscope);
                return getString(R.string.localization_horoscopeCancer);
            }
        } else if (month == 7) {
            if (day <= 22) {
                changeImage(R.drawable.cancer, imagehoroscope);
                return getString(R.string.localization_horoscopeCancer);
            } else {
                changeImage(R.drawable.leo, imagehoroscope);
                return getString(R.string.localization_horoscopeLeo);
            }
        } else if (month == 8) {
            if (day <= 22) {
                changeImage(R.drawable.leo, imagehoroscope);
                return getString(R.string.localization_horoscopeLeo);
            } else {
                changeImage(R.drawable.virgo, imagehoroscope);
                return getString(R.string.localization_horoscopeVirgo);
            }
        } else if (month == 9) {
            if (day <= 22) {
                changeImage(R.drawable.virgo, imagehoroscope);
                return getString(R.string.localization_horoscopeVirgo);
            } else {
                changeImage(R.drawable.libra, imagehoroscope);
                return getString(R.string.localization_horoscopeLibra);
            }
        } else if (month == 10) {
            if (day <= 22) {
                changeImage(R.drawable.libra, imagehoroscope);
                return getString(R.string.localization_horoscopeLibra);
            } else {
                changeImage(R.drawable.scorpio, imagehoroscope);
                return getString(R.string.localization_horoscopeScorpio);
            }
        } else if (month == 11) {
            if (day <= 21) {
                changeImage(R.drawable.scorpio, imagehoroscope);
                return getString(R.string.localization_horoscopeScorpio);
            } else {
                changeImage(R.drawable.sagittarius, imagehoroscope);
                return getString(R.string.localization_horoscopeSagittarius);
            }
        } else if (month == 12) {
            if (day <= 21) {
                changeImage(R.drawable.sagittarius, imagehoroscope);
                return getString(R.string.localization_horoscopeSagittarius);
            } else {
                changeImage(R.drawable.capricorn, imagehoroscope);
                return getString(R.string.localization_horoscopeCapricorn);
            }
        } else if (month == 1) {
            if (day <= 19) {
                changeImage(R.drawable.capricorn, imagehoroscope);
                return getString(R.string.localization_horoscopeCapricorn);
            } else {
                changeImage(R.drawable.aquarius, imagehoroscope);
                return getString(R.string.localization_horoscopeAquarius);
            }
        } else if (month == 2) {
            // The February cutoff of 18 means 18 February is Aquarius and 19 February is Pisces.
            if (day <= 18) {
                changeImage(R.drawable.aquarius, imagehoroscope);
                return getString(R.string.localization_horoscopeAquarius);
            } else {
                changeImage(R.drawable.pisces, imagehoroscope);
                return getString(R.string.localization_horoscopePisces);
            }
        }
        // Reached only for a month outside 1–12; it returns an empty string and leaves the image
        // unchanged.
        return "";
    }

    private void setLocale(String language) {
        // Stores the code under LanguagePref/saved_language and writes it synchronously with
        // commit(), before the delegate is told about the change.
        SharedPreferences sharedPrefLanguage = accountContext.getContext().getSharedPreferences("LanguagePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefLanguage.edit();
        editor.putString("saved_language", language);
        editor.commit();
    }

    /**
     * Both locale callbacks are empty; the screen's strings change through the MainActivity start
     * in changeLanguage.
     */
    @Override
    public void onAfterLocaleChanged() {

    }

    @Override
    public void onBeforeLocaleChanged() {

    }
}
