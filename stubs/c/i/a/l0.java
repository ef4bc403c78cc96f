package c.i.a;

/**
 * Stand-in for the image loading library's loader, of which the app uses the one shared instance.
 */
public class l0 {
    private static final l0 INSTANCE = new l0();

    public static l0 d() {
        return INSTANCE;
    }
}
