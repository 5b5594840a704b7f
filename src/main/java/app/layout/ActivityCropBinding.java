package app.layout;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.callevel.videogen.R;
import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public final class ActivityCropBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CropImageView cropImageView;
    public final MaterialButton cropButton;
    public final ChipGroup aspectRatioGroup;

    private ActivityCropBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.cropImageView = root.findViewById(R.id.cropImageView);
        this.cropButton = root.findViewById(R.id.cropButton);
        this.aspectRatioGroup = root.findViewById(R.id.aspectRatioGroup);
    }

    public static ActivityCropBinding inflate(LayoutInflater inflater) {
        return new ActivityCropBinding(inflater.inflate(R.layout.activity_crop, null, false));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
