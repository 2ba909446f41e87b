/*
 * Shows a single card image on one page of a pager. newInstance packs a drawable id, a name id and
 * a reversed flag into the fragment arguments. onViewCreated then loads the drawable with Glide
 * and turns the view upside down when the card is reversed.
 */
package com.elbenex.tarot.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.elbenex.tarot.R;
import com.bumptech.glide.Glide;

public class ImageFragment extends Fragment {

    private ImageView ivImg;
    ImageFragment context;
    /**
     * Values go into the arguments Bundle instead of constructor fields, which the framework
     * restores when it recreates the fragment.
     */
    public static ImageFragment newInstance(int res, boolean reversed, int name) {
        ImageFragment fragment = new ImageFragment();
        Bundle b = new Bundle();
        b.putInt("res", res);
        b.putInt("name", name);
        b.putBoolean("reversed", reversed);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the fragment itself lets Glide.with tie each image load to this fragment's
        // lifecycle.
        context = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_pager, null);

        ivImg = view.findViewById(R.id.image);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() is non-null only when the fragment was built through newInstance.
        if (!getArguments().getBoolean("reversed")) {
            changeImage(ivImg, getArguments().getInt("res"));
        } else {
            // Reversed cards are shown upside down
            changeImage(ivImg, getArguments().getInt("res"));
            // Adds 180 degrees to the view's current rotation rather than setting an absolute
            // angle.
            ivImg.setRotation(ivImg.getRotation() + 180);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    private void changeImage(ImageView input, int image) {

        Glide.with(context).load(image).fitCenter().into(input);
    }
}
