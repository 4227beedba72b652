/*
 * Fragment, marked deprecated, that shows a brand header. newInstance stores the given
 * BLSCloudBrand in the arguments bundle under "cloudBrand". onCreate reads it back into a field,
 * so the value also comes back when the fragment is recreated from its arguments. onCreateView
 * inflates the header layout through data binding and returns the binding's root view.
 */
package com.bl.function.brand.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand;

/**
 * Deprecated Page deprecated
 *
 */
@Deprecated
public class BrandHeaderFragment extends Fragment {
    private BLSCloudBrand cloudBrand;

    public static BrandHeaderFragment newInstance(BLSCloudBrand cloudBrand){
        BrandHeaderFragment brandHeaderFragment = new BrandHeaderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cloudBrand", cloudBrand);
        brandHeaderFragment.setArguments(bundle);
        return brandHeaderFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the brand stays null rather than throwing. A brand stored as null
        // also reads back as null.
        cloudBrand = getArguments() == null ? null : (BLSCloudBrand)getArguments().getSerializable("cloudBrand");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.cs_fragment_brand_header, container, false);

        return binding.getRoot();
    }
}
