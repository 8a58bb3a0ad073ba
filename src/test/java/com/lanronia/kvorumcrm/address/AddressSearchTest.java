package com.lanronia.kvorumcrm.address;

import static com.lanronia.kvorumcrm.Stand.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanronia.kvorumcrm.MainActivity;
import com.lanronia.kvorumcrm.Prefs;
import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.Stand;
import com.lanronia.kvorumcrm.home.HomeFragment;
import com.lanronia.kvorumcrm.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressSearchTest {

    @Rule
    public final Stand.Server crm = new Stand.Server();
    private MainActivity main;
    private ListView list;
    private TextView tvError;

    @Before
    public void signIn() {
        Stand.signIn("agent", "agent123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.lvAddress);
        tvError = main.findViewById(R.id.tvError);
    }

    private void search(String text) {
        ((EditText) main.findViewById(R.id.etSearch)).setText(text);
    }

    @Test
    public void matchingAddressesAreListedAndATapOpensTheHouse() {
        // The lower-case query is expected to list two addresses, with Ленина, 10 first.
        search("ленина");
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("г. Москва, ул. Ленина, д. 10", list.getAdapter().getItem(0));

        list.performItemClick(null, 0, 0);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof HomeFragment);
        // The tap must store the house's kadaster number and its address text, and HomeFragment
        // must replace the search.
        assertEquals("77:01:0004012:1010", Prefs.getPrefs().getString("PrefHome"));
        assertEquals("г. Москва, ул. Ленина, д. 10", Prefs.getPrefs().getString("PrefLastHomeAddress"));
    }

    @Test
    public void aShortQuerySendsNothing() throws Exception {
        // With the server stopped, any request that was sent would end in the server error. A
        // still-hidden error line and no adapter show that the three-letter query sent nothing.
        crm.server.stop();
        search("лен");
        Thread.sleep(200);
        // A condition that already holds only idles the main looper once, which runs any callback
        // posted during the 200 ms sleep.
        waitUntil(() -> true);
        assertEquals(View.GONE, tvError.getVisibility());
        assertNull(list.getAdapter());
    }

    @Test
    public void noMatchShowsTheNoResultError() {
        search("Тверская");
        waitUntil(() -> tvError.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.login_tv_err_emplty_data), tvError.getText().toString());
    }

    @Test
    public void anUnknownTokenGoesBackToSignIn() {
        Prefs.getPrefs().saveString("PrefToken", "expired");
        search("Ленина");
        waitUntil(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoppedServerShowsTheServerError() {
        crm.server.stop();
        search("Ленина");
        waitUntil(() -> tvError.getVisibility() == View.VISIBLE);
        assertTrue(tvError.getText().toString().equals(main.getString(R.string.login_tv_err_incorrect_server)));
    }
}
