/*
 * Tests CreateEventPresenter.saveEvents alone, with a View that records "added" or "error N" in
 * result. Each test points crm.url at a server that gives one fixed answer, or at a port nobody
 * listens on. It then checks the recorded outcome and how many surveys the stored owner has
 * afterwards.
 */
package com.lanronia.kvorumcrm.create_event;

import static com.lanronia.kvorumcrm.Stand.waitUntil;
import static org.junit.Assert.assertEquals;

import com.lanronia.kvorumcrm.Stand;
import com.lanronia.kvorumcrm.database.model.OwnerDb;
import com.lanronia.kvorumcrm.home.HomeScheme;
import com.lanronia.kvorumcrm.network.model.flat.Owner;
import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How CreateEventPresenter turns the server's answer to surveysave into what the form shows. */
@RunWith(RobolectricTestRunner.class)
public class CreateEventPresenterTest {

    private HttpServer server;
    private String result;

    private final iCreateEvent.View view = new iCreateEvent.View() {
        @Override
        public void showStartWindow() {
        }

        @Override
        public void stateProgress(int visibility, String progressInfo) {
        }

        @Override
        public void showError(int err, String... errMsg) {
            result = "error " + err;
        }

        @Override
        public void showResult() {
            result = "added";
        }
    };

    /**
     * The presenter works on HomeScheme's current owner and on its Realm copy. Both are set up
     * before each save, with partId 7 and empty lists.
     */
    @Before
    public void storeOwner() {
        Owner owner = new Owner();
        owner.setPartId(7);
        owner.setOtherFlat(new ArrayList<>());
        owner.setSurveyList(new ArrayList<>());
        HomeScheme.getHome().setCurrentOwner(owner);
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(new OwnerDb(owner)));
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    private String save() {
        // Every test passes the same fixed arguments, so only the server's answer differs.
        // waitUntil idles the main looper until a View callback sets result, which JUnit starts as
        // null in each new test instance.
        new CreateEventPresenter(view).saveEvents(70L, "Сидоров", 22, false, "", "");
        waitUntil(() -> result != null);
        return result;
    }

    private static int surveysOfTheOwner() {
        return Realm.getDefaultInstance().where(OwnerDb.class).equalTo("partId", 7).findFirst().getSurveyList().size();
    }

    @Test
    public void successAddsTheVisitToTheOwner() throws Exception {
        server = Stand.answerEveryCall(200, "{\"data\":true}");
        assertEquals("added", save());
        // A success also appends exactly one survey to the stored owner.
        assertEquals(1, surveysOfTheOwner());
    }

    @Test
    public void aReplyThatIsNotASuccessIsError3() throws Exception {
        server = Stand.answerEveryCall(200, "{\"data\":false}");
        assertEquals("error 3", save());
        assertEquals(0, surveysOfTheOwner());
    }

    @Test
    public void http401AsksToSignInAgain() throws Exception {
        server = Stand.answerEveryCall(401, "");
        assertEquals("error 401", save());
    }

    @Test
    public void anUnreachableServerIsError2() {
        // Nothing listens on port 1, so the call fails to connect. CrmServer notices the changed
        // property and builds a new client for it, and no server needs stopping afterwards.
        System.setProperty("crm.url", "http://localhost:1/");
        assertEquals("error 2", save());
        assertEquals(0, surveysOfTheOwner());
    }
}
