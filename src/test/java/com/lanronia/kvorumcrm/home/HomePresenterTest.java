/*
 * Tests the grid structure HomePresenter hands to the view: a list of sections, each a list of
 * floors, each a list of flats. store() writes flats straight into the default Realm and
 * loadCacheHome reads them back, while loadHome first calls a local HTTP server that gives every
 * call the same answer. A stub view records either the structure shown or the error code, and each
 * test waits until one of them is set. Together the tests show sections in numeric order, floors
 * bottom up, flats without a section left out, error 5 when nothing is left to draw, and a queued
 * event kept when its upload fails.
 */
package com.lanronia.kvorumcrm.home;

import static com.lanronia.kvorumcrm.Stand.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import com.lanronia.kvorumcrm.Stand;
import com.lanronia.kvorumcrm.database.model.EventsRequestDb;
import com.lanronia.kvorumcrm.database.model.FlatDb;
import com.lanronia.kvorumcrm.network.model.flat.Flat;
import com.lanronia.kvorumcrm.network.model.save_events.SaveEventsRequest;
import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the house grid rests on: which flats count, and how they are grouped and ordered. */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

    /**
     * Sections, then floors, then flats, exactly as passed to showHome; null until the presenter
     * shows a house.
     */
    private List<List<List<Flat>>> shown;
    /**
     * The last error code shown; null means no error.
     */
    private Integer error;

    private final iHome.View view = new iHome.View() {
        @Override
        public void stateProgress(int state, String responseMessage) {
        }

        @Override
        public void showHome(List<List<List<Flat>>> structure) {
            shown = structure;
        }

        @Override
        public Pair<Integer, Integer> getScreenSize() {
            return null;
        }

        @Override
        public void openSection(String sectionName) {
        }

        @Override
        public void showError(int errorCode, String... message) {
            error = errorCode;
        }
    };

    /**
     * Every flat belongs to house "H", and its cadastral number is built from the address, so
     * copyToRealmOrUpdate keeps one record per address and storing the same address again
     * overwrites it.
     */
    private static void store(String section, String floor, String address) {
        Flat flat = new Flat();
        flat.setKadasterNumHouse("H");
        flat.setKadasterNum("H:" + address);
        flat.setAddress(address);
        flat.setSection(section);
        flat.setFloor(floor);
        flat.setOwners(new ArrayList<>());
        flat.setPhones(new ArrayList<>());
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(new FlatDb(flat)));
    }

    private static String sectionOf(List<List<Flat>> section) {
        // Each section is named by its first flat on its first floor.
        return section.get(0).get(0).getSection();
    }

    @Test
    public void sectionsGoInNumberOrderAndFloorsBottomUp() {
        // Sections "10", "2" and "1" must come out as 1, 2, 10; ordering the strings as text would
        // put "10" before "2".
        store("10", "1", "20");
        // Section 2 has floors "10", "2" and "1", which must come out as 1, 2, 10.
        store("2", "10", "9");
        store("2", "2", "5");
        store("2", "1", "2");
        store("2", "1", "1");
        store("1", "1", "3");
        store(null, "1", "4");   // no section: not drawn
        store("", "1", "6");     // empty section: not drawn

        new HomePresenter(view).loadCacheHome("H");
        waitUntil(() -> shown != null);

        // Eight flats are stored, but only three sections are drawn, because the null and empty
        // sections are dropped.
        assertEquals(3, shown.size());
        assertEquals("1", sectionOf(shown.get(0)));
        assertEquals("2", sectionOf(shown.get(1)));
        assertEquals("10", sectionOf(shown.get(2)));
        List<List<Flat>> second = shown.get(1);
        assertEquals(3, second.size());
        assertEquals("1", second.get(0).get(0).getFloor());
        // Floor 1 of section 2 holds the two flats with addresses 1 and 2.
        assertEquals(2, second.get(0).size());
        assertEquals("2", second.get(1).get(0).getFloor());
        assertEquals("10", second.get(2).get(0).getFloor());
        assertNull(error);
    }

    @Test
    public void aSectionOf32FlatsOrMoreKeepsEachFloorTogether() {
        // 36 flats in one section: (flat + 3) / 4 puts flats 1-4 on floor 1, 5-8 on floor 2, up to
        // 33-36 on floor 9.
        for (int flat = 1; flat <= 36; flat++) {
            store("1", String.valueOf((flat + 3) / 4), String.valueOf(flat));
        }

        new HomePresenter(view).loadCacheHome("H");
        waitUntil(() -> shown != null);

        // Highest number first on each floor: the grid adds each flat at the front of its row.
        for (int floor = 1; floor <= 9; floor++) {
            StringBuilder flats = new StringBuilder();
            for (Flat flat : shown.get(0).get(floor - 1)) flats.append(flat.getAddress()).append(' ');
            // For example, floor 2 must read "8 7 6 5 ".
            assertEquals((4 * floor) + " " + (4 * floor - 1) + " " + (4 * floor - 2) + " " + (4 * floor - 3) + " ", flats.toString());
        }
    }

    @Test
    public void aFlatWithoutOwnersIsStillShown() throws Exception {
        // The flat arrives from the server with empty Owners and Phones lists and must still reach
        // the grid.
        HttpServer server = Stand.answerEveryCall(200, "{\"data\":[{\"KadasterNumHouse\":\"H\",\"KadasterNum\":\"H:1\","
                + "\"Address\":\"1\",\"Floor\":\"1\",\"Section\":\"1\",\"Owners\":[],\"Phones\":[]}]}");
        new HomePresenter(view).loadHome("H");
        waitUntil(() -> shown != null);
        server.stop(0);

        assertEquals("1", shown.get(0).get(0).get(0).getAddress());
    }

    @Test
    public void theQueueIsKeptWhenTheUploadFails() throws Exception {
        // One queued event sits in the store before each load, so loadHome tries to upload it
        // first.
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(new EventsRequestDb(new SaveEventsRequest(null, 1, 1L, "", 22, false, "", "", 1L))));
        for (String failure : new String[]{"500", "{\"data\":false}"}) {
            // The first pass fails with HTTP 500 and an empty body; the second gets status 200
            // with data false.
            HttpServer server = failure.equals("500") ? Stand.answerEveryCall(500, "") : Stand.answerEveryCall(200, failure);
            // Cleared because the previous pass left it set.
            error = null;
            new HomePresenter(view).loadHome("H");
            waitUntil(() -> error != null);
            server.stop(0);

            // HTTP 500 gives code 2 and data false gives code 3, and in both cases the queued
            // event is still there afterwards.
            assertEquals(failure.equals("500") ? 2 : 3, (int) error);
            assertEquals(1, Realm.getDefaultInstance().where(EventsRequestDb.class).findAll().size());
        }
    }

    @Test
    public void aHouseWithNothingToDrawIsError5() {
        // The only flat has no section, so nothing is left to draw.
        store(null, "1", "4");

        new HomePresenter(view).loadCacheHome("H");
        waitUntil(() -> error != null);

        assertEquals(5, (int) error);
    }
}
