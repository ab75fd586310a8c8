/*
 * Makes its superclass available under this package's name, adding no members.
 */
package adsdk.core.internal.impl.ads.util.file;

public class FileUtils extends app.sdk.core.common.base.util.file.FileChecker {
}
