/*
 * Starts a backend through Screen.startBackend before each JUnit test in a subclass and stops it
 * after that test.
 */
package om.digitalorbits.omanfoodbank;

import org.junit.After;
import org.junit.Before;

import backend.Backend;

/** A fresh stand-in backend for each test. */
public abstract class WithBackend {
    public Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Screen.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }
}
