/*
 * A fragment page with no state of its own: newInstance gives it an empty argument bundle, and
 * onCreateView inflates the banner layout without attaching it, leaving that to the fragment
 * manager.
 */
package com.galdalor.model.view.widget.products.list.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galdalor.model.R;

public class BannerFragment extends Fragment {

    /**
     * Keep this public no-argument constructor, since the framework recreates fragments through
     * it.
     */
    public BannerFragment() { }

    public static BannerFragment newInstance() {
        BannerFragment fragment = new BannerFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_banner, container, false);
    }
}
