package com.dorsadex.exchange.module.global.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.global.dialog.ConfirmDialog;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

/**
 * Shows one web page. Links are handled by CustomWebViewClient, loading progress and the page's
 * file chooser by WebViewProgressChromeClient; Back walks the page history before closing.
 */
public class WebViewActivity extends FBaseActivity {

    private static final String EXTRA_URL = "url";

    /**
     * Request code FileChooserChromeClient starts the image chooser with.
     */
    private static final int REQUEST_FILE_CHOOSER = 1001;

    protected WebView webView;
    ProgressBar pg1;
    /**
     * The exit confirmation, while it is showing; WebViewExitDialogListener clears it.
     */
    BaseDialogFragment exitDialog;
    /**
     * When set, leaving asks first; WebViewExitDialogListener clears it when the user confirms.
     */
    boolean needConfirmExit;
    /**
     * The page to open. Subclasses (KYCSurveyActivity) set it in initViews, together with loaded.
     */
    protected String url;
    /**
     * Set once url is ready; initData opens the page only then.
     */
    protected boolean loaded;
    private WebViewProgressChromeClient chromeClient;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Fragment fragment, String url) {
        // The fragment must be attached, or getActivity() returns null.
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews() {
        url = getIntent().getStringExtra(EXTRA_URL);
        loaded = true;
    }

    @Override
    protected void initData() {
        CustomTitleBar titleBar = findViewById(R.id.custom_title_bar);
        titleBar.getTitleBarLeftBtn().setOnClickListener(v -> onBackPressed());
        pg1 = findViewById(R.id.progressBar1);
        webView = findViewById(R.id.qp_webview);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new CustomWebViewClient(this));
        chromeClient = new WebViewProgressChromeClient(this, this);
        webView.setWebChromeClient(chromeClient);
        if (loaded && url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (needConfirmExit) {
            if (exitDialog == null) {
                exitDialog = BaseDialogFragment.show(this, ConfirmDialog.class);
                if (exitDialog != null) {
                    exitDialog.setOnDialogFragmentResultListener(new WebViewExitDialogListener(this));
                }
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_FILE_CHOOSER || chromeClient == null) {
            return;
        }
        // A cancelled pick still answers the page, with null, so it can open the chooser again.
        Uri result = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (chromeClient.uploadMessageArray != null) {
            chromeClient.uploadMessageArray.onReceiveValue(result == null ? null : new Uri[]{result});
            chromeClient.uploadMessageArray = null;
        } else if (chromeClient.uploadMessage != null) {
            chromeClient.uploadMessage.onReceiveValue(result);
            chromeClient.uploadMessage = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
