// Replacement of the app's API server (tests and local runs): issue 13: live rooms.
package apiserver;

public class LiveApi {

    static void install() {
    }
}
