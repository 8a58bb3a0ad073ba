/*
 * Tests signing in against the server from Stand.Server. signIn builds LoginActivity, fills both
 * fields and taps the button; the answer arrives asynchronously, so each test waits for its
 * outcome. Good credentials finish the activity, start MainActivity and save the token and login
 * under "PrefToken" and "PrefLogin". A wrong password shows the server's own message, and a
 * stopped server shows the login_tv_err_incorrect_server string.
 */
package com.lanronia.kvorumcrm.login;

import static com.lanronia.kvorumcrm.Stand.assertText;
import static com.lanronia.kvorumcrm.Stand.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.lanronia.kvorumcrm.MainActivity;
import com.lanronia.kvorumcrm.Prefs;
import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.Stand;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public final Stand.Server crm = new Stand.Server();

    /**
     * Returns right after the tap; the caller has to wait for the result.
     */
    private LoginActivity signIn(String login, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etLogin)).setText(login);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnSingIn).performClick();
        return activity;
    }

    @Test
    public void goodLoginOpensTheMainScreenAndKeepsTheToken() {
        LoginActivity activity = signIn("agent", "agent123");

        // The login screen finishes after starting the main screen.
        waitUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(Prefs.getPrefs().getString("PrefToken"));
        assertEquals("agent", Prefs.getPrefs().getString("PrefLogin"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = signIn("agent", "wrong");

        View tvError = activity.findViewById(R.id.tvError);
        waitUntil(() -> tvError.getVisibility() == View.VISIBLE);
        // The text comes from the server's reply, not from a string resource.
        assertText("Неверный логин или пароль", activity.getWindow().getDecorView(), R.id.tvError);
        assertNull(Prefs.getPrefs().getString("PrefToken"));
    }

    @Test
    public void stoppedServerShowsTheServerError() {
        // Stopped before the tap, so the sign-in request cannot reach the server.
        crm.server.stop();
        LoginActivity activity = signIn("agent", "agent123");

        View tvError = activity.findViewById(R.id.tvError);
        waitUntil(() -> tvError.getVisibility() == View.VISIBLE);
        assertText(activity.getString(R.string.login_tv_err_incorrect_server), activity.getWindow().getDecorView(), R.id.tvError);
    }
}
