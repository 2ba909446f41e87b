/*
 * Binds a list of ItemRead entries to rows inflated from item_rec_read, loading each entry's image
 * with Glide and showing its name as text. Each view holder tags its row with itself and attaches
 * the click listener held by the adapter at the moment the holder is created.
 * setOnItemClickListener must therefore be called before the rows are created, or those rows get
 * no click handling.
 */
package com.elbenex.tarot.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.tarot.Item.ItemRead;
import com.elbenex.tarot.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ItemReadAdapter extends RecyclerView.Adapter<ItemReadAdapter.MyViewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * Holds the viewType of the most recently created holder, not an adapter position.
     */
    private int position;
    ArrayList<ItemRead> liste;

    private final int id;
    private View.OnClickListener onItemClickListener;

    public void setOnItemClickListener(View.OnClickListener listener) {
        onItemClickListener = listener;
    }

    public ItemReadAdapter(ArrayList<ItemRead> liste, Context context, int id) {
        this.id = id;
        this.liste = liste;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public ImageView post_image;
        public TextView post_name;

        public MyViewHolder(View view) {
            super(view);

            post_image = view.findViewById(R.id.image_button_read);
            post_name = view.findViewById(R.id.txt_read_name);
            // Tagging the row with its holder lets the shared click listener get the holder back
            // through view.getTag().
            view.setTag(this);
            // The listener is read here, once per holder, so a later setOnItemClickListener call
            // does not reach rows that already exist.
            view.setOnClickListener(onItemClickListener);

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View manuRowView = inflater.inflate(R.layout.item_rec_read, parent, false);
        MyViewHolder holder = new MyViewHolder(manuRowView);
        // Records the view type that RecyclerView passed in, which is what getPosition later
        // returns.
        position = viewType;
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glide.with(context).load(liste.get(position).getImage()).fitCenter().into(holder.post_image);
        holder.post_name.setText(String.valueOf(liste.get(position).getName()));
    }
    public int getPosition() {
        return position;
    }
    @Override
    public int getItemCount() {
        return liste.size();
    }
}
