package unnamed;

/**
 * The result of a task, as {@link TaskResultCallback#onTaskResult(TaskResult)} hands it over.
 */
public class TaskResult {
}
