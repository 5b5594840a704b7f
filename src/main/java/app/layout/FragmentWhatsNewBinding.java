package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.callevel.videogen.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentWhatsNewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView header;
    public final TextView title;
    public final TextView subtitle;
    public final MaterialButton continueButton;

    private FragmentWhatsNewBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.header = root.findViewById(R.id.header);
        this.title = root.findViewById(R.id.title);
        this.subtitle = root.findViewById(R.id.subtitle);
        this.continueButton = root.findViewById(R.id.continueButton);
    }

    public static FragmentWhatsNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_whats_new, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentWhatsNewBinding(root);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
