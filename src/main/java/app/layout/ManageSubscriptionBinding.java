package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.callevel.videogen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** Manage subscription: the plan's status, its expiry and store, and the action button. */
public final class ManageSubscriptionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;
    public final MaterialTextView planName;
    public final MaterialTextView expiresText;
    public final MaterialTextView storeText;
    public final MaterialButton actionButton;

    private ManageSubscriptionBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.appBarLayout = root.findViewById(R.id.appBarLayout);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.planName = root.findViewById(R.id.planName);
        this.expiresText = root.findViewById(R.id.expiresText);
        this.storeText = root.findViewById(R.id.storeText);
        this.actionButton = root.findViewById(R.id.actionButton);
    }

    public static ManageSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_manage_subscription, parent, false);
        if (attachToParent) parent.addView(root);
        return new ManageSubscriptionBinding(root);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
