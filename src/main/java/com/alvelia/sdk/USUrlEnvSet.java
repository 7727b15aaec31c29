package com.alvelia.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alvelia.sdk.utils.USMakeLog;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Every URL is the server's address (meta-data QD_US_URL, read by USUserInfo.setContext), a path
 * of its own and the params of USUserInfo.getParams() as the query.
 */
public class USUrlEnvSet {

	private static final String TAG = USUrlEnvSet.class.getSimpleName();
	private static final int TIMEOUT_MILLIS = 10000;

	static String host = "";

	private static String genURL(String path) {
		Uri.Builder builder = Uri.parse(host + path).buildUpon();
		for (Map.Entry<String, String> param : USUserInfo.getParams().entrySet()) {
			builder.appendQueryParameter(param.getKey(), param.getValue());
		}
		return builder.build().toString();
	}

	public static String genQuesPageURL() {
		return genURL("/ques");
	}

	public static String genSVIPPageURL() {
		return genURL("/svip");
	}

	public static String genChatPageURL() {
		return genURL("/chat");
	}

	static String genSwitchURL() {
		return genURL("/switch");
	}

	static String genServiceNumberURL() {
		return genURL("/number");
	}

	static String genMsgNumURL() {
		return genURL("/msgnum");
	}

	/**
	 * Asks the server off the main thread and hands its JSON answer to onAnswer on the main
	 * looper. A failed request is logged and onAnswer is not called.
	 */
	static void request(final String url, final Consumer<JSONObject> onAnswer) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(TIMEOUT_MILLIS);
				connection.setReadTimeout(TIMEOUT_MILLIS);
				try (InputStream in = connection.getInputStream()) {
					JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
					main.post(() -> onAnswer.accept(answer));
				}
			} catch (Exception e) {
				USMakeLog.e(TAG, "Error: request failed " + url + " " + e);
			}
		}, TAG).start();
	}
}
