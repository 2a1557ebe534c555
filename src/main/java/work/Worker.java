/*
 * Pairs a Component with its Settings, both fixed at construction.
 */
package work;

import base.Component;
import config.Settings;

public class Worker {
    public final Component component;
    public final Settings settings;

    public Worker(Component component, Settings settings) {
        this.component = component;
        this.settings = settings;
    }
}
