package ads.core.model.info;

/** What a reward video is shown for (no app download here). */
public class ApkInfo {
}
