package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentProgressBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appBarLayout;
    public final MaterialButton enableNotificationButton;
    public final CircularProgressIndicator progressIndicator;
    public final MaterialTextView statusText;
    public final MaterialToolbar toolbar;

    public FragmentProgressBinding(ConstraintLayout root, AppBarLayout appBarLayout, MaterialButton enableNotificationButton,
            CircularProgressIndicator progressIndicator, MaterialTextView statusText, MaterialToolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.enableNotificationButton = enableNotificationButton;
        this.progressIndicator = progressIndicator;
        this.statusText = statusText;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
