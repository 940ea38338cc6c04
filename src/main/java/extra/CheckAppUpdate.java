package extra;

/**
 * Reply of get_config: the current app version and whether updating to it is compulsory.
 */
public class CheckAppUpdate {
    private String androidversion;
    private String compulsary;
    private String message;

    public String getAndroidversion() {
        return androidversion;
    }

    public String getCompulsary() {
        return compulsary;
    }

    public String getMessage() {
        return message;
    }
}
