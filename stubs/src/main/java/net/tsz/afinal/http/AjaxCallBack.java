// Stand-in for afinal's AjaxCallBack (net.tsz.afinal.http): result and progress of a request, on the main thread.
package net.tsz.afinal.http;

public class AjaxCallBack<T> {

	/** count is the total size (-1 when the server sends none), current the bytes received so far. */
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
