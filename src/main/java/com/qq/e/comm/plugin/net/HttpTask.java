/*
 * Priority tag for HttpClient.submit: High runs on a two-thread pool, Low on a single thread.
 */
package com.qq.e.comm.plugin.net;

public class HttpTask {
    public enum Priority { High, Low }
}
