// Stand-in for the TalkingData analytics SDK: records init and events in memory, logs when LOG_ON, sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class TCAgent {

    private static final String TAG = "TCAgent";

    public static boolean LOG_ON;

    private static String channel;
    private static final List<String> events = new ArrayList<>();

    private TCAgent() {
    }

    public static synchronized void init(Context context, String appId, String channel) {
        TCAgent.channel = channel;
        if (LOG_ON) {
            Log.i(TAG, "init appId=" + appId + " channel=" + channel);
        }
    }

    /**
     * Ignores the flag, whereas the TalkingData SDK uses it to switch crash reporting on or off.
     */
    public static synchronized void setReportUncaughtExceptions(boolean report) {
    }

    public static synchronized void onEvent(Context context, String eventId) {
        events.add(eventId);
        if (LOG_ON) {
            Log.i(TAG, "onEvent " + eventId + " (" + events.size() + " recorded, channel=" + channel + ")");
        }
    }
}
