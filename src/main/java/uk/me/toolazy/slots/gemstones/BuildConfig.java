package uk.me.toolazy.slots.gemstones;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
