package sdk.core.internal.internal.api;

/** Resolves a config name to its asset path under the config folder. */
public class PathResolver {
    private static final PathResolver instance = new PathResolver();
    public String baseDir = "";

    public static PathResolver getInstance() {
        return instance;
    }

    public String resolve(String name) {
        return baseDir.isEmpty() ? name : baseDir + "/" + name;
    }
}
