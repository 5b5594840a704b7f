package app.layout;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a WebView under a ConstraintLayout root; getRoot returns the root, not the WebView.
 */
public final class WebLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final WebView webView;

    public WebLayoutBinding(ConstraintLayout root, WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
