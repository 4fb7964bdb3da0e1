package com.welvilor.interactive.dare.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.NotificationServer;
import com.sun.net.httpserver.HttpServer;
import com.welvilor.interactive.dare.R;
import com.welvilor.interactive.dare.activity.CompleteProfileActivity;
import com.welvilor.interactive.dare.activity.MultiEventActivity;
import com.welvilor.interactive.dare.activity.SingleEventActivity;
import com.welvilor.interactive.dare.utility.Constant;
import com.welvilor.interactive.dare.utility.SessionManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notification list of the event screen, against the backend stand-in of stubs/ and its data:
 * user 7, logged in at event 42.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {
    HttpServer server;
    SingleEventActivity activity;
    RecyclerView list;

    @Before
    public void startServer() throws Exception {
        server = NotificationServer.start("stubs/notifications.tsv");
        Constant.NOTIFICATION = false;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Stores user 7's login with this token, then opens the drawer's Notifications entry. */
    void openNotifications(String token) throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("id", "7").putString("authToken", token).putString("event_id", "42").commit();
        activity = Robolectric.buildActivity(SingleEventActivity.class).setup().get();
        SingleEventActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_notifications, 0);
        shadowOf(getMainLooper()).idle();
        list = activity.findViewById(R.id.rv_notification);
        idleWhile(() -> list.getChildCount() == 0);
    }

    /** Lets the server's answer come in: idles the main looper for up to two seconds while this holds. */
    void idleWhile(BooleanSupplier waiting) throws InterruptedException {
        for (int i = 0; i < 100 && waiting.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    String rowText(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    void tap(int row) {
        list.getChildAt(row).performClick();
        shadowOf(getMainLooper()).idle();
    }

    String sessionEventId() {
        return (String) new SessionManager(activity).getEventId().get("event_id");
    }

    @Test
    public void listsTheUsersNotificationsForThisEvent() throws Exception {
        openNotifications("secret-7");

        assertEquals("Notifications", activity.getTitle().toString());
        assertTrue(SingleEventActivity.navigationView.getMenu().getItem(9).isChecked());
        assertEquals(4, list.getChildCount());
        assertEquals("Your next event has a new agenda", rowText(0, R.id.tv_message));
        assertEquals("16 Dec 2026", rowText(0, R.id.tv_date));
        assertEquals("A new event is open", rowText(2, R.id.tv_message));
        assertEquals("17 Dec 2026", rowText(2, R.id.tv_date));
        // The last one has no date: the parser keeps " " for a missing key.
        assertEquals("Doors open at nine", rowText(3, R.id.tv_message));
        assertEquals(" ", rowText(3, R.id.tv_date));
    }

    @Test
    public void aRefusedTokenListsNothing() throws Exception {
        openNotifications("secret-8");

        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void tapOpensTheNamedScreenAndBackReturns() throws Exception {
        openNotifications("secret-7");
        tap(0);

        FragmentManager fragments = activity.getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.frame) instanceof AgendaTabFragment);
        assertEquals("Agenda", activity.getTitle().toString());
        assertEquals("Agenda", fragments.getBackStackEntryAt(fragments.getBackStackEntryCount() - 1).getName());
        assertEquals("44", sessionEventId());
        assertEquals(View.GONE, activity.findViewById(R.id.app_logo).getVisibility());

        // Back reloads the list, and this time the server answers no array: none of the old rows stays.
        server.removeContext("/api/getNotification");
        server.createContext("/api/getNotification", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(fragments.findFragmentById(R.id.frame) instanceof NotificationFragment);
        list = activity.findViewById(R.id.rv_notification);
        idleWhile(() -> list.getChildCount() > 0);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void additionalInformationOpensCompleteProfileInsteadOfTheEventScreen() throws Exception {
        openNotifications("secret-7");
        tap(1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompleteProfileActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.app_logo).getVisibility());
    }

    @Test
    public void eventListingOpensMultiEventAndKeepsTheEventScreen() throws Exception {
        openNotifications("secret-7");
        tap(2);

        assertTrue(Constant.NOTIFICATION);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultiEventActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(activity.isFinishing());
        assertEquals("51", sessionEventId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_logo).getVisibility());
    }

    @Test
    public void aNotificationWithoutRedirectPageDoesNothing() throws Exception {
        openNotifications("secret-7");
        tap(3);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof NotificationFragment);
        assertEquals("Notifications", activity.getTitle().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("42", sessionEventId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_logo).getVisibility());
    }
}
