/*
 * Checks what launching the app sets up: the application class, both channel handlers, the MobSDK
 * policy grant, the notification permission request and push start-up. It then checks that an
 * already granted notification permission is not requested again. Finally, it checks that a
 * configuration change leaves the method channel answering.
 */
package com.lorbevel.clientapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.res.Configuration;

import com.mob.MobSDK;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchRegistersChannelsAndAsksForNotifications() {
        Dart dart = new Dart();
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(app instanceof MyApp);
        // The method channel's handler must be a PluginMethodHandler, while any handler will do
        // for the event channel.
        assertTrue(dart.executor().getHandler(Dart.METHOD_CHANNEL) instanceof PluginMethodHandler);
        assertNotNull(dart.executor().getHandler(Dart.EVENT_CHANNEL));
        assertTrue(MobSDK.isPolicyGranted());
        ShadowActivity.PermissionsRequest request = shadowOf(dart.activity).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        assertTrue(PushAgent.getInstance(app).isAppStarted());
    }

    @Test
    public void grantedNotificationsAreNotAskedAgain() {
        // The grant must come before Dart launches the activity, because the permission request is
        // made during launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        assertNull(shadowOf(new Dart().activity).getLastRequestedPermission());
    }

    @Test
    public void rotationKeepsTheAppRunning() {
        Dart dart = new Dart();
        Configuration landscape = new Configuration(dart.activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

        // The change goes to the application, and one reply from DevicePlugin afterwards shows the
        // method channel still works.
        RuntimeEnvironment.getApplication().onConfigurationChanged(landscape);

        assertEquals(1, dart.call("DevicePlugin", null).size());
    }
}
