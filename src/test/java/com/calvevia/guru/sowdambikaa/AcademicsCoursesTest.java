/*
 * Robolectric tests for the online-class, course and student-observation screens, run against the
 * shared test server from ServerTestBase. Each test logs a student in and opens a screen, either
 * through its home tile or directly. It then waits for the list to fill from the server's tables
 * and checks the shown text and the intents that taps produce. Some tests edit a server table or
 * stop the server part-way through, to drive the reload and failure branches.
 */
package com.calvevia.guru.sowdambikaa;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.Activity.CourseActivity;
import com.calvevia.guru.sowdambikaa.Activity.CourseDetailActivity;
import com.calvevia.guru.sowdambikaa.Activity.OnlineClassActivity;
import com.calvevia.guru.sowdambikaa.Activity.PDFActivity;
import com.calvevia.guru.sowdambikaa.Activity.StudentObservationActivity;
import com.calvevia.guru.sowdambikaa.Activity.ViewVideoActivity;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.calvevia.guru.sowdambikaa.AcademicsTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Online classes, course subjects with their videos and PDFs, and student observations. */
public class AcademicsCoursesTest extends ServerTestBase {

    @Test
    public void theMeetIconOfAnOnlineClassOpensItsLink() {
        loggedIn("101");
        OnlineClassActivity screen = fromTile(R.id.llOnlineClasses, OnlineClassActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvOnlineClassList);
        // The rows arrive after the screen opens, so the test waits for them before it reads
        // anything.
        waitFor(() -> rows(list) == 2);
        // today() from AcademicsTest formats the current date as dd/MM/yyyy, which matches the
        // date the row shows for today's class.
        assertTrue(shown(list).startsWith("Maths " + today() + " 10:00 AM - 10:40 AM"));
        row(list, 0).findViewById(R.id.ivMeet).performClick();
        // The meet link leaves the app as an ACTION_VIEW intent on the link itself, not as a start
        // of one of the app's own screens.
        Intent meet = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, meet.getAction());
        assertEquals("https://meet.example/abc-defg-hij", meet.getDataString());
    }

    @Test
    public void syncReloadsTheClassesAndAFailedLoadLeavesNone() {
        loggedIn("101");
        OnlineClassActivity screen = open(OnlineClassActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvOnlineClassList);
        waitFor(() -> rows(list) == 2);
        // Deleting a row straight from the server table and then tapping sync proves that the
        // screen fetches again: the 2 rows become 1.
        server.table("onlineclasses").remove(0);
        screen.findViewById(R.id.ivSync).performClick();
        waitFor(() -> rows(list) == 1);
        // With the server stopped, picking a date starts a load that fails. The screen must show
        // its toast, empty the list to zero rows and show the no-results label.
        server.stop();
        pick(screen.findViewById(R.id.tvSelectDate), LocalDate.of(2026, 12, 11));
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(list));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoResults).getVisibility());
    }

    @Test
    public void onlineClassesOfOtherAppsGoToTheStoreAndALinklessClassHasNoMeetIcon() {
        loggedIn("101");
        OnlineClassActivity screen = open(OnlineClassActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvOnlineClassList);
        waitFor(() -> rows(list) == 2);
        row(list, 1).findViewById(R.id.ivMeet).performClick();
        // The second class belongs to another meeting app, so the tap opens that app's store page
        // instead of a link.
        assertEquals("market://details?id=us.zoom.videomeetings", nextStarted(screen).getDataString());

        // Logging in as another student in the same test needs a freshly opened screen, so that
        // the new student's classes are loaded.
        loggedIn("102");
        OnlineClassActivity other = open(OnlineClassActivity.class);
        RecyclerView classes = other.findViewById(R.id.rvOnlineClassList);
        waitFor(() -> rows(classes) == 1);
        pick(other.findViewById(R.id.tvSelectDate), LocalDate.of(2026, 12, 11));
        // The wait on the first row's subject makes sure the list has switched to the picked day
        // before its icon is checked.
        waitFor(() -> shown(classes).startsWith("Chemistry"));
        // GONE rather than INVISIBLE: a class without a link gives up the icon's space in the row.
        assertEquals(View.GONE, row(classes, 0).findViewById(R.id.ivMeet).getVisibility());
    }

    @Test
    public void aSubjectsCoursesOpenTheirVideoAndPdf() {
        loggedIn("101");
        CourseActivity subjects = fromTile(R.id.llCourse, CourseActivity.class);
        RecyclerView subjectList = subjects.findViewById(R.id.rvSubjectList);
        waitFor(() -> rows(subjectList) == 4);
        row(subjectList, 0).findViewById(R.id.rlSubjectLayout).performClick();
        Intent next = nextStarted(subjects);
        // The subject's name and id reach the next screen as extras, and both are checked with a
        // single assert.
        assertEquals("Maths 1", next.getStringExtra("SubjectName") + " " + next.getStringExtra("SubjectId"));
        // Robolectric only records started intents, so the captured intent is used to open the
        // detail screen by hand.
        CourseDetailActivity courses = open(CourseDetailActivity.class, next);
        RecyclerView list = courses.findViewById(R.id.rvCourseList);
        waitFor(() -> rows(list) == 2);
        assertTrue(shown(list).startsWith("Fractions Adding and subtracting fractions."));

        row(list, 0).findViewById(R.id.ivYoutube).performClick();
        ViewVideoActivity video = open(ViewVideoActivity.class, nextStarted(courses));
        YouTubePlayerView player = video.findViewById(R.id.youtube_player_view);
        // The player gets its video id only after it has started up, hence the wait and no direct
        // assert.
        waitFor(() -> "fracVid0001".equals(player.getPlayer().getVideoId()));

        row(list, 0).findViewById(R.id.ivPdf).performClick();
        PDFActivity pdf = open(PDFActivity.class, nextStarted(courses));
        // The PDF screen loads a web page that carries the file's address in a url= parameter. The
        // loaded URL is passed as the assert message so that a failure shows it.
        String loaded = shadowOf((WebView) pdf.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith("url=https://portal.example/course/fractions.pdf"));
    }

    @Test
    public void courseIconsFollowWhatTheCourseHas() {
        loggedIn("101");
        // The same two extras the subject list sends are supplied by hand here.
        CourseDetailActivity courses = open(CourseDetailActivity.class, new Intent().putExtra("SubjectName", "Maths").putExtra("SubjectId", "1"));
        RecyclerView list = courses.findViewById(R.id.rvCourseList);
        waitFor(() -> rows(list) == 2);
        View fractions = row(list, 0), algebra = row(list, 1);
        assertEquals(View.GONE, fractions.findViewById(R.id.tvViewMore).getVisibility());
        fractions.performClick();
        // A course with no extra file hides View more, and tapping its row starts nothing.
        assertNull(nextStarted(courses));
        // INVISIBLE rather than GONE: a course without a video keeps the YouTube icon's place in
        // the row while the PDF icon stays shown.
        assertEquals(View.INVISIBLE, algebra.findViewById(R.id.ivYoutube).getVisibility());
        assertEquals(View.VISIBLE, algebra.findViewById(R.id.ivPdf).getVisibility());
        assertEquals(View.VISIBLE, algebra.findViewById(R.id.tvViewMore).getVisibility());
        algebra.performClick();
        // A course that has View more opens its document's address directly when its row is
        // tapped.
        assertEquals("https://portal.example/course/algebra-worksheet.docx", nextStarted(courses).getDataString());
    }

    @Test
    public void observationsListTheStudentsOwn() {
        loggedIn("102");
        StudentObservationActivity screen = fromTile(R.id.llStudentObservation, StudentObservationActivity.class);
        View list = screen.findViewById(R.id.rvStudentObservationList);
        waitFor(() -> rows(list) == 1);
        // Student 102 has exactly one observation, shown as its category, date and text.
        assertEquals("Academics 10/12/2026 Excellent progress in Physics.", shown(list));
    }

}
