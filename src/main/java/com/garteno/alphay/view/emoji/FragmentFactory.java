/*
 * Shared factory, made on first use, that creates a new EmotiomComplateFragment on every call. The
 * emotion type is stored under EMOTION_MAP_TYPE, and the fragment reads it back from its
 * arguments.
 */
package com.garteno.alphay.view.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Makes the emotion panel fragment for an emotion type.
 */
public class FragmentFactory {
    public static final String EMOTION_MAP_TYPE = "EMOTION_MAP_TYPE";
    private static FragmentFactory factory;

    public static FragmentFactory getSingleFactoryInstance() {
        if (factory == null) {
            factory = new FragmentFactory();
        }
        return factory;
    }

    public Fragment getFragment(int emotionType) {
        Bundle bundle = new Bundle();
        // Passed as fragment arguments rather than a field, so the type survives the fragment
        // being recreated.
        bundle.putInt(EMOTION_MAP_TYPE, emotionType);
        EmotiomComplateFragment fragment = new EmotiomComplateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
