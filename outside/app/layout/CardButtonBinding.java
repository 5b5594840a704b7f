package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class CardButtonBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final View card;
    public final View actionButton;
    public final View input;

    public CardButtonBinding(ConstraintLayout root, TextInputEditText card, MaterialButton actionButton, TextInputEditText input) {
        this.variant = 0;
        this.root = root;
        this.card = card;
        this.actionButton = actionButton;
        this.input = input;
    }

    public CardButtonBinding(MaterialCardView card, ConstraintLayout root, ConstraintLayout input, ConstraintLayout actionButton) {
        this.variant = 1;
        this.card = card;
        this.root = root;
        this.input = input;
        this.actionButton = actionButton;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return root;
            default:
                return (MaterialCardView) card;
        }
    }
}
