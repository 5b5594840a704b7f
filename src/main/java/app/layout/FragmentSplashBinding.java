package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.callevel.videogen.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentSplashBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearProgressIndicator linearProgress;

    private FragmentSplashBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.linearProgress = root.findViewById(R.id.linearProgress);
    }

    public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentSplashBinding(root);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
