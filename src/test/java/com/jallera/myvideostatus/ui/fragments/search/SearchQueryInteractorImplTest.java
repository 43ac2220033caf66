/*
 * Checks that SearchQueryInteractorImpl.searchDirect passes failures to
 * OnResponseListener.onError. The interactor's youtubeApi field is replaced by a dynamic proxy
 * whose every method returns one fake Call. Any method called on that Call hands its first
 * argument, taken as the callback, straight to the given answer, so each search runs synchronously
 * with no network. errors collects the messages from both runs in order.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.jallera.myvideostatus.search.model.SearchResponse;
import com.jallera.myvideostatus.server.ApiService;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class SearchQueryInteractorImplTest {
    private final List<String> errors = new ArrayList<>();

    /** Runs searchDirect against a server whose call answers at once as given. */
    @SuppressWarnings("unchecked")
    private void searchDirect(Consumer<Callback<SearchResponse>> answer) {
        // The cast of args[0] fits enqueue, whose only argument is the callback; the callback is
        // answered during that same call.
        Call<SearchResponse> call = (Call<SearchResponse>) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Call.class}, (proxy, method, args) -> {
                    answer.accept((Callback<SearchResponse>) args[0]);
                    return null;
                });
        SearchQueryInteractorImpl interactor = new SearchQueryInteractorImpl();
        // setField replaces the interactor's own API instance; every ApiService method returns the
        // same fake call, whatever its arguments.
        ReflectionHelpers.setField(interactor, "youtubeApi", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ApiService.class}, (proxy, method, args) -> call));
        // Neither answer carries results, so onSuccess fails the test if it is reached; only
        // onError is expected.
        interactor.searchDirect("love status", "25", "snippet", "", "", new OnResponseListener() {
            @Override
            public void onSuccess(SearchResponse response) {
                fail("no results were sent");
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        }, "1");
    }

    @Test
    public void anErrorStatusAndAFailureWithoutMessageReachTheListener() {
        // Retrofit's Response.error builds a response whose message is "Response.error()", the
        // first expected entry. An IOException with no message gives the fallback "Please try
        // again".
        searchDirect(callback -> callback.onResponse(null, Response.<SearchResponse>error(500, ResponseBody.create(null, ""))));
        searchDirect(callback -> callback.onFailure(null, new IOException()));
        // List equality checks the order as well, so the error-status message must come before the
        // failure message.
        assertEquals(Arrays.asList("Response.error()", "Please try again"), errors);
    }
}
