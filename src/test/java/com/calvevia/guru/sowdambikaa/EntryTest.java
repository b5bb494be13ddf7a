/*
 * Robolectric tests for the app's entry points. They cover how the splash screen routes logged-out
 * users, logged-in users and pushed screen keys, and how log-in validates input, stores the
 * session, registers the device token and saves the school logo. They also cover forgot password,
 * log-out, and how push messages become notifications that reopen the splash screen, plus the boot
 * receiver starting the messaging service. Small helpers find EditTexts, read an intent's target
 * screen and build notification messages.
 */
package com.calvevia.guru.sowdambikaa;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.calvevia.guru.sowdambikaa.Activity.AttendanceActivity;
import com.calvevia.guru.sowdambikaa.Activity.HomeworkActivity;
import com.calvevia.guru.sowdambikaa.Activity.NotificationAnnounceActivity;
import com.calvevia.guru.sowdambikaa.Activity.ProfileActivity;
import com.calvevia.guru.sowdambikaa.Activity.StudentObservationActivity;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Connection.LoginActivity;
import com.calvevia.guru.sowdambikaa.Notification.MyFirebaseMessagingService;
import com.calvevia.guru.sowdambikaa.Notification.OnBootBroadcastReceiver;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.Splash.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, log-in, log-out, push messages and the boot receiver. */
public class EntryTest extends ServerTestBase {

    /** Opens the splash screen with the given intent and returns what it starts once its 3 s have passed. */
    private Intent splashRoute(Intent intent) {
        // The start time is recorded so that the 3 s delay is measured from the moment the screen
        // opens.
        long opened = SystemClock.uptimeMillis();
        SplashActivity splash = open(SplashActivity.class, intent);
        // The clock is idled to 1 ms short of 3000 ms after opening, where nothing may have
        // started yet; one more millisecond must start the next screen. If opening took 20 ms, the
        // first idle is 2979 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(opened + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());
        return nextStarted(splash);
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static boolean clearsTask(Intent intent) {
        // Both flags must be set; a check for either one alone would pass with only one of them.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        return (intent.getFlags() & flags) == flags;
    }

    /**
     * This is a depth-first search for the first EditText in a view tree, used to reach the
     * forgot-password dialog's input, which has no known id.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    private LoginActivity logIn(String user, String password) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etUserName)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void splashSendsLoggedOutUserToLogin() {
        Intent next = splashRoute(new Intent(Intent.ACTION_MAIN));
        assertEquals(LoginActivity.class.getName(), screen(next));
        assertTrue(clearsTask(next));
    }

    @Test
    public void splashSendsLoggedInUserToHomeOrToThePushedScreen() {
        loggedIn("101");
        assertEquals(BottomNavigationActivity.class.getName(), screen(splashRoute(new Intent())));
        // The uppercase "ATTENDANCE" also routes to attendance, and "Feedback" falls back to the
        // home screen.
        String[][] routes = {{"Homework", HomeworkActivity.class.getName()}, {"Attendance", AttendanceActivity.class.getName()},
                {"Announcement", NotificationAnnounceActivity.class.getName()},
                {"Student Observation Approval", StudentObservationActivity.class.getName()},
                {"ATTENDANCE", AttendanceActivity.class.getName()}, {"Feedback", BottomNavigationActivity.class.getName()}};
        for (String[] route : routes)
            assertEquals(route[0], route[1], screen(splashRoute(new Intent().putExtra("KeyValue", route[0]))));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        // With both fields empty, only the user-name error is checked; the password error is
        // checked after a user name is entered.
        LoginActivity login = logIn("", "");
        assertEquals("Enter User Name", ((EditText) login.findViewById(R.id.etUserName)).getError().toString());
        ((EditText) login.findViewById(R.id.etUserName)).setText("arun.parent");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Enter Password", ((EditText) login.findViewById(R.id.etPassword)).getError().toString());

        // A wrong password shows the server's toast, starts no screen and leaves the user logged
        // out.
        login = logIn("arun.parent", "wrong");
        waitFor(() -> "Invalid user name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(login));
        assertFalse(PreferenceManager.isLogged(login));
    }

    @Test
    public void loginStoresTheSessionOpensHomeAndRegistersTheDevice() {
        // The token is stored before log-in so that the device registration can send it.
        PreferenceManager.setNotificationToken(RuntimeEnvironment.getApplication(), "token-42");
        LoginActivity login = logIn("arun.parent", "arun@123");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = nextStarted(login);
        assertEquals(BottomNavigationActivity.class.getName(), screen(next));
        assertTrue(clearsTask(next));
        assertTrue(PreferenceManager.isLogged(login));
        assertEquals("101", PreferenceManager.getStudentValue(login));
        assertEquals("arun.parent", PreferenceManager.loadData(login).get(0).getUserName());
        // Registration reaches the server as one devices row that pairs the student id with the
        // token.
        waitFor(() -> server.table("devices").size() == 1);
        JsonObject device = server.table("devices").get(0).getAsJsonObject();
        assertEquals("101", device.get("studentid").getAsString());
        assertEquals("token-42", device.get("deviceToken").getAsString());
        waitFor(() -> !PreferenceManager.getSchoolLogo(login).isEmpty());
        ImageView header = open(ProfileActivity.class).findViewById(R.id.ivLogo);
        // The profile header decodes the saved logo, and its width matches the test server's logo
        // image.
        assertEquals(8, ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() {
        LoginActivity login = open(LoginActivity.class);
        // One registered number and one unregistered number; each shows the server's answer as a
        // toast.
        for (String[] asked : new String[][]{{"9876543210", "Log-in details sent to 9876543210"}, {"9000000001", "Mobile number not registered"}}) {
            login.findViewById(R.id.tvForgotPassword).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            editText(dialog.getWindow().getDecorView()).setText(asked[0]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> asked[1].equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() {
        loggedIn("101");
        BottomNavigationActivity home = open(BottomNavigationActivity.class);
        home.findViewById(R.id.ivLogout).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), screen(next));
        assertTrue(clearsTask(next));
        assertFalse(PreferenceManager.isLogged(home));
        assertEquals("", PreferenceManager.getStudentValue(home));
        // Log-out is reported to the server with the student's id before the local session is
        // cleared.
        assertEquals("101", server.table("logouts").get(0).getAsJsonObject().get("studentid").getAsString());
        // Once logged out, the splash screen routes to log-in again.
        assertEquals(LoginActivity.class.getName(), screen(splashRoute(new Intent())));
    }

    private static RemoteMessage push(String title, String body) {
        Bundle bundle = new Bundle();
        // The gcm.n.* keys carry a notification payload inside a RemoteMessage, and gcm.n.e set to
        // "1" marks the message as a notification.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    @Test
    public void pushMessagePostsANotificationThatOpensSplashWithItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push("Homework", "Maths homework posted."));
        // Advancing the clock by 1 s gives the two notifications different when values, so sorting
        // by when restores the order they were sent in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        service.onMessageReceived(push("Attendance", "Arun was absent."));
        Bundle dataOnly = new Bundle();
        dataOnly.putString("title", "Homework");
        // A data-only message has no notification payload and posts nothing, which is why only 2
        // notifications are expected.
        service.onMessageReceived(new RemoteMessage(dataOnly));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("MyApp", manager.getNotificationChannel("MyApp").getId());
        List<Notification> posted = new ArrayList<>(shadowOf(manager).getAllNotifications());
        posted.sort(Comparator.comparingLong(n -> n.when));
        assertEquals(2, posted.size());
        String[][] expected = {{"Homework", "Maths homework posted."}, {"Attendance", "Arun was absent."}};
        for (int i = 0; i < 2; i++) {
            Notification n = posted.get(i);
            assertEquals(expected[i][0], n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(expected[i][1], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals("MyApp", n.getChannelId());
            assertTrue(shadowOf(n.contentIntent).isActivityIntent());
            Intent opens = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(SplashActivity.class.getName(), screen(opens));
            assertEquals(expected[i][0], opens.getStringExtra("KeyValue"));
        }
        // Distinct request codes keep the two PendingIntents separate. PendingIntent matching
        // ignores extras, so otherwise both could end up with the same KeyValue.
        assertNotEquals(shadowOf(posted.get(0).contentIntent).getRequestCode(), shadowOf(posted.get(1).contentIntent).getRequestCode());
    }

    @Test
    public void bootStartsTheMessagingService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // The manifest registers the boot receiver for BOOT_COMPLETED.
        assertEquals(OnBootBroadcastReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
        new OnBootBroadcastReceiver().onReceive(app, boot);
        // Handling the boot broadcast starts the messaging service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyFirebaseMessagingService.class.getName(), started.getComponent().getClassName());
    }
}
