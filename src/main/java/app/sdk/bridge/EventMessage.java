package app.sdk.bridge;

/** A result for the game: its type picks the game's callback, its args are that callback's values. */
public class EventMessage {
    private final int type;
    private final Object[] args;

    public EventMessage(int type, Object... args) {
        this.type = type;
        this.args = args;
    }

    public int getType() {
        return type;
    }

    public Object[] getArgs() {
        return args;
    }
}
