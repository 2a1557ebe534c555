package menu;

import java.util.concurrent.CopyOnWriteArrayList;

/** A menu and the providers that prepare it. */
public class MenuModel {
    public final CopyOnWriteArrayList<MenuCallback> providers = new CopyOnWriteArrayList<>();
}
