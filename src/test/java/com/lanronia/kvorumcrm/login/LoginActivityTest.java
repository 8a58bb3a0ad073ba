/*
 * Tests LoginActivity with no server. A password without a login shows the empty-field error and
 * saves no token, and the demo link starts DemoActivity.
 */
package com.lanronia.kvorumcrm.login;

import static com.lanronia.kvorumcrm.Stand.assertText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lanronia.kvorumcrm.Prefs;
import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.demo.DemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyLoginShowsItsErrorAndSendsNothing() {
        // setup() takes the activity through create, start and resume, so its views are bound
        // before they are used.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etPassword)).setText("agent123");

        activity.findViewById(R.id.btnSingIn).performClick();
        // ButterKnife re-enables clicks through the main looper; a test that ends without running
        // it leaves every later click ignored.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvError).getVisibility());
        assertText(activity.getString(R.string.login_tv_err_empty_login_or_pass), activity.getWindow().getDecorView(), R.id.tvError);
        // No token means nothing was sent.
        assertNull(Prefs.getPrefs().getString("PrefToken"));
    }

    @Test
    public void demoLinkOpensTheDemo() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.tvDemo).performClick();

        // The shadow records the started intent instead of launching it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DemoActivity.class.getName(), started.getComponent().getClassName());
    }
}
