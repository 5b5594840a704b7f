package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.callevel.videogen.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FragmentContainerView navHostFragment;
    public final BottomNavigationView bottomNavigationBar;
    public final MaterialCardView card;
    public final CircularProgressIndicator leadingView;
    public final View middleView;
    public final ImageView middleDetailView;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final CircularProgressIndicator loadingProgressIndicator;
    public final FrameLayout progressOverlay;

    private ActivityMainBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.navHostFragment = root.findViewById(R.id.nav_host_fragment);
        this.bottomNavigationBar = root.findViewById(R.id.bottomNavigationBar);
        this.card = root.findViewById(R.id.card);
        this.leadingView = root.findViewById(R.id.leadingView);
        this.middleView = root.findViewById(R.id.middleView);
        this.middleDetailView = root.findViewById(R.id.middleDetailView);
        this.primaryText = root.findViewById(R.id.primaryText);
        this.secondaryText = root.findViewById(R.id.secondaryText);
        this.loadingProgressIndicator = root.findViewById(R.id.loadingProgressIndicator);
        this.progressOverlay = root.findViewById(R.id.progressOverlay);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
