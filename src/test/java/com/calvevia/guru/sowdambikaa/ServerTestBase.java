/*
 * Base class for Robolectric tests that run the app against a local HTTP server started fresh for
 * each test. The @Before method starts the server and writes its URL into three system properties,
 * and the @After method stops it. loggedIn writes a session into preferences, which activities
 * opened afterwards can read. open and fromTile build activities, and waitFor pumps the main
 * looper while the server answers on its own thread. The remaining helpers read RecyclerView rows,
 * TextView text and started intents, and operate a date picker.
 */
package com.calvevia.guru.sowdambikaa;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.guru.sowdambikaa.API.Model.UserModel;
import com.calvevia.guru.sowdambikaa.BottomNavigation.BottomNavigationActivity;
import com.calvevia.guru.sowdambikaa.PreferenceManager.PreferenceManager;
import com.calvevia.guru.sowdambikaa.Splash.SplashActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in school server on a free port for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected SchoolServer server;

    @Before
    public void startServer() {
        // Port 0 lets the OS choose a free port, so consecutive or parallel tests never fight over
        // one; url() reports the port actually bound.
        server = SchoolServer.start(0);
        // System properties live for the whole JVM, so each test overwrites all three with its own
        // server's address.
        System.setProperty("school.api.url", server.url());
        System.setProperty("school.map.url", server.url());
        System.setProperty("school.payroll.url", server.url());
    }

    @After
    public void stopServer() {
        // JUnit runs this even when the test failed, so no server outlives its test; stop(0) waits
        // for no in-flight exchange.
        server.stop();
    }

    /** Leaves the session as a successful log-in does. */
    protected void loggedIn(String studentId) {
        // The activity is only built and never set up, so no lifecycle runs; it serves purely as a
        // Context for the preference writes.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).get();
        PreferenceManager.setLoggedStatus(activity, true);
        PreferenceManager.setStudentValue(activity, studentId);
        ArrayList<UserModel> users = new ArrayList<>();
        // Gson fills just id, userName and mobile; for studentId S1 the text becomes
        // {"id":"S1","userName":"parent","mobile":"9000000000"}.
        users.add(new Gson().fromJson("{\"id\":\"" + studentId + "\",\"userName\":\"parent\",\"mobile\":\"9000000000\"}", UserModel.class));
        PreferenceManager.saveData(activity, users);
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass replaces whatever component the intent already named, such as one taken from
        // nextStarted, and setup() drives the activity through create, start and resume before
        // returning it.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** Idles the main looper until the server's answer has reached the screen. */
    protected void waitFor(BooleanSupplier done) {
        // Runs at most 300 rounds of idling plus a 20 ms sleep, roughly 6 s, and stops early once
        // done holds; the real sleep gives the server thread time to reply.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checked again after the loop, so a condition that became true during the last round
        // still passes.
        assertTrue("the screen never showed the server's answer", done.getAsBoolean());
    }

    protected static int rows(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        // A list with no adapter yet counts as zero rows.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent from its queue, so a second call returns the next one, or
        // null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a dashboard tile and opens the screen it sends the user to. */
    protected <T extends Activity> T fromTile(int tile, Class<T> screen) {
        BottomNavigationActivity home = open(BottomNavigationActivity.class);
        home.findViewById(tile).performClick();
        Intent next = nextStarted(home);
        // Class names are compared first, so a tile that leads elsewhere fails here before any
        // screen is built.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** Picks a day in the date field's picker dialog and returns the text it leaves in the field. */
    protected static String pick(View dateField, LocalDate day) {
        dateField.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: day 5 of month 3 becomes updateDate(year, 2, 5).
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The positive button fires the field's date-set listener; idling the looper next lets
        // that update reach the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Expects no zero padding, so day 5 of month 3 must read "5/3/" followed by the year.
        assertEquals(day.getDayOfMonth() + "/" + day.getMonthValue() + "/" + day.getYear(), text(dateField));
        return text(dateField);
    }

    /** Lays the list out in full and returns the row at the position. */
    protected static View row(View list, int position) {
        layOut(list);
        // findViewHolderForAdapterPosition only finds holders bound during layout, which is why
        // the list is laid out first.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void layOut(View view) {
        // Width is fixed at 1080 px and height may reach 20000 px, so a long list binds all its
        // rows in one pass instead of one screenful.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The texts of a list's rows as the user reads them, separated by spaces. */
    protected static String shown(View list) {
        layOut(list);
        StringBuilder out = new StringBuilder();
        collect(list, out);
        // trim drops the trailing space that collect leaves after the last text.
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        // Only the TextView's own visibility is checked, so a visible TextView inside a hidden
        // parent is still collected; buttons are TextViews, so their labels count too.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append(((TextView) view).getText()).append(' ');
        // Depth-first in child order, which matches the reading order of rows laid out top to
        // bottom.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
