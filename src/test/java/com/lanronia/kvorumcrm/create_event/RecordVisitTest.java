package com.lanronia.kvorumcrm.create_event;

import static com.lanronia.kvorumcrm.Stand.content;
import static com.lanronia.kvorumcrm.Stand.findText;
import static com.lanronia.kvorumcrm.Stand.shownDialog;
import static com.lanronia.kvorumcrm.Stand.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.lanronia.kvorumcrm.MainActivity;
import com.lanronia.kvorumcrm.R;
import com.lanronia.kvorumcrm.Stand;
import com.lanronia.kvorumcrm.database.model.EventsRequestDb;
import com.lanronia.kvorumcrm.flat.FlatFragment;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordVisitTest {

    @Rule
    public final Stand.Server crm = new Stand.Server();
    private MainActivity main;

    @Before
    public void openForm() {
        main = Stand.openGrid();
        Stand.tapFlat(main, "3");
        content(main).getView().findViewById(R.id.btnAdd).performClick();
        waitUntil(() -> content(main) instanceof CreateEventFragment && content(main).getView() != null);
    }

    /** Fills the form with a refusal to talk and presses save. */
    private void saveRefusal(View form) {
        ((Spinner) form.findViewById(R.id.spinnerStatus)).setSelection(5);
        ((EditText) form.findViewById(R.id.etComment)).setText("Не открыли");
        // Pressing save starts the network call; the dialogs that follow are answered through
        // confirm.
        form.findViewById(R.id.btnSaveEvent).performClick();
    }

    /** Presses the first button of the dialog on screen, once it shows this title. */
    private void confirm(int title) {
        // The title is searched for in the dialog's whole view tree, so the wait covers both the
        // dialog showing and it being the expected one.
        waitUntil(() -> findText(shownDialog().getWindow().getDecorView(), main.getString(title)) != null);
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Goes back from the flat to the house, which loads again, and returns the colour of flat 3. */
    private int flat3ColourAfterReload() {
        Stand.backToHouse(main, "3");
        View cell = (View) findText(content(main).getView().findViewById(R.id.tlSection), "3").getParent();
        // The cell is the parent of the flat number's text view, and its background must be a
        // ColorDrawable for this cast to hold.
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    private int surveysOnTheCard() {
        waitUntil(() -> content(main) instanceof FlatFragment && content(main).getView() != null);
        ViewPager surveys = content(main).getView().findViewById(R.id.vpEvent);
        // A card with no survey adapter counts as having zero surveys.
        return surveys.getAdapter() == null ? 0 : surveys.getAdapter().getCount();
    }

    @Test
    public void theFormStartsWithTheOwnerAndStylesTheFocusedField() {
        View form = content(main).getView();
        assertEquals("Сидоров Пётр Алексеевич", ((TextView) form.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Сидоров Пётр Алексеевич", ((EditText) form.findViewById(R.id.etSurveyee)).getText().toString());
        // The status spinner offers ten entries, and saveRefusal picks the sixth (index 5).
        assertEquals(10, ((Spinner) form.findViewById(R.id.spinnerStatus)).getAdapter().getCount());
        assertEquals(main.getColor(R.color.colorFlatMainText), ((TextView) form.findViewById(R.id.tvSurveyee)).getCurrentTextColor());

        // Moving focus to the comment field moves the highlight. The comment label takes the main
        // text colour and the surveyee label falls back to the description colour.
        form.findViewById(R.id.etComment).requestFocus();
        assertEquals(main.getColor(R.color.colorFlatMainText), ((TextView) form.findViewById(R.id.tvComment)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.colorFlatDescription), ((TextView) form.findViewById(R.id.tvSurveyee)).getCurrentTextColor());

        form.findViewById(R.id.btnBack).performClick();
        waitUntil(() -> content(main) instanceof FlatFragment);
    }

    @Test
    public void aVisitIsSentAndShownOnTheCard() {
        saveRefusal(content(main).getView());

        confirm(R.string.title_event_added);
        assertEquals(1, surveysOnTheCard());
        // After the reload, flat 3's cell must have this colour, which is what the grid shows once
        // the server holds the visit.
        assertEquals(Color.rgb(171, 252, 174), flat3ColourAfterReload());
    }

    @Test
    public void aVisitSavedLocallyIsSentOnTheNextHouseLoad() {
        String serverUrl = System.getProperty("crm.url");
        // Port 1 has no listener, so the save fails with the server error.
        System.setProperty("crm.url", "http://localhost:1/");   // the server can't be reached
        saveRefusal(content(main).getView());

        // The server-error dialog comes first. Accepting it keeps the visit locally, which then
        // reports success and shows on the card just as a sent visit does.
        confirm(R.string.login_tv_err_incorrect_server);
        confirm(R.string.title_event_added);
        assertEquals(1, surveysOnTheCard());
        EventsRequestDb queued = Realm.getDefaultInstance().where(EventsRequestDb.class).findFirst();
        assertNotNull(queued);
        assertEquals("agent", queued.getUsername());
        // The queued request carries the signed-in user and the result type of the chosen status;
        // the number is compared as given.
        assertEquals(31, (int) queued.getVisitResultType());

        System.setProperty("crm.url", serverUrl);
        // With the URL restored, reloading the house sends the queued visit. Flat 3 then gets the
        // visited colour and the queue ends empty.
        assertEquals(Color.rgb(171, 252, 174), flat3ColourAfterReload());
        assertEquals(0, Realm.getDefaultInstance().where(EventsRequestDb.class).findAll().size());
    }
}
