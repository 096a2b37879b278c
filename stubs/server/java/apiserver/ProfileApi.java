// Replacement of the app's API server (tests and local runs): issue 11: profile, follows, shop window, publishing, promote, report.
package apiserver;

public class ProfileApi {

    static void install() {
    }
}
