// Stand-in for the Flutter engine's DartExecutor (the host, not served): it keeps each channel's
// handler by channel name, so that a run can play Dart's part and reach them.
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor {
    private final Map<String, Object> handlers = new HashMap<>();

    public void setHandler(String channel, Object handler) {
        handlers.put(channel, handler);
    }

    public Object getHandler(String channel) {
        return handlers.get(channel);
    }
}
