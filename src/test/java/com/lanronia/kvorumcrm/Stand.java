package com.lanronia.kvorumcrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanronia.kvorumcrm.flat.FlatFragment;
import com.lanronia.kvorumcrm.home.HomeFragment;
import com.lanronia.kvorumcrm.login.LoginActivity;

import com.sun.net.httpserver.HttpServer;

import crmstub.CrmStubServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests share: the CRM stand-in server on a free port, waiting for the app's network
 * callbacks, and the user's steps up to a screen.
 */
public final class Stand {

    private Stand() {
    }

    /** Starts a fresh stand-in server (fresh seed data) and points the app at it. */
    public static CrmStubServer startServer() throws Exception {
        CrmStubServer server = CrmStubServer.start(0, Paths.get("stubs/server/seed.json"));
        System.setProperty("crm.url", "http://localhost:" + server.port() + "/");
        return server;
    }

    /** The CRM stand-in server for one test, started before it and stopped after it. */
    public static class Server extends ExternalResource {
        public CrmStubServer server;

        @Override
        protected void before() throws Exception {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** A server on a free port that answers every call with this status and body; the app is pointed at it. */
    public static HttpServer answerEveryCall(int status, String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("crm.url", "http://localhost:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the login screen, as a user does. */
    public static void signIn(String login, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(login);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnSingIn).performClick();
        waitUntil(activity::isFinishing);
    }

    /** Signs in and searches the address screen until addresses are listed. */
    public static MainActivity searchAddress(String search) {
        signIn("agent", "agent123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.etSearch)).setText(search);
        ListView list = main.findViewById(R.id.lvAddress);
        waitUntil(() -> list.getAdapter() != null);
        return main;
    }

    /** Signs in, searches the address screen and opens the first house found. */
    public static MainActivity openHouse(String search) {
        MainActivity main = searchAddress(search);
        ((ListView) main.findViewById(R.id.lvAddress)).performItemClick(null, 0, 0);
        return main;
    }

    /** The screen shown in MainActivity's content frame. */
    public static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    /** Opens the house on Ленина, 10 and waits for the first section's grid. */
    public static MainActivity openGrid() {
        MainActivity main = openHouse("Ленина, д. 10");
        waitUntil(() -> content(main) instanceof HomeFragment && content(main).getView() != null);
        ViewPager pager = content(main).getView().findViewById(R.id.vpHome);
        waitUntil(() -> pager.getAdapter() != null && findText(pager, "1") != null);
        return main;
    }

    /** Taps a flat in the grid on screen and waits for its card. */
    public static void tapFlat(MainActivity main, String flat) {
        ((View) findText(content(main).getView().findViewById(R.id.tlSection), flat).getParent()).performClick();
        waitUntil(() -> content(main) instanceof FlatFragment && content(main).getView() != null);
    }

    /** Goes back from a flat card and waits for the house to load again with this flat shown. */
    public static void backToHouse(MainActivity main, String flat) {
        content(main).getView().findViewById(R.id.btnBack).performClick();
        waitUntil(() -> content(main) instanceof HomeFragment && content(main).getView() != null
                && findText(content(main).getView().findViewById(R.id.vpHome), flat) != null);
    }

    /** The dialog on screen, once one shows. */
    public static Dialog shownDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The view in the tree whose text is exactly the given one, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void assertText(String expected, View root, int id) {
        assertEquals(expected, text(root, id));
    }
}
