// Stand-in for the not-served TalkingData analytics SDK: events are not sent anywhere.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

public class TCAgent {

    private TCAgent() {
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> map) {
    }
}
