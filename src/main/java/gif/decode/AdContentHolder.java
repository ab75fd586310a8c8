package gif.decode;

/** Told each time the animation finishes a loop, with the loop's number. */
public interface AdContentHolder {
    void onEvent(int loopNumber);
}
