package unnamed;

/**
 * Passes results to handleResult; errors and loading changes are dropped, and being final, subclasses
 * cannot handle them.
 */
public abstract class BaseResultCallback<T> implements AsyncLoader.Callback<T> {

	public abstract void handleResult(PageResult<T> result);

	@Override
	public final void onResult(PageResult<T> result) {
		handleResult(result);
	}

	@Override
	public final void onError(String message, int statusCode) {
	}

	@Override
	public final void onLoading(boolean flag) {
	}
}
