/*
 * Calls the backend through the app's own Manager requests and checks the status code and paging
 * flags that screens depend on. The reply helper turns the asynchronous callback into a string by
 * waiting until either callback stores something. Each request uses whichever token Manager
 * currently holds, so the tests switch users by signing in or by setting the token, and the order
 * of those steps decides whose data is asked for.
 */
package com.elrivel.sportstalent.http;

import com.elrivel.sportstalent.Session;
import com.elrivel.sportstalent.Wait;
import com.elrivel.sportstalent.app.bean.BaseReslut;
import com.elrivel.sportstalent.app.bean.MessageAttentionReslult;
import com.elrivel.sportstalent.app.bean.SearchUserResult;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What the screens' status and paging checks rest on, asked through the app's own request code: 801
 * without a valid token, and the next-page flags of a list longer than a page (10 rows).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRulesTest {

    /**
     * Runs one request and blocks until its callback fills the reference; errors store the
     * exception's text, so a failed call still ends the wait and then fails when parsed or
     * compared.
     */
    private static String reply(Consumer<SimpleCallback> request) throws Exception {
        final AtomicReference<String> reply = new AtomicReference<>();
        request.accept(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                reply.set(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                reply.set(String.valueOf(ex));
            }
        });
        Wait.until(() -> reply.get() != null);
        return reply.get();
    }

    private static int userInfoStatus() throws Exception {
        // Parses the user-info reply as a BaseReslut and returns its status field: 1 for a valid
        // session, 801 otherwise.
        return JsonParseUtils.json2Obj(reply(c -> Manager.getInstance().getAllUserInfo(c)), BaseReslut.class).getStatus();
    }

    @Test
    public void tokenMissingOrUnknownAnswers801() throws Exception {
        Session.signIn("token");
        assertEquals(1, userInfoStatus());
        // An unknown token and, after clear, no token both give 801.
        Manager.getInstance().setUserToken("no-such-token");
        assertEquals(801, userInfoStatus());
        Manager.getInstance().clear(RuntimeEnvironment.getApplication());
        assertEquals(801, userInfoStatus());
    }

    @Test
    public void listsLongerThanAPageSayThereIsANextPage() throws Exception {
        String star = Session.signIn("star");
        // Each signIn in the loop replaces the current token, so the star's token is saved here to
        // switch back later.
        String starToken = Manager.getInstance().getUserToken();
        // The random suffix keeps fans from earlier runs out of this search, which matches the 11
        // names fanN_0 to fanN_10.
        String nick = "fan" + System.nanoTime() % 1000000;
        for (int i = 0; i < 11; i++) {
            Session.signIn(nick + "_" + i);
            // Each fan follows the star, giving 11 followers in all.
            reply(c -> Manager.getInstance().attention(1, star, c));
        }
        SearchUserResult users = JsonParseUtils.json2Obj(reply(c -> Manager.getInstance().getSearchUser("1", nick, c)), SearchUserResult.class);
        // With 11 matches and 10 rows per page, page "1" holds 10 and sets the next-page flag, and
        // page "2" holds the remaining 1 with the flag cleared.
        assertEquals(10, users.getUserDatas().size());
        assertTrue(users.isNextPageFlag());
        users = JsonParseUtils.json2Obj(reply(c -> Manager.getInstance().getSearchUser("2", nick, c)), SearchUserResult.class);
        assertEquals(1, users.getUserDatas().size());
        assertFalse(users.isNextPageFlag());

        // After the loop the last fan's token is active; restoring the star's token makes the
        // follower list below the star's own, which also has 11 entries split as 10 and 1.
        Manager.getInstance().setUserToken(starToken);
        MessageAttentionReslult fans = JsonParseUtils.json2Obj(reply(c -> Manager.getInstance().getMessageAttendList("1", c)), MessageAttentionReslult.class);
        assertEquals(10, fans.getMsgAttendInfos().size());
        assertTrue(fans.isNextflag());
        fans = JsonParseUtils.json2Obj(reply(c -> Manager.getInstance().getMessageAttendList("2", c)), MessageAttentionReslult.class);
        assertEquals(1, fans.getMsgAttendInfos().size());
        assertFalse(fans.isNextflag());
    }
}
