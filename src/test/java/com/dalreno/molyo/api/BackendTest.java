/*
 * Sends the app's own requests through ApiClient to one stub backend shared by the whole class,
 * and parses the replies into the app's result beans. send turns a GET URL or a post request into
 * a parsed MolyoResult by waiting for the handler's reply, so each test reads like a sequence of
 * blocking calls. Server state carries over between calls, which the login and collect test relies
 * on.
 */
package com.dalreno.molyo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalreno.molyo.AppTest;
import com.dalreno.molyo.bean.BooleanResponse;
import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.Subject;
import com.dalreno.molyo.bean.UserLoggedIn;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.PasswordEncoder;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;

import molyo.stub.BackendServer;

/** The backend replacement answers the app's own requests, parsed into the app's beans. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest extends AppTest {
    static BackendServer server;

    @BeforeClass
    public static void start() {
        server = serve(new BackendServer());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * A one-slot array lets the anonymous handler hand its reply out, and a failure is stored as
     * text so the wait still ends. Any request that is not a String must be an
     * ApiClient.PostRequest, or the cast throws.
     */
    static <T> MolyoResult<T> send(Object request, Type type) {
        final String[] reply = new String[1];
        ApiClient.JsonResponseHandler handler = new ApiClient.JsonResponseHandler() {
            @Override
            public void handleJson(String json) {
                reply[0] = json;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                reply[0] = "failed " + statusCode;
            }
        };
        if (request instanceof String) {
            ApiClient.get((String) request, handler);
        } else {
            ApiClient.postRequest((ApiClient.PostRequest) request, handler);
        }
        // Blocks until either handler method has filled the slot.
        until(() -> reply[0] != null);
        return ApiClient.JsonResponseHandler.fromJson(reply[0], type);
    }

    @Test
    public void indexFeedOfACity() throws Exception {
        MolyoResult<Subject.SubjectListResult<Collection.CollectionSubject>> result = send(
                ApiUrls.IndexUrls.getIndexInfo("310100", 2, 1),
                new TypeToken<MolyoResult<Subject.SubjectListResult<Collection.CollectionSubject>>>(){}.getType());
        assertTrue(result.isSuccess());
        assertEquals(2, result.body.subjectList.size());
    }

    @Test
    public void loginWrongThenRightPasswordThenCollectToggles() throws Exception {
        Type loginType = new TypeToken<MolyoResult<UserLoggedIn>>(){}.getType();
        // The wrong password is tried first; the same account then logs in with the right one,
        // whose access token the collect calls use.
        MolyoResult<UserLoggedIn> wrong = send(ApiUrls.MemberUrls.login("13800000001",
                PasswordEncoder.encode("654321"), null, "d", "os"), loginType);
        assertTrue(wrong.wrongPwd());
        MolyoResult<UserLoggedIn> right = send(ApiUrls.MemberUrls.login("13800000001",
                PasswordEncoder.encode("123456"), null, "d", "os"), loginType);
        assertTrue(right.isSuccess());

        Type boolType = new TypeToken<MolyoResult<BooleanResponse>>(){}.getType();
        String collect = ApiUrls.CollectUrls.collectArticle("ar2", right.body.accessToken);
        MolyoResult<BooleanResponse> first = send(collect, boolType);
        // Both calls use the same URL and the second reverses the first, so their flags differ
        // whatever state the article started in.
        MolyoResult<BooleanResponse> second = send(collect, boolType);
        assertTrue(first.isSuccess() && second.isSuccess());
        assertFalse(first.body.isTrue() == second.body.isTrue());
    }
}
