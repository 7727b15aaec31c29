// Stand-in for the JH analytics SDK (outside code): logs each action it is handed.
package com.jh.analysis;

import android.util.Log;

public class JHAnalysisApi {
    private static final JHAnalysisApi instance = new JHAnalysisApi();

    public static JHAnalysisApi getInstance() {
        return instance;
    }

    public void SubmitAction(String action) {
        Log.i("JHAnalysisApi", action);
    }
}
