/*
 * Takes CommentServiceFallback's failure message and does nothing with it.
 */
package unnamed;

/**
 * Receives CommentServiceFallback's failure message.
 */
final class CommentServiceHost {
	final void reportFailure(String msg) {
	}
}
