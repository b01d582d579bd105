/*
 * Runs the same five tests against each of seven past-results activities. The draws come from a
 * local HTTP server that reads files written into a temporary folder. Before each test the server
 * starts on a free port, and http.proxyHost and http.proxyPort point plain-http requests at it;
 * after each test both are undone. open() starts the activity and waits for its loading dialog to
 * close. The tests then check the RecyclerView cards, the title, the dialogs and the Volley
 * dispatcher threads.
 */
package com.welveza.galotteryresults.Historical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.sun.net.httpserver.HttpServer;
import com.welveza.galotteryresults.R;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import resultsapi.ResultsApiServer;

/** Each past-results screen against the results API stand-in, with draws that the test stores. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class HistoricalScreensTest {
    /**
     * Each row holds the activity, the game name the server looks up, the expected title and the
     * count of numbers per draw. name = "{1}" labels each run with the game name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][] {
                {All_or_nothing_dayHistoriqueActivity.class, "Georgia_all_or_nothing_day", "All or nothing - Day", 12},
                {All_or_nothing_eveningHistoriqueActivity.class, "Georgia_all_or_nothing_evening", "All or nothing - Evening", 12},
                {All_or_nothing_morningHistoriqueActivity.class, "Georgia_all_or_nothing_morning", "All or nothing - Morning", 12},
                {All_or_nothing_nightHistoriqueActivity.class, "Georgia_all_or_nothing_night", "All or nothing - Night", 12},
                {Cash_4_lifeHitoriqueActivity.class, "Cash_4_life", "Cash4Life - Past Results", 6},
                {Fantasy5HitoriqueActivity.class, "Georgia_fantasy_5", "Fantasy 5 - Past Results", 5},
                {Five_eveningHitoriqueActivity.class, "Georgia_five_evening", "Five Evening - Past Results", 5},
        });
    }

    /**
     * Each test gets an empty folder that is deleted afterwards, so draw files never carry over
     * between tests or parameter runs.
     */
    @Rule
    public TemporaryFolder store = new TemporaryFolder();

    private final Class<? extends Activity> screen;
    private final String game;
    private final String title;
    private final int numbers;
    private HttpServer server;
    private ActivityController<? extends Activity> controller;

    public HistoricalScreensTest(Class<? extends Activity> screen, String game, String title, int numbers) {
        this.screen = screen;
        this.game = game;
        this.title = title;
        this.numbers = numbers;
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which the next line reads back.
        server = ResultsApiServer.start(0, store.getRoot().toPath());
        proxyTo(server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the proxy settings keeps later tests in the same JVM from sending requests to a
        // stopped port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void showsOneCardPerStoredDraw() throws Exception {
        // numbers(n) counts up from 11, so with 5 numbers each line reads the date followed by "11
        // 12 13 14 15".
        storeDraws("2026-12-17 " + numbers(numbers), "2026-12-16 " + numbers(numbers));

        Activity activity = open();

        assertEquals(title, activity.getTitle().toString());
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        RecyclerView cards = activity.findViewById(R.id.rv);
        // getChildCount counts the row views actually laid out, so both draws must have been
        // bound, not merely counted by the adapter.
        assertEquals(2, cards.getChildCount());
        List<String> expected = new ArrayList<>();
        expected.add("2026-12-17");
        expected.addAll(Arrays.asList(numbers(numbers).split(" ")));
        // texts() walks the first card depth-first. The date must come first and the numbers in
        // order, and the card can hold no other TextView.
        assertEquals(expected, texts(cards.getChildAt(0), new ArrayList<String>()));
    }

    @Test
    public void anEmptyArrayGivesNoCardsAndNoError() throws Exception {
        // An empty file makes the server answer 200 with "[]", because StringJoiner emits only its
        // prefix and suffix when nothing is added.
        storeDraws();

        Activity activity = open();

        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount());
        // ProgressDialog extends AlertDialog, so when no error was shown the latest alert dialog
        // is the closed loading dialog. An error dialog shown after it would be the latest and
        // still showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void failuresCloseTheLoadingDialogAndShowTheError() throws Exception {
        // No draws stored for the game: the server answers 404.
        assertShowsError(open());

        // The second draw lacks its last number.
        storeDraws("2026-12-17 " + numbers(numbers), "2026-12-16 " + numbers(numbers - 1));
        // storeDraws overwrites the file. The second draw therefore lacks its last nK key, and the
        // test expects this to be handled like the 404 case.
        assertShowsError(open());

        // Nothing listens where the requests go.
        try (ServerSocket closed = new ServerSocket(0)) {
            // The socket closes when the try block ends, leaving a port with no listener, so the
            // next request gets a refused connection.
            proxyTo(closed.getLocalPort());
        }
        assertShowsError(open());
    }

    @Test
    public void upArrowClosesTheScreen() {
        Activity activity = Robolectric.buildActivity(screen).setup().get();

        // android.R.id.home is the menu item id that the Up arrow sends.
        shadowOf(activity).clickMenuItem(android.R.id.home);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyingTheScreenStopsItsRequestThreads() throws Exception {
        storeDraws();
        // Taking a snapshot first means the dispatcher threads found afterwards are the ones this
        // screen's request queue started.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        open();
        List<Thread> started = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && (thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher)) {
                started.add(thread);
            }
        }
        assertFalse(started.isEmpty());

        // This runs onDestroy; the loop below expects each started thread to have ended within two
        // seconds.
        controller.destroy();

        for (Thread thread : started) {
            thread.join(2000);
            assertFalse(thread.isAlive());
        }
    }

    /** Starts the screen and waits, bounded, until the loading dialog it showed closes. */
    private Activity open() throws InterruptedException {
        // The controller is kept in a field so destroyingTheScreenStopsItsRequestThreads can
        // destroy this same activity later.
        controller = Robolectric.buildActivity(screen).setup();
        Activity activity = controller.get();
        Dialog loading = null;
        // The loop does not stop at the first match. When one test calls open() several times, the
        // shown-dialog list keeps the earlier ones, and the last ProgressDialog is the one this
        // call opened.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof ProgressDialog) {
                loading = shown;
            }
        }
        // If no loading dialog was shown, loading stays null and this line fails with a
        // NullPointerException.
        assertEquals("Loading, Please wait...", shadowOf((AlertDialog) loading).getMessage().toString());
        // The wait is bounded at 400 × 25 ms, about 10 seconds. Idling the main looper runs the
        // callbacks that the response posts to the main thread.
        for (int i = 0; i < 400 && loading.isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
        // Runs work still queued on the main thread, such as laying out the list or showing an
        // error dialog, before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private void assertShowsError(Activity activity) {
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        // All three failure cases must show the same internet_error text and leave the list with
        // no rows.
        assertEquals(activity.getString(R.string.internet_error), shadowOf(error).getMessage().toString());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rv)).getChildCount());
        error.dismiss();
    }

    private void storeDraws(String... lines) throws Exception {
        // The file is named after the game, matching the getAll<Game> path that the server maps to
        // <Game>.txt, with one draw per line.
        Files.write(store.getRoot().toPath().resolve(game + ".txt"), Arrays.asList(lines));
    }

    private static String numbers(int count) {
        StringBuilder numbers = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            // Only the first number has no leading space; for example, a count of 3 gives "11 12
            // 13".
            numbers.append(i == 1 ? "" : " ").append(10 + i);
        }
        return numbers.toString();
    }

    /**
     * Collects TextView texts depth-first in child order, adding them to the list passed in and
     * returning that same list.
     */
    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    private static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }
}
