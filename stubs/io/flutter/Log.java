// Stand-in for the Flutter embedding's io.flutter.Log (the Flutter engine is the host, not served):
// it writes through android.util.Log.
package io.flutter;

public class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
