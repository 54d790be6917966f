/*
 * Stores arbitrary objects by string key in a fragment retained across configuration changes, so a
 * host can save data with putObject and read it back with getObject after recreation.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class RetainedFragment extends Fragment {
    private HashMap<String, Object> mSavedObjectMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep this instance across configuration changes
        setRetainInstance(true);
        if (savedInstanceState == null) {
            mSavedObjectMap = new HashMap<>();
        }
    }

    public void putObject(String key, Object data) {
        mSavedObjectMap.put(key, data);
    }

    /**
     * Returns null for a key that was never stored.
     */
    public Object getObject(String key) {
        return mSavedObjectMap.get(key);
    }
}
