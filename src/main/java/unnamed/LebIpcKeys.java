/*
 * Holds the string constants used by both sides of a cross-process exchange: an intent action and
 * the extra keys for a bundle, a value, a command key, a class name and a processor name.
 */
package unnamed;

/**
 * 跨进程通信的key
 */
public class LebIpcKeys {
    public static final String ACTION = "intent.action.ACTION_LEB_IPC";

    /**
     * 传递给不同进程的Bundle
     */
    public static final String BUNDLE_KEY = "leb_ipc_bundle";
    /**
     * 传递给不同进程的值
     */
    public static final String VALUE_KEY = "leb_ipc_value";

    /**
     * 不同进程间数据传递的指令标识
     */
    public static final String KEY = "leb_ipc_key";

    /**
     * 传递给远程进程的类名
     */
    public static final String CLASS_NAME_KEY = "leb_ipc_class_name";



    /**
     * 传递给远程进程的处理器名
     */
    public static final String PROCESSOR_NAME_KEY = "leb_ipc_processor_name";



}
