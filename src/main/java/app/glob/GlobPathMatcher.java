package app.glob;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util.path.PathMatcher;

/**
 * <p>Simple Glob-style path matcher. Paths and patterns are split into segments on {@code /}; a leading
 * or trailing {@code /} is ignored. Inside a segment the following tokens are supported: {@code *}
 * (any run of characters), {@code ?} (single character), {@code [set]} (character class, supports
 * negation with {@code !} and ranges with {@code -}) and {@code {alternate1,alternate2...}} (alternates).
 * An empty pattern segment (as in {@code a//b}) matches any number of path segments.</p>
 * <p>A pattern with a {@code {} or {@code [} that is never closed does not match.</p>
 */
public class GlobPathMatcher implements PathMatcher {
    /**
     * Pattern segments, parsed once and unmodifiable, so the recursion below can share them by
     * index.
     */
    private final List<String> segments;

    /**
     * Constructs the matcher given a Glob-style pattern.
     *
     * @param glob The {@code String} representing the glob pattern.
     */
    public GlobPathMatcher(final String glob) {
        segments = parseSegments(glob);
    }

    /**
     * Splits with limit -1 so empty segments survive: "a//b" gives [a, , b]. Only one leading and
     * one trailing empty segment are dropped, so "/" yields no segments, while "" yields one empty
     * segment, which matches any path.
     */
    private static List<String> parseSegments(final String glob) {
        List<String> segments = new ArrayList<>(Arrays.asList(glob.split("/", -1)));
        if (glob.startsWith("/")) {
            segments.remove(0);
        }
        if (glob.endsWith("/")) {
            segments.remove(segments.size() - 1);
        }

        return Collections.unmodifiableList(segments);
    }

    @Override
    public boolean matches(final String path) {
        // The path gets the same trimming, so "/a/b/" and "a/b" compare alike.
        final List<String> segs = parseSegments(path);
        return matchSegments(segments, 0, segs, 0);
    }

    /**
     * Walks literal segments in a loop and recurses only at an empty (wildcard) glob segment,
     * backtracking over where that wildcard stops.
     */
    private static boolean matchSegments(final List<String> globSegs, int globSegStart,
                                         final List<String> pathSegs, int pathSegStart){

        while(true){
            if(globSegStart >= globSegs.size()){
                return pathSegStart == pathSegs.size();
            }

            boolean foundWildcards = false;
            // A run of empty segments acts as one wildcard, so a///b behaves like a//b.
            while ((globSegStart < globSegs.size()) && globSegs.get(globSegStart).isEmpty()) {
                globSegStart++;
                foundWildcards = true;
            }

            if (foundWildcards) {
                // A trailing wildcard matches any remainder, including none.
                if (globSegStart == globSegs.size()) {
                    return true;
                }

                // The wildcard absorbs path segments pathSegStart..i-1, zero or more. Each path
                // segment that matches the next glob segment is tried as its anchor until the rest
                // matches.
                for (int i = pathSegStart; i < pathSegs.size(); i++) {
                    if (matchSegment(pathSegs.get(i), globSegs.get(globSegStart))) {
                        if (matchSegments(globSegs, globSegStart + 1, pathSegs, i + 1)) {
                            return true;
                        }
                    }
                }

                return false;
            } else {
                // The glob side is known to be unfinished here, so this fails only when the path
                // ran out first, before reading past its end.
                if ((globSegStart == globSegs.size()) != (pathSegStart == pathSegs.size())) {
                    return false;
                }

                if (!matchSegment(pathSegs.get(pathSegStart), globSegs.get(globSegStart))) {
                    return false;
                }

                globSegStart++;
                pathSegStart++;
            }
        }
    }


    /**
     * Matches one name segment against one glob segment. The text after a '*' or after a set of
     * alternates is matched by recursing on substrings.
     */
    private static boolean matchSegment(final String name, final String glob) {
        int globIndex = 0;
        int nameIndex = 0;

        while (globIndex < glob.length()) {
            // Only '*' can match an empty remainder; every other token needs at least one name
            // character.
            if ((nameIndex == name.length()) && (glob.charAt(globIndex) != '*')) {
                return false;
            }

            int nextGlobIndex = globIndex + 1;
            char currGlobCh = glob.charAt(globIndex);

            if (currGlobCh != '*') {
                // Breaking out of this block still runs the nameIndex++ below, which the
                // alternates branch relies on.
                advance:
                {
                    if (currGlobCh == '?') { // single arbitrary character wildcard
                        if (nameIndex >= name.length()) {
                            return false;
                        }
                        globIndex = nextGlobIndex;
                    } else if (currGlobCh == '[') { // Character class matcher. We break out when we find
                                                    // a valid character in the set or when the set ends.
                        boolean notIn = false;
                        if ((nextGlobIndex < glob.length()) && (glob.charAt(nextGlobIndex) == '!')) {
                            nextGlobIndex++;
                            notIn = true;
                        }

                        boolean validCharFound = false;

                        // Steps one character per pass, so a range's upper bound is read again as
                        // the next entry's start. Checking a member twice does not change the
                        // result. Stops early once a member matches.
                        while (!validCharFound && (nextGlobIndex < glob.length())) {
                            int classIndex = nextGlobIndex + 1;
                            char rangeStart = glob.charAt(nextGlobIndex);

                            if (classIndex == glob.length()) {
                                return false;
                            }
                            if (glob.charAt(classIndex) == '-') {
                                // We are in a range. See what the range looks like
                                classIndex++; // Progress to the second element
                                if (classIndex == glob.length()) {
                                    return false;
                                }
                                if (glob.charAt(classIndex) != ']') {
                                    // Both bounds are inclusive: [a-c] takes a, b and c.
                                    if ((name.charAt(nameIndex) == rangeStart) ||
                                            (name.charAt(nameIndex) == glob.charAt(classIndex)) ||
                                            ((name.charAt(nameIndex) > rangeStart) && (name.charAt(nameIndex)
                                                    < glob.charAt(classIndex)))) {
                                        validCharFound = true;
                                    }
                                    nextGlobIndex = classIndex;
                                    continue;
                                }
                                // Special case of 'a-]': everything from the first char on matches
                                if (name.charAt(nameIndex) >= rangeStart) {
                                    validCharFound = true;
                                }
                            } else {
                                if (rangeStart == name.charAt(nameIndex)) {
                                    validCharFound = true;
                                }
                                if (glob.charAt(classIndex) != ']') {
                                    if (glob.charAt(classIndex) == name.charAt(nameIndex)) {
                                        validCharFound = true;
                                    }
                                    nextGlobIndex = classIndex;
                                    continue;
                                }
                            }
                            // We've reached the end of the class
                            nextGlobIndex = classIndex;
                            break;
                        }

                        // Fails when a member matched under '!', or when nothing matched without
                        // it.
                        if (validCharFound == notIn) {
                            return false;
                        }
                        // Kill the rest of the character class.
                        while ((nextGlobIndex < glob.length()) && (glob.charAt(nextGlobIndex) != ']')) {
                            nextGlobIndex++;
                        }

                        globIndex = nextGlobIndex + 1; // Move to the next character
                        // No closing ']' anywhere means the pattern does not match.
                        if (nextGlobIndex == glob.length()) {
                            return false;
                        }
                    } else if (currGlobCh == '{') { // Handle the alternates
                        // The first '}' ends the alternates, so braces cannot nest.
                        int endAlternates = nextGlobIndex;
                        while ((endAlternates < glob.length()) && (glob.charAt(endAlternates) != '}')) {
                            endAlternates++;
                        }

                        if (endAlternates == glob.length()) {
                            // No closing }.
                            return false;
                        }
                        // endAlternates now indexes the glob text after '}', the tail that must
                        // follow whichever alternate matches.
                        endAlternates++;
                        globIndex = nextGlobIndex + 1;

                        // alternateCh is the alternate character being compared, and
                        // currAlternateEnd is the name position it is compared with. globIndex
                        // runs one ahead of alternateCh.
                        char alternateCh = glob.charAt(nextGlobIndex);
                        int currAlternateEnd = nameIndex;

                        while (globIndex <= glob.length()) {
                            // A ',' means the current alternate matched fully, so the tail after
                            // '}' is tried on the rest of the name.
                            if (alternateCh == ',') {
                                if (matchSegment(name.substring(currAlternateEnd),
                                        glob.substring(endAlternates))) {
                                    // We have found a match and can exit.
                                    return true;
                                }
                                // No match, still going through the alternates.
                                if (globIndex == glob.length()) {
                                    return false;
                                }
                                // globIndex already points at the next alternate's first
                                // character, which the assignment below reads into alternateCh.
                                currAlternateEnd = nameIndex;
                            } else if (alternateCh == '}') {
                                // We've reached the end of the alternates.
                                if ((globIndex == glob.length()) && (currAlternateEnd == name.length())) {
                                    return true;
                                }
                                // The minus one offsets the nameIndex++ after the block. nameIndex
                                // ends just past the alternate, and globIndex already points past
                                // '}'.
                                nameIndex = currAlternateEnd - 1;
                                break advance;
                            } else if ((currAlternateEnd < name.length())
                                    && (alternateCh == name.charAt(currAlternateEnd))) {
                                // inside an alternate.
                                currAlternateEnd++;
                                // We don't match if the name ends before the rest of the glob,
                                // unless that rest starts with a '*', which can match nothing.
                                if ((currAlternateEnd == name.length())
                                        && (endAlternates < glob.length())
                                        && (glob.charAt(endAlternates) != '*')) {
                                    return false;
                                }
                            } else { // Skip through to the next one and try again.
                                while ((globIndex < glob.length()) && (glob.charAt(globIndex) != ',')
                                        && (glob.charAt(globIndex) != '}')) {
                                    globIndex++;
                                }

                                // Reaching '}' while skipping means no alternate matched.
                                if (globIndex < glob.length()) {
                                    if (glob.charAt(globIndex) == ',') {
                                        globIndex++;
                                    } else if (glob.charAt(globIndex) == '}') {
                                        return false;
                                    }
                                }
                                currAlternateEnd = nameIndex;
                            }

                            alternateCh = glob.charAt(globIndex);
                            globIndex++;
                        }
                        nameIndex = currAlternateEnd;
                    } else {
                        // We have a constant character. See if they match.
                        if (currGlobCh != name.charAt(nameIndex)) {
                            return false;
                        }
                        globIndex = nextGlobIndex;
                    }
                }
                nameIndex++;
                continue;
            }

            // Skip over any further asterisks
            while ((nextGlobIndex < glob.length()) && (glob.charAt(nextGlobIndex) == '*')
                    && (glob.charAt(nextGlobIndex) != '/')) {
                nextGlobIndex++;
            }

            if (nextGlobIndex == glob.length()) {
                // A trailing * matches everything.
                return true;
            }

            // Unless the next token is a ?, [] or {}, jump to the next occurrence of the next literal
            if ((glob.charAt(nextGlobIndex) != '?') && (glob.charAt(nextGlobIndex) != '[')
                    && (glob.charAt(nextGlobIndex) != '{')) {
                while ((nameIndex < name.length()) && (glob.charAt(nextGlobIndex)
                        != name.charAt(nameIndex))) {
                    nameIndex++;
                }
            }

            // Try the rest of the glob against every remaining suffix of the name
            for (; nameIndex < name.length(); nameIndex++) {
                if (matchSegment(name.substring(nameIndex), glob.substring(nextGlobIndex))) {
                    return true;
                }
            }
            return false;
        }

        // If we run out of glob and the name's also at the end, we found a match.
        return nameIndex == name.length();
    }
}
