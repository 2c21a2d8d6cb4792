package com.obvolin.infoline;

import com.obvolin.infoline.standin.StandInServer;

import org.junit.After;
import org.junit.Before;

/**
 * A test against the stand-in server: each test starts it, in a new start of the app's process, and
 * stops it at its end.
 */
public abstract class ServerRun {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
        AppRun.newProcess();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
