package lib.core.ads.registry.core.lib;

/** The activity holder that the registry hands out. */
public interface ActivityHolder {
}
