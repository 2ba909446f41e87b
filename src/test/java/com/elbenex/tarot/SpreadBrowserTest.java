/*
 * Checks how the Read tab is browsed: the six group tiles, the spread rows each group shows, and
 * horizontal swipes on the spread list that move between groups. Each test opens the tab with
 * openReadTab, reads rows through the list adapter and compares texts and pictures with the app's
 * resources. Swipes are built by fling as touch sequences and judged by the first spread's name
 * and by SelectedRowCol's column.
 */
package com.elbenex.tarot;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.tarot.Activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 7: the Read tab's groups and spreads, and the spread list's swipes. */
public class SpreadBrowserTest extends ReadTabTest {

    /**
     * Indexed by adapter position: entry g holds the name and picture expected on group tile g, so
     * both arrays need six entries in the same order.
     */
    private static final int[] GROUP_NAMES = {R.string.Localization_Basic_Spread, R.string.Localization_Love_Relationship,
            R.string.Localization_Career_Spreads, R.string.Localization_Future_Choice,
            R.string.Localization_Health_Spreads, R.string.Localization_Spirituality_Spreads};
    private static final int[] GROUP_PICTURES = {R.drawable.ybasicspreads, R.drawable.ylovespreads,
            R.drawable.ycareerspreads, R.drawable.ychoicesspreads, R.drawable.yhealthspreads, R.drawable.yspiritualspreads};

    @Test
    public void readTabShowsGroupsAndTheSpreadsOfTheTappedGroup() {
        MainActivity main = openReadTab();
        RecyclerView groups = groupList(main);
        assertEquals(6, groups.getAdapter().getItemCount());
        for (int g = 0; g < 6; g++) {
            // findViewHolderForAdapterPosition returns only bound holders, so each tile is
            // scrolled into view and laid out first.
            groups.scrollToPosition(g);
            idle(0);
            View item = groups.findViewHolderForAdapterPosition(g).itemView;
            assertEquals(string(GROUP_NAMES[g]), text(item, R.id.txt_read_name));
            assertEquals(GROUP_PICTURES[g], picture(item.findViewById(R.id.image_button_read)));
        }

        // Group 0 (basic) is shown first: three free spreads, then three VIP ones; NEW on the last.
        assertSpreads(spreadList(main),
                new int[]{R.string.Localization_Celtic_Cross_Spread, R.string.Localization_Either_Spread,
                        R.string.Localization_Five_Card, R.string.Localization_Advice_Spread,
                        R.string.Localization_Element_Of_Life_Spread, R.string.Localization_Four_Spread},
                new int[]{R.string.Localization_Celtic_Cross_Detail, R.string.Localization_Either_Detail,
                        R.string.Localization_Five_Card_Detail, R.string.Localization_Advice_Detail,
                        R.string.Localization_Element_Of_Life_Detail, R.string.Localization_Four_Spread_Detail},
                new int[]{R.drawable.ybs, R.drawable.yb1, R.drawable.yb2, R.drawable.yb3, R.drawable.yb4, R.drawable.yb5},
                false, false, false, true, true, true);

        // The career group has three spreads, and only the first of them is free.
        tapGroup(main, 2);
        assertSpreads(spreadList(main),
                new int[]{R.string.Localization_Success_Spread, R.string.Localization_Career_Path_Spread,
                        R.string.Localization_Job_Change_Spread},
                new int[]{R.string.Localization_Success_Detail, R.string.Localization_Career_Path_Detail,
                        R.string.Localization_Job_Change_Spread_Detail},
                new int[]{R.drawable.ycs, R.drawable.ycs1, R.drawable.yc2},
                false, true, true);
    }

    /**
     * vip holds one flag per row. The NEW badge is expected on the last row only, so a list of n
     * rows must show it on row n - 1. Rows come from the adapter, so no scrolling is needed.
     */
    private static void assertSpreads(ListView list, int[] names, int[] details, int[] pictures, boolean... vip) {
        assertEquals(names.length, list.getCount());
        for (int i = 0; i < names.length; i++) {
            View row = row(list, i);
            assertEquals(string(names[i]), text(row, R.id.txt_list_name));
            assertEquals(string(details[i]), text(row, R.id.txt_list_detail));
            assertEquals(pictures[i], picture((ImageView) row.findViewById(R.id.image_list)));
            assertEquals("VIP badge of " + i, vip[i], row.findViewById(R.id.isVip).getVisibility() == View.VISIBLE);
            assertEquals("NEW badge of " + i, i == names.length - 1, row.findViewById(R.id.isNew).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void swipesPastBothThresholdsShowTheNextOrPreviousGroup() {
        MainActivity main = openReadTab();
        String basic = string(R.string.Localization_Celtic_Cross_Spread);
        String love = string(R.string.Localization_True_Love_Spread);

        // On the first group a right swipe has no previous group, so the list and the column stay
        // at 0.
        fling(spreadList(main), 150, 0, 40);    // right on the first group: it stays
        assertEquals(basic, firstSpread(main));
        assertEquals(0, (int) SelectedRowCol.getInstance().getCol());

        // 150 px in 40 ms switches groups while 90 px in the same time does not, and neither does
        // a vertical move of 150 px, so the horizontal limit lies between 90 and 150 px at this
        // speed.
        fling(spreadList(main), -90, 0, 40);    // 90 px: too short
        assertEquals(basic, firstSpread(main));
        fling(spreadList(main), 0, -150, 40);   // vertical
        assertEquals(basic, firstSpread(main));

        // Left moves to the next group and right moves back: group 0 to 1 to 2, then back to 1.
        fling(spreadList(main), -150, 0, 40);   // left: next group
        assertEquals(love, firstSpread(main));
        fling(spreadList(main), -150, 0, 40);
        assertEquals(string(R.string.Localization_Success_Spread), firstSpread(main));
        fling(spreadList(main), 150, 0, 40);    // right: previous group
        assertEquals(love, firstSpread(main));

        // From group 1, five left swipes reach groups 2, 3, 4 and 5, and the fifth finds no group
        // after 5, so group 5 stays shown and the column reads 5.
        for (int group = 2; group <= 6; group++) fling(spreadList(main), -150, 0, 40);
        assertEquals("left on the last group: it stays", string(R.string.Localization_Self_Healing_Spread), firstSpread(main));
        assertEquals(5, (int) SelectedRowCol.getInstance().getCol());
    }

    private static String firstSpread(MainActivity main) {
        return text(row(spreadList(main), 0), R.id.txt_list_name);
    }

    /** A finger moving (dx, dy) px over the view in {@code millis} ms, in five steps. */
    private static void fling(View view, float dx, float dy, long millis) {
        // A left swipe starts at x 250 and a right one at 50, so a 150 px move ends at 100 or 200;
        // y stays at 120 unless dy moves it.
        float x = dx < 0 ? 250 : 50;
        float y = 120;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Distance and time are split evenly: for dx -150 over 40 ms the steps land at x 220, 190,
        // 160, 130 and 100 at 8, 16, 24, 32 and 40 ms, and the last step is the lift.
        for (int step = 1; step <= 5; step++) {
            int action = step == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis * step / 5, action,
                    x + dx * step / 5, y + dy * step / 5, 0));
        }
        idle(0);
    }
}
