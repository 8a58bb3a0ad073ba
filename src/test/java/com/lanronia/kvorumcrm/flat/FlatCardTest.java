package com.lanronia.kvorumcrm.flat;

import static com.lanronia.kvorumcrm.Stand.assertText;
import static com.lanronia.kvorumcrm.Stand.content;
import static com.lanronia.kvorumcrm.Stand.findText;
import static com.lanronia.kvorumcrm.Stand.shownDialog;
import static com.lanronia.kvorumcrm.Stand.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanronia.kvorumcrm.MainActivity;
import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.Stand;
import com.lanronia.kvorumcrm.database.model.ContactsRequestDb;
import com.lanronia.kvorumcrm.database.model.FlatDb;
import com.lanronia.kvorumcrm.flat.event.small_event.EventFragment;
import com.lanronia.kvorumcrm.home.HomeScheme;

import io.realm.Realm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlatCardTest {

    @Rule
    public final Stand.Server crm = new Stand.Server();

    /**
     * Each call signs in again and builds a new MainActivity, so two calls in one test give two
     * separate activities.
     */
    private static MainActivity openFlat(String flat) {
        MainActivity main = Stand.openGrid();
        Stand.tapFlat(main, flat);
        return main;
    }

    /** Types into the phone or e-mail dialog and presses its first button. */
    private static void enterContact(MainActivity main, int button, String text) {
        content(main).getView().findViewById(button).performClick();
        // The contact dialog is a platform AlertDialog, unlike the androidx dialogs the other
        // checks cast to.
        android.app.AlertDialog dialog = (android.app.AlertDialog) shownDialog();
        // The keyboard offers text for an e-mail and digits for a phone.
        assertEquals(button == R.id.btnEditMail ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_PHONE,
                ((EditText) dialog.findViewById(R.id.etData1)).getInputType() & InputType.TYPE_MASK_CLASS);
        ((EditText) dialog.findViewById(R.id.etData1)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog closing marks the end of the entry. The card may update later, so callers
        // wait for its text.
        waitUntil(() -> !dialog.isShowing());
    }

    @Test
    public void oneOwnerCardShowsTheFlatTheOwnerOtherFlatsAndSurveys() {
        View card = content(openFlat("1")).getView();

        assertText("кв. 1", card, R.id.tvAddress);
        assertText("77:01:0004012:1010:1", card, R.id.tvKadasterNumber);
        assertText("Квартира", card, R.id.tvTypeFlat);
        assertEquals(View.VISIBLE, card.findViewById(R.id.tvName).getVisibility());
        // With a single owner, the name shows as text and the owner spinner stays invisible.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.spinnerName).getVisibility());
        assertText("Иванов Иван Иванович", card, R.id.tvName);
        assertText("77-77/01-2016-501", card, R.id.tvDocument);
        assertText("Совместная", card, R.id.tvTypeOwnership);
        assertText("+7 900 000-00-01", card, R.id.tvPhone);
        assertText("+7 495 100-10-01", card, R.id.tvAdditionalPhones);
        assertText("ivanov@example.org", card, R.id.tvMail);
        // The owner's two other flats are listed.
        assertEquals(2, ((RecyclerView) card.findViewById(R.id.rvAdditionalFlat)).getAdapter().getItemCount());
        ViewPager surveys = card.findViewById(R.id.vpEvent);
        assertEquals(2, surveys.getAdapter().getCount());
        // Of the two surveys, the pager opens on index 1, the newest.
        assertEquals(1, surveys.getCurrentItem());   // the newest
    }

    @Test
    public void twoOwnersAreChosenFromTheSpinner() {
        View card = content(openFlat("4")).getView();
        Spinner owners = card.findViewById(R.id.spinnerName);
        assertEquals(View.VISIBLE, owners.getVisibility());
        assertEquals(2, owners.getAdapter().getCount());

        // Choosing the second owner reloads the owner fields. The phone changes once the card has
        // switched, and HomeScheme's current owner then has partId 524.
        owners.setSelection(1);
        waitUntil(() -> Stand.text(card, R.id.tvPhone).equals("+7 900 000-00-24"));
        assertEquals(524, (int) HomeScheme.getHome().getCurrentOwner().getPartId());
        // The second owner has no other flats, so tvOtherFlat is hidden entirely.
        assertEquals(View.GONE, card.findViewById(R.id.tvOtherFlat).getVisibility());
    }

    @Test
    public void aFlatThatIsNotStoredIsError7() {
        MainActivity main = openFlat("1");
        // A card is opened for flat 99, which Realm holds no record of. commitNow shows it at
        // once, and the card must answer with the general error dialog.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContent, FlatFragment.createFragment("77:01:0004012:1010", "99")).commitNow();

        AlertDialog dialog = (AlertDialog) shownDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), main.getString(R.string.description_error_other)));
    }

    /** Goes back to the house, waits for it to load again and opens the flat. */
    private static View reopen(MainActivity main, String flat) {
        Stand.backToHouse(main, flat);
        Stand.tapFlat(main, flat);
        return content(main).getView();
    }

    private static FlatDb stored(String kadasterNum) {
        // Reads a flat straight from Realm by its full kadaster number. That number is the house's
        // number, a colon and the flat, e.g. 77:01:0004012:1010 and flat 3 give
        // 77:01:0004012:1010:3.
        return Realm.getDefaultInstance().where(FlatDb.class).equalTo(FlatDb.FIELD_KADASTER_NUM, kadasterNum).findFirst();
    }

    @Test
    public void aNewPhoneAndEmailAreSentAndShown() {
        MainActivity main = openFlat("3");
        View card = content(main).getView();

        // An empty entry leaves the card showing the no_info text, not a blank line.
        enterContact(main, R.id.btnEditPhones, "");
        assertText(main.getString(R.string.no_info), card, R.id.tvAdditionalPhones);

        enterContact(main, R.id.btnEditPhones, "+7 916 555-44-33");
        waitUntil(() -> Stand.text(card, R.id.tvAdditionalPhones).equals("+7 916 555-44-33"));
        // The flat had no e-mail, and the server still holds none.
        View reloaded = reopen(main, "3");
        // After the house reloads, the stored flat still has no e-mail, since only a phone was
        // entered so far.
        assertNull(stored("77:01:0004012:1010:3").getEmail());

        // An e-mail set on the card is sent again with a later phone.
        enterContact(main, R.id.btnEditMail, "sidorov@example.org");
        waitUntil(() -> Stand.text(reloaded, R.id.tvMail).equals("sidorov@example.org"));
        // The second phone is added after the first on the card, so checking the ending is enough
        // here.
        enterContact(main, R.id.btnEditPhones, "+7 916 555-44-34");
        waitUntil(() -> Stand.text(reloaded, R.id.tvAdditionalPhones).endsWith("44-34"));
        assertText("sidorov@example.org", reloaded, R.id.tvMail);

        // The server keeps them: the card of the reloaded house shows them.
        View last = reopen(main, "3");
        // Both phones come back joined by a line break, together with the e-mail, so the server
        // kept every change.
        assertText("+7 916 555-44-33\n+7 916 555-44-34", last, R.id.tvAdditionalPhones);
        assertText("sidorov@example.org", last, R.id.tvMail);
    }

    @Test
    public void aPhoneSavedLocallyIsSentOnTheNextHouseLoad() throws Exception {
        // Ленина, 12 is stored first and has a flat 3 too.
        MainActivity other = Stand.openHouse("Ленина, д. 12");
        // Opening Ленина, 12 first stores its flat 3 in Realm, so a second flat numbered 3 exists
        // when the phone is saved locally.
        waitUntil(() -> stored("77:01:0004012:1012:3") != null);
        other.finish();
        MainActivity main = openFlat("3");
        View card = content(main).getView();
        String serverUrl = System.getProperty("crm.url");
        // Port 1 has no listener, so sending the phone fails.
        System.setProperty("crm.url", "http://localhost:1/");   // the server can't be reached

        enterContact(main, R.id.btnEditPhones, "+7 916 555-44-33");
        AlertDialog error = (AlertDialog) shownDialog();
        // The failure dialog's first button offers to save locally.
        assertEquals(main.getString(R.string.save_local), error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> Stand.text(card, R.id.tvAdditionalPhones).equals("+7 916 555-44-33"));
        assertEquals(1, Realm.getDefaultInstance().where(ContactsRequestDb.class).findAll().size());
        // The local save reaches only the flat with the card's own kadaster number, not flat 3 of
        // the other house.
        assertEquals(1, stored("77:01:0004012:1010:3").getPhones().size());
        assertTrue(stored("77:01:0004012:1012:3").getPhones().isEmpty());

        System.setProperty("crm.url", serverUrl);
        View reloaded = reopen(main, "3");
        // Reloading the house with the server back sends the queued contact. The queue ends empty
        // and the card shows the phone as loaded again.
        assertTrue(Realm.getDefaultInstance().where(ContactsRequestDb.class).findAll().isEmpty());
        assertText("+7 916 555-44-33", reloaded, R.id.tvAdditionalPhones);
    }

    @Test
    public void aSurveyCardOpensAllItsDetails() {
        MainActivity main = openFlat("1");
        ViewPager surveys = content(main).getView().findViewById(R.id.vpEvent);
        waitUntil(() -> findText(surveys, "Проголосовал") != null);

        ((View) findText(surveys, "Проголосовал").getParent().getParent()).performClick();
        // The details open as a dialog fragment tagged dialogAllInfo, and its window holds the
        // texts checked below.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("dialogAllInfo") != null);
        View details = ((EventFragment) main.getSupportFragmentManager().findFragmentByTag("dialogAllInfo")).getDialog().getWindow().getDecorView();
        waitUntil(() -> findText(details, "Поквартирный обход") != null);
        assertNotNull(findText(details, "Иванов Иван Иванович"));
        assertNotNull(findText(details, "Проголосовал"));
        assertNotNull(findText(details, "agent"));
        assertNotNull(findText(details, "Нет"));
        // The expected date text is built here in the JVM's default time zone. It is two days (2 ×
        // 86,400,000 ms) before the fixed instant.
        assertNotNull(findText(details, new java.text.SimpleDateFormat("yyyy.MM.dd HH:mm").format(new java.util.Date(1793520000000L - 2 * 86400000L))));
    }

    @Test
    public void theAlarmOpensTheCalendarForHalfAnHourFromNow() {
        MainActivity main = openFlat("1");
        // now is taken before the click, so the begin time must fall within the minute that starts
        // 30 minutes later.
        long now = System.currentTimeMillis();

        content(main).getView().findViewById(R.id.btnAlarm).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, intent.getAction());
        // The event title joins the address, the entrance and the flat, then adds the owner's name
        // after a dash.
        assertEquals("г. Москва, ул. Ленина, д. 10, Подъезд 1, кв. 1 - Иванов Иван Иванович", intent.getStringExtra("title"));
        long begin = intent.getLongExtra("beginTime", 0);
        assertTrue(begin >= now + 30 * 60 * 1000 && begin < now + 31 * 60 * 1000);
        // The reminder lasts exactly 30 minutes: endTime is beginTime plus 1,800,000 ms.
        assertEquals(begin + 30 * 60 * 1000, intent.getLongExtra("endTime", 0));
    }
}
