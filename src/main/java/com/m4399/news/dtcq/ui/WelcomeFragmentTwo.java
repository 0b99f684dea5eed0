/*
 * Second welcome page with a checkbox and a button. Pressing the button reports the checkbox state
 * to the host's CheckedListener, and WelcomeActivity turns that state into its result.
 */
package com.m4399.news.dtcq.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.m4399.news.dtcq.R;

import unnamed.CheckedListener;

public class WelcomeFragmentTwo extends Fragment implements View.OnClickListener {

    private CheckBox downloadCheckBox;

    private CheckedListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welcome_two, container, false);

        downloadCheckBox = (CheckBox) rootView.findViewById(R.id.cb_download_gamebox);
        View nextButton = rootView.findViewById(R.id.btn_into);
        nextButton.setOnClickListener(this);
        return rootView;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_into:
            // listener is set in onAttach, which runs before onCreateView creates this button.
            listener.onChecked(downloadCheckBox.isChecked());
            break;

        default:
            break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CheckedListener) {
            // A host that does not implement CheckedListener makes attaching fail with
            // IllegalStateException.
            listener = (CheckedListener) activity;
        } else {
            throw new IllegalStateException("WelcomeActivity not implements OnClickIntoListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep a reference to the activity after detaching.
        listener = null;
    }

}
