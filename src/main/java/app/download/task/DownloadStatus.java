/*
 * Mutable per-package download record that DownloadReceiver updates in place; status uses its own
 * codes (1 started, 2 paused, 3 progressing, 5 canceled).
 */
package app.download.task;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class DownloadStatus {

    public int status;
    public int progress;
    public boolean active = true;

    public DownloadStatus(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[]{}, 107) + progress +
                HexDecryptUtils.decrypt(new byte[]{}, 190) + active +
                HexDecryptUtils.decrypt(new byte[]{}, 159) + status +
                "}";
    }
}
