/*
 * Shows a titled dialog whose body is a WebView loading the given URL, built and shown on the main
 * thread through MainLooper. The agree button dismisses it. setWebViewConfig is public and static,
 * so any WebView can reuse the same settings and the client that keeps links in place.
 */
package com.bribevo.protocol;

import android.app.Activity;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bribevo.dreamgarden.mfjl.R;

public class AgreementDialog {
    private BaseDialog agreementDialog;

    public static void show(Activity activity, String title, String url) {
        // Posting to the main looper lets callers on any thread use this, and the dialog is built
        // inside the posted task.
        MainLooper.getInstance().post(() -> new AgreementDialog().exeShow(activity, title, url));
    }

    private void exeShow(Activity activity, String title, String url) {
        dismiss();
        // widthDp converts 640dp to pixels. Because the builder inflates the layout at once, the
        // tv_agree listener is attached before show.
        agreementDialog = new BaseDialog.Builder(activity, R.layout.aw_dialog_agreement, getClass().getName())
                .widthDp(640)
                .addViewOnclick(R.id.tv_agree, view -> dismiss())
                .build();
        agreementDialog.show();

        // The lookups follow show() because BaseDialog sets its content view in onCreate, which
        // the first show triggers.
        TextView textView = agreementDialog.findViewById(R.id.tv_name);
        textView.setText(title);
        WebView webView = agreementDialog.findViewById(R.id.webView);
        setWebViewConfig(webView);
        webView.loadUrl(url);
    }

    public static void setWebViewConfig(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true); // 是否打开本地DOM存储
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setBlockNetworkImage(false); // 允许加载网络图片

        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    public static class MyWebViewClient extends WebViewClient {

        /**
         * 证书校验失败时停止加载
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true marks it as handled, so links open in this
            // same WebView and not in another app.
            view.loadUrl(url);// 使用当前的WebView打开网页
            return true;
        }
    }

    private void dismiss() {
        // Covers dismiss being called before any dialog was built.
        if (agreementDialog != null) {
            agreementDialog.dismiss();
        }
    }
}
