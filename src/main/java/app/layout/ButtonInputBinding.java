package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.callevel.videogen.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds the promo code sheet; variant is passed in, but getRoot returns root for every value.
 */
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

    /** The promo code sheet: the code field and the apply button. */
    public static ButtonInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params. The view is
        // added by hand only when asked, so a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.bottomsheet_promo, parent, false);
        if (attachToParent) parent.addView(root);
        // findViewById results are cast to the constructor's types; ids that hold other widgets
        // fail here with ClassCastException.
        return new ButtonInputBinding((ConstraintLayout) root, root.findViewById(R.id.applyButton), root.findViewById(R.id.promoInput), 0);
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
