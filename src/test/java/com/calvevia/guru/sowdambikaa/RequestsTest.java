/*
 * Robolectric tests cover the screens where a student sends something, namely leave, feedback, fee
 * payment and food requests, along with the lists that show what was sent. They check both the
 * rows stored in the server's tables and what the screens show. Success paths fill a form, submit,
 * wait for a toast or for the screen to finish, then read the newest table row with last and open
 * the history list. Failure paths use refused for checks the screen makes before any request, and
 * compare table sizes to show that a refusal stored nothing.
 */
package com.calvevia.guru.sowdambikaa;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.Activity.ApplyLeaveActivity;
import com.calvevia.guru.sowdambikaa.Activity.ApplyLeaveListActivity;
import com.calvevia.guru.sowdambikaa.Activity.FeedbackActivity;
import com.calvevia.guru.sowdambikaa.Activity.FeesActivity;
import com.calvevia.guru.sowdambikaa.Activity.FoodRequestActivity;
import com.calvevia.guru.sowdambikaa.Common.Utilies;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The request screens: leave, applied leave list, feedback, fees and food request. */
public class RequestsTest extends ServerTestBase {

    @Test
    public void applyLeaveStoresItAndTheStatusSheetListsIt() {
        loggedIn("101");
        ApplyLeaveActivity screen = fromTile(R.id.llApplyLeave, ApplyLeaveActivity.class);
        // Position 1 of the leave type spinner is stored as leavetypeid 2.
        choose(screen.findViewById(R.id.spLeaveType), 1);
        // pick returns the date text as shown, and that text is what the stored row and the list
        // must match.
        String from = pick(screen.findViewById(R.id.tvFromDate), LocalDate.now().plusDays(1));
        String till = pick(screen.findViewById(R.id.tvTillDate), LocalDate.now().plusDays(2));
        screen.findViewById(R.id.btFirstSessionAfternoon).performClick();
        screen.findViewById(R.id.btSecondSessionForenoon).performClick();
        ((EditText) screen.findViewById(R.id.edLeaveReason)).setText("Fever");
        screen.findViewById(R.id.btLeaveSubmit).performClick();
        // The screen finishing is the success signal, and the toast is checked only after it.
        waitFor(screen::isFinishing);
        assertEquals("Leave Applied Successfully", ShadowToast.getTextOfLatestToast());
        JsonObject leave = last("leaves");
        // The fields are compared as one joined string, so a failure shows every value at once.
        assertEquals("101|" + from + "|" + till + "|2|Fever|Afternoon|Forenoon", leave.get("studentid").getAsString() + "|"
                + leave.get("datefrom").getAsString() + "|" + leave.get("datetill").getAsString() + "|" + leave.get("leavetypeid").getAsString()
                + "|" + leave.get("reason").getAsString() + "|" + leave.get("firstsession").getAsString() + "|" + leave.get("secondsession").getAsString());

        ApplyLeaveActivity again = fromTile(R.id.llApplyLeave, ApplyLeaveActivity.class);
        again.findViewById(R.id.tvLeaveStatus).performClick();
        View list = ShadowDialog.getLatestDialog().findViewById(R.id.rvLeaveStatusList);
        // The status sheet lists two rows, one of which is the leave just applied.
        waitFor(() -> rows(list) == 2);
        // The applied date is today's, as given by Utilies.getCurrentDate, and a new leave shows
        // as Pending.
        assertTrue(shown(list).contains(from + " " + till + " " + Utilies.getCurrentDate() + " Fever Pending Afternoon Forenoon"));
    }

    @Test
    public void appliedLeaveListShowsTheStudentsLeaves() {
        loggedIn("101");
        ApplyLeaveListActivity screen = open(ApplyLeaveListActivity.class);
        View list = screen.findViewById(R.id.rvApplyLeaveList);
        waitFor(() -> rows(list) == 1);
        // The row reads from, till, applied date, reason, status and both sessions, in that order.
        assertTrue(shown(list).contains("13/11/2026 14/11/2026 12/11/2026 Cousin's wedding Approved Forenoon Afternoon"));
        assertEquals(View.GONE, screen.findViewById(R.id.tvNoResults).getVisibility());
    }

    @Test
    public void feedbackIsStoredAndTheHistorySheetListsIt() {
        loggedIn("101");
        FeedbackActivity screen = fromTile(R.id.llFeedback, FeedbackActivity.class);
        // Position 2 of the feedback types is Facilities, as the stored row shows.
        choose(screen.findViewById(R.id.spFeedbackType), 2);
        EditText remarks = screen.findViewById(R.id.edFeedbackRemarks);
        remarks.setText("More library hours please");
        screen.findViewById(R.id.btInsertFeedback).performClick();
        waitFor(() -> "Feedback submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit clears the remarks box.
        assertEquals("", remarks.getText().toString());
        JsonObject stored = last("feedback");
        assertEquals("101 Facilities More library hours please", stored.get("studentid").getAsString() + " "
                + stored.get("feedbacktype").getAsString() + " " + stored.get("remarks").getAsString());

        screen.findViewById(R.id.tvFeedbackHistory).performClick();
        View list = ShadowDialog.getLatestDialog().findViewById(R.id.rvFeedbackHistoryList);
        waitFor(() -> rows(list) == 1);
        // The history row uses the rdate the server stored and shows the status Open.
        assertTrue(shown(list).contains("Facilities " + stored.get("rdate").getAsString() + " More library hours please Open"));
    }

    @Test
    public void payingAFeeStoresAPaymentWithANewReferenceShownInTheHistory() {
        loggedIn("101");
        FeesActivity screen = fromTile(R.id.llFee, FeesActivity.class);
        RecyclerView fees = screen.findViewById(R.id.rvFeePendingList);
        waitFor(() -> rows(fees) == 2);
        assertTrue(shown(fees).contains("Term 3 Tuition Fee Balance 15000 Pay"));
        // Typing in row 1 fills the total below it, shown as a double, so 1000 appears as
        // "1000.0".
        amount(fees, 1, "1000");
        assertEquals("1000.0", text(screen.findViewById(R.id.edGetPendingFee)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvPaySubmit).getVisibility());
        screen.findViewById(R.id.tvPaySubmit).performClick();
        // The browser is only started after the server answers, so the test waits for a started
        // activity before reading it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent browser = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String url = browser.getDataString();
        // The payment URL carries the URL-encoded name, the amount and the new reference TPS7001.
        assertTrue(url, url.startsWith("https://payments.example/tpsAPI/?") && url.contains("sname=Arun%20Kumar") && url.contains("samt=1000.0") && url.contains("srefno=TPS7001"));
        JsonObject receipt = last("feehistory");
        assertEquals("TPS7001 Bus Fee 1000", receipt.get("receiptno").getAsString() + " "
                + receipt.getAsJsonArray("feehistory").get(0).getAsJsonObject().get("feename").getAsString() + " "
                + receipt.getAsJsonArray("feehistory").get(0).getAsJsonObject().get("received").getAsString());

        screen.findViewById(R.id.tvFeeHistory).performClick();
        View history = ShadowDialog.getLatestDialog().findViewById(R.id.rvFeeHistoryList);
        // The history lists two receipts, and the new one is among them.
        waitFor(() -> rows(history) == 2);
        assertTrue(shown(history).contains("Receipt No: TPS7001"));
    }

    @Test
    public void foodRequestIsStoredAndShowsInTheHistory() {
        loggedIn("101");
        FoodRequestActivity screen = fromTile(R.id.llFoodRequest, FoodRequestActivity.class);
        View list = screen.findViewById(R.id.rvFoodRequestList);
        waitFor(() -> rows(list) == 1);
        String from = pick(screen.findViewById(R.id.tvFromDate), LocalDate.now().plusDays(1));
        String till = pick(screen.findViewById(R.id.tvTillDate), LocalDate.now().plusDays(3));
        screen.findViewById(R.id.btAfternoon).performClick();
        ((EditText) screen.findViewById(R.id.edRemarks)).setText("No onion");
        screen.findViewById(R.id.btSubmit).performClick();
        // The list grows from one row to two once the request is stored.
        waitFor(() -> rows(list) == 2);
        assertEquals("Food request sent", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(list).contains("Requested No onion From: " + from + " Till: " + till));
        // The afternoon session is stored as sessionid 1.
        assertEquals("1", last("food").get("sessionid").getAsString());
    }

    @Test
    public void leaveNeedsBothSessionsAndAReasonAndTheServerRefusesTillBeforeFrom() {
        loggedIn("101");
        ApplyLeaveActivity screen = open(ApplyLeaveActivity.class);
        choose(screen.findViewById(R.id.spLeaveType), 0);
        View submit = screen.findViewById(R.id.btLeaveSubmit);
        EditText reason = screen.findViewById(R.id.edLeaveReason);
        reason.setText("Fever");
        // Each refusal follows from the last missing item: with no sessions chosen, then with only
        // the first, then with an empty reason.
        refused(submit, "Please fill required fields");
        screen.findViewById(R.id.btFirstSessionForenoon).performClick();
        refused(submit, "Please fill required fields");
        screen.findViewById(R.id.btSecondSessionAfternoon).performClick();
        reason.setText("");
        refused(submit, "Please fill required fields");
        reason.setText("Fever");
        pick(screen.findViewById(R.id.tvFromDate), LocalDate.now().plusDays(2));
        // The till date falls before the from date. The screen lets this through, and the server
        // refuses it.
        pick(screen.findViewById(R.id.tvTillDate), LocalDate.now().plusDays(1));
        submit.performClick();
        waitFor(() -> "Please choose valid dates".equals(ShadowToast.getTextOfLatestToast()));
        // The leaves table still holds only its one row, so nothing was stored.
        assertEquals(1, server.table("leaves").size());
        assertTrue(!screen.isFinishing() && text(reason).equals("Fever"));
    }

    @Test
    public void leaveSaysWhenTheServerCannotBeReachedAndNeedsALeaveType() {
        loggedIn("101");
        ApplyLeaveActivity screen = open(ApplyLeaveActivity.class);
        // A leave type is chosen while the server is up, so this screen holds types and only its
        // submit fails later.
        choose(screen.findViewById(R.id.spLeaveType), 0);
        server.stop();
        // This screen opens after the server has stopped, so it gets no leave types at all.
        ApplyLeaveActivity offline = open(ApplyLeaveActivity.class);
        for (ApplyLeaveActivity leave : new ApplyLeaveActivity[] {screen, offline}) {
            leave.findViewById(R.id.btFirstSessionForenoon).performClick();
            leave.findViewById(R.id.btSecondSessionAfternoon).performClick();
            ((EditText) leave.findViewById(R.id.edLeaveReason)).setText("Fever");
        }
        waitFor(() -> offline.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        // No types were loaded, so the submit below is refused for the missing type.
        assertEquals(0, ((Spinner) offline.findViewById(R.id.spLeaveType)).getCount());
        refused(offline.findViewById(R.id.btLeaveSubmit), "Please fill required fields");
        screen.findViewById(R.id.btLeaveSubmit).performClick();
        waitFor(() -> screen.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appliedLeaveListSaysWhenThereAreNone() {
        // Student 102 gets an empty list with tvNoResults, while student 999 gets a toast instead.
        loggedIn("102");
        ApplyLeaveListActivity none = open(ApplyLeaveListActivity.class);
        waitFor(() -> none.findViewById(R.id.tvNoResults).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(none.findViewById(R.id.rvApplyLeaveList)));
        loggedIn("999");
        open(ApplyLeaveListActivity.class);
        waitFor(() -> "No Results Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedbackNeedsRemarksAndKeepsThemWhenTheServerRefuses() {
        loggedIn("101");
        FeedbackActivity screen = open(FeedbackActivity.class);
        choose(screen.findViewById(R.id.spFeedbackType), 0);
        // Empty remarks are refused on the screen before any request is made.
        refused(screen.findViewById(R.id.btInsertFeedback), "Please enter your valuable feedback");
        EditText remarks = screen.findViewById(R.id.edFeedbackRemarks);
        // Spaces pass the screen's check, but the server refuses them; the remarks are kept and
        // the feedback table keeps one row.
        remarks.setText("   ");
        screen.findViewById(R.id.btInsertFeedback).performClick();
        waitFor(() -> screen.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertEquals("   ", text(remarks));
        assertEquals(1, server.table("feedback").size());
    }

    @Test
    public void feePaymentNeedsAnAmountWithinTheDue() {
        loggedIn("101");
        FeesActivity screen = open(FeesActivity.class);
        RecyclerView fees = screen.findViewById(R.id.rvFeePendingList);
        View pay = screen.findViewById(R.id.tvPaySubmit);
        waitFor(() -> rows(fees) == 2);
        amount(fees, 1, "100");
        // Clearing the amount leaves Pay visible, but tapping it is refused.
        amount(fees, 1, "");
        assertEquals(View.VISIBLE, pay.getVisibility());
        refused(pay, "Please enter amount");
        // An amount above the row's due sets an error on the field and hides Pay.
        amount(fees, 1, "5000");
        assertEquals("Exceed due amount", String.valueOf(((EditText) fees.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edTotalAmt)).getError()));
        assertEquals(View.GONE, pay.getVisibility());
        // A valid amount typed in row 0 shows Pay again, even while row 1 is over its due.
        amount(fees, 0, "1000");
        assertEquals(View.VISIBLE, pay.getVisibility());
        amount(fees, 1, "5000");
        fees.getAdapter().notifyItemChanged(0); // row 0 bound again, as scrolling does
        // Laying out performs the rebind, which hides Pay again because row 1 is over its due.
        layOut(fees);
        assertEquals(View.GONE, pay.getVisibility());
        amount(fees, 0, "1000");
        pay.performClick();
        waitFor(() -> screen.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        // No payment page is opened for this submission.
        assertEquals(null, nextStarted(screen));
        assertEquals(2, server.table("feehistory").size());
        assertEquals("3000", server.table("pendingfees").get(1).getAsJsonObject().get("currentbal").getAsString());
    }

    @Test
    public void foodRequestNeedsDatesSessionAndRemarksAndTheServerRefusesTillBeforeFrom() {
        loggedIn("101");
        FoodRequestActivity screen = open(FoodRequestActivity.class);
        View submit = screen.findViewById(R.id.btSubmit);
        EditText remarks = screen.findViewById(R.id.edRemarks);
        remarks.setText("No onion");
        refused(submit, "Please fill required fields");
        pick(screen.findViewById(R.id.tvFromDate), LocalDate.now().plusDays(2));
        pick(screen.findViewById(R.id.tvTillDate), LocalDate.now().plusDays(1));
        // Dates alone, even in the wrong order, are not enough: a session is still missing.
        refused(submit, "Please fill required fields");
        screen.findViewById(R.id.btForenoon).performClick();
        remarks.setText("");
        refused(submit, "Please fill required fields");
        remarks.setText("No onion");
        submit.performClick();
        waitFor(() -> "Please choose valid dates".equals(ShadowToast.getTextOfLatestToast()));
        // The food table still holds only its one row after the server's refusal.
        assertEquals(1, server.table("food").size());
        assertEquals("No onion", text(remarks));
    }

    /** A click the screen refuses with a Toast before asking the server. */
    private static void refused(View button, String toast) {
        // Counting toasts ensures that an older toast with the same text cannot pass as this one.
        int shown = ShadowToast.shownToastCount();
        button.performClick();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the spinner's items from the server, then selects one as a tap would. */
    private void choose(Spinner spinner, int position) {
        // The spinner's items arrive from the server, so the test waits until the position exists.
        waitFor(() -> spinner.getCount() > position);
        spinner.setSelection(position);
        // The selection is laid out so it takes effect the way a tap would.
        layOut(spinner);
        waitFor(() -> spinner.getSelectedItemPosition() == position);
    }

    /** Types an amount into a pending fee row. */
    private static void amount(RecyclerView fees, int row, String value) {
        // Laying out first ensures the row has a view holder; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        layOut(fees);
        ((EditText) fees.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.edTotalAmt)).setText(value);
    }

    /**
     * Returns the newest row of the table and expects the table not to be empty.
     */
    private JsonObject last(String table) {
        return server.table(table).get(server.table(table).size() - 1).getAsJsonObject();
    }

}
