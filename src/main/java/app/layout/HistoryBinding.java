package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.callevel.videogen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class HistoryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;
    public final View backButton;
    public final RecyclerView historyRecyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Group emptyStateGroup;
    public final View loadingView;

    private HistoryBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.appBarLayout = root.findViewById(R.id.appBarLayout);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.backButton = root.findViewById(R.id.backButton);
        this.historyRecyclerView = root.findViewById(R.id.historyRecyclerView);
        this.swipeRefresh = root.findViewById(R.id.swipeRefresh);
        this.emptyStateGroup = root.findViewById(R.id.emptyStateGroup);
        this.loadingView = root.findViewById(R.id.loadingView);
    }

    public static HistoryBinding bind(View root) {
        return new HistoryBinding(root);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
