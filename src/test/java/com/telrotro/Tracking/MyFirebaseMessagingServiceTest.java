/*
 * Sends the service built by Robolectric a new-token intent and a message intent, then checks
 * through Runtime.calls that each reached its managed handler with this service as peer and the
 * expected argument. Two further tests check that TypeManager records activation only for that
 * service and that its private refList keeps added references in order until cleared.
 */
package com.telrotro.Tracking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.util.List;

import mono.android.Runtime;
import mono.android.TypeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private static final String TYPE = "FCMClient.FirebaseService, DD.Android";
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    /** The argument of the last call that reached the managed type, checked to be this service's. */
    private Object lastArgument(String handler) {
        // Reads the most recent recorded call, so each test checks only the call its own intent
        // caused; with no recorded call, get(-1) throws.
        Object[] call = Runtime.calls.get(Runtime.calls.size() - 1);
        // Type, handler and peer are compared as one array so a mismatch shows all three; index 3
        // is returned for the caller to check.
        assertArrayEquals(new Object[] {TYPE, handler, service}, new Object[] {call[0], call[1], call[2]});
        return call[3];
    }

    @Test
    public void newTokenReachesManagedType() {
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t-1"));
        assertEquals("t-1", lastArgument("GetOnNewToken_Ljava_lang_String_Handler"));
    }

    @Test
    public void messageReachesManagedTypeWithItsData() {
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m-1").putExtra("trip", "42"));
        // The handler receives the RemoteMessage that Firebase built from the intent's extras, so
        // its message id and data map should echo them.
        RemoteMessage message = (RemoteMessage) lastArgument(
                "GetOnMessageReceived_Lcom_google_firebase_messaging_RemoteMessage_Handler");
        assertEquals("m-1", message.getMessageId());
        assertEquals("42", message.getData().get("trip"));
    }

    @Test
    public void onlyTheServiceItselfIsActivated() {
        // The service was created by setupService when the field was initialised, so its
        // activation is already recorded here.
        assertEquals(TYPE, TypeManager.activated.get(service));
        // An anonymous subclass created with new is expected to have no entry.
        assertNull(TypeManager.activated.get(new MyFirebaseMessagingService() {}));
    }

    @Test
    public void referencesStayUntilCleared() throws Exception {
        // Clearing first makes the list start empty whatever construction added.
        service.monodroidClearReferences();
        Object first = new Object(), second = new Object();
        service.monodroidAddReference(first);
        service.monodroidAddReference(second);
        // The field is read by reflection, and setAccessible lets the test read it even if it is
        // private.
        Field refList = MyFirebaseMessagingService.class.getDeclaredField("refList");
        refList.setAccessible(true);
        assertEquals(List.of(first, second), refList.get(service));
        service.monodroidClearReferences();
        assertEquals(List.of(), refList.get(service));
    }
}
