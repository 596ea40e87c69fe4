/*
 * Shows that push messages reach Dart only after it listens. A message delivered before listen is
 * dropped. The same message delivered again afterwards arrives as exactly one event, with title,
 * text and custom copied unchanged.
 */
package com.lorbevel.clientapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushMessageReachesDartOnceItListens() throws Exception {
        Dart dart = new Dart();
        PushAgent agent = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        UMessage message = new UMessage(new JSONObject("{\"title\":\"Hi\",\"text\":\"New answer\",\"custom\":\"{\\\"id\\\":7}\"}"));

        // MyApp initialises push on a background thread: delivery works once it has registered.
        assertTrue(agent.deliver(message));
        // Settling runs the posted main-thread task, which finds no sink yet.
        Dart.settle();
        dart.listen();
        assertTrue("no sink yet: the first message is dropped", dart.events.isEmpty());

        assertTrue(agent.deliver(message));
        Dart.settle();
        assertEquals(1, dart.events.size());
        Map<?, ?> event = (Map<?, ?>) dart.events.get(0);
        assertEquals("pushMessage", event.get("eventName"));
        assertEquals("Hi", event.get("title"));
        assertEquals("New answer", event.get("text"));
        // custom stays a string holding JSON; it is not parsed into a map.
        assertEquals("{\"id\":7}", event.get("custom"));
    }
}
