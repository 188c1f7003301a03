package cn.sharesdk.onekeyshare;

/**
 * Stand-in for the share panel themes (replaces cn.sharesdk.onekeyshare.OnekeyShareTheme).
 */
public enum OnekeyShareTheme {
    /**
     * The library also has SKYBLUE.
     */
    CLASSIC
}
