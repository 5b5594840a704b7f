package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.callevel.videogen.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Two layouts share this class. In variant 0, the login sheet, card and input hold text fields;
 * variant 1 holds a card and layouts.
 */
public final class CardButtonBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final View card;
    public final View actionButton;
    public final View input;

    /**
     * Variant 0 stores the email field in card and the password field in input.
     */
    public CardButtonBinding(ConstraintLayout root, TextInputEditText card, MaterialButton actionButton, TextInputEditText input) {
        this.variant = 0;
        this.root = root;
        this.card = card;
        this.actionButton = actionButton;
        this.input = input;
    }

    /**
     * Variant 1 takes the card first, and getRoot returns it instead of root.
     */
    public CardButtonBinding(MaterialCardView card, ConstraintLayout root, ConstraintLayout input, ConstraintLayout actionButton) {
        this.variant = 1;
        this.card = card;
        this.root = root;
        this.input = input;
        this.actionButton = actionButton;
    }

    // The login sheet's fields by what they hold
    public TextInputEditText getEmailInput() {
        // Valid only for variant 0; on variant 1 card is a MaterialCardView and this cast throws
        // ClassCastException.
        return (TextInputEditText) card;
    }

    public TextInputEditText getPasswordInput() {
        // Same rule: on variant 1 input is a ConstraintLayout, so this cast throws.
        return (TextInputEditText) input;
    }

    /** The login sheet (variant 0): email, password and the submit button. */
    public static CardButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottomsheet_login, parent, false);
        if (attachToParent) parent.addView(root);
        // Arguments are positional: email goes into card, the submit button into actionButton, and
        // password into input.
        return new CardButtonBinding((ConstraintLayout) root, root.findViewById(R.id.emailInput), root.findViewById(R.id.submitButton), root.findViewById(R.id.passwordInput));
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
