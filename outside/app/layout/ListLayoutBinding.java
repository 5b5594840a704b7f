package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Pairs a RecyclerView with a MaterialTextView under one ConstraintLayout root, which getRoot
 * returns unchanged.
 */
public final class ListLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView list;
    public final MaterialTextView emptyText;

    public ListLayoutBinding(ConstraintLayout root, RecyclerView list, MaterialTextView emptyText) {
        this.root = root;
        this.list = list;
        this.emptyText = emptyText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
