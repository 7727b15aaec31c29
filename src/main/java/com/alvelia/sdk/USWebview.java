package com.alvelia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one of the customer-service web pages.
 */
public class USWebview extends Activity {

	static final String EXTRA_URL = "url";
	static final String EXTRA_TITLE = "title";
	static final String EXTRA_SHOW_TITLE = "showTitle";
	static final String EXTRA_BACK_IN_PAGE = "backInPage";

	private WebView webView;
	private boolean backInPage;

	/**
	 * @param title      the title bar's text when not empty
	 * @param showTitle  false opens the page without a title bar
	 * @param backInPage true makes Back step back through the page's history before it closes
	 */
	public static void start(Context context, String url, String title, boolean showTitle, boolean backInPage) {
		Intent intent = new Intent(context, USWebview.class)
				.putExtra(EXTRA_URL, url)
				.putExtra(EXTRA_TITLE, title)
				.putExtra(EXTRA_SHOW_TITLE, showTitle)
				.putExtra(EXTRA_BACK_IN_PAGE, backInPage);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		if (!intent.getBooleanExtra(EXTRA_SHOW_TITLE, false)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
		String title = intent.getStringExtra(EXTRA_TITLE);
		if (title != null && !title.isEmpty()) {
			setTitle(title);
		}
		backInPage = intent.getBooleanExtra(EXTRA_BACK_IN_PAGE, false);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(intent.getStringExtra(EXTRA_URL));
		setContentView(webView);
	}

	@Override
	public void onBackPressed() {
		if (backInPage && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
