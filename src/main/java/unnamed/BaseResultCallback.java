package unnamed;

/**
 * Passes results to onResult2; errors and loading changes are dropped, and being final, subclasses
 * cannot handle them.
 */
public abstract class BaseResultCallback<T> implements AsyncLoader.Callback<T> {

	public abstract void onResult2(PageResult<T> result);

	@Override
	public final void onResult(PageResult<T> result) {
		onResult2(result);
	}

	@Override
	public final void onError(String message, int statusCode) {
	}

	@Override
	public final void onLoading(boolean flag) {
	}
}
