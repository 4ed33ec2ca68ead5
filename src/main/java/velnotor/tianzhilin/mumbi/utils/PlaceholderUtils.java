package velnotor.tianzhilin.mumbi.utils;

/**
 * Abstract with no members, so it is never instantiated directly.
 */
public abstract class PlaceholderUtils {
}
