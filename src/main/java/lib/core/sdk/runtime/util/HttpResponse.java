/*
 * Empty subclass of the remote HttpResponse helper under this package; all behaviour is inherited.
 */
package lib.core.sdk.runtime.util;

public class HttpResponse extends sdk.core.common.data.remote.HttpResponse {
}
