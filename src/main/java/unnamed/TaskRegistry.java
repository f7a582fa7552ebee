/*
 * Keeps one TimeTracker per task name in a static map. createTask must run first for a name,
 * because every other method looks the tracker up and does nothing when none exists. Each of those
 * methods calls exactly one mark method, and the method names do not match what they record:
 * pauseTask marks the start time and stopTask the request time. getTask returns the tracker
 * itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TaskRegistry {
    /**
     * Shared by all callers; entries are added only by createTask and nothing here removes them.
     */
    private static Map<String, TimeTracker> tasks = new HashMap<>();

    public static void pauseTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markStartTime();
        }
    }

    public static void reloadTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markSeekStart();
        }
    }

    public static void stopTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markRequestTime();
        }
    }

    /**
     * Replaces any tracker already stored under the same name, discarding its earlier marks.
     */
    public static void createTask(String taskName) {
        TimeTracker task = new TimeTracker();
        // Splits taskName on delimiter characters from StringDecryptor, dropping the delimiters.
        // The first token that passes the startsWith check is stripped with replace, and what
        // remains is parsed as a long start offset; if no token passes, the offset stays 0.
        StringTokenizer tokenizer = new StringTokenizer(taskName, StringDecryptor.decrypt(""), false);
        long startOffset = 0;
        while (tokenizer.hasMoreTokens()) {
            String str = tokenizer.nextToken();
            if (str != null && str.startsWith(StringDecryptor.decrypt(""))) {
                try {
                    startOffset = Long.parseLong(str.replace(StringDecryptor.decrypt(""), ""));
                } catch (Exception e) {
                    startOffset = 0;
                }
                break;
            }
        }
        task.setStartOffset(startOffset);
        tasks.put(taskName, task);
    }

    public static void completeTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markFrameEnd();
        }
    }

    public static void restartTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markPrepareStart();
        }
    }

    /**
     * Returns null for a name never passed to createTask.
     */
    public static TimeTracker getTask(String taskName) {
        return tasks.get(taskName);
    }

    public static void startTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markSeekEnd();
        }
    }

    public static void hideTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markRenderEnd();
        }
    }

    public static void showTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markBufferStart();
        }
    }

    public static void muteTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markBufferEnd();
        }
    }

    public static void unmuteTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markLoadEnd();
        }
    }

    public static void releaseTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markPrepareEnd();
        }
    }

    public static void destroyTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markRenderStart();
        }
    }

    public static void dismissTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markBaseTime();
        }
    }

    public static void enableTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markFrameStart();
        }
    }

    public static void disableTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markLoadStart();
        }
    }

    public static void refreshTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markDecodeStart();
        }
    }

    public static void resumeTask(String taskName) {
        TimeTracker task = tasks.get(taskName);
        if (task != null) {
            task.markDecodeEnd();
        }
    }
}
