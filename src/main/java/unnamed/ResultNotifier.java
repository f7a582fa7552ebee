/*
 * A Runnable that, when run, hands the stored error code to the owning task's callback. It reads
 * the callback at run time and does nothing if the callback is null.
 */
package unnamed;

public class ResultNotifier implements Runnable {
	public final HttpPostTask owner;
	public final int code;
	
	public ResultNotifier(HttpPostTask owner, int code) {
		this.owner = owner;
		this.code = code;
	}
	
	@Override
	public void run() {
		HttpCallback callback = owner.callback;
		if(callback != null){
			callback.onError(code);
		}
	}
}
