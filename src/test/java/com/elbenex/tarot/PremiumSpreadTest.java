/*
 * Taps the VIP spread at row 3 of the read tab, using helpers inherited from ReadTabTest, and
 * follows the premium dialog that opens. The positive button starts the purchase screen. The
 * negative button shows a rewarded ad, and the spread screen opens only after idle, not on the
 * click. A second test taps before the ad has loaded, so the same button only shows a toast.
 */
package com.elbenex.tarot;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.elbenex.tarot.Activity.MainActivity;
import com.elbenex.tarot.Activity.NewPurchaseActivity;
import com.elbenex.tarot.Activity.SpreadChooseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: a VIP spread tapped by a non-VIP offers membership or a rewarded ad. */
public class PremiumSpreadTest extends ReadTabTest {

    @Test
    public void vipSpreadOffersMembershipOrRewardedAdThatOpensIt() {
        MainActivity main = openReadTab();
        tapSpread(main, 3); // Advice Spread: VIP
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.lcl_premium_content), shadowOf(dialog).getTitle().toString());
        assertEquals(string(R.string.lcl_vip_member), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(string(R.string.lcl_watch_ad), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertNull("no spread before a choice", shadowOf(main).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals(NewPurchaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tapSpread(main, 3);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertNull("the spread opens once the reward is earned", shadowOf(main).getNextStartedActivity());
        idle(0);
        // The started screen shows the Advice Spread's name, so the tapped row's spread reaches
        // the spread screen.
        SpreadChooseActivity spread = next(main, SpreadChooseActivity.class);
        assertEquals(string(R.string.Localization_Advice_Spread),
                ((TextView) spread.findViewById(R.id.txt_spreads_name)).getText().toString());
    }

    @Test
    public void watchAdBeforeTheAdHasLoadedOnlyShowsToast() {
        MainActivity main = startApp();
        forgetStarted(main);
        main.findViewById(R.id.read).performClick();
        // The tab and its spread list are built now; the rewarded ad's load is still pending.
        main.getSupportFragmentManager().executePendingTransactions();
        ListView list = spreadList(main);
        list.performItemClick(row(list, 3), 3, 3);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("Ad is not ready yet. Please try again.", ShadowToast.getTextOfLatestToast());
        idle(0);
        // Even after idle nothing starts: the early tap is dropped, not queued until the ad loads.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
