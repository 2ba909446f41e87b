/*
 * Shows ItemReadList entries in a list. Each row has a Glide-loaded image, a name, details, a VIP
 * label when getVip is true, and a new label on the final entry.
 */
package com.elbenex.tarot.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbenex.tarot.Item.ItemReadList;
import com.elbenex.tarot.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ItemListAdapter extends BaseAdapter {
    ArrayList<ItemReadList> liste;
    Context context;
    private final int id;
    public ItemListAdapter(ArrayList<ItemReadList> listItems, Context context, int id, Activity activity){
        // Keeps the caller's list by reference, so changes to it show once the adapter is told its
        // data changed.
        this.liste=listItems;
        this.context=context;
        this.id=id;
    }

    @Override
    public int getCount() {
        return liste.size();
    }
    @Override
    public Object getItem(int i) {
        return liste.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Builds a new row on every call and ignores the recycled view. Each label's visibility is
        // still set in both branches below.
        View inflate=View.inflate(context, R.layout.item_list_read,null);
        ImageView img=inflate.findViewById(R.id.image_list);
        TextView txt_name=inflate.findViewById(R.id.txt_list_name);
        TextView txt_details=inflate.findViewById(R.id.txt_list_detail);
        TextView txt_vip=inflate.findViewById(R.id.isVip);
        TextView txt_new=inflate.findViewById(R.id.isNew);
        Glide
                .with(context)
                .load(liste.get(i).getImage())
                .fitCenter()
                .into(img);
        txt_name.setText(liste.get(i).getName());
        txt_details.setText(liste.get(i).getDetails());
        if(liste.get(i).getVip()){
            txt_vip.setVisibility(View.VISIBLE);
        }else{
            txt_vip.setVisibility(View.GONE);
        }
        // Only the last entry is marked as new
        if(liste.size()-1==i){

            txt_new.setVisibility(View.VISIBLE);
        }else{
            txt_new.setVisibility(View.GONE);
        }
        return inflate;
    }
}
