package app.layout;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.callevel.typewriter.TypeWriterView;
import com.google.android.material.card.MaterialCardView;

public final class FragmentOnboardingPageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PlayerView playerView;
    public final TypeWriterView promptText;
    public final MaterialCardView promptTextCard;

    public FragmentOnboardingPageBinding(ConstraintLayout root, PlayerView playerView, TypeWriterView promptText, MaterialCardView promptTextCard) {
        this.root = root;
        this.playerView = playerView;
        this.promptText = promptText;
        this.promptTextCard = promptTextCard;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
