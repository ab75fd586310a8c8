/*
 * Adds nothing to AppInstallChecker; its static isInstalled can also be reached through this name.
 */
package com.qq.e.comm.plugin.apkmanager.util;

public class ApkManagerHelper extends AppInstallChecker {
}
