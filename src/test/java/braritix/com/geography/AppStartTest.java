/*
 * Robolectric tests of what runs as the app starts. They cover the application class and its
 * registered AppOpenManager, how MyFirebaseMessagingService turns an incoming message into a
 * notification, and the dialog Home_ScreenActivity shows when opened with title and data extras.
 * receive builds a message Bundle, delivers it directly to a newly created service, and returns
 * the shadow of the notification manager so the test can read what was posted.
 */
package braritix.com.geography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theAppStartsWithItsAppOpenManagerRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // The framework keeps registered lifecycle callbacks in a private list, read here by
        // reflection. Index 0 means AppOpenManager was registered before any other callback.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.get(0) instanceof AppOpenManager);
        // setup() runs the activity through create, start and resume, and the home screen must not
        // finish on its own.
        Home_ScreenActivity home = Robolectric.buildActivity(Home_ScreenActivity.class).setup().get();
        assertFalse(home.isFinishing());
    }

    private static ShadowNotificationManager receive(boolean withNotification) {
        Bundle message = new Bundle();
        message.putString("from", "sender");
        message.putString("title", "New MCQs");
        message.putString("data", "Geology questions added");
        if (withNotification) {
            // These keys give the RemoteMessage a notification part. Without them it carries data
            // only, which is the case the data-only test covers.
            message.putString("gcm.n.e", "1");
            message.putString("gcm.n.body", "body");
        }
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The test calls the handler directly rather than through the messaging library's
        // delivery, so it checks only what the service itself posts.
        service.onMessageReceived(new RemoteMessage(message));
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void aMessageWithANotificationPartPostsOneThatOpensTheHomeScreen() {
        List<Notification> posted = receive(true).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New MCQs", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Geology questions added", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification's PendingIntent keeps the intent it wraps. A tap must open the home
        // screen with the same title and data extras that the dialog test below feeds in.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Home_ScreenActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("New MCQs", tap.getStringExtra("title"));
        assertEquals("Geology questions added", tap.getStringExtra("data"));
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        // size() counts the notifications posted, so zero means the service posted nothing for a
        // data-only message.
        assertEquals(0, receive(false).size());
    }

    @Test
    public void theHomeScreenShowsAMessageDialogClosedOnlyByItsCloseView() {
        Intent intent = new Intent().putExtra("title", "New MCQs").putExtra("data", "Geology questions added");
        Home_ScreenActivity home = Robolectric.buildActivity(Home_ScreenActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New MCQs", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Geology questions added", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

        dialog.findViewById(R.id.btn_emailus).performClick();
        // The email control starts a chooser whose EXTRA_INTENT is the mailto intent. The
        // messaging control starts its intent directly, with its target package set.
        Intent email = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", email.getData().getScheme());
        dialog.findViewById(R.id.btn_whatsapp).performClick();
        Intent whatsapp = shadowOf(home).getNextStartedActivity();
        assertEquals("smsto", whatsapp.getData().getScheme());
        assertEquals("com.whatsapp", whatsapp.getPackage());

        // Back on the dialog must leave it showing. Only the tv_close view dismisses it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
