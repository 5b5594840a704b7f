package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.callevel.videogen.R;
import com.google.android.material.chip.ChipGroup;

public final class FragmentPromptBuilderBinding implements ViewBinding {
    public final View root;
    public final ChipGroup chipGroupStyles;
    public final ChipGroup chipGroupCameras;
    public final ChipGroup chipGroupMotions;
    public final ChipGroup chipGroupLighting;
    public final ChipGroup chipGroupMoods;
    public final ChipGroup chipGroupPacing;

    private FragmentPromptBuilderBinding(View root) {
        this.root = root;
        this.chipGroupStyles = root.findViewById(R.id.chipGroupStyles);
        this.chipGroupCameras = root.findViewById(R.id.chipGroupCameras);
        this.chipGroupMotions = root.findViewById(R.id.chipGroupMotions);
        this.chipGroupLighting = root.findViewById(R.id.chipGroupLighting);
        this.chipGroupMoods = root.findViewById(R.id.chipGroupMoods);
        this.chipGroupPacing = root.findViewById(R.id.chipGroupPacing);
    }

    public static FragmentPromptBuilderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_prompt_builder, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentPromptBuilderBinding(root);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
