/*
 * Shows the privacy policy page in a WebView with JavaScript enabled, a title taken from string
 * resources, and a back arrow that finishes the activity.
 */
package com.gardano.mymusicappseven.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gardano.mymusicappseven.R;

public class PrivacyPolicyActivity extends AppCompatActivity {
    public WebView webView;
    public ImageView backButton;
    public TextView titleText;

    /**
     * Suppresses the lint warning about enabling JavaScript for this method only.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If inflating the layout throws, the error is logged and onCreate returns before any view
        // is looked up or any listener is set.
        try {
            setContentView(R.layout.activity_privacy_policy);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        webView = (WebView) findViewById(R.id.web_view);
        backButton = (ImageView) findViewById(R.id.img_back);
        titleText = (TextView) findViewById(R.id.txt_title_bar);
        titleText.setText(getString(R.string.privacy_policy));
        webView.getSettings().setJavaScriptEnabled(true);
        // The fixed page address passes through Uri.parse and back to a string before it is
        // loaded.
        webView.loadUrl(Uri.parse("https://policy.example/privacy.html").toString());
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
