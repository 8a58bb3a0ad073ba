/*
 * Checks under Robolectric that Crm's calls reach the server behind the crm rule: the version call
 * returns "1.0.0", logging out after Stand.signIn gives HTTP 200 with no error, and a later
 * address search gets HTTP 401. Each call goes through answer, which passes in a callback that
 * records the response and waits with Stand.waitUntil until one is recorded.
 */
package com.lanronia.kvorumcrm.network;

import static com.lanronia.kvorumcrm.Stand.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanronia.kvorumcrm.Stand;
import com.lanronia.kvorumcrm.network.model.VersionResponse;
import com.lanronia.kvorumcrm.network.model.address.SearchResponse;
import com.lanronia.kvorumcrm.network.model.authtorization.LogOutResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class CrmTest {

    @Rule
    public final Stand.Server crm = new Stand.Server();

    /** Runs one enqueued call and hands back its response. */
    private static <T> Response<T> answer(java.util.function.Consumer<Callback<T>> call) {
        // An effectively final holder that the anonymous callback can write into; while it holds
        // null, no response has arrived yet.
        AtomicReference<Response<T>> response = new AtomicReference<>();
        call.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> r) {
                response.set(r);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                // Only a call that gets no HTTP response ends here; error statuses such as the 401
                // checked below still come through onResponse.
                throw new AssertionError(t);
            }
        });
        waitUntil(() -> response.get() != null);
        return response.get();
    }

    @Test
    public void versionAndLogOffReachTheServer() {
        Response<VersionResponse> version = answer(Crm.getInstance()::getVersion);
        assertEquals("1.0.0", version.body().getVersion());

        Stand.signIn("agent", "agent123");
        Response<LogOutResponse> logOut = answer(Crm.getInstance()::logOut);
        assertEquals(200, logOut.code());
        assertNull(logOut.body().getError());

        // The token is gone: the next call is refused.
        Response<SearchResponse> after = answer(callback -> Crm.getInstance().getAddressList("Ленина", callback));
        assertEquals(401, after.code());
    }
}
