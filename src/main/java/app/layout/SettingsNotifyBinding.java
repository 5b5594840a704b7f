package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;

/** The support card of Settings: contact, help center and a further row. */
public final class SettingsNotifyBinding implements ViewBinding {
    public final MaterialCardView root;
    public final ConstraintLayout contactRow;
    public final ConstraintLayout helpCenterRow;
    public final ConstraintLayout extraRow;
    public final MaterialDivider divider;

    public SettingsNotifyBinding(MaterialCardView root, ConstraintLayout contactRow, ConstraintLayout helpCenterRow, ConstraintLayout extraRow, MaterialDivider divider) {
        this.root = root;
        this.contactRow = contactRow;
        this.helpCenterRow = helpCenterRow;
        this.extraRow = extraRow;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
