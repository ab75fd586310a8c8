package TelleLio.sdk.state;

/** Whether the support conversation is on screen: then new messages go to the screen, not to a notification. */
public class ChannelSupport {
    private static volatile boolean conversationVisible;

    public static void setConversationVisible(boolean visible) {
        conversationVisible = visible;
    }

    public static boolean isChannelSupported() {
        return conversationVisible;
    }
}
