// Stands in for the MiMo ad SDK's FileProvider (com.miui.zeus.mimo.sdk.FileProvider), an androidx FileProvider.
package com.miui.zeus.mimo.sdk;

public class FileProvider extends androidx.core.content.FileProvider {
}
