/*
 * Checks the premium screen and the older purchase screen against the offerings and purchases of
 * the shared Purchases instance. started drains the activities opened at launch, and premium
 * builds NewPurchaseActivity from an explicit intent. price reads the expected texts from the
 * billing library's offerings, so the checks follow whatever prices it returns. logs joins the
 * ShadowLog messages of one tag, used to check analytics events and purchase attempts. The VIP
 * flag and the countdown live in SharedDatas.getInstance, so tests set them before building a
 * screen.
 */
package com.elbenex.tarot;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.elbenex.tarot.Activity.MainActivity;
import com.elbenex.tarot.Activity.NewPurchaseActivity;
import com.elbenex.tarot.Activity.Purchase1Activity;
import com.elbenex.tarot.Activity.SharedDatas;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21 and 22: the premium screen and the old purchase screen, with the billing stand-in. */
public class PremiumTest extends AppTest {

    /**
     * The monthly SKU is the same in the "pro" and "pro-full" offerings, while the annual and
     * six-monthly plans carry a .discounted suffix only in "pro".
     */
    private static final String MONTHLY = "com.elbenex.tarot.monthly";

    /** Starts the app and drops the activities it opened on start. */
    private MainActivity started() {
        MainActivity main = startApp();
        // getNextStartedActivity pops one intent per call, so the loop empties the queue; leftover
        // starts would otherwise be read as the result of a later tap.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the premium screen of the first start
        }
        return main;
    }

    private NewPurchaseActivity premium(MainActivity main) {
        // setup() runs create, start and resume, so the plans and the countdown are on screen
        // before any check reads them.
        NewPurchaseActivity screen = Robolectric.buildActivity(NewPurchaseActivity.class,
                new Intent(main, NewPurchaseActivity.class)).setup().get();
        idle(0);
        return screen;
    }

    /** The price the billing stand-in offers for that SKU in that offering. */
    private static String price(String offering, String sku) {
        // A one-element array lets the anonymous listener hand the offerings back, since locals
        // captured by it must be effectively final.
        final Offerings[] got = new Offerings[1];
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
            @Override
            public void onReceived(Offerings offerings) {
                got[0] = offerings;
            }

            @Override
            public void onError(PurchasesError error) {
            }
        });
        idle(0);
        // If onError fired instead of onReceived, got[0] stays null and this line throws a
        // NullPointerException.
        for (Package p : got[0].getOffering(offering).getAvailablePackages()) {
            if (p.getProduct().getSku().equals(sku)) {
                return p.getProduct().getPrice();
            }
        }
        // Reached when the offering has no package with that SKU, so a renamed product fails with
        // its SKU and offering named.
        throw new AssertionError("no " + sku + " in " + offering);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String logs(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only the message is kept, one per line, so contains() matches a single entry's text
            // and never the tag.
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    private static void assertChosen(View chosen, View... others) {
        // A chosen plan has a GradientDrawable background and each other plan a white
        // ColorDrawable; a plan with any other background fails the cast with a
        // ClassCastException.
        assertTrue(chosen.getBackground() instanceof GradientDrawable);
        for (View other : others) {
            assertEquals(Color.WHITE, ((ColorDrawable) other.getBackground()).getColor());
        }
    }

    @Test
    public void premiumScreenShowsDiscountedPlansCountdownAndBuyStaysUnpaid() {
        MainActivity main = started();
        ((BottomNavigationView) main.findViewById(R.id.bottom)).setSelectedItemId(R.id.setting);
        idle(0);
        main.findViewById(R.id.s_go_premium).performClick();
        NewPurchaseActivity screen = next(main, NewPurchaseActivity.class);

        assertEquals(price("pro", MONTHLY), text(screen, R.id.txt_month_pay_1));
        assertEquals(price("pro", "com.elbenex.tarot.annually.discounted"), text(screen, R.id.txt_month_pay_2));
        assertEquals(price("pro", "com.elbenex.tarot.sixmonthly.discounted"), text(screen, R.id.txt_month_pay_3));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.countdown_layout_for_premium).getVisibility());
        String countdown = text(screen, R.id.countdown_text);
        // Two-digit hours, then minutes and seconds from 00 to 59, and not all zero, so the offer
        // is still running when the screen opens.
        assertTrue(countdown, countdown.matches("\\d\\d:[0-5]\\d:[0-5]\\d") && !countdown.equals("00:00:00"));
        idle(2000);
        // After 2000 ms of idle the text must change, which shows the countdown ticks on its own.
        assertNotEquals(countdown, text(screen, R.id.countdown_text));
        assertTrue(logs("FirebaseAnalytics"), logs("FirebaseAnalytics").contains("premium_page {language=en, locked=true}"));

        // Buy the preselected annual plan: the billing stand-in refuses, the user stays unpaid.
        screen.findViewById(R.id.linear_free).performClick();
        idle(0);
        // The attempted purchase names the annual discounted SKU, the plan preselected on month2.
        assertTrue(logs("Purchases"), logs("Purchases").contains("sku=com.elbenex.tarot.annually.discounted"));
        assertFalse(SharedDatas.getInstance(screen).getIsVip());
        assertNotEquals(screen.getString(R.string.lcl_yourepremium), text(screen, R.id.txt_pay));

        screen.findViewById(R.id.img_exit).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void chosenPlanIsHighlightedWithItsPriceLineAndBadge() {
        NewPurchaseActivity screen = premium(started());
        View month1 = screen.findViewById(R.id.linear_month1);
        View month2 = screen.findViewById(R.id.linear_month2);
        View month3 = screen.findViewById(R.id.linear_month3);
        View save40 = screen.findViewById(R.id.save_40);
        View save50 = screen.findViewById(R.id.save_50);
        assertTrue(month2.getBackground() instanceof GradientDrawable);
        assertEquals(View.VISIBLE, save50.getVisibility());

        screen.findViewById(R.id.linear_month3_inside).performClick();
        assertChosen(month3, month1, month2);
        assertEquals(price("pro", "com.elbenex.tarot.sixmonthly.discounted") + "/"
                + screen.getString(R.string.lcl_premiumSub3), text(screen, R.id.txt_information));
        assertEquals(View.VISIBLE, save40.getVisibility());
        assertEquals(View.INVISIBLE, save50.getVisibility());

        screen.findViewById(R.id.linear_month2_inside).performClick();
        assertChosen(month2, month1, month3);
        assertEquals(price("pro", "com.elbenex.tarot.annually.discounted") + "/"
                + screen.getString(R.string.lcl_premiumSub2), text(screen, R.id.txt_information));
        assertEquals(View.INVISIBLE, save40.getVisibility());
        assertEquals(View.VISIBLE, save50.getVisibility());

        screen.findViewById(R.id.linear_month1_inside).performClick();
        assertChosen(month1, month2, month3);
        assertEquals(price("pro", MONTHLY) + "/" + screen.getString(R.string.lcl_premiumSub1),
                text(screen, R.id.txt_information));
        assertEquals(View.INVISIBLE, save40.getVisibility());
        assertEquals(View.INVISIBLE, save50.getVisibility());

        // Buy takes the chosen plan.
        screen.findViewById(R.id.linear_free).performClick();
        idle(0);
        // The trailing comma pins where the SKU ends, so a longer SKU starting with the same text
        // would not match.
        assertTrue(logs("Purchases"), logs("Purchases").contains("sku=" + MONTHLY + ","));
    }

    @Test
    public void endOfCountdownSwitchesToFullPricePlans() {
        MainActivity main = started();
        SharedDatas.getInstance(main).setCountdownText(3);
        NewPurchaseActivity screen = premium(main);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.countdown_layout_for_premium).getVisibility());
        assertEquals(price("pro", "com.elbenex.tarot.annually.discounted"), text(screen, R.id.txt_month_pay_2));

        idle(4000);
        assertEquals(View.GONE, screen.findViewById(R.id.countdown_layout_for_premium).getVisibility());
        assertEquals(price("pro-full", MONTHLY), text(screen, R.id.txt_month_pay_1));
        assertEquals(price("pro-full", "com.elbenex.tarot.annually"), text(screen, R.id.txt_month_pay_2));
        assertEquals(price("pro-full", "com.elbenex.tarot.sixmonthly"), text(screen, R.id.txt_month_pay_3));
        // No discount badge once the offer is over.
        screen.findViewById(R.id.linear_month3_inside).performClick();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.save_40).getVisibility());
        screen.findViewById(R.id.linear_month2_inside).performClick();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.save_50).getVisibility());
    }

    @Test
    public void restoreGivesNotVipAndVipSeesPremium() {
        MainActivity main = started();
        NewPurchaseActivity screen = premium(main);
        SharedDatas.getInstance(main).setIsVip(true);
        screen.findViewById(R.id.new_txt_restore).performClick();
        idle(0);
        assertFalse(SharedDatas.getInstance(main).getIsVip());

        SharedDatas.getInstance(main).setIsVip(true);
        // Cleared so the locked=false event and the missing "Purchase of" entry come from the VIP
        // screen alone.
        ShadowLog.clear();
        NewPurchaseActivity vip = premium(main);
        assertEquals(vip.getString(R.string.lcl_yourepremium), text(vip, R.id.txt_pay));
        assertEquals(View.GONE, vip.findViewById(R.id.countdown_layout_for_premium).getVisibility());
        assertTrue(logs("FirebaseAnalytics"), logs("FirebaseAnalytics").contains("premium_page {language=en, locked=false}"));
        // A VIP's buy button starts no purchase.
        vip.findViewById(R.id.linear_free).performClick();
        idle(0);
        assertFalse(logs("Purchases"), logs("Purchases").contains("Purchase of"));
    }

    @Test
    public void oldPurchaseScreenShowsPriceBuysUnpaidAndOpensLinks() {
        MainActivity main = started();
        Purchase1Activity screen = Robolectric.buildActivity(Purchase1Activity.class,
                new Intent(main, Purchase1Activity.class)).setup().get();
        idle(0);
        assertEquals(price("pro", "com.priletix.dailytarotpremium"), text(screen, R.id.priceText));

        SharedDatas.getInstance(main).setIsVip(true);
        screen.findViewById(R.id.linear_free).performClick();
        idle(0);
        assertTrue(logs("Purchases"), logs("Purchases").contains("sku=com.priletix.dailytarotpremium"));
        assertFalse(SharedDatas.getInstance(main).getIsVip());
        SharedDatas.getInstance(main).setIsVip(true);
        screen.findViewById(R.id.restore).performClick();
        idle(0);
        assertFalse(SharedDatas.getInstance(main).getIsVip());

        screen.findViewById(R.id.txt_link).performClick();
        // Each getNextStartedActivity call pops one intent, so the terms, privacy and exit checks
        // read the starts in the order of their clicks.
        Intent terms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://company.example/terms-of-use/", terms.getDataString());
        screen.findViewById(R.id.txt_link1).performClick();
        Intent privacy = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://company.example/privacy-policy/", privacy.getDataString());
        screen.findViewById(R.id.img_exit).performClick();
        Intent exit = shadowOf(screen).getNextStartedActivity();
        assertNotNull(exit);
        assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
    }
}
