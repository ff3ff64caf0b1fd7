/*
 * Single-method contract that returns true when the given path string matches.
 */
package app.util.path;

/**
 * Tells whether a path matches; implemented by {@link app.glob.GlobPathMatcher}.
 */
public interface PathMatcher {
    boolean matches(String path);
}
