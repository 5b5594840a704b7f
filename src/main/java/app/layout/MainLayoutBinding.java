package app.layout;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds the main screen: a CoordinatorLayout root with app bar, toolbar, scroll view and nested
 * bindings, each with its own getRoot.
 */
public final class MainLayoutBinding implements ViewBinding {
    public final CoordinatorLayout root;
    /**
     * Nested bindings keep their own variant; casting getters such as getEmailInput hold only for
     * the variant each was built with.
     */
    public final CardButtonBinding header;
    public final BodyBinding body;
    public final AppBarLayout appBar;
    public final SettingsCardBinding settings;
    public final MaterialButton saveButton;
    public final SettingsNotifyBinding sheet;
    public final VariantContainerBinding panel;
    public final MaterialCardView card;
    public final NestedScrollView scroll;
    public final MaterialToolbar toolbar;
    public final MaterialButton closeButton;

    public MainLayoutBinding(CoordinatorLayout root, CardButtonBinding header, BodyBinding body, AppBarLayout appBar, SettingsCardBinding settings, MaterialButton saveButton, SettingsNotifyBinding sheet, VariantContainerBinding panel, MaterialCardView card, NestedScrollView scroll, MaterialToolbar toolbar, MaterialButton closeButton) {
        this.root = root;
        this.header = header;
        this.body = body;
        this.appBar = appBar;
        this.settings = settings;
        this.saveButton = saveButton;
        this.sheet = sheet;
        this.panel = panel;
        this.card = card;
        this.scroll = scroll;
        this.toolbar = toolbar;
        this.closeButton = closeButton;
    }

    public MaterialCardView getProBanner() {
        // Returns card itself under another name.
        return card;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
