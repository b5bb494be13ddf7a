/*
 * Robolectric tests for the homework, attendance, time-table and exam-result screens, and for the
 * no-data branch of every academic screen. Like the course tests, each one logs a student in,
 * opens a screen and waits for server data before asserting. Some tests add rows to a server table
 * or stop the server to reach other branches. The file also holds tapDay, which computes and taps
 * a cell of the attendance calendar, and today(), which AcademicsCoursesTest imports to build
 * expected row text.
 */
package com.calvevia.guru.sowdambikaa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.Activity.AttendanceActivity;
import com.calvevia.guru.sowdambikaa.Activity.CourseActivity;
import com.calvevia.guru.sowdambikaa.Activity.CourseDetailActivity;
import com.calvevia.guru.sowdambikaa.Activity.ExamResultActivity;
import com.calvevia.guru.sowdambikaa.Activity.HomeworkActivity;
import com.calvevia.guru.sowdambikaa.Activity.HomeworkAttachmentNewctivity;
import com.calvevia.guru.sowdambikaa.Activity.HomeworkViewMoreActivity;
import com.calvevia.guru.sowdambikaa.Activity.OnlineClassActivity;
import com.calvevia.guru.sowdambikaa.Activity.StudentObservationActivity;
import com.calvevia.guru.sowdambikaa.Activity.TimeTableActivity;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Homework, attendance, time table, exam results, and the no-data branches of the academic screens. */
public class AcademicsTest extends ServerTestBase {

    @Test
    public void homeworkListsTodayAndReloadsForAPickedDate() {
        loggedIn("101");
        HomeworkActivity screen = fromTile(R.id.llHomework, HomeworkActivity.class);
        View list = screen.findViewById(R.id.rvHomeWork);
        waitFor(() -> rows(list) == 2);
        // contains rather than an exact match, because the order of the two homework rows is not
        // asserted.
        assertTrue(shown(list).contains("Maths " + today() + " Exercise 4.2, sums 1 to 10."));
        assertTrue(shown(list).contains("English " + today() + " Write a paragraph on your favourite festival."));
        // Picking a date reloads the list for that day only, leaving one row.
        pick(screen.findViewById(R.id.tvSelectDate), LocalDate.of(2026, 12, 15));
        waitFor(() -> rows(list) == 1);
        assertTrue(shown(list).startsWith("Science 15/12/2026 Draw the parts of a flower."));
    }

    @Test
    public void aPickedDateShowsOnlyItsOwnHomeworkEvenWhenTheLoadFails() {
        loggedIn("101");
        // Two homework rows for the same day are added before the screen opens: ids 5 and 6,
        // remarks Page 5 and Page 6, and no attachment.
        for (int i = 5; i < 7; i++)
            server.table("homework").add(new Gson().fromJson("{\"studentid\":\"101\",\"id\":\"" + i + "\",\"refdt\":\"16/12/2026\",\"subject\":\"Tamil\",\"remarks\":\"Page " + i + "\",\"attachpathurl\":\"\"}", JsonObject.class));
        HomeworkActivity screen = open(HomeworkActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvHomeWork);
        // Waiting for the View more text as well makes sure both rows are fully bound before a
        // date is picked.
        waitFor(() -> rows(list) == 2 && shown(list).contains("View more"));
        pick(screen.findViewById(R.id.tvSelectDate), LocalDate.of(2026, 12, 16));
        waitFor(() -> shown(list).startsWith("Tamil"));
        // The exact string shows that only the picked day's two rows are listed, in the order they
        // were added.
        assertEquals("Tamil 16/12/2026 Page 5 Tamil 16/12/2026 Page 6", shown(list));
        server.stop();
        pick(screen.findViewById(R.id.tvSelectDate), LocalDate.of(2026, 12, 15));
        // The homework screen's failure toast differs in case from the online-class screen's, so
        // each screen's own text is matched.
        waitFor(() -> "Something Went Wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(list));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoResults).getVisibility());
    }

    @Test
    public void tappingAHomeworkWithAFileOpensViewMore() {
        loggedIn("101");
        HomeworkActivity screen = open(HomeworkActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvHomeWork);
        waitFor(() -> rows(list) == 2);
        View maths = row(list, 0), english = row(list, 1);
        assertEquals(View.GONE, maths.findViewById(R.id.tvViewMore).getVisibility());
        maths.performClick();
        // The Maths row has no file: its View more is gone and tapping it starts nothing.
        assertNull(nextStarted(screen));
        assertEquals(View.VISIBLE, english.findViewById(R.id.tvViewMore).getVisibility());
        english.performClick();
        Intent next = nextStarted(screen);
        // The file's address travels to the next screen in the Filename extra.
        assertEquals("https://portal.example/homework/festival-sample.jpg", next.getStringExtra("Filename"));
        HomeworkViewMoreActivity more = open(HomeworkViewMoreActivity.class, next);
        assertEquals("Homework", text(more.findViewById(R.id.tvTitleTag)));
        // An image file is shown in the image view, and the web view is hidden.
        assertEquals(View.VISIBLE, more.findViewById(R.id.ivImageView).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.webView).getVisibility());
    }

    @Test
    public void aPickedFileIsUploadedAsTheHomeworksAttachment() throws Exception {
        loggedIn("101");
        // A real temporary file holding the 10 bytes of "my answers" gives the upload a known name
        // and size.
        File picked = new File(Files.createTempDirectory("picker").toFile(), "answer.txt");
        Files.write(picked.toPath(), "my answers".getBytes(StandardCharsets.UTF_8));
        HomeworkActivity homework = open(HomeworkActivity.class);
        RecyclerView list = homework.findViewById(R.id.rvHomeWork);
        waitFor(() -> rows(list) == 2);
        row(list, 0).findViewById(R.id.ivAttachment).performClick();
        HomeworkAttachmentNewctivity screen = open(HomeworkAttachmentNewctivity.class, nextStarted(homework));
        // Opening the attachment screen at once asks for a file through ACTION_GET_CONTENT, for a
        // result.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Handing back the file's URI makes the screen copy the file into its cache directory
        // under the same name and show the file name.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvFileName).getVisibility());
        assertTrue(new File(screen.getCacheDir(), "answer.txt").exists());
        // A URI to a file that does not exist makes the copy fail. The screen then shows a toast
        // and hides the upload button, and both are checked together in one string.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked.getParent(), "gone.txt"))));
        assertEquals("Failed,Please Try Again " + View.GONE, ShadowToast.getTextOfLatestToast() + " " + screen.findViewById(R.id.btUploadPhoto).getVisibility());
        // Picking the real file again restores the upload button before it is tapped.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        screen.findViewById(R.id.btUploadPhoto).performClick();
        waitFor(() -> server.table("uploads").size() == 1);
        JsonObject upload = server.table("uploads").get(0).getAsJsonObject();
        // The server recorded homework id 1, subject id 1, a stored path that includes student id
        // 101 and the file name, and a size of 10 bytes.
        assertEquals("1 1 uploads/101/1/answer.txt 10", upload.get("homeworkid").getAsString() + " " + upload.get("subjectid").getAsString()
                + " " + upload.get("filename").getAsString() + " " + upload.get("size").getAsString());
        // The success toast ends with a space, which an exact match must include.
        waitFor(() -> "Successfully Updated ".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful upload the screen goes back to the homework list.
        assertEquals(HomeworkActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void attendanceShowsCountsHolidaysOnTheCalendarAndAbsentDays() {
        loggedIn("101");
        AttendanceActivity screen = fromTile(R.id.llAttendance, AttendanceActivity.class);
        // The absent count is the signal that the summary has loaded; the other labels are read
        // after it.
        waitFor(() -> text(screen.findViewById(R.id.tvAbsentday)).equals("( 2 )"));
        // There are 14 holidays, 118 working days and 116 days present. 116 is 118 minus the 2
        // absent days.
        assertEquals("( 14 ) ( 118 ) ( 116 ) Present", text(screen.findViewById(R.id.tvHoliday)) + " "
                + text(screen.findViewById(R.id.tvWorkingday)) + " " + text(screen.findViewById(R.id.tvPresentTill)) + " " + text(screen.findViewById(R.id.tvDay)));
        CompactCalendarView calendar = screen.findViewById(R.id.compactcalendar_view);
        // The time of day is zeroed down to the millisecond, so that this instant is the start of
        // the day in the default time zone.
        Calendar christmas = Calendar.getInstance();
        christmas.set(2026, Calendar.DECEMBER, 25, 0, 0, 0);
        christmas.set(Calendar.MILLISECOND, 0);
        // Holiday events reach the calendar separately from the counts, so the test waits for them
        // too.
        waitFor(() -> !calendar.getEvents(christmas.getTime()).isEmpty());
        // The calendar is moved to December so that tapDay's cell layout matches the month on
        // display.
        calendar.setCurrentDate(christmas.getTime());
        tapDay(calendar, christmas);
        assertEquals("Christmas", text(screen.findViewById(R.id.tvNoHoliday)));
        assertEquals("25 December 2026", text(screen.findViewById(R.id.date_picker_text_view)));

        // Tapping the absent box shows the list of absent days with their reasons.
        screen.findViewById(R.id.rlAbsent).performClick();
        View absents = screen.findViewById(R.id.rvAbsentList);
        assertEquals(View.VISIBLE, absents.getVisibility());
        waitFor(() -> rows(absents) == 2);
        assertTrue(shown(absents).contains("Fever"));
        assertTrue(shown(absents).contains("Family function"));

        Locale device = Locale.getDefault();
        // With Tamil as the default locale, the date header must still use English month names.
        // The finally block restores the device locale so that later tests are unaffected.
        Locale.setDefault(new Locale("ta"));
        try {
            AttendanceActivity tamil = open(AttendanceActivity.class);
            waitFor(() -> text(tamil.findViewById(R.id.tvAbsentday)).equals("( 2 )"));
            // On opening, the header shows today's date.
            assertEquals(new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(new Date()), text(tamil.findViewById(R.id.date_picker_text_view)));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void timeTableShowsTheTappedDaysPeriods() {
        loggedIn("101");
        TimeTableActivity screen = fromTile(R.id.llTimeTable, TimeTableActivity.class);
        RecyclerView days = screen.findViewById(R.id.rvDays);
        // The day strip holds six days, Monday to Saturday.
        assertEquals("Mon Tue Wed Thu Fri Sat", shown(days));
        TextView tuesday = row(days, 1).findViewById(R.id.tvName);
        tuesday.performClick();
        View periods = screen.findViewById(R.id.rvTimeTable);
        // Tapping Tuesday loads its time table: one row that holds all four numbered periods.
        waitFor(() -> rows(periods) == 1);
        assertEquals("1 Science 2 Maths 3 Social 4 English", shown(periods));
        // The tapped day's label turns white to mark it as selected.
        assertEquals(screen.getResources().getColor(R.color.white), ((TextView) row(days, 1).findViewById(R.id.tvName)).getCurrentTextColor());
    }

    @Test
    public void examResultsShowTheChosenExamsMarks() {
        loggedIn("101");
        ExamResultActivity screen = fromTile(R.id.llExamModule, ExamResultActivity.class);
        Spinner exams = screen.findViewById(R.id.spExam);
        ListView marks = screen.findViewById(R.id.lvMarks);
        // The first exam is selected by default, and its four marks load.
        waitFor(() -> marks.getCount() == 4);
        assertEquals("Quarterly Examination", exams.getSelectedItem());
        assertEquals("Tamil : 84", marks.getItemAtPosition(0));
        exams.setSelection(1);
        // A spinner delivers its selection callback during layout, so it is laid out after
        // setSelection for the second exam's marks to load.
        layOut(exams);
        waitFor(() -> marks.getCount() == 2);
        assertEquals("Tamil : 80 Maths : 95", marks.getItemAtPosition(0) + " " + marks.getItemAtPosition(1));
    }

    @Test
    public void anUnknownStudentSeesNoDataOnEveryScreen() {
        // Student 999 has no rows in any table, which drives each screen into its empty branch.
        loggedIn("999");
        HomeworkActivity homework = open(HomeworkActivity.class);
        waitFor(() -> homework.findViewById(R.id.tvNoResults).getVisibility() == View.VISIBLE);
        pick(homework.findViewById(R.id.tvSelectDate), LocalDate.of(2026, 12, 15));
        // For this student, picking a date on the homework screen ends in the failure toast.
        waitFor(() -> "Something Went Wrong".equals(ShadowToast.getTextOfLatestToast()));
        OnlineClassActivity classes = open(OnlineClassActivity.class);
        waitFor(() -> classes.findViewById(R.id.tvNoResults).getVisibility() == View.VISIBLE);
        CourseActivity subjects = open(CourseActivity.class);
        waitFor(() -> subjects.findViewById(R.id.tvNoResults).getVisibility() == View.VISIBLE);
        CourseDetailActivity courses = open(CourseDetailActivity.class, new Intent().putExtra("SubjectName", "Maths").putExtra("SubjectId", "1"));
        waitFor(() -> courses.findViewById(R.id.tvNoResults).getVisibility() == View.VISIBLE);
        // The course-detail screen also shows a toast when it has no results.
        assertEquals("No Results Found", ShadowToast.getTextOfLatestToast());
        StudentObservationActivity observations = open(StudentObservationActivity.class);
        waitFor(() -> observations.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        ExamResultActivity results = open(ExamResultActivity.class);
        waitFor(() -> results.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        TimeTableActivity timeTable = open(TimeTableActivity.class);
        // The time table loads nothing until a day is tapped.
        row(timeTable.findViewById(R.id.rvDays), 0).findViewById(R.id.tvName).performClick();
        waitFor(() -> timeTable.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(timeTable.findViewById(R.id.rvTimeTable)));
    }

    /** Taps the calendar's cell for a day of the month it shows (weeks start on Monday). */
    private static void tapDay(CompactCalendarView calendar, Calendar day) {
        // The calendar is drawn once into a bitmap of its own size before its per-day cell height
        // is read.
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)));
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and (value + 5) % 7 turns it into a
        // Monday-first column: Monday gives 0 and Sunday gives 6. For a month whose first day is a
        // Tuesday (3), the offset is 1, so the 25th falls in cell 25 - 1 + 1 = 25.
        int cell = day.get(Calendar.DAY_OF_MONTH) - 1 + (first.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // The width is divided by 7 as an integer before it becomes a float.
        float w = calendar.getWidth() / 7, h = calendar.getHeightPerDay();
        // Adding 0.5 centres the point in its column. Adding 1.5 skips one row above the first
        // week and centres the point in its row. Cell 25 therefore lands at column 4, on the
        // fourth week row below that extra row.
        float x = (cell % 7 + 0.5f) * w, y = (cell / 7 + 1.5f) * h;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event at the same point, 50 ms apart, make a tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String today() {
        // The format uses the default locale and the current day, matching the date text in rows
        // for today.
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

}
