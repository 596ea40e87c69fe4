// Stand-in for ShareSDK's PlatformDb (a share and sign-in service, not served): the signed-in user's
// record, exported as a JSON object.
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class PlatformDb {
    private final JSONObject data = new JSONObject();

    void putAll(Map<String, Object> values) {
        try {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                data.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String exportData() {
        return data.toString();
    }
}
