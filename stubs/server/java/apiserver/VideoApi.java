// Replacement of the app's API server (tests and local runs): issue 10: video feeds, comments and sharing.
package apiserver;

public class VideoApi {

    static void install() {
    }
}
