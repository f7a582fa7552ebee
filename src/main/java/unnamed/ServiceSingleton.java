/*
 * A lazily created single BaseService. The nested holder builds the instance on first use, and
 * class initialization makes that happen only once, even across threads.
 */
package unnamed;

public class ServiceSingleton extends BaseService {
	
	private ServiceSingleton(){
	
	}
	
	public static class InstanceHolder {
		private static final ServiceSingleton INSTANCE = new ServiceSingleton();
		
		private InstanceHolder() {
		}
		
		public static ServiceSingleton getInstance() {
			return INSTANCE;
		}
	}
	
	public static ServiceSingleton getInstance(){
		return InstanceHolder.getInstance();
	}
}
