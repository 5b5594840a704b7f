package app.layout;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentWelcomeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PlayerView playerView;
    public final MaterialButton continueButton;
    public final MaterialTextView welcomeText;
    public final View videoViewBackground;

    public FragmentWelcomeBinding(ConstraintLayout root, PlayerView playerView, MaterialButton continueButton, MaterialTextView welcomeText, View videoViewBackground) {
        this.root = root;
        this.playerView = playerView;
        this.continueButton = continueButton;
        this.welcomeText = welcomeText;
        this.videoViewBackground = videoViewBackground;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
