/*
 * Drives the student's online-test screens end to end under Robolectric, against a server fake
 * whose "questions", "answers" and "attended" tables the tests read and edit directly. Most tests
 * reach a screen the way a user does. examDialog logs a student in and opens the dashboard's exam
 * dialog. instructionsFor follows that dialog to the test list and returns the intent a row sends.
 * startIntent presses Start and idles the main looper two seconds to take the intent the
 * instructions screen fires. Assertions then check the views and, through stored and attended,
 * what each screen wrote back to the server, with every table access made while holding the
 * server's lock.
 */
package com.calvevia.guru.sowdambikaa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.Activity.AnswerReportActivity;
import com.calvevia.guru.sowdambikaa.Activity.ExamSuccessActivity;
import com.calvevia.guru.sowdambikaa.Activity.InstructionActivity;
import com.calvevia.guru.sowdambikaa.Activity.NewExamActivity;
import com.calvevia.guru.sowdambikaa.Activity.QuestionListNewActivity;
import com.calvevia.guru.sowdambikaa.Activity.TestActivity;
import com.calvevia.guru.sowdambikaa.Activity.TimedOutActivity;
import com.calvevia.guru.sowdambikaa.Activity.ViewExamPublishListActivity;
import com.calvevia.guru.sowdambikaa.Activity.ViewExamPublishResultActivity;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.Common.AdminApplication;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The online tests: list, instructions, taking a test (list or one at a time), results and answer report. */
public class ExamTest extends ServerTestBase {

    /**
     * For student 101, row 1 of the test list is the new test T1. Its intent carries the
     * fifteen-minute length twice, as totalduration and as duration, along with the question
     * count, the instructions text, and the user's name and mobile number, all as string extras.
     */
    @Test
    public void testListRowOpensInstructionsWithItsExtras() {
        Intent intent = instructionsFor("101", 1);
        assertEquals(InstructionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("T1", intent.getStringExtra("test id"));
        assertEquals("15", intent.getStringExtra("totalduration"));
        assertEquals("15", intent.getStringExtra("duration"));
        assertEquals("4", intent.getStringExtra("noofquestions"));
        assertEquals("Choose the right answer or type it. No negative marks.", intent.getStringExtra("instructions"));
        assertEquals("parent", intent.getStringExtra("name"));
        assertEquals("9000000000", intent.getStringExtra("mobile number"));
    }

    /**
     * Covers the delayed start on the instructions screen. Back pressed inside the delay cancels
     * the launch. A double tap launches the test only once.
     */
    @Test
    public void instructionsStartANewTestAfterTheDelay() {
        Intent instructions = instructionsFor("101", 1);
        InstructionActivity left = open(InstructionActivity.class, instructions);
        waitFor(() -> left.findViewById(R.id.btStart).getVisibility() == View.VISIBLE);
        left.findViewById(R.id.btStart).performClick();
        // Back is pressed before the delay has run out, so after idling two seconds no activity
        // may have been started.
        left.findViewById(R.id.ivBack).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(nextStarted(left));

        InstructionActivity screen = open(InstructionActivity.class, instructions);
        waitFor(() -> screen.findViewById(R.id.btStart).getVisibility() == View.VISIBLE);
        // Student 101 has not attended T1, so the screen offers Start and keeps View hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btViewTest).getVisibility());
        assertEquals("4", text(screen.findViewById(R.id.tvTotalQuestion)));
        // The tab between the number and the word is part of the expected label.
        assertEquals("15\tminutes", text(screen.findViewById(R.id.tvTotaltime)));
        screen.findViewById(R.id.btStart).performClick();
        // A second tap while the first launch is still pending must not queue another one. The
        // final nextStarted check proves only one intent is sent.
        screen.findViewById(R.id.btStart).performClick();
        // Nothing starts until the looper runs past the delay.
        assertNull(nextStarted(screen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent test = nextStarted(screen);
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("T1", test.getStringExtra("test id"));
        assertEquals("parent", test.getStringExtra("name"));
        // After the launch the instructions screen finishes, so back from the test does not return
        // to it.
        assertTrue(screen.isFinishing());
        assertNull(nextStarted(screen));
    }

    /**
     * A test taken in the scrolling list saves each answer to the server as it is given, not only
     * on submit. Submitting then adds an attended row and opens the success screen.
     */
    @Test
    public void takingATestSavesEachAnswerAndSubmitMarksItAttended() {
        TestActivity test = startTest("101", 1);
        assertEquals("Arun Kumar", text(test.findViewById(R.id.tvStudentName)));
        assertEquals("VIII-A", text(test.findViewById(R.id.tvStudentAdminNo)));
        assertEquals("General Knowledge Quiz", text(test.findViewById(R.id.tvNameNumber)));
        RecyclerView list = test.findViewById(R.id.rvTestList);
        // Option 2 on question 1 is stored as answerID "2" for question id "1".
        row(list, 0).findViewById(R.id.rbRadioButton2).performClick();
        waitFor(() -> "2".equals(stored("101", "T1", "1", "answerID")));
        // Visiting rows 1 to 3 and coming back to 0 makes the list rebind row 0. The checks below
        // show that the choice is restored from saved state, not left over in whatever view the
        // row now uses.
        scrollThrough(list, 1, 2, 3, 0);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertFalse(((RadioButton) first.findViewById(R.id.rbRadioButton1)).isChecked());
        assertTrue(((RadioButton) first.findViewById(R.id.rbRadioButton2)).isChecked());
        ((EditText) row(test.findViewById(R.id.rvTestList), 3).findViewById(R.id.edAnswer)).setText("Ganga");
        // Typing in question 4's text field is saved as answerStr. Question 1's earlier choice is
        // still stored unchanged.
        waitFor(() -> "Ganga".equals(stored("101", "T1", "4", "answerStr")));
        assertEquals("2", stored("101", "T1", "1", "answerID"));
        test.findViewById(R.id.btSubmit).performClick();
        waitFor(() -> attended("101", "T1"));
        waitFor(() -> started(test, ExamSuccessActivity.class));
    }

    /**
     * Back first asks before quitting. Cancel keeps the test running, and the timer later submits
     * it on its own.
     */
    @Test
    public void quittingATestAsksFirstAndTheTimeOutSubmitsIt() {
        TestActivity test = startTest("101", 1);
        test.onBackPressed();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to Quit Exam?", shadowOf(quit).getMessage().toString());
        assertEquals("OK", quit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Cancel only dismisses the dialog. The test stays open and no screen is started.
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(quit.isShowing());
        assertNull(nextStarted(test));

        // Sixteen minutes is past T1's fifteen-minute length, so the countdown runs out and the
        // test is submitted without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        waitFor(() -> started(test, TimedOutActivity.class));
        // Takes the TimedOutActivity intent off the queue, so the started check below sees the
        // intent the quit dialog sends next.
        nextStarted(test);
        assertTrue(attended("101", "T1"));

        test.onBackPressed();
        // OK on the quit dialog returns the student to the dashboard.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(started(test, BottomNavigationActivity.class));
    }

    /**
     * Runs for both the list screen and the one-at-a-time screen. Leaving through the home icon
     * and destroying the screen must stop the countdown, so time running out later submits
     * nothing.
     */
    @Test
    public void leavingATestByTheHomeIconStopsItsTimer() throws InterruptedException {
        for (Class<? extends Activity> screen : Arrays.asList(TestActivity.class, QuestionListNewActivity.class)) {
            // startIntent gives a TestActivity intent, and setClass points the same extras at each
            // screen in turn. The controller is kept so the screen can be taken through pause,
            // stop and destroy.
            ActivityController<? extends Activity> exam = Robolectric.buildActivity(screen, startIntent("101", 1).setClass(RuntimeEnvironment.getApplication(), screen)).setup();
            // A non-empty remaining-time label shows the countdown has started.
            waitFor(() -> !text(exam.get().findViewById(R.id.tvRemainingTime)).isEmpty());
            exam.get().findViewById(R.id.ivHome).performClick();
            assertTrue(started(exam.get(), BottomNavigationActivity.class));
            exam.pause().stop().destroy();
        }
        // Idling past the fifteen-minute length would fire any countdown still alive. The
        // half-second sleep gives any submit request time to reach the server before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        Thread.sleep(500);
        assertFalse(attended("101", "T1"));
    }

    /**
     * On the one-question screen, each question's answer is kept when moving with Next and
     * Previous. All four are sent on Submit: three option ids and one typed text.
     */
    @Test
    public void oneQuestionAtATimeKeepsAnswersAcrossNextAndPreviousAndSubmitsThem() {
        QuestionListNewActivity test = oneAtATime("101", 1);
        // This screen's header joins the name extra and the test number with tab, bar, tab.
        assertEquals("parent\t|\tGK-02", text(test.findViewById(R.id.tvNameNumber)));
        assertEquals("The largest planet is", text(test.findViewById(R.id.tvQuestion)));
        test.findViewById(R.id.rbRadioButton2).performClick();
        test.findViewById(R.id.NextLayout).performClick();
        assertEquals("2", text(test.findViewById(R.id.tvQuestionNumber)));
        assertEquals("National animal of India", text(test.findViewById(R.id.tvQuestion)));
        // Question 2 starts with its option buttons cleared, not carrying question 1's choice.
        assertFalse(((RadioButton) test.findViewById(R.id.rbRadioButton2)).isChecked());
        test.findViewById(R.id.rbRadioButton3).performClick();
        test.findViewById(R.id.PreviousLayout).performClick();
        assertEquals("The largest planet is", text(test.findViewById(R.id.tvQuestion)));
        // Back on question 1, its saved choice of option 2 is checked again, while question 2's
        // choice of option 3 is kept apart.
        assertTrue(((RadioButton) test.findViewById(R.id.rbRadioButton2)).isChecked());
        // Previous is hidden on the first question.
        assertEquals(View.GONE, test.findViewById(R.id.PreviousLayout).getVisibility());
        test.findViewById(R.id.NextLayout).performClick();
        // The two Next taps reach question 3, where option 2 is chosen before moving to question
        // 4.
        test.findViewById(R.id.NextLayout).performClick();
        test.findViewById(R.id.rbRadioButton2).performClick();
        test.findViewById(R.id.NextLayout).performClick();
        ((EditText) test.findViewById(R.id.edAnswer)).setText("Ganga");
        // Stepping back from question 4 before submitting checks that its typed text survives the
        // move and is still sent.
        test.findViewById(R.id.PreviousLayout).performClick();
        test.findViewById(R.id.btSubmit).performClick();
        waitFor(() -> started(test, ExamSuccessActivity.class));
        // The expected "2 3 2" are the choices made on questions 1, 2 and 3 above.
        assertEquals("2 3 2", stored("101", "T1", "1", "answerID") + " " + stored("101", "T1", "2", "answerID") + " " + stored("101", "T1", "3", "answerID"));
        assertEquals("Ganga", stored("101", "T1", "4", "answerStr"));
        assertTrue(attended("101", "T1"));
    }

    /**
     * When time runs out on the one-question screen, the answers given so far are saved and the
     * timed-out screen opens.
     */
    @Test
    public void oneQuestionAtATimeSubmitsTheGivenAnswersWhenTimeRunsOut() {
        QuestionListNewActivity test = oneAtATime("102", 1);
        test.findViewById(R.id.rbRadioButton2).performClick();
        // Three Next taps reach question 4, the last of T1's four. There Next is hidden and the
        // text answer field shows.
        for (int i = 0; i < 3; i++) test.findViewById(R.id.NextLayout).performClick();
        assertEquals(View.GONE, test.findViewById(R.id.NextLayout).getVisibility());
        assertEquals(View.VISIBLE, test.findViewById(R.id.edAnswer).getVisibility());
        ((EditText) test.findViewById(R.id.edAnswer)).setText("Ganga");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        waitFor(() -> started(test, TimedOutActivity.class));
        // After a timeout, the chosen option is also stored by its text in answerStr. Here that is
        // Jupiter, option 2 of the planet question.
        assertEquals("Jupiter", stored("102", "T1", "1", "answerStr"));
        assertEquals("Ganga", stored("102", "T1", "4", "answerStr"));
        assertEquals("00:00", stored("102", "T1", "4", "durationTaken"));
    }

    /**
     * With T1 cut to one question, Next never shows. A submit that cannot reach the server ends
     * with a toast and no spinner.
     */
    @Test
    public void oneQuestionAtATimeHidesNextOnASingleQuestionAndSaysWhenSubmitFails() {
        // Removes every T1 question except id "1", editing the table while holding the server's
        // lock.
        synchronized (server) {
            JsonArray questions = server.table("questions");
            // Walks backwards so each remove only shifts entries already checked.
            for (int q = questions.size() - 1; q >= 0; q--) {
                JsonObject question = questions.get(q).getAsJsonObject();
                if (question.get("examid").getAsString().equals("T1") && !question.get("id").getAsString().equals("1")) questions.remove(q);
            }
        }
        QuestionListNewActivity test = oneAtATime("101", 1);
        assertEquals(View.GONE, test.findViewById(R.id.NextLayout).getVisibility());
        test.findViewById(R.id.rbRadioButton2).performClick();
        // Once the server is stopped, the submit request fails. The screen must report it and hide
        // its progress bar.
        server.stop();
        test.findViewById(R.id.btSubmit).performClick();
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, test.findViewById(R.id.progressBar).getVisibility());
    }

    /**
     * Goes from the dashboard's exam dialog to the list of published results, then to one result
     * and its per-question rows.
     */
    @Test
    public void publishedResultsListOpensTheResultDetail() {
        Dialog dialog = examDialog("101");
        dialog.findViewById(R.id.tvViewExamReport).performClick();
        ViewExamPublishListActivity list = open(ViewExamPublishListActivity.class, nextStarted(home));
        ListView exams = list.findViewById(R.id.lvExamPublishList);
        waitFor(() -> exams.getAdapter().getCount() == 1);
        assertEquals("Weekly Test 1", exams.getAdapter().getItem(0));
        // The row view passed to performItemClick is built straight from the adapter.
        exams.performItemClick(exams.getAdapter().getView(0, null, exams), 0, 0);
        Intent detail = nextStarted(list);
        // The only published exam for student 101 is T0, which the detail screen receives with its
        // name.
        assertEquals("T0", detail.getStringExtra("ExamId"));
        assertEquals("Weekly Test 1", detail.getStringExtra("ExamName"));

        ViewExamPublishResultActivity result = open(ViewExamPublishResultActivity.class, detail);
        waitFor(() -> rows(result.findViewById(R.id.rvResultList)) == 3);
        assertEquals("Exam No : WT-01", text(result.findViewById(R.id.tvExamNo)));
        // T0 has three questions. Two were answered right and one wrong, which fits the last row's
        // zero marks.
        assertEquals("2", text(result.findViewById(R.id.tvMarksObatined)));
        assertEquals("1", text(result.findViewById(R.id.tvWrongAns)));
        // This exam has no physics section, so that block stays hidden.
        assertEquals(View.GONE, result.findViewById(R.id.rlPhysicsMainLayout).getVisibility());
        View last = row(result.findViewById(R.id.rvResultList), 2);
        assertEquals("Which is a prime number?", text(last.findViewById(R.id.tvQuestion)));
        assertEquals("Answer: 9", text(last.findViewById(R.id.tvAnswer)));
        assertEquals("Correct answer: 7", text(last.findViewById(R.id.tvCorrectAnswer)));
        assertEquals("Marks: 0", text(last.findViewById(R.id.tvMarks)));
    }

    /**
     * The answer report for T0 has one row per question. Each row shows the question with the
     * answer marked for it.
     */
    @Test
    public void answerReportListsEachQuestionWithTheMarkedAnswer() {
        loggedIn("101");
        AnswerReportActivity report = open(AnswerReportActivity.class, new Intent().putExtra("test id", "T0"));
        waitFor(() -> rows(report.findViewById(R.id.rvAnswerReport)) == 3);
        View first = row(report.findViewById(R.id.rvAnswerReport), 0);
        // The first row's shown text is the question followed by the marked answer 12.
        assertEquals("5 + 7 = ? 12", shown(first));
        // Row 3's selected answer is 9, the same wrong answer the published result lists.
        assertEquals("9", text(row(report.findViewById(R.id.rvAnswerReport), 2).findViewById(R.id.tvSelectedAnswer)));
    }

    /**
     * T0 is already attended, so the instructions screen offers View instead of Start. View opens
     * the test read-only, with the stored choices checked.
     */
    @Test
    public void anAttendedTestOffersViewAndShowsTheStoredAnswersReadOnly() {
        InstructionActivity screen = open(InstructionActivity.class, instructionsFor("101", 0));
        waitFor(() -> screen.findViewById(R.id.btViewTest).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.btStart).getVisibility());
        screen.findViewById(R.id.btViewTest).performClick();
        // View waits through the same two-second delay as Start before its intent is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestActivity test = open(TestActivity.class, nextStarted(screen));
        waitFor(() -> rows(test.findViewById(R.id.rvTestList)) == 3);
        // The submit button is hidden in read-only mode.
        assertEquals(View.INVISIBLE, test.findViewById(R.id.btSubmit).getVisibility());
        View first = row(test.findViewById(R.id.rvTestList), 0), last = row(test.findViewById(R.id.rvTestList), 2);
        assertTrue(((RadioButton) first.findViewById(R.id.rbRadioButton2)).isChecked());
        // Stored choices are shown checked but cannot be changed, and the per-row confirm button
        // is hidden.
        assertFalse(first.findViewById(R.id.rbRadioButton2).isEnabled());
        assertEquals(View.GONE, first.findViewById(R.id.btConfirm).getVisibility());
        assertTrue(((RadioButton) last.findViewById(R.id.rbRadioButton1)).isChecked());
        assertFalse(((RadioButton) last.findViewById(R.id.rbRadioButton4)).isChecked());
    }

    /**
     * Question 4, T1's text question, has no stored answer. After scrolling, its field must show
     * empty rather than text from another row.
     */
    @Test
    public void anAttendedTestShowsAnUnansweredTextQuestionEmpty() {
        synchronized (server) {
            // Marks 101 as having attended T1, so the instructions screen offers View.
            server.table("attended").add(new Gson().fromJson("{studentid: '101', examid: 'T1', durationTaken: '05:00'}", JsonObject.class));
            // Questions 5 to 10 join T1's first four for ten rows, enough to make the list recycle
            // views. Every question except 4 gets a stored answer.
            for (int q = 1; q <= 10; q++) {
                if (q > 4) server.table("questions").add(new Gson().fromJson("{examid: 'T1', id: '" + q + "', question: 'Q" + q + "', a1: '1', a2: '2', a3: '3', a4: '4', image: '', isTextField: false}", JsonObject.class));
                if (q != 4) server.table("answers").add(new Gson().fromJson("{studentid: '101', examid: 'T1', questionid: '" + q + "', answerID: '2', answerStr: 'null'}", JsonObject.class));
            }
        }
        InstructionActivity screen = open(InstructionActivity.class, instructionsFor("101", 1));
        waitFor(() -> screen.findViewById(R.id.btViewTest).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btViewTest).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestActivity test = open(TestActivity.class, nextStarted(screen));
        waitFor(() -> rows(test.findViewById(R.id.rvTestList)) == 10);
        RecyclerView list = test.findViewById(R.id.rvTestList);
        layOut(list);
        // Scrolling to the last row and back rebinds row 3 into a view that may have held another
        // row. The empty text shows that nothing carries over.
        scrollThrough(list, 9, 3);
        assertEquals("", text(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.edAnswer)));
    }

    /**
     * Covers the cases with nothing to show: an unknown student and an unknown test id each leave
     * the screens empty, with no-data text where a screen has one.
     */
    @Test
    public void falseStatusAndEmptyListsShowNoData() {
        // Student 999 has no tests or published results, so both lists show their no-data text.
        loggedIn("999");
        NewExamActivity tests = open(NewExamActivity.class);
        waitFor(() -> tests.findViewById(R.id.tvNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(tests.findViewById(R.id.rvExamlist)));
        ViewExamPublishListActivity results = open(ViewExamPublishListActivity.class);
        waitFor(() -> results.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);

        loggedIn("101");
        // With the unknown test id T9, the instructions screen shows neither Start nor View once
        // loading ends.
        InstructionActivity unknown = open(InstructionActivity.class, new Intent().putExtra("test id", "T9"));
        waitFor(() -> unknown.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, unknown.findViewById(R.id.btStart).getVisibility());
        assertEquals(View.GONE, unknown.findViewById(R.id.btViewTest).getVisibility());
        AnswerReportActivity report = open(AnswerReportActivity.class, new Intent().putExtra("test id", "T9"));
        waitFor(() -> report.findViewById(R.id.tvNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(report.findViewById(R.id.rvAnswerReport)));
    }

    /**
     * The dashboard opened by the latest examDialog call. instructionsFor and the
     * published-results test read the intents it started.
     */
    private BottomNavigationActivity home;

    /** Opens the dashboard as the student and taps its exam tile. */
    private Dialog examDialog(String student) {
        // The tile is tapped only after AdminApplication's profile list has been filled.
        // ShadowDialog then returns the dialog that tap opened.
        loggedIn(student);
        home = open(BottomNavigationActivity.class);
        waitFor(() -> !AdminApplication.getInstance().getProfileModelArrayList().isEmpty());
        home.findViewById(R.id.llExamList).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Dashboard, "tvAddExam", then a tap on the test list's row: the intent that row sends. */
    private Intent instructionsFor(String student, int position) {
        // Waits for all three rows. For student 101, position 0 is the attended test T0 and
        // position 1 is the new test T1.
        examDialog(student).findViewById(R.id.tvAddExam).performClick();
        NewExamActivity tests = open(NewExamActivity.class, nextStarted(home));
        waitFor(() -> rows(tests.findViewById(R.id.rvExamlist)) == 3);
        row(tests.findViewById(R.id.rvExamlist), position).performClick();
        return nextStarted(tests);
    }

    /** Start on the instructions of a new test, as the user does; returns the test screen once its questions show. */
    private TestActivity startTest(String student, int position) {
        // Any row in the list means the questions have loaded.
        TestActivity test = open(TestActivity.class, startIntent(student, position));
        waitFor(() -> rows(test.findViewById(R.id.rvTestList)) > 0);
        return test;
    }

    /**
     * Opens the one-question-at-a-time screen with the extras the instructions screen puts on its
     * start intent.
     */
    private QuestionListNewActivity oneAtATime(String student, int position) {
        return open(QuestionListNewActivity.class, startIntent(student, position));
    }

    /**
     * Presses Start and idles two seconds so the delayed launch fires. The intent is taken from
     * the started queue rather than launched, so each caller chooses which screen opens it.
     */
    private Intent startIntent(String student, int position) {
        InstructionActivity screen = open(InstructionActivity.class, instructionsFor(student, position));
        waitFor(() -> screen.findViewById(R.id.btStart).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btStart).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return nextStarted(screen);
    }

    /** Scrolls the list to each position in turn, as the user does, so its rows are recycled. */
    private static void scrollThrough(RecyclerView list, int... positions) {
        // Idling after each scroll lets layout run, so rows are bound before moving to the next
        // position.
        for (int p : positions) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Only peeks, so the intent stays queued for a later nextStarted or started check. Returns
     * false when nothing has started.
     */
    private static boolean started(android.app.Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /**
     * Returns the value under key for the first answer row that matches student, test and
     * question, or null if there is none. All fields compare as strings, so question ids are
     * passed as "1", "4" and so on.
     */
    private String stored(String student, String test, String question, String key) {
        synchronized (server) {
            for (JsonElement e : server.table("answers")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("studentid").getAsString().equals(student) && a.get("examid").getAsString().equals(test)
                        && a.get("questionid").getAsString().equals(question)) return a.get(key).getAsString();
            }
            return null;
        }
    }

    /**
     * True as soon as the attended table holds a row for this student and test.
     */
    private boolean attended(String student, String test) {
        synchronized (server) {
            for (JsonElement e : server.table("attended")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("studentid").getAsString().equals(student) && a.get("examid").getAsString().equals(test)) return true;
            }
            return false;
        }
    }
}
