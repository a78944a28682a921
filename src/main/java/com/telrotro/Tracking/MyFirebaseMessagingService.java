/*
 * Forwards Firebase Cloud Messaging callbacks for new registration tokens and incoming messages to
 * a managed Mono type through native methods bound in the static block. The constructor activates
 * that managed peer, and the reference list keeps objects the runtime adds reachable from Java
 * until it clears them.
 */
package com.telrotro.Tracking;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements IGCUserPeer {
    public static final String __md_methods = "n_onNewToken:(Ljava/lang/String;)V:GetOnNewToken_Ljava_lang_String_Handler\nn_onMessageReceived:(Lcom/google/firebase/messaging/RemoteMessage;)V:GetOnMessageReceived_Lcom_google_firebase_messaging_RemoteMessage_Handler\n";
    private ArrayList refList;

    static {
        // Binds this Java peer to its managed counterpart
        mono.android.Runtime.register("FCMClient.FirebaseService, DD.Android", MyFirebaseMessagingService.class,
                "n_onNewToken:(Ljava/lang/String;)V:GetOnNewToken_Ljava_lang_String_Handler\nn_onMessageReceived:(Lcom/google/firebase/messaging/RemoteMessage;)V:GetOnMessageReceived_Lcom_google_firebase_messaging_RemoteMessage_Handler\n");
    }

    public MyFirebaseMessagingService() {
        // The exact-class check skips activation when a subclass is constructed, so it is not
        // activated under this class's managed type name.
        if (getClass() == MyFirebaseMessagingService.class) {
            TypeManager.Activate("FCMClient.FirebaseService, DD.Android", "", this, new Object[0]);
        }
    }

    @Override
    public void onNewToken(String token) {
        // Delegates straight to the managed handler bound at registration.
        n_onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        n_onMessageReceived(message);
    }

    @Override
    public void monodroidAddReference(Object reference) {
        // The list is created lazily on the first added reference, so clearing before any add does
        // nothing.
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(reference);
    }

    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onMessageReceived(RemoteMessage message);

    private native void n_onNewToken(String token);
}
