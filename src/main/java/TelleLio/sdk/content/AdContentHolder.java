package TelleLio.sdk.content;

/** What a support notification is about: its title. */
public class AdContentHolder {
    public final String title;

    public AdContentHolder(String title) {
        this.title = title;
    }
}
