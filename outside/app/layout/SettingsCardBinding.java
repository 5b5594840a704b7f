package app.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class SettingsCardBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup container;
    public final View card;
    public final View title;
    public final View secondaryButton;
    public final View toggle;
    public final View summary;
    public final View primaryButton;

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

    @Override
    public final View getRoot() {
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
