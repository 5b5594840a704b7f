package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ButtonInputBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final MaterialButton button;
    public final TextInputEditText input;

    public ButtonInputBinding(ConstraintLayout root, MaterialButton button, TextInputEditText input, int variant) {
        this.variant = variant;
        this.root = root;
        this.button = button;
        this.input = input;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
