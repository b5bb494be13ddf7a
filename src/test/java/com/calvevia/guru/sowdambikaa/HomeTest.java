/*
 * Checks the dashboard and the notification inbox under Robolectric, against a server fake whose
 * tables the tests edit before or during a run. On the dashboard it covers the profile header, the
 * unread-notification badge, the bottom-bar fragments and the profile sheet. Each test logs a
 * student in, opens a screen and waits for its server data to appear. It then checks views and
 * started intents. Through notification, it also checks the server's own rows, whose status
 * changes as the app marks them read.
 */
package com.calvevia.guru.sowdambikaa;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvevia.guru.sowdambikaa.Activity.AttendanceActivity;
import com.calvevia.guru.sowdambikaa.Activity.FeedbackActivity;
import com.calvevia.guru.sowdambikaa.Activity.HomeworkActivity;
import com.calvevia.guru.sowdambikaa.Activity.NotificationActivity;
import com.calvevia.guru.sowdambikaa.Activity.NotificationAnnouncementActivity;
import com.calvevia.guru.sowdambikaa.Activity.OnlineClassActivity;
import com.calvevia.guru.sowdambikaa.Activity.StudentObservationActivity;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Fragment.ContactFragment;
import com.calvevia.guru.sowdambikaa.Fragment.HomeMainFragment;
import com.calvevia.guru.sowdambikaa.Fragment.NewsFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard shell (header, badge, bottom bar, profile sheet) and the notification inbox. */
public class HomeTest extends ServerTestBase {

    /**
     * The unread-count label in the dashboard header, shown only while something is unread.
     */
    private static View badge(BottomNavigationActivity home) {
        return home.findViewById(R.id.tvNotificationCount);
    }

    /**
     * Finds a notification by id in the server's table, or returns null. The returned element is
     * the one held in the table, so status changes made by the app show up in it.
     */
    private JsonObject notification(String id) {
        for (JsonElement e : server.table("notifications"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /**
     * Student 101 has two unread notifications, so the badge shows 2 beside the name and class
     * line.
     */
    @Test
    public void dashboardShowsTheProfileHeaderAndTheUnreadBadge() {
        loggedIn("101");
        BottomNavigationActivity home = open(BottomNavigationActivity.class);
        waitFor(() -> text(home.findViewById(R.id.tvTitle)).equals("Arun Kumar") && badge(home).getVisibility() == View.VISIBLE);
        assertEquals("VIII-A | ADM1001", text(home.findViewById(R.id.tvSubTitle)));
        assertEquals("2", text(badge(home)));
    }

    @Test
    public void badgeHidesOnceEverythingIsRead() {
        loggedIn("101");
        BottomNavigationActivity home = open(BottomNavigationActivity.class);
        waitFor(() -> badge(home).getVisibility() == View.VISIBLE);
        // Marks every notification read directly in the server table. Tapping Home makes the
        // dashboard show the count again, and with nothing unread the badge turns INVISIBLE.
        for (JsonElement e : server.table("notifications")) e.getAsJsonObject().addProperty("status", "true");
        home.findViewById(R.id.tvHome).performClick();
        waitFor(() -> badge(home).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void bottomBarSwitchesFragmentsAndOpensTheInbox() {
        loggedIn("101");
        BottomNavigationActivity home = open(BottomNavigationActivity.class);
        // items and shown are parallel arrays. Each tab is tapped, and the fragment it places in
        // flContainer is compared with the class at the same index.
        int[] items = {R.id.tvNews, R.id.tvContact, R.id.tvHome};
        Class<?>[] shown = {NewsFragment.class, ContactFragment.class, HomeMainFragment.class};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            // Idling lets the fragment change commit before flContainer is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], home.getSupportFragmentManager().findFragmentById(R.id.flContainer).getClass());
        }
        home.findViewById(R.id.rlNotification).performClick();
        assertEquals(NotificationActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void profilePhotoOpensTheProfileSheetFilledFromTheServer() {
        // Blanking the email checks that an empty value is shown as a dash.
        server.table("profiles").get(0).getAsJsonObject().addProperty("studentEmail", "");
        loggedIn("101");
        BottomNavigationActivity home = open(BottomNavigationActivity.class);
        home.findViewById(R.id.ivProfileImage).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        waitFor(() -> text(sheet.findViewById(R.id.tvUserName)).equals("Arun Kumar"));
        // The sheet writes the class with spaces around the dash and puts the admission number
        // first, unlike the dashboard subtitle.
        assertEquals("ADM1001 | VIII - A", text(sheet.findViewById(R.id.tvClassSectionAdminNo)));
        assertEquals("03/06/2019", text(sheet.findViewById(R.id.tvDateOfAdmissionValue)));
        assertEquals("12/04/2013", text(sheet.findViewById(R.id.tvDateOfBirthValue)));
        assertEquals("Ramesh Kumar", text(sheet.findViewById(R.id.tvFatherNameValue)));
        assertEquals("9876543210", text(sheet.findViewById(R.id.tvMobileNoValue)));
        assertEquals("-", text(sheet.findViewById(R.id.tvEmailIDValue)));
        assertEquals("12, North Street, Srirangam, Tiruchirappalli", text(sheet.findViewById(R.id.tvAddressValue)));
        assertEquals("Fit", text(sheet.findViewById(R.id.tvHealthReportValue)));
        assertEquals("B+", text(sheet.findViewById(R.id.tvBloodGroupValue)));
    }

    @Test
    public void inboxRowTapMarksItReadAndTheCountFollows() {
        loggedIn("101");
        NotificationActivity inbox = open(NotificationActivity.class);
        waitFor(() -> rows(inbox.findViewById(R.id.rvNotificationList)) == 3);
        View first = row(inbox.findViewById(R.id.rvNotificationList), 0);
        assertEquals("Homework", text(first.findViewById(R.id.tvNotificationTag)));
        assertEquals("Maths homework posted for today.", text(first.findViewById(R.id.tvNotificationDescp)));
        // The marker view shows on an unread row and is gone on a read one, such as the third row
        // here.
        assertEquals(View.VISIBLE, first.findViewById(R.id.view).getVisibility());
        assertEquals(View.GONE, row(inbox.findViewById(R.id.rvNotificationList), 2).findViewById(R.id.view).getVisibility());

        first.findViewById(R.id.rlLayout).performClick();
        Intent next = nextStarted(inbox);
        assertEquals(HomeworkActivity.class.getName(), next.getComponent().getClassName());
        // The date passed as refdate is the notification's own date from the server.
        assertEquals(notification("1").get("date").getAsString(), next.getStringExtra("refdate"));
        // The list reloads with the first row's unread marker gone.
        waitFor(() -> rows(inbox.findViewById(R.id.rvNotificationList)) == 3 && row(inbox.findViewById(R.id.rvNotificationList), 0).findViewById(R.id.view).getVisibility() == View.GONE);
        assertEquals("true", notification("1").get("status").getAsString());

        BottomNavigationActivity home = open(BottomNavigationActivity.class);
        // One of the two unread notifications is now read, so the badge drops from 2 to 1.
        waitFor(() -> text(badge(home)).equals("1"));
    }

    @Test
    public void inboxWithoutNetworkStopsTheSpinnerAndSaysSo() {
        loggedIn("101");
        server.stop();
        NotificationActivity inbox = open(NotificationActivity.class);
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, inbox.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void inboxRoutesEachRowByItsTitle() {
        // Adds four more notifications for 101, with ids 20 to 23, each titled for a different
        // screen and given its own date.
        String[] titles = {"Student Observation", "Feedback", "Online Classes", "Exam Result"};
        for (int i = 0; i < titles.length; i++)
            server.table("notifications").add(new JsonParser().parse("{\"studentid\":\"101\",\"id\":\"" + (20 + i)
                    + "\",\"title\":\"" + titles[i] + "\",\"date\":\"0" + (i + 1) + "/12/2026\",\"description\":\"d\",\"status\":\"false\"}"));
        loggedIn("101");
        NotificationActivity inbox = open(NotificationActivity.class);
        waitFor(() -> rows(inbox.findViewById(R.id.rvNotificationList)) == 7);
        // Lists the expected screen for each of the seven rows in order, three already on the
        // server followed by the four added. The null entry means tapping "Exam Result" starts
        // nothing.
        Class<?>[] opens = {HomeworkActivity.class, NotificationAnnouncementActivity.class, AttendanceActivity.class,
                StudentObservationActivity.class, FeedbackActivity.class, OnlineClassActivity.class, null};
        for (int i = 0; i < opens.length; i++) {
            row(inbox.findViewById(R.id.rvNotificationList), i).findViewById(R.id.rlLayout).performClick();
            Intent next = nextStarted(inbox);
            if (opens[i] == null) {
                assertNull(next);
                continue;
            }
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
            String date = text(row(inbox.findViewById(R.id.rvNotificationList), i).findViewById(R.id.tvNotificationDate));
            // Each routed row passes the date it shows as refdate, except Online Classes, which
            // passes none.
            assertEquals(opens[i] == OnlineClassActivity.class ? null : date, next.getStringExtra("refdate"));
        }
    }
}
