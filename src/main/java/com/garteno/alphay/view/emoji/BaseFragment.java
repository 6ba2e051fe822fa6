/*
 * Fragment base that copies its arguments into args during onCreate, so subclasses can read them
 * in onCreateView and later; args is null when none were set.
 */
package com.garteno.alphay.view.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of the emotion and gift panels; keeps the fragment's arguments at hand.
 */
public class BaseFragment extends Fragment {
    protected Bundle args;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
    }
}
