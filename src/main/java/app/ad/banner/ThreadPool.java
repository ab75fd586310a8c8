/*
 * Inherits the launch task executor unchanged; it declares no members.
 */
package app.ad.banner;

public class ThreadPool extends app.launch.TaskExecutor {
}
