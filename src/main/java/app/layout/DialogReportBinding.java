package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.callevel.videogen.R;
import com.google.android.material.button.MaterialButton;

public final class DialogReportBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton reportButton;

    private DialogReportBinding(View root) {
        this.root = (LinearLayout) root;
        this.reportButton = root.findViewById(R.id.reportButton);
    }

    public static DialogReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_report, parent, false);
        if (attachToParent) parent.addView(root);
        return new DialogReportBinding(root);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
