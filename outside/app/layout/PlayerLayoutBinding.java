package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Groups a media3 PlayerView with text views, play, previous and next buttons, and a list under
 * one ConstraintLayout root.
 */
public final class PlayerLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView list;
    public final MaterialButton playButton;
    /**
     * A nested binding with its own getRoot; this binding's getRoot still returns root.
     */
    public final VariantLayoutBinding header;
    public final PlayerView player;
    public final MaterialTextView title;
    public final MaterialButton previousButton;
    public final MaterialButton nextButton;
    public final MaterialTextView subtitle;
    public final MaterialTextView caption;

    public PlayerLayoutBinding(ConstraintLayout root, RecyclerView list, MaterialButton playButton, VariantLayoutBinding header, PlayerView player, MaterialTextView title, MaterialButton previousButton, MaterialButton nextButton, MaterialTextView subtitle, MaterialTextView caption) {
        this.root = root;
        this.list = list;
        this.playButton = playButton;
        this.header = header;
        this.player = player;
        this.title = title;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
