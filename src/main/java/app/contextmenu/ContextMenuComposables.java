/*
 * Exposes one shared ComposableLambda whose content is the ContextMenuContent singleton.
 */
package app.contextmenu;

import composable.ComposableLambda;

public abstract class ContextMenuComposables {
    public static final ComposableLambda contextMenuComposable = new ComposableLambda(-355168742, false, ContextMenuContent.INSTANCE);
}
