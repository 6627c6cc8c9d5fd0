/*
 * Builds its whole view in onCreateView as one WebView that loads PrivacyPolicyActivity's static
 * privacyPolicyUrl. The package-private webView field stays null until that call runs.
 */
package braritix.com.geography;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The privacy policy page in a WebView. PrivacyPolicyActivity prints what webView shows.
 */
public class PrivacyPolicyFragment extends Fragment {
    WebView webView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.loadUrl(PrivacyPolicyActivity.privacyPolicyUrl);
        return webView;
    }
}
