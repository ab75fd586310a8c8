/*
 * Makes the TaskExecutor it extends available in this package, adding no members.
 */
package sdk.internal.core.base.common.util;

public class TaskExecutor extends app.launch.TaskExecutor {
}
