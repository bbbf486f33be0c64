package unnamed;

/**
 * Share statistics held by ShareData.
 */
public final class ShareExtra {
}
