package app.normedex.ui;

import ads.Delegate;

/**
 * An empty implementation of {@link Delegate}.
 */
public final class EmptyDelegate implements Delegate {}
