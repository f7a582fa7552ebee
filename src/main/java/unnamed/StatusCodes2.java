/*
 * Parameter type adding three mode constants, 1 to 3, with constructors that forward the status
 * code and header to BaseParam.
 */
package unnamed;

public class StatusCodes2 extends BaseParam {
	
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;
	
	public StatusCodes2() {
		super();
	}
	
	public StatusCodes2(int statusCode) {
		super(statusCode);
	}
	
	public StatusCodes2(int statusCode, Object header) {
		super(statusCode, header);
	}
}
