/*
 * Enum of the load kinds a list request can be made with.
 */
package unnamed;

public final class LoadTypes {
    public enum LoadType {
        LOAD, LOAD_MORE, LOAD_SERACH, LOAD_FLRESH
    }
}
