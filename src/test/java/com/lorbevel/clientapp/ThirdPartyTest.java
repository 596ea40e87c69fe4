/*
 * Exercises the ThirdParty method's login and share through the method channel. Client apps are
 * simulated by registering package names with the shadow package manager. thirdParty wraps apiName
 * and a params map into the call's arguments and requires exactly one reply. value reads the
 * numeric outcome from data.value: 1 when a share went through, 2 when it could not be done, and 3
 * when the needed client is missing.
 */
package com.lorbevel.clientapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyTest {
    // A 1x1 PNG.
    private static final String IMAGE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    /**
     * Each test gets a freshly launched app with no simulated clients installed.
     */
    private final Dart dart = new Dart();

    /**
     * A PackageInfo carrying only the package name is enough to pass the app's installed-client
     * check.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Params alternate name and value, so ("platform", 3, "type", 2) gives {platform=3, type=2},
     * with the numbers kept as Integer.
     */
    private Map<?, ?> thirdParty(String apiName, Object... params) {
        HashMap<String, Object> paramMap = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            paramMap.put((String) params[i], params[i + 1]);
        }
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("apiName", apiName);
        arguments.put("params", paramMap);
        List<Object> replies = dart.call("ThirdParty", arguments);
        assertEquals(1, replies.size());
        return (Map<?, ?>) replies.get(0);
    }

    /**
     * Works only for replies whose data is a map; a successful login answers data as a JSON string
     * instead.
     */
    private static Object value(Map<?, ?> reply) {
        return ((Map<?, ?>) reply.get("data")).get("value");
    }

    @Test
    public void loginThroughInstalledClientAnswersTheUser() throws Exception {
        install("com.tencent.mm");

        // Platform 3 needs the package installed above. The user comes back as a JSON string whose
        // rawData repeats the same userID.
        Map<?, ?> reply = thirdParty("login", "platform", 3);

        assertEquals(true, reply.get("success"));
        JSONObject user = new JSONObject((String) reply.get("data"));
        assertEquals("Wechat", user.getString("platform"));
        assertFalse(user.getString("userID").isEmpty());
        assertEquals(user.getString("userID"), new JSONObject(user.getString("rawData")).getString("userID"));
    }

    @Test
    public void googleLoginSkipsTheInstallCheckAndNamesThePictureIcon() throws Exception {
        // No package is installed, yet platform 0 login still succeeds, and its user carries the
        // picture under icon.
        Map<?, ?> reply = thirdParty("login", "platform", 0);

        assertEquals(true, reply.get("success"));
        JSONObject user = new JSONObject((String) reply.get("data"));
        assertTrue(user.has("icon"));
        assertFalse(user.has("picture"));
    }

    @Test
    public void missingClientAnswersValue3() {
        Map<?, ?> login = thirdParty("login", "platform", 2);
        // With nothing installed, login and share both fail the same way, with value 3.
        Map<?, ?> share = thirdParty("share", "platform", 3, "type", 2, "text", "hi");

        assertEquals(false, login.get("success"));
        assertEquals(3, value(login));
        assertEquals(false, share.get("success"));
        assertEquals(3, value(share));
    }

    @Test
    public void textAndUrlSharesAnswerValue1() {
        install("com.tencent.mm");
        install("com.facebook.katana");

        // Both packages are installed, so each share finds its client. Type 2 sends text, and type
        // 3 sends a url.
        assertEquals(1, value(thirdParty("share", "platform", 3, "type", 2, "text", "hi")));
        assertEquals(1, value(thirdParty("share", "platform", 2, "type", 3, "url", "https://lorbevel.com")));
    }

    @Test
    public void imageShareToWhatsAppGoesThroughTheCacheFile() {
        install("com.whatsapp");
        // The decoded image is expected at images/shareImg.jpg under the external cache directory.
        File image = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "images/shareImg.jpg");

        Map<?, ?> reply = thirdParty("share", "platform", 4, "type", 1, "imageBase64", IMAGE);

        assertEquals(true, reply.get("success"));
        assertEquals(1, value(reply));
        // A non-empty file shows the image was written as part of the share.
        assertTrue(image.length() > 0);
    }

    @Test
    public void imageShareToWhatsAppAnswersValue2WhenTheImageCannotBeWritten() throws Exception {
        install("com.whatsapp");
        // A plain file where the images folder goes makes the write fail.
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "images").createNewFile());

        Map<?, ?> reply = thirdParty("share", "platform", 4, "type", 1, "imageBase64", IMAGE);

        assertEquals(false, reply.get("success"));
        assertEquals(2, value(reply));
    }

    @Test
    public void shareTheServiceRejectsAnswersValue2() {
        install("com.tencent.mm");

        // The client is installed but no text is given, and that share answers value 2.
        Map<?, ?> reply = thirdParty("share", "platform", 3, "type", 2);

        assertEquals(false, reply.get("success"));
        assertEquals(2, value(reply));
    }
}
