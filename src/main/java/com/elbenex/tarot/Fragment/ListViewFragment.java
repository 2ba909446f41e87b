/*
 * Shows the spreads of one group, chosen by the "rec_id" argument (0 to 5), and handles taps on
 * them. onCreate fills the shared static list for that group and records the group as the selected
 * column. onCreateView binds the list, starts loading a rewarded ad, and turns horizontal swipes
 * into a new instance for the neighbouring group, which replaces this one in frame_container and
 * scrolls the top strip. A tap records the row and opens SpreadChooseActivity for VIP users or
 * free items; otherwise it offers a purchase or a rewarded ad. It then updates the saved column
 * and row and the spread-changed flag.
 */
package com.elbenex.tarot.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elbenex.tarot.Activity.NewPurchaseActivity;
import com.elbenex.tarot.Activity.SharedDatas;
import com.elbenex.tarot.Activity.SpreadChooseActivity;
import com.elbenex.tarot.Adapter.ItemListAdapter;
import com.elbenex.tarot.Item.ItemReadList;
import com.elbenex.tarot.OnSwipeTouchListener;
import com.elbenex.tarot.R;
import com.elbenex.tarot.SelectedRowCol;
import com.example.flatdialoglibrary.dialog.FlatDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Objects;

public class ListViewFragment extends Fragment {
    /**
     * Self reference set in getReadList. The click listener uses it to get a context, so
     * getReadList must run first, which onCreate ensures.
     */
    private ListViewFragment mContext;
    ListView listView;
    Context context;
    Fragment fragment;
    /**
     * Static, so every instance shares one list. Each onCreate clears and refills it for its own
     * group, and the adapter reads this same object, so the most recently created instance decides
     * what it holds.
     */
    static ArrayList<ItemReadList> list_down = new ArrayList<>();
    /**
     * Never assigned in this class, so the adapter receives its default 0.
     */
    int id;
    int rec_id;
    /**
     * Id of the last tapped item, which equals its index within the group as numbered by
     * getReadList.
     */
    int id1;
    String strName;
    /**
     * Null until the load in initRewarded succeeds, and set back to null on failure. The watch-ad
     * button checks it before showing anything.
     */
    RewardedAd mRewardedAd;
    private final String TAG = "ListviewFragment";

    Fragment fragmentRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Group index, falling back to 1 when the key is absent. getArguments() must not be null
        // here.
        rec_id = getArguments().getInt("rec_id", 1);
        context = getContext();
        // Must come before onCreateView, because the adapter there is given list_down itself.
        getReadList(rec_id);
        // The group is the column of the selection; the row is set only when an item is tapped.
        SelectedRowCol.getInstance().setCol(rec_id);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_read, container, false);
        listView = v.findViewById(R.id.list_item_spreads);

        // Starts an asynchronous load. A tap on the watch-ad button before the load completes gets
        // the toast instead of an ad.
        initRewarded();

        ItemListAdapter itemListAdapter = new ItemListAdapter(list_down, getActivity(), id, getActivity());
        listView.setAdapter(itemListAdapter);

        // Each accepted swipe creates a fresh instance whose onCreate refills list_down for the
        // new group, then loadFragment swaps it in.
        listView.setOnTouchListener(new OnSwipeTouchListener(context) {
            public void onSwipeRight() {
                // Swiping right moves to the previous group; group 0 has none.
                if (rec_id == 0) {
                    return;
                }
                fragment = new ListViewFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("rec_id", rec_id - 1);
                fragment.setArguments(bundle);
                loadFragment(fragment);
                // Scrolls the top strip so that position rec_id, this fragment's group, is in
                // view.
                RecylerFragment.ChangeRecylerItemPosition(rec_id, 200);

            }

            public void onSwipeLeft() {
                // Swiping left moves to the next group; group 5 is the last.
                if (rec_id == 5) {
                    return;
                }
                fragment = new ListViewFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("rec_id", rec_id + 1);
                fragment.setArguments(bundle);
                loadFragment(fragment);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;

                int width = displayMetrics.widthPixels;
                // Same strip scroll as in onSwipeRight, to position rec_id.
                RecylerFragment.ChangeRecylerItemPosition(rec_id, 100);

            }
        });
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // i indexes list_down, and getId() equals i given how getReadList numbers the items.
        listView.setOnItemClickListener((parent, view1, i, l) -> {
            id1 = list_down.get(i).getId();
            SelectedRowCol.getInstance().setRow(id1);

            // VIP status comes from SharedDatas, reached through mContext's context; VIP users
            // open any item directly.
            if (SharedDatas.getInstance(mContext.getContext()).getIsVip()) {


                Intent intent = new Intent(context, SpreadChooseActivity.class);
                // The item's toString() value goes under the extra key "STRING_I_NEED", the same
                // key used on every path that opens SpreadChooseActivity.
                strName = list_down.get(i).toString();

                Log.d(TAG, "onViewCreated: " + strName);
                intent.putExtra("STRING_I_NEED", strName);
                startActivity(intent);

            } else {

                // Non-VIP users still open items whose vip flag is false; in group 0 those are
                // indices 0 to 2.
                if (!list_down.get(i).getVip()) {

                    Intent intent = new Intent(context, SpreadChooseActivity.class);
                    strName = list_down.get(i).toString();
                    Log.d(TAG, "onViewCreated: " + strName);
                    intent.putExtra("STRING_I_NEED", strName);
                    startActivity(intent);

                } else {

                    strName = list_down.get(i).toString();

                    Log.d(TAG, "onViewCreated: " + strName);
                    // A locked item gets a dialog offering a purchase or a rewarded ad instead of
                    // opening the spread.
                    final FlatDialog flatDialog = new FlatDialog(getActivity());
                    flatDialog.setTitle(getResources().getString(R.string.lcl_premium_content))
                            .setSubtitle(getResources().getString(R.string.lcl_become_vip))
                            .setFirstButtonText(getResources().getString(R.string.lcl_vip_member))
                            .setSecondButtonText(getResources().getString(R.string.lcl_watch_ad))
                            .withFirstButtonListner(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(context, NewPurchaseActivity.class);
                                    startActivity(intent);

                                    flatDialog.dismiss();
                                }
                            })
                            .withSecondButtonListner(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is dismissed on both outcomes, before the null
                                    // check.
                                    flatDialog.dismiss();
                                    if (mRewardedAd != null) {

                                        // The spread opens only from onUserEarnedReward, so
                                        // closing the ad without earning the reward leaves the
                                        // item unopened.
                                        mRewardedAd.show(getActivity(), new OnUserEarnedRewardListener() {
                                            @Override
                                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                                                Intent intent = new Intent(context, SpreadChooseActivity.class);
                                                // Reads list_down when the reward arrives, using the
                                                // index i captured at tap time.
                                                strName = list_down.get(i).toString();
                                                intent.putExtra("STRING_I_NEED", strName);
                                                startActivity(intent);
                                            }
                                        });

                                    } else {
                                        Toast.makeText(context, "Ad is not ready yet. Please try again.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .show();

                }

            }
            // Runs right after the branch on every tap, even one that only shows the dialog. It is
            // skipped only when a saved value is below -1.
            if (SharedDatas.getInstance(context).getSavedCol() >= -1 && SharedDatas.getInstance(context).getSavedRow() >= -1) {

                // Flags whether the selection differs from the last saved one. Example: with saved
                // col 1 and row 2, tapping row 2 in group 1 sets false; tapping row 3 sets true,
                // and then (1, 3) is saved.
                if (SharedDatas.getInstance(context).getSavedCol() == SelectedRowCol.getInstance().getCol() && SharedDatas.getInstance(context).getSavedRow() == SelectedRowCol.getInstance().getRow())
                    SharedDatas.getInstance(context).setSpreadChanged(false);
                else
                    SharedDatas.getInstance(context).setSpreadChanged(true);

            }
            // Saved only after the comparison, so the next tap compares against this selection.
            SharedDatas.getInstance(context).setSavedCol(SelectedRowCol.getInstance().getCol());
            SharedDatas.getInstance(context).setSavedRow(SelectedRowCol.getInstance().getRow());

        });
    }

    private void initRewarded() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id is read from resources. The callback fills mRewardedAd when the load
        // finishes, after this method returns.
        RewardedAd.load(getActivity(), getResources().getString(R.string.admob_rewarded_id),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error.
                        Log.d(TAG, loadAdError.getMessage());
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.d(TAG, "onAdFailedToLoad");
                    }
                });
    }

    private void loadFragment(Fragment fragment) {
        // requireNonNull throws NullPointerException if the fragment is no longer attached to an
        // activity.
        FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        // The back stack entry lets Back return to the previous group's page; each swipe adds one
        // entry.
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Fills the static list_down for group pos. Item ids run from 0, the first items are free and
     * the rest are marked vip. A pos outside 0 to 5 leaves the list as it was. Also sets mContext.
     */
    public void getReadList(int pos) {
        mContext = this;
        // Passed to ItemReadList as each item's vip value: vip marks a locked item, unvip a free
        // one.
        Boolean vip;
        Boolean unvip;
        vip = true;
        unvip = false;
        // Groups 0 to 5 hold 6, 7, 3, 3, 3 and 5 items, of which 3, 3, 1, 1, 1 and 2 are free.
        if (pos == 0) {
            // Cleared first so that refilling never keeps items from an earlier group or call.
            list_down.clear();
            list_down.add(new ItemReadList(R.drawable.ybs, mContext.getString(R.string.Localization_Celtic_Cross_Spread), mContext.getString(R.string.Localization_Celtic_Cross_Detail), 0, unvip));
            list_down.add(new ItemReadList(R.drawable.yb1, mContext.getString(R.string.Localization_Either_Spread), mContext.getString(R.string.Localization_Either_Detail), 1, unvip));
            list_down.add(new ItemReadList(R.drawable.yb2, mContext.getString(R.string.Localization_Five_Card), mContext.getString(R.string.Localization_Five_Card_Detail), 2, unvip));
            list_down.add(new ItemReadList(R.drawable.yb3, mContext.getString(R.string.Localization_Advice_Spread), mContext.getString(R.string.Localization_Advice_Detail), 3, vip));
            list_down.add(new ItemReadList(R.drawable.yb4, mContext.getString(R.string.Localization_Element_Of_Life_Spread), mContext.getString(R.string.Localization_Element_Of_Life_Detail), 4, vip));
            list_down.add(new ItemReadList(R.drawable.yb5, mContext.getString(R.string.Localization_Four_Spread), mContext.getString(R.string.Localization_Four_Spread_Detail), 5, vip));

        } else if (pos == 1) {
            list_down.clear();
            list_down.add(new ItemReadList(R.drawable.ls, mContext.getString(R.string.Localization_True_Love_Spread), mContext.getString(R.string.Localization_True_Love_Detail), 0, unvip));
            list_down.add(new ItemReadList(R.drawable.ls1, mContext.getString(R.string.Localization_Letting_Go_Spread), mContext.getString(R.string.Localization_Letting_Go_Detail), 1, unvip));
            list_down.add(new ItemReadList(R.drawable.ls2, mContext.getString(R.string.Localization_Relationship_Build_Spread), mContext.getString(R.string.Localization_Relationship_Build_Detail), 2, unvip));
            list_down.add(new ItemReadList(R.drawable.ls3, mContext.getString(R.string.Localization_Reunited_Spread), mContext.getString(R.string.Localization_Reunited_Detail), 3, vip));
            list_down.add(new ItemReadList(R.drawable.ls4, mContext.getString(R.string.Localization_Romance_Spread), mContext.getString(R.string.Localization_Romance_Detail), 4, vip));
            list_down.add(new ItemReadList(R.drawable.ls5, mContext.getString(R.string.Localization_Quick_Love_Spread), mContext.getString(R.string.Localization_Quick_Love_Detail), 5, vip));
            list_down.add(new ItemReadList(R.drawable.ls6, mContext.getString(R.string.Localization_Marriage_Spread), mContext.getString(R.string.Localization_Marriage_Spread_Detail), 6, vip));

        } else if (pos == 2) {
            list_down.clear();
            list_down.add(new ItemReadList(R.drawable.ycs, mContext.getString(R.string.Localization_Success_Spread), mContext.getString(R.string.Localization_Success_Detail), 0, unvip));
            list_down.add(new ItemReadList(R.drawable.ycs1, mContext.getString(R.string.Localization_Career_Path_Spread), mContext.getString(R.string.Localization_Career_Path_Detail), 1, vip));
            list_down.add(new ItemReadList(R.drawable.yc2, mContext.getString(R.string.Localization_Job_Change_Spread), mContext.getString(R.string.Localization_Job_Change_Spread_Detail), 2, vip));

        } else if (pos == 3) {
            list_down.clear();
            list_down.add(new ItemReadList(R.drawable.fs, mContext.getString(R.string.Localization_Week_Spread), mContext.getString(R.string.Localization_Week_Detail), 0, unvip));
            list_down.add(new ItemReadList(R.drawable.fs1, mContext.getString(R.string.Localization_Horseshoe_Spread), mContext.getString(R.string.Localization_Horseshoe_Detail), 1, vip));
            list_down.add(new ItemReadList(R.drawable.fs2, mContext.getString(R.string.Localization_The_Month_Spread), mContext.getString(R.string.Localization_The_Month_Spread_Detail), 2, vip));

        } else if (pos == 4) {
            list_down.clear();
            list_down.add(new ItemReadList(R.drawable.hs1, mContext.getString(R.string.Localization_Health_Oracle_Spread), mContext.getString(R.string.Localization_Health_Oracle_Detail), 0, unvip));
            list_down.add(new ItemReadList(R.drawable.hs2, mContext.getString(R.string.Localization_Mental_Health_Spread), mContext.getString(R.string.Localization_Mental_Health_Detail), 1, vip));
            list_down.add(new ItemReadList(R.drawable.hs3, mContext.getString(R.string.Localization_Health_Issue_Spread), mContext.getString(R.string.Localization_Health_Issue_Spread_Detail), 2, vip));


        } else if (pos == 5) {
            list_down.clear();
            list_down.add(new ItemReadList(R.drawable.spiritualityspreads0, mContext.getString(R.string.Localization_Self_Healing_Spread), mContext.getString(R.string.Localization_Self_Healing_Detail), 0, unvip));
            list_down.add(new ItemReadList(R.drawable.spiritualityspreads1, mContext.getString(R.string.Localization_Soul_Healing_Spread), mContext.getString(R.string.Localization_Soul_Healing_Detail), 1, unvip));
            list_down.add(new ItemReadList(R.drawable.spiritualityspreads2, mContext.getString(R.string.Localization_Read_Mind_Spread), mContext.getString(R.string.Localization_Read_Mind_Detail), 2, vip));
            list_down.add(new ItemReadList(R.drawable.spiritualityspreads3, mContext.getString(R.string.Localization_Dream_Exploration_Spread), mContext.getString(R.string.Localization_Dream_Exploration_Detail), 3, vip));
            list_down.add(new ItemReadList(R.drawable.spiritualityspreads4, mContext.getString(R.string.Localization_Past_Life_Spread), mContext.getString(R.string.Localization_Past_Life_Spread_Detail), 4, vip));


        }

    }

    @Override
    public void onResume() {
        super.onResume();


    }


}
