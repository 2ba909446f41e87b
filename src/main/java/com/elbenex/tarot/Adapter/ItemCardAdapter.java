/*
 * Shows ItemCard images in a RecyclerView, one image button per row, loaded through Glide. Touch
 * listeners attached when a holder is created hide the row on ACTION_UP, and onBindViewHolder
 * makes both views visible again whenever the holder is bound to a position. Each holder copies
 * the click listener when it is built, so setOnItemClickListener must be called before rows are
 * created.
 */
package com.elbenex.tarot.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.tarot.Item.ItemCard;
import com.elbenex.tarot.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * RecyclerView adapter for card images. Tapping a row or its image button hides it.
 */
public class ItemCardAdapter extends RecyclerView.Adapter<ItemCardAdapter.MyViewHolder> {
    LayoutInflater inflater;
    ArrayList<ItemCard> liste;
    Context context;
    private View.OnClickListener onItemClickListener;
    private final int id;
    /**
     * Holds the view type passed to the most recently created holder, which getPosition returns.
     */
    private int position;

    /**
     * Only holders created after this call get the listener; rows already built keep the one they
     * were given.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ItemCardAdapter(ArrayList<ItemCard> liste, Context mContext, int id){
        this.id=id;
        this.liste=liste;
        this.context=mContext;
        inflater=LayoutInflater.from(mContext);
    }
    @NonNull
    @Override
    public ItemCardAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_card_recycler,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        position=viewType;
        ImageButton post_image=view.findViewById(R.id.image_button_card);
        // A row hides when a touch ends on it as a tap; a scroll ends with a cancel instead.
        // Returning false leaves the touch to the views, so the row's click listener set in
        // MyViewHolder still receives it.
        post_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Hiding the button as well as the row means a rebind must reset both, as
                    // onBindViewHolder does.
                    view.setVisibility(View.GONE);
                    post_image.setVisibility(View.GONE);
                }
                return false;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.setVisibility(View.GONE);
                }
                return false;
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemCardAdapter.MyViewHolder holder, int position) {
        // A recycled holder may be one a touch hid.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.post_image.setVisibility(View.VISIBLE);
        // Loads this position's image into the button, scaled to fit inside it.
        Glide.with(context)
                .load(liste.get(position).getImage())
                .fitCenter()
                .into(holder.post_image);
    }

    @Override
    public int getItemCount() {
        return liste.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageButton post_image;

        public MyViewHolder(View item_post) {
            super(item_post);
            post_image=item_post.findViewById(R.id.image_button_card);
            // The row's tag is its holder, so the shared click listener can get it from the
            // clicked view.
            item_post.setTag(this);
            item_post.setOnClickListener(ItemCardAdapter.this.onItemClickListener);
        }
    }
    public int getPosition(){
        return position;
    }
}
