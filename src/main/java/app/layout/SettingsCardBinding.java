package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.callevel.videogen.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Several layouts share this class: variant picks the root type in getRoot, and each slot holds a
 * different widget per variant.
 */
public final class SettingsCardBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup container;
    public final View card;
    public final View title;
    public final View secondaryButton;
    public final View toggle;
    public final View summary;
    public final View primaryButton;

    /**
     * Takes variant as given; the other constructor always sets 2.
     */
    public SettingsCardBinding(ViewGroup container, View card, View title, View secondaryButton, View toggle, View summary, View primaryButton, int variant) {
        this.variant = variant;
        this.container = container;
        this.card = card;
        this.title = title;
        this.secondaryButton = secondaryButton;
        this.toggle = toggle;
        this.summary = summary;
        this.primaryButton = primaryButton;
    }

    /**
     * Variant 2: getRoot returns card, not container.
     */
    public SettingsCardBinding(MaterialCardView card, ConstraintLayout container, MaterialTextView title, MaterialButton primaryButton, MaterialButton secondaryButton, SwitchMaterial toggle, MaterialTextView summary) {
        this.variant = 2;
        this.card = card;
        this.container = container;
        this.title = title;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.toggle = toggle;
        this.summary = summary;
    }

    /** The language sheet (variant 0): a radio group of languages and the apply button. */
    public static SettingsCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottomsheet_language, parent, false);
        if (attachToParent) parent.addView(root);
        // Slots are positional. The radio group goes to card; the system, Swedish, English and
        // Finnish options go to title, secondaryButton, toggle and summary; the apply button goes
        // to primaryButton.
        return new SettingsCardBinding((ViewGroup) root, root.findViewById(R.id.languageGroup), root.findViewById(R.id.languageSystem),
                root.findViewById(R.id.languageSwedish), root.findViewById(R.id.languageEnglish), root.findViewById(R.id.languageFinnish),
                root.findViewById(R.id.applyButton), 0);
    }

    // The app card of Settings (variant 2) names its views by what they show
    public SwitchMaterial getNotificationSwitch() {
        // These casts hold only for variant 2; on variant 0 the same slots hold language options
        // and the casts can throw ClassCastException.
        return (SwitchMaterial) toggle;
    }

    public MaterialTextView getUserIdText() {
        return (MaterialTextView) summary;
    }

    public MaterialTextView getDeviceIdText() {
        // The device id lives in title, while the user id lives in summary.
        return (MaterialTextView) title;
    }

    @Override
    public final View getRoot() {
        // Each cast throws ClassCastException if the slot does not hold that type for the variant.
        switch (variant) {
            case 0:
                return (ConstraintLayout) container;
            case 1:
                return (ScrollView) container;
            case 2:
                return (MaterialCardView) card;
            default:
                return (ConstraintLayout) container;
        }
    }
}
