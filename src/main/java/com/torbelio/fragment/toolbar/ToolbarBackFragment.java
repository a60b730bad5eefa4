/*
 * Shows an empty delegate layout whose title view has a back button that pops the back stack
 * through the inherited popBackStack. onCreateView inflates the binding and stores its root in
 * rootView before delegating to the superclass. initView then attaches the click listener, which
 * depends on the binding having been inflated first.
 */
package com.torbelio.fragment.toolbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.binding.DelegateEmptyBinding;
import com.torbelio.common.base.BaseFragment;

public class ToolbarBackFragment extends BaseFragment {

    private DelegateEmptyBinding binding;

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        binding.viewTitle.setBackClickListener(v -> onBackClicked(v));
    }

    private void onBackClicked(View view) {
        popBackStack();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DelegateEmptyBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // rootView is assigned before this call so that the superclass sees the inflated layout
        // when it runs.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
