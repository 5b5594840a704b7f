package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.callevel.videogen.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;

public final class FragmentResultBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PlayerView playerView;
    public final MaterialButton closeButton;
    public final MaterialButton backButton;
    public final View detailsContainer;
    public final MaterialButton shareButton;
    public final CircularProgressIndicator shareProgress;
    public final MaterialButton downloadButton;
    public final CircularProgressIndicator downloadProgress;
    public final CircularProgressIndicator deleteProgress;
    public final MaterialButton deleteButton;
    public final MaterialButton retryButton;
    public final MaterialButton playPauseButton;
    public final Slider progressSlider;
    public final TextView remainingTimeText;
    public final TextView durationText;
    public final CircularProgressIndicator loadingIndicator;
    public final MaterialButton reportButton;
    public final TextView promptText;

    private FragmentResultBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.playerView = root.findViewById(R.id.playerView);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.backButton = root.findViewById(R.id.backButton);
        this.detailsContainer = root.findViewById(R.id.detailsContainer);
        this.shareButton = root.findViewById(R.id.shareButton);
        this.shareProgress = root.findViewById(R.id.shareProgress);
        this.downloadButton = root.findViewById(R.id.downloadButton);
        this.downloadProgress = root.findViewById(R.id.downloadProgress);
        this.deleteProgress = root.findViewById(R.id.deleteProgress);
        this.deleteButton = root.findViewById(R.id.deleteButton);
        this.retryButton = root.findViewById(R.id.retryButton);
        this.playPauseButton = root.findViewById(R.id.playPauseButton);
        this.progressSlider = root.findViewById(R.id.progressSlider);
        this.remainingTimeText = root.findViewById(R.id.remainingTimeText);
        this.durationText = root.findViewById(R.id.durationText);
        this.loadingIndicator = root.findViewById(R.id.loadingIndicator);
        this.reportButton = root.findViewById(R.id.reportButton);
        this.promptText = root.findViewById(R.id.promptText);
    }

    public static FragmentResultBinding bind(View root) {
        return new FragmentResultBinding(root);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
