/*
 * Shows the device-manager layout as a fragment that sets up no views and loads no data.
 */
package com.torbelio.ui.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbelio.binding.FragmentDeviceManagerBinding;
import com.torbelio.fragment.base.BackHandlingFragment;

public class PlaceholderFragment extends BackHandlingFragment {

    public static final String TAG = PlaceholderFragment.class.getSimpleName();

    private FragmentDeviceManagerBinding binding;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment system adds it to the
        // container. rootView is set before super.onCreateView, whose result is returned as this
        // fragment's view.
        binding = FragmentDeviceManagerBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
