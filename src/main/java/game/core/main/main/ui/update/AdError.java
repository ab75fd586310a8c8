package game.core.main.main.ui.update;

/** The update apk's download: where it goes and whether it is there. */
public class AdError {
    private final String filePath;
    private boolean flag;

    public AdError(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isFlagSet() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
