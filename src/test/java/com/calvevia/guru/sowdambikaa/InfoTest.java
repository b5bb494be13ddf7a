/*
 * Robolectric tests cover the app's information screens against the server that ServerTestBase
 * provides: news and announcements, contact details with their map, the profile, about us,
 * password change, the academic calendar, the gallery and live bus tracking. Each test logs in a
 * student id, opens a screen directly or through a tile, and waits with waitFor until the server
 * replies have filled the views. It then asserts on texts, visibilities and started intents. Some
 * tests add rows to the server's tables or stop the server partway through. The user helper reads
 * the users table so the tests can check the stored password.
 */
package com.calvevia.guru.sowdambikaa;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.calvevia.guru.sowdambikaa.Activity.AboutUsActivity;
import com.calvevia.guru.sowdambikaa.Activity.CalendarActivity;
import com.calvevia.guru.sowdambikaa.Activity.ChangePasswordActivity;
import com.calvevia.guru.sowdambikaa.Activity.GalleryActivity;
import com.calvevia.guru.sowdambikaa.Activity.LiveTrackingActivity;
import com.calvevia.guru.sowdambikaa.Activity.NotificationActivity;
import com.calvevia.guru.sowdambikaa.Activity.NotificationAnnounceActivity;
import com.calvevia.guru.sowdambikaa.Activity.NotificationAnnouncementActivity;
import com.calvevia.guru.sowdambikaa.Activity.ProfileActivity;
import com.calvevia.guru.sowdambikaa.Activity.WebviewActivity;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Connection.LoginActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.Splash.SplashActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Gets the server field and the helpers used throughout (loggedIn, open, fromTile, waitFor, rows,
 * row, text, nextStarted) from ServerTestBase.
 */
public class InfoTest extends ServerTestBase {

    @Test
    public void newsOfChosenTypeOpensItsAttachmentInTheViewer() {
        // The expected subjects, dates and links below are the ones the server holds for student
        // 101.
        loggedIn("101");
        BottomNavigationActivity home = open(BottomNavigationActivity.class);
        home.findViewById(R.id.tvNews).performClick();
        // The news list only exists once the tab's fragment is in place, so the wait checks for a
        // non-null RecyclerView before it counts rows.
        waitFor(() -> home.findViewById(R.id.rvNews) != null && rows(home.findViewById(R.id.rvNews)) == 2);
        Spinner types = home.findViewById(R.id.spType);
        // The server supplies three news types, and the first, Announcement, is selected on load,
        // which is why the two rows above are announcements.
        assertEquals(3, types.getCount());
        assertEquals("Announcement", types.getSelectedItem());
        assertEquals("Annual Day", text(row(home.findViewById(R.id.rvNews), 0).findViewById(R.id.tvSubject)));
        // The date tag shows the day and the short month on two separate lines.
        assertEquals("19\nDec", text(row(home.findViewById(R.id.rvNews), 0).findViewById(R.id.tvDateTag)));

        // Choosing another type shows that type's news, and only one circular is expected.
        types.setSelection(1);
        waitFor(() -> rows(home.findViewById(R.id.rvNews)) == 1);
        View circular = row(home.findViewById(R.id.rvNews), 0);
        assertEquals("Winter Uniform", text(circular.findViewById(R.id.tvSubject)));
        // The attachment icon is visible because this row has a download path; the row without
        // one, further down, hides it.
        assertEquals(View.VISIBLE, circular.findViewById(R.id.ivWebview).getVisibility());
        circular.findViewById(R.id.ivWebview).performClick();
        // The click starts the viewer and passes the attachment link and the subject as the "URL"
        // and "SUBJECT" extras.
        Intent viewer = nextStarted(home);
        assertEquals(WebviewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://portal.example/circulars/winter-uniform.pdf", viewer.getStringExtra("URL"));
        assertEquals("Winter Uniform", viewer.getStringExtra("SUBJECT"));

        // The viewer does not load the PDF directly; it loads the Google Docs gview embed URL with
        // the PDF link appended.
        WebviewActivity web = open(WebviewActivity.class, viewer);
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://portal.example/circulars/winter-uniform.pdf",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // This row is added to the news table partway through the test. Its refdate is not a date
        // and its downloadpath is empty, so the third type's fetch covers both edge cases.
        server.table("news").add(new JsonParser().parse("{\"id\":\"9\",\"infotypeid\":\"3\",\"subject\":\"Sports Week\",\"refdate\":\"Next week\",\"remarks\":\"r\",\"downloadpath\":\"\"}"));
        types.setSelection(2);
        // The row count is already 1 from the circular, so the wait also requires the new subject;
        // otherwise it could pass on the old row.
        waitFor(() -> rows(home.findViewById(R.id.rvNews)) == 1 && text(row(home.findViewById(R.id.rvNews), 0).findViewById(R.id.tvSubject)).equals("Sports Week"));
        View undated = row(home.findViewById(R.id.rvNews), 0);
        // An unparseable refdate leaves the date tag empty instead of failing the row.
        assertEquals("", text(undated.findViewById(R.id.tvDateTag)));
        assertEquals(View.GONE, undated.findViewById(R.id.ivWebview).getVisibility());
    }

    @Test
    public void announcementScreensFromPushAndInboxListNewsAndShowNoDataForAnEmptyType() {
        loggedIn("101");
        // The KeyValue extra stands in for an announcement push. Idling the looper for three
        // seconds lets the splash screen's delayed start run.
        SplashActivity splash = open(SplashActivity.class, new Intent().putExtra("KeyValue", "Announcement"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        NotificationAnnounceActivity pushed = open(NotificationAnnounceActivity.class, nextStarted(splash));
        waitFor(() -> rows(pushed.findViewById(R.id.rvNewsList)) == 2);
        assertEquals("Parent Teacher Meeting", text(row(pushed.findViewById(R.id.rvNewsList), 1).findViewById(R.id.tvSubject)));

        NotificationActivity inbox = open(NotificationActivity.class);
        // The inbox lists three entries, and the one at position 1 leads to the announcement list.
        waitFor(() -> rows(inbox.findViewById(R.id.rvNotificationList)) == 3);
        row(inbox.findViewById(R.id.rvNotificationList), 1).findViewById(R.id.rlLayout).performClick();
        Intent opened = nextStarted(inbox);
        assertEquals(NotificationAnnouncementActivity.class.getName(), opened.getComponent().getClassName());
        NotificationAnnouncementActivity announcements = open(NotificationAnnouncementActivity.class, opened);
        waitFor(() -> rows(announcements.findViewById(R.id.rvNewsList)) == 2);
        ((Spinner) announcements.findViewById(R.id.spType)).setSelection(2);
        // This student has no news of the third type, so the list empties and tvNoData is shown
        // instead.
        waitFor(() -> announcements.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(announcements.findViewById(R.id.rvNewsList)));
    }

    @Test
    public void contactShowsTheSchoolItsMapMarkerAndDialSmsMailWeb() {
        loggedIn("101");
        BottomNavigationActivity home = open(BottomNavigationActivity.class);
        home.findViewById(R.id.tvContact).performClick();
        // The wait ends when tvWeb has text, which shows the contact reply has been bound to the
        // views.
        waitFor(() -> home.findViewById(R.id.tvWeb) != null && text(home.findViewById(R.id.tvWeb)).length() > 0);
        assertEquals("Sowdambikaa School Trichy Main Road \nThuvakudi \nTiruchirappalli 620015", text(home.findViewById(R.id.tvAddress)));
        assertEquals("office@school.example", text(home.findViewById(R.id.tvEmail)));
        // Both numbers share one field, separated by a space, but the call and SMS intents below
        // use only the first, 9443012345.
        assertEquals("9443012345 0431-2501234", text(home.findViewById(R.id.tvMobile)));

        Fragment contact = home.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        // The one-element array lets the lambda store the map, because a lambda can only capture
        // effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        SupportMapFragment mapFragment = (SupportMapFragment) contact.getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(m -> map[0] = m);
        // The marker needs the contact details first, so the map is made ready again now that they are shown.
        mapFragment.getMapAsync((OnMapReadyCallback) contact);
        waitFor(() -> map[0] != null && map[0].getMarkers().size() > 0);
        // The school marker is taken as the last one on the map, which is the one placed by the
        // second ready call.
        Marker school = map[0].getMarkers().get(map[0].getMarkers().size() - 1);
        assertEquals("Sowdambikaa School", school.getTitle());
        // The 1e-9 tolerance means the marker must sit at exactly the parsed coordinates.
        assertEquals(10.7905, school.getPosition().latitude, 1e-9);
        assertEquals(78.7047, school.getPosition().longitude, 1e-9);

        home.findViewById(R.id.btContactCall).performClick();
        Intent dial = nextStarted(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:9443012345"), dial.getData());
        home.findViewById(R.id.btContactSms).performClick();
        assertEquals(Uri.parse("sms:9443012345"), nextStarted(home).getData());
        home.findViewById(R.id.btContactEmail).performClick();
        // The email button starts a chooser, so the ACTION_SENDTO intent is read from the
        // chooser's EXTRA_INTENT.
        Intent mail = nextStarted(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{"office@school.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        home.findViewById(R.id.tvWeb).performClick();
        Intent web = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://portal.example"), web.getData());
    }

    @Test
    public void contactCallAndSmsBeforeTheDetailsArriveOpenAnEmptyDialerAndSms() {
        loggedIn("101");
        // The server is stopped before the screen opens, so the contact details never arrive.
        server.stop();
        BottomNavigationActivity home = open(BottomNavigationActivity.class);
        home.findViewById(R.id.tvContact).performClick();
        // Idling runs the pending main-thread work so the contact fragment and its buttons exist
        // before they are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btContactCall).performClick();
        // With no number loaded, the dial intent carries a bare "tel:" URI rather than the screen
        // failing.
        assertEquals(Uri.parse("tel:"), nextStarted(home).getData());
        home.findViewById(R.id.btContactSms).performClick();
        assertEquals(Uri.parse("sms:"), nextStarted(home).getData());
    }

    @Test
    public void profileShowsTheStudent() {
        loggedIn("101");
        ProfileActivity profile = fromTile(R.id.llProfile, ProfileActivity.class);
        waitFor(() -> text(profile.findViewById(R.id.tvName)).equals("Arun Kumar"));
        // The admission number and the class-section are joined with " | ".
        assertEquals("ADM1001 | VIII - A", text(profile.findViewById(R.id.tvAdminNo)));
        // Dates are shown as dd/MM/yyyy.
        assertEquals("12/04/2013", text(profile.findViewById(R.id.tvDOB)));
        assertEquals("03/06/2019", text(profile.findViewById(R.id.tvDOA)));
        assertEquals("Ramesh Kumar", text(profile.findViewById(R.id.tvFatherName)));
        assertEquals("9876543210", text(profile.findViewById(R.id.tvMobileNumber)));
        assertEquals("ramesh.kumar@mail.example", text(profile.findViewById(R.id.tvEmailID)));
        assertEquals("12, North Street, Srirangam, Tiruchirappalli", text(profile.findViewById(R.id.tvAddress)));
        assertEquals("Fit", text(profile.findViewById(R.id.tvHealthReport)));
        assertEquals("B+", text(profile.findViewById(R.id.tvBloodGroup)));
    }

    @Test
    public void profileOfAnUnknownStudentOrWithoutNetworkStopsTheSpinnerWithAMessage() {
        // Student 999 has no profile. The test checks both the toast and the hidden progress bar,
        // so a spinner left running would fail it.
        loggedIn("999");
        ProfileActivity unknown = open(ProfileActivity.class);
        waitFor(() -> "No Results Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, unknown.findViewById(R.id.progressBar).getVisibility());
        // Once the server is stopped the request itself fails, which gives a different toast from
        // the empty result.
        server.stop();
        ProfileActivity offline = open(ProfileActivity.class);
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, offline.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void aboutUsShowsTheSchoolRules() {
        loggedIn("101");
        AboutUsActivity about = fromTile(R.id.llAboutus, AboutUsActivity.class);
        // startsWith is used because the rules text goes on past its first sentence.
        waitFor(() -> text(about.findViewById(R.id.tvAboutUs)).startsWith("Students must reach school by 8:45 AM."));
    }

    @Test
    public void changePasswordRefusesEmptyFieldsDifferentPasswordsAndAWrongOldOne() {
        loggedIn("101");
        ChangePasswordActivity screen = open(ChangePasswordActivity.class);
        EditText old = screen.findViewById(R.id.etOldPassword), fresh = screen.findViewById(R.id.etNewPassword),
                confirm = screen.findViewById(R.id.etConfirmPassword);
        View change = screen.findViewById(R.id.btnChangePassword);
        // Each click stops at the first empty field in the order old, new, confirm, and puts the
        // error on that field.
        change.performClick();
        assertEquals("Enter Old Password", old.getError().toString());
        old.setText("arun@123");
        change.performClick();
        assertEquals("Enter New Password", fresh.getError().toString());
        fresh.setText("new@123");
        change.performClick();
        assertEquals("Enter Confirm Password", confirm.getError().toString());
        // The confirmation differs from the new password only in case, so the match must be
        // case-sensitive, and the error goes on the confirm field.
        confirm.setText("New@123");
        change.performClick();
        assertEquals("Incorrect Password", confirm.getError().toString());
        // A refusal on this screen does not reach the server, so the stored password is still the
        // old one.
        assertEquals("arun@123", user("101").get("password").getAsString());

        // These fields pass the screen's checks, so the request goes out and the server refuses
        // the wrong old password.
        old.setText("wrong");
        confirm.setText("new@123");
        change.performClick();
        waitFor(() -> "Please Try Again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("arun@123", user("101").get("password").getAsString());
        // A refused change keeps the student logged in.
        assertTrue(PreferenceManager.isLogged(screen));
    }

    @Test
    public void rightChangeChangesThePasswordAndReturnsToLogInSignedOut() {
        loggedIn("101");
        ChangePasswordActivity screen = fromTile(R.id.llChangePassword, ChangePasswordActivity.class);
        ((EditText) screen.findViewById(R.id.etOldPassword)).setText("arun@123");
        ((EditText) screen.findViewById(R.id.etNewPassword)).setText("new@123");
        ((EditText) screen.findViewById(R.id.etConfirmPassword)).setText("new@123");
        screen.findViewById(R.id.btnChangePassword).performClick();
        waitFor(() -> "Password has Changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("new@123", user("101").get("password").getAsString());
        Intent login = nextStarted(screen);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly NEW_TASK plus CLEAR_TASK, so the login screen starts a fresh
        // task with nothing behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertFalse(PreferenceManager.isLogged(screen));
        // Logging out clears the stored student value to an empty string.
        assertEquals("", PreferenceManager.getStudentValue(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backIconLeavesChangePassword() {
        loggedIn("101");
        ChangePasswordActivity screen = open(ChangePasswordActivity.class);
        screen.findViewById(R.id.ivBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void academicCalendarListsTheServersRowsAndOpensAnAttachment() {
        loggedIn("101");
        CalendarActivity calendar = fromTile(R.id.llCalendar, CalendarActivity.class);
        // The calendar lists all three of the server's rows for this student.
        waitFor(() -> rows(calendar.findViewById(R.id.rvCalendarList)) == 3);
        View first = row(calendar.findViewById(R.id.rvCalendarList), 0);
        assertEquals("Half-yearly Exams Begin", text(first.findViewById(R.id.tvSubject)));
        assertEquals("07\nDec", text(first.findViewById(R.id.tvDateTag)));
        // The year has its own view beneath the day/month tag.
        assertEquals("2026", text(first.findViewById(R.id.tvDateYear)));
        // Row 2 has an attachment, and its icon opens the viewer just as the news rows do.
        row(calendar.findViewById(R.id.rvCalendarList), 2).findViewById(R.id.ivWebview).performClick();
        Intent viewer = nextStarted(calendar);
        assertEquals(WebviewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://portal.example/calendar/sports-day.pdf", viewer.getStringExtra("URL"));
    }

    @Test
    public void galleryListsTheDriveLinksAndATapOpensOne() {
        loggedIn("101");
        GalleryActivity gallery = fromTile(R.id.llGallery, GalleryActivity.class);
        ListView links = gallery.findViewById(R.id.lvDriveLinks);
        // The adapter's items are the link strings themselves, which is why getItem can be
        // compared to a URL.
        waitFor(() -> links.getAdapter().getCount() == 2);
        assertEquals("https://drive.example/folders/annual-day-2026", links.getAdapter().getItem(0));
        // The click passes the view, position and id of the second link, as a real tap on that row
        // would.
        links.performItemClick(links.getAdapter().getView(1, null, links), 1, 1);
        Intent open = nextStarted(gallery);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://drive.example/folders/sports-day-2026"), open.getData());
    }

    @Test
    public void liveTrackingShowsTheBusWithItsInfoWindowAndDrawsTheRouteOnRefresh() {
        loggedIn("101");
        LiveTrackingActivity tracking = fromTile(R.id.llLiveTracking, LiveTrackingActivity.class);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) tracking.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // At first the map holds only the bus marker.
        waitFor(() -> map[0] != null && map[0].getMarkers().size() == 1);
        Marker bus = map[0].getMarkers().get(0);
        // The reading's date is today's in dd/MM/yyyy, so the expected snippet is built at run
        // time.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        View window = map[0].getInfoWindowAdapter().getInfoContents(bus);
        assertEquals("TPS-2-4422", text(window.findViewById(R.id.tvTitle)));
        // The snippet joins the location, the date and time, and a number, separated by a comma
        // and a line break.
        assertEquals("Chathiram Bus Stand,\n" + today + " 07:30:00,\n45210.4", text(window.findViewById(R.id.tvSnippet)));
        // No route is drawn until the first refresh.
        assertTrue(map[0].getPolylines().isEmpty());

        // Idling 100 seconds of looper time lets the screen's timed refresh run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        waitFor(() -> map[0].getPolylines().size() == 1 && map[0].getMarkers().size() == 1);
        List<LatLng> route = map[0].getPolylines().get(0).getOptions().getPoints();
        // The route holds a single point, and the bus still has only one marker.
        assertEquals(1, route.size());
        double latitude = route.get(0).latitude;
        // Either later reading passes, because the number of refreshes within the idled time is
        // not fixed.
        assertTrue("a later reading of the bus", latitude == 10.7982 || latitude == 10.8051);
    }

    @Test
    public void leavingLiveTrackingStopsItsRefresh() throws InterruptedException {
        loggedIn("101");
        // A controller is used so the test can drive the lifecycle through to destroy.
        ActivityController<LiveTrackingActivity> screen = Robolectric.buildActivity(LiveTrackingActivity.class).setup();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null && map[0].getMarkers().size() == 1);
        screen.pause().stop().destroy();
        // After the screen is destroyed, the looper time, a real one-second sleep for any
        // background reply, and a final idle give a refresh every chance to run. No polyline
        // appears, so the refresh has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map[0].getPolylines().isEmpty());
    }

    @Test
    public void studentWithoutDataSeesNoDataTexts() {
        // Student 999 has no rows, so each screen shows its empty state.
        loggedIn("999");
        CalendarActivity calendar = open(CalendarActivity.class);
        waitFor(() -> calendar.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(calendar.findViewById(R.id.rvCalendarList)));
        GalleryActivity gallery = open(GalleryActivity.class);
        waitFor(() -> gallery.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        // About us shows a toast for no data rather than a no-data view.
        open(AboutUsActivity.class);
        waitFor(() -> "No Results Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Scans the users table linearly for the matching id and returns null when no row matches.
     */
    private JsonObject user(String id) {
        for (int i = 0; i < server.table("users").size(); i++) {
            JsonObject user = server.table("users").get(i).getAsJsonObject();
            if (user.get("id").getAsString().equals(id)) return user;
        }
        return null;
    }
}
