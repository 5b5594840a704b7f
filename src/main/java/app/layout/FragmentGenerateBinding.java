package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.callevel.videogen.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentGenerateBinding implements ViewBinding {
    public final MotionLayout root;
    public final View header;
    public final RecyclerView exploreRecycler;
    public final EditText editText;
    public final MaterialCardView uploadImageCard;
    public final View uploadButton;
    public final ImageView uploadImage;
    public final TextView uploadLabel;
    public final View removeImageButton;
    public final View promptBackground;
    public final View promptFooter;
    public final LottieAnimationView animationView;
    public final View closeButton;
    public final MaterialButton generateButton;
    public final View clearButton;
    public final MaterialButton inspireButton;
    public final View historyButton;
    public final View menuButton;
    public final View stylesPresetsButton;
    public final View buttonPro;
    public final TextView creditBalance;

    private FragmentGenerateBinding(View root) {
        this.root = (MotionLayout) root;
        this.header = root.findViewById(R.id.header);
        this.exploreRecycler = root.findViewById(R.id.exploreRecycler);
        this.editText = root.findViewById(R.id.editText);
        this.uploadImageCard = root.findViewById(R.id.uploadImageCard);
        this.uploadButton = root.findViewById(R.id.uploadButton);
        this.uploadImage = root.findViewById(R.id.uploadImage);
        this.uploadLabel = root.findViewById(R.id.uploadLabel);
        this.removeImageButton = root.findViewById(R.id.removeImageButton);
        this.promptBackground = root.findViewById(R.id.promptBackground);
        this.promptFooter = root.findViewById(R.id.promptFooter);
        this.animationView = root.findViewById(R.id.animationView);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.generateButton = root.findViewById(R.id.generateButton);
        this.clearButton = root.findViewById(R.id.clearButton);
        this.inspireButton = root.findViewById(R.id.inspireButton);
        this.historyButton = root.findViewById(R.id.historyButton);
        this.menuButton = root.findViewById(R.id.menuButton);
        this.stylesPresetsButton = root.findViewById(R.id.stylesPresetsButton);
        this.buttonPro = root.findViewById(R.id.buttonPro);
        this.creditBalance = root.findViewById(R.id.creditBalance);
    }

    public static FragmentGenerateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_generate, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentGenerateBinding(root);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
