package com.lanronia.kvorumcrm.home;

import static com.lanronia.kvorumcrm.Stand.findText;
import static com.lanronia.kvorumcrm.Stand.waitUntil;
import static com.lanronia.kvorumcrm.Stand.content;
import static com.lanronia.kvorumcrm.Stand.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.lanronia.kvorumcrm.MainActivity;
import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.Stand;
import com.lanronia.kvorumcrm.address.AddressFragment;
import com.lanronia.kvorumcrm.database.model.EventsRequestDb;
import com.lanronia.kvorumcrm.login.LoginActivity;
import com.lanronia.kvorumcrm.network.model.save_events.SaveEventsRequest;
import com.lanronia.kvorumcrm.Prefs;
import com.lanronia.kvorumcrm.section.SectionFragment;

import io.realm.Realm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs MainActivity against the server provided by Stand.Server. In landscape, HomeFragment lays
 * the whole house out in llHome: a column of floor numbers followed by the section itself, for
 * each section. Tapping a section opens SectionFragment, and a flat can be tapped from there. A
 * house with no flats shows the empty-data dialog and goes back to AddressFragment. An invalid
 * token while a queued event is being sent shows the token dialog, finishes MainActivity, starts
 * LoginActivity and leaves the queue in the store.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseLandscapeTest {

    /**
     * Every test here talks to the server this rule provides.
     */
    @Rule
    public final Stand.Server crm = new Stand.Server();

    @Test
    @Config(qualifiers = "land")
    public void landscapeDrawsTheWholeHouseAndASectionTapOpensIt() {
        MainActivity main = Stand.openHouse("Ленина, д. 10");
        waitUntil(() -> content(main) instanceof HomeFragment && content(main).getView() != null);
        ViewGroup house = content(main).getView().findViewById(R.id.llHome);
        // Two sections give four children: a floor-number column and the section for each.
        waitUntil(() -> house.getChildCount() == 4);
        // Floor numbers, then section 1; floor numbers, then section 2.
        assertNotNull(findText(house.getChildAt(1), "4"));
        assertNotNull(findText(house.getChildAt(3), "10"));

        // Tapping the drawn section opens that section by itself.
        house.getChildAt(3).performClick();
        waitUntil(() -> content(main) instanceof SectionFragment && content(main).getView() != null);
        View section = content(main).getView();
        // The header is the section_id string filled with "2".
        assertEquals(main.getString(R.string.section_id, "2"), Stand.text(section, R.id.tvSectionId));

        // The opened section must also let a flat be tapped.
        Stand.tapFlat(main, "10");
    }

    @Test
    public void aHouseWithoutFlatsSaysSoAndGoesBack() {
        MainActivity main = Stand.openHouse("Мира");

        // This address has no flats on the server, so loading it ends in the empty-data dialog.
        AlertDialog dialog = (AlertDialog) shownDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), main.getString(R.string.login_tv_err_emplty_data)));
        // Confirming the dialog goes back to the address list.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> content(main) instanceof AddressFragment);
    }

    @Test
    public void anUnknownTokenWhileSendingTheQueueLeadsBackToSignIn() {
        MainActivity main = Stand.searchAddress("Ленина, д. 10");
        Realm realm = Realm.getDefaultInstance();
        // The event is queued before the address is chosen, so opening the house starts by sending
        // it.
        realm.executeTransaction(r -> r.copyToRealm(new EventsRequestDb(new SaveEventsRequest(null, 501, 1001L, "Иванов", 22, false, "", "", 1L))));
        // Replaces the stored token with one the server rejects; tapping the first search result
        // then opens the house and sends the queue.
        Prefs.getPrefs().saveString("PrefToken", "expired");

        ((ListView) main.findViewById(R.id.lvAddress)).performItemClick(null, 0, 0);

        AlertDialog dialog = (AlertDialog) shownDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), main.getString(R.string.title_err_token_invalidate)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the dialog is confirmed, MainActivity finishes and hands over to the sign-in
        // screen.
        waitUntil(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The queue stays for the next load.
        assertEquals(1, Realm.getDefaultInstance().where(EventsRequestDb.class).findAll().size());
    }
}
