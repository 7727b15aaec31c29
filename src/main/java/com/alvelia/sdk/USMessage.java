package com.alvelia.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvelia.sdk.utils.USListener;

/**
 * Checks the current user's unread count now and each minute until onDestroy.
 */
public class USMessage {

	private static final long CHECK_PERIOD_MILLIS = 60 * 1000;
	private static final Handler handler = new Handler(Looper.getMainLooper());

	private static int msgNum = 0;
	private static USListener listener = null;
	private static TextView badge = null;
	private static Runnable check = null;

	public static void setCallFunc(USListener callFunc) {
		listener = callFunc;
	}

	public static int getMsgNum() {
		return msgNum;
	}

	/**
	 * @param view         a ViewGroup that shows the count, unless onlysdk is 1
	 * @param showLocation its corner: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right
	 */
	public static void startChecking(Context context, View view, int showLocation, int onlysdk) {
		onDestroy();
		if (onlysdk != 1 && view instanceof ViewGroup) {
			badge = new TextView(context);
			badge.setTextColor(Color.WHITE);
			badge.setBackgroundColor(Color.RED);
			badge.setVisibility(View.GONE);
			((ViewGroup) view).addView(badge, cornerParams(view, showLocation));
		}
		check = new Runnable() {
			@Override
			public void run() {
				final Runnable current = this;
				USUrlEnvSet.request(USUrlEnvSet.genMsgNumURL(), answer -> {
					if (check != current) {
						return;
					}
					msgNum = answer.optInt("num");
					if (badge != null) {
						badge.setText(String.valueOf(msgNum));
						badge.setVisibility(msgNum > 0 ? View.VISIBLE : View.GONE);
					}
					if (listener != null) {
						listener.callback(msgNum);
					}
				});
				handler.postDelayed(this, CHECK_PERIOD_MILLIS);
			}
		};
		check.run();
	}

	private static ViewGroup.LayoutParams cornerParams(View view, int showLocation) {
		boolean right = showLocation == 1 || showLocation == 3;
		boolean bottom = showLocation == 2 || showLocation == 3;
		int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
		if (view instanceof RelativeLayout) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wrap, wrap);
			params.addRule(right ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(bottom ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
			return params;
		}
		return new FrameLayout.LayoutParams(wrap, wrap,
				(right ? Gravity.RIGHT : Gravity.LEFT) | (bottom ? Gravity.BOTTOM : Gravity.TOP));
	}

	/**
	 * Stops the checks, takes the count off the view and sets it to 0.
	 */
	public static void onDestroy() {
		if (check != null) {
			handler.removeCallbacks(check);
			check = null;
		}
		if (badge != null && badge.getParent() != null) {
			((ViewGroup) badge.getParent()).removeView(badge);
		}
		badge = null;
		msgNum = 0;
	}
}
