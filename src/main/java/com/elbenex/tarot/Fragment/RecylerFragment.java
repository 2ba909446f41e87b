/*
 * Shows a horizontal, snapping strip of six spread groups with ids 0 to 5, and replaces the page
 * below with a ListViewFragment for the tapped group. onCreate builds the group list and, on a
 * fresh start, loads group 0 into frame_container; onCreateView then binds the strip. The layout
 * manager is kept in a static field so ListViewFragment can scroll the strip through
 * ChangeRecylerItemPosition after a swipe.
 */
package com.elbenex.tarot.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.tarot.Adapter.ItemReadAdapter;
import com.elbenex.tarot.Item.ItemRead;
import com.elbenex.tarot.R;

import java.util.ArrayList;

public class RecylerFragment extends Fragment {


    private RecylerFragment mContext;
    RecyclerView recyclerView;
    /**
     * Each group id equals its index and is one of the rec_id values ListViewFragment handles.
     */
    ArrayList<ItemRead> list_up = new ArrayList<>();
    Fragment fragment;
    /**
     * Static and replaced on each onCreateView. ChangeRecylerItemPosition needs it set, so it must
     * not be called before this fragment's view exists.
     */
    static LinearLayoutManager linearLayoutManager;
    public static int screenSize;


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Relies on the adapter storing each ViewHolder as the tag of its item view.
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            int pos = viewHolder.getAdapterPosition();

            int id = list_up.get(pos).getId();
            int image = list_up.get(pos).getImage();

            fragment = new ListViewFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("rec_id", id);
            fragment.setArguments(bundle);
            loadFragment(fragment);

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        list_up.add(new ItemRead(R.drawable.ybasicspreads, getString(R.string.Localization_Basic_Spread),0));
        list_up.add(new ItemRead(R.drawable.ylovespreads, mContext.getString(R.string.Localization_Love_Relationship),1));
        list_up.add(new ItemRead(R.drawable.ycareerspreads, mContext.getString(R.string.Localization_Career_Spreads),2));
        list_up.add(new ItemRead(R.drawable.ychoicesspreads, mContext.getString(R.string.Localization_Future_Choice),3));
        list_up.add(new ItemRead(R.drawable.yhealthspreads, mContext.getString(R.string.Localization_Health_Spreads),4));
        list_up.add(new ItemRead(R.drawable.yspiritualspreads, mContext.getString(R.string.Localization_Spirituality_Spreads),5));

        int id = list_up.get(0).getId();
        int image = list_up.get(0).getImage();

        // Shows group 0 right away, before this fragment's own view exists. A re-created fragment
        // finds its list page already restored with the back stack.
        fragment = new ListViewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("rec_id", id);
        fragment.setArguments(bundle);
        // A restored state means the back stack already holds the list page, so loading again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            loadFragment(fragment);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_read, null);

         linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        ItemReadAdapter itemReadAdapter = new ItemReadAdapter(list_up, getActivity(), 0);
        recyclerView = v.findViewById(R.id.recycler_view_spreads);

        itemReadAdapter.setOnItemClickListener(onClickListener);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(itemReadAdapter);

        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        // After a fling, the strip snaps so the item nearest the centre settles there.
        linearSnapHelper.attachToRecyclerView(recyclerView);

        return v;
    }

    private void scrollToCenter(View view) {
        int itemPos = recyclerView.getChildPosition(view);
        // Offset that centres the item. With a 1080 px strip and a 300 px item, 540 - 150 = 390,
        // so the item's left edge sits 390 px from the strip's start.
        RecylerFragment.screenSize = (recyclerView.getWidth() / 2) - (view.getWidth() / 2);
        linearLayoutManager.scrollToPositionWithOffset(itemPos, screenSize);
    }


    public static void ChangeRecylerItemPosition(int pos,int scrolloffset){
        // Brings pos into view with the least scrolling, so it is not necessarily centred.
        linearLayoutManager.scrollToPosition(pos);






    }

    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        // Each tap adds a back stack entry, so Back steps through the groups shown earlier.
        transaction.addToBackStack(null);
        transaction.commit();

    }




}
