/*
 * Tests how FlatPresenter.updateContacts reports the server's answer, using a local HTTP server
 * that gives the same status and body to every call. A stub view turns each callback into the
 * shared result and message fields: "updated" on success, or "error N" plus the error arguments.
 * send() starts the server, calls the presenter and polls until result is set. The @After method
 * stops only the server held in the field, so a test that sends twice must stop the first server
 * itself and clear result before the second send.
 */
package com.lanronia.kvorumcrm.flat;

import static com.lanronia.kvorumcrm.Stand.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lanronia.kvorumcrm.Stand;
import com.lanronia.kvorumcrm.network.model.flat.Flat;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How FlatPresenter turns the server's answer to savecontacts into what the card shows. */
@RunWith(RobolectricTestRunner.class)
public class FlatPresenterTest {

    /**
     * Replaced by each send and stopped after every test by stopServer.
     */
    private HttpServer server;
    /**
     * Stays null until a view callback fires; send polls on this.
     */
    private String result;
    private String[] message;

    private final iFlat.View view = new iFlat.View() {
        @Override
        public void stateProgress(int state, String message) {
        }

        @Override
        public void showError(int error, String... args) {
            result = "error " + error;
            // Keeps the error arguments so a test can check the text passed along with the code.
            message = args;
        }

        @Override
        public void showFlat(Flat flat) {
        }

        @Override
        public void showUpdateContacts() {
            result = "updated";
        }
    };

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String send(int status, String body) throws Exception {
        server = Stand.answerEveryCall(status, body);
        // The cadastral number, contact list and other arguments are the same in every test, so
        // only the server's status and body vary.
        new FlatPresenter(view).updateContacts("77:01:1", new ArrayList<>(), "a@b.c", null);
        // The presenter answers asynchronously, so the test waits for the view to be called before
        // reading result.
        waitUntil(() -> result != null);
        return result;
    }

    @Test
    public void successShowsTheContacts() throws Exception {
        assertEquals("updated", send(200, "{\"data\":true}"));
    }

    @Test
    public void anErrorBodyWith401AsksToSignInAgain() throws Exception {
        // The HTTP status is 200, yet error code 401 inside the body is still reported as 401.
        assertEquals("error 401", send(200, "{\"error\":{\"code\":401,\"message\":\"token\"},\"data\":false}"));
    }

    @Test
    public void anErrorBodyWithAMessageShowsIt() throws Exception {
        // A non-401 error code that carries a message becomes code -1, with the message as the
        // only argument.
        assertEquals("error -1", send(200, "{\"error\":{\"code\":500,\"message\":\"Нет доступа\"},\"data\":false}"));
        assertArrayEquals(new String[]{"Нет доступа"}, message);
    }

    @Test
    public void aFailedReplyWithoutAMessageIsError3() throws Exception {
        // No error object and data false: code 3.
        assertEquals("error 3", send(200, "{\"data\":false}"));
    }

    @Test
    public void httpErrorsAre2Or401() throws Exception {
        // A 500 status is reported as code 2 whatever the body.
        assertEquals("error 2", send(500, "{}"));
        // The first server must be stopped and result cleared, or the second send would return the
        // stale "error 2" at once.
        server.stop(0);
        result = null;
        assertEquals("error 401", send(401, ""));
    }
}
