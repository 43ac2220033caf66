package com.jallera.testing;

import com.jallera.myvideostatus.server.AppConfig;

import java.io.File;
import java.io.IOException;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/** Runs the stub server around each test, with the app's server settings pointed at it. */
public class AppServer extends ExternalResource {
    private StubServer server;

    @Override
    public void before() throws IOException {
        server = StubServer.start(0, new File("stubs/server/data"));
        // These settings are static. They are set before each test so that every request the app
        // builds goes to this run's port.
        AppConfig.baseUrl = server.baseUrl();
        AppConfig.youTubeUrlPrefix = server.baseUrl() + "watch?v=";
    }

    @Override
    protected void after() {
        server.stop();
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    /** Takes the server down, so that the app's requests fail. */
    public void stop() {
        server.stop();
    }
}
