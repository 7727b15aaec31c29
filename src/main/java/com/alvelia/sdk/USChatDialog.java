package com.alvelia.sdk;

import android.app.AlertDialog;
import android.content.Context;

public class USChatDialog {

	private static String serviceNumber = "";

	/**
	 * Asks the server for the service number and keeps it for the dialog.
	 */
	public static void getServiceNumber(Context context) {
		USUrlEnvSet.request(USUrlEnvSet.genServiceNumberURL(), answer -> serviceNumber = answer.optString("number"));
	}

	public static void start(final Context context, boolean showMessage) {
		String message = "客服号：" + serviceNumber;
		if (showMessage) {
			message += "\n未读消息：" + USMessage.getMsgNum();
		}
		new AlertDialog.Builder(context)
				.setTitle("联系客服")
				.setMessage(message)
				.setPositiveButton("在线客服", (dialog, which) -> new QDAlveliaSdk().startChatPage(context))
				.show();
	}
}
