/*
 * First welcome page. If a fixed package is installed, it shows an enter button wired to
 * WelcomeClickListener; otherwise it shows an indicator. The host activity must implement
 * SelectionCallback. That reference is held only while the fragment is attached and is exposed
 * through a static getter for the click listener.
 */
package com.m4399.news.dtcq.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.m4399.news.dtcq.R;

import unnamed.AppUtils;
import unnamed.SelectionCallback;
import unnamed.WelcomeClickListener;

public class WelcomeFragmentOne extends Fragment {

    private SelectionCallback intoListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welcome_one, container, false);
        updateIntoButton(rootView);
        return rootView;
    }

    private void updateIntoButton(View rootView) {
        Button intoButton = (Button) rootView.findViewById(R.id.btn_into);
        ImageView indicator = (ImageView) rootView.findViewById(R.id.iv_welcome_one_indicator);
        // This mirrors WelcomeActivity's page count. When the package is installed this is the
        // only page, so it needs its own exit button. When it is not, a second page follows and
        // the indicator is shown instead.
        if (AppUtils.isPackageInstalled("com.m4399.gamecenter", getActivity().getApplicationContext())) {
            intoButton.setOnClickListener(new WelcomeClickListener(this));
            intoButton.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.GONE);
        } else {
            intoButton.setVisibility(View.GONE);
            indicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null after onDetach, so callers should only use it while the fragment is attached.
     */
    public static SelectionCallback getIntoListener(WelcomeFragmentOne fragmentOne) {
        return fragmentOne.intoListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checking here surfaces a wrong host at attach time instead of at the first click.
        if (activity instanceof SelectionCallback) {
            intoListener = (SelectionCallback) activity;
        } else {
            throw new IllegalStateException("WelcomeActivity not implements OnClickIntoListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep a reference to the activity after detaching.
        intoListener = null;
    }

}
