/*
 * Starts the stub server on a port it picks, serving files under stubs/server/data, and builds
 * ApiService against its base URL. It then checks that checkUpdate hands back the answer as
 * unparsed text. The server is stopped in finally, so a failed assertion does not leave it
 * running.
 */
package com.jallera.dpandstatuslib.network;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    @Test
    public void checkUpdateReturnsTheRawAnswer() throws Exception {
        StubServer server = StubServer.start(0, new File("stubs/server/data"));
        try {
            ApiService service = ApiClient.createService(ApiService.class, server.baseUrl());
            // string() reads the raw body, so the expected JSON must match the served file
            // character for character.
            assertEquals("{\"pkg\":\"com.all.video.status.newlatest\",\"version_code\":1,\"force_update\":false}",
                    service.checkUpdate("com.all.video.status.newlatest").execute().body().string());
        } finally {
            server.stop();
        }
    }
}
