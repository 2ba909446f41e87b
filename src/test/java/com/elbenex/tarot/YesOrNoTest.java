/*
 * Tests the yes-or-no flow. YesOrNoActivity takes a typed question and starts QuestionActivity,
 * which shows the question, turns a card to its face and answers Yes or No. Further tests cover
 * the toast for an empty question, many separate draws to see every rotation and answer, the two
 * buttons that leave the answer screen, and hiding the keyboard with a background tap. For that
 * last test, a shadow makes the view-based keyboard hide call take effect under Robolectric.
 */
package com.elbenex.tarot;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elbenex.tarot.Activity.MainActivity;
import com.elbenex.tarot.Activity.QuestionActivity;
import com.elbenex.tarot.Activity.YesOrNoActivity;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the yes-or-no question and the card that answers it. */
public class YesOrNoTest extends AppTest {

    @Test
    public void yesOrNoTileAnswersTypedQuestionWithFlippedCard() {
        MainActivity main = startApp();
        // The linear_horoscope tile is what opens the yes-or-no screen.
        main.findViewById(R.id.linear_horoscope).performClick();
        YesOrNoActivity ask = next(main, YesOrNoActivity.class);
        ((EditText) ask.findViewById(R.id.your_question)).setText("Will it rain tomorrow?");
        ask.findViewById(R.id.getAnswer).performClick();
        QuestionActivity answer = next(ask, QuestionActivity.class);
        // The flipped card and the answer are checked only after idle(1500) has run.
        idle(1500);
        assertEquals("Will it rain tomorrow?", text(answer, R.id.text_question));
        // isBackSide being true is what the test takes as the card turned to its face.
        assertTrue("the card is turned to its face", ((EasyFlipView) answer.findViewById(R.id.easyFlipView0)).isBackSide());
        assertEquals(View.VISIBLE, answer.findViewById(R.id.img_back).getVisibility());
        String yesOrNo = text(answer, R.id.yes_or_no);
        // The answer text must be exactly "Yes" or "No"; the message shows what was found
        // otherwise.
        assertTrue(yesOrNo, yesOrNo.equals("Yes") || yesOrNo.equals("No"));
    }

    @Test
    public void emptyQuestionShowsToastAndStays() {
        // Built with no question typed, so the tap finds the field empty.
        YesOrNoActivity ask = Robolectric.buildActivity(YesOrNoActivity.class).setup().get();
        ask.findViewById(R.id.getAnswer).performClick();
        idle(0);
        assertEquals("You did not enter a question!", ShadowToast.getTextOfLatestToast());
        // Null means no activity was started: the screen stays on the question.
        assertNull(shadowOf(ask).getNextStartedActivity());
    }

    /** Each drawn card is shown upright or upside down, with Yes or No; over many draws both of each occur. */
    @Test
    public void drawnCardIsUprightOrUpsideDownWithYesOrNo() {
        Set<Float> rotations = new HashSet<>();
        Set<String> answers = new HashSet<>();
        // At most 60 fresh activities, each with its own question extra; the loop stops early once
        // both rotations and both answers have been seen.
        for (int i = 0; i < 60 && (rotations.size() < 2 || answers.size() < 2); i++) {
            QuestionActivity answer = Robolectric.buildActivity(QuestionActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                            .putExtra("question", "Q" + i)).setup().get();
            idle(1500);
            float rotation = answer.findViewById(R.id.img_back).getRotation();
            // Only upright (0) or upside down (180) is allowed.
            assertTrue("rotation " + rotation, rotation == 0f || rotation == 180f);
            rotations.add(rotation);
            answers.add(text(answer, R.id.yes_or_no));
        }
        // Sixty draws must produce both rotations and both answers.
        assertEquals(2, rotations.size());
        assertEquals(new HashSet<>(Arrays.asList("Yes", "No")), answers);
    }

    @Test
    public void anotherQuestionGoesBackAndExitOpensMain() {
        QuestionActivity answer = Robolectric.buildActivity(QuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                        .putExtra("question", "Q")).setup().get();
        idle(1500);
        // Another question starts YesOrNoActivity, and then exit starts MainActivity, checked in
        // that order.
        answer.findViewById(R.id.btnAnotherQuestion).performClick();
        next(answer, YesOrNoActivity.class);
        answer.findViewById(R.id.exit).performClick();
        next(answer, MainActivity.class);
    }

    /**
     * On SDK 35 TextView's Done action hides the keyboard through hideSoftInputFromView, which
     * Robolectric's input method manager does not follow; this one hides it as a device does.
     */
    @Implements(InputMethodManager.class)
    public static class ViewAwareImm extends ShadowInputMethodManager {
        /**
         * Forwards to hideSoftInputFromWindow with the view's window token, so the shadow's
         * soft-input state changes just as a window-based hide would.
         */
        @Implementation
        protected boolean hideSoftInputFromView(View view, int flags) {
            return hideSoftInputFromWindow(view.getWindowToken(), flags);
        }
    }

    @Test
    @Config(shadows = ViewAwareImm.class)
    public void backgroundTapHidesKeyboard() {
        YesOrNoActivity ask = Robolectric.buildActivity(YesOrNoActivity.class).setup().get();
        EditText question = ask.findViewById(R.id.your_question);
        question.requestFocus();
        InputMethodManager imm = (InputMethodManager) ask.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(question, 0);
        // The keyboard is first confirmed shown, so the later check proves the tap hid it.
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // The tap goes to the background relativeLayout, not the text field.
        ask.findViewById(R.id.relativeLayout).performClick();
        idle(0);
        assertTrue("keyboard still shown", !shadowOf(imm).isSoftInputVisible());
    }

    /**
     * Reads a TextView's text from an activity by id, for the answer screen's checks.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
