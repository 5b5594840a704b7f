package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.callevel.videogen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class HelpCenterBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;
    public final RecyclerView articleList;

    private HelpCenterBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.appBarLayout = root.findViewById(R.id.appBarLayout);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.articleList = root.findViewById(R.id.articleList);
    }

    public static HelpCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_help_center, parent, false);
        if (attachToParent) parent.addView(root);
        return new HelpCenterBinding(root);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
