// Replacement of the app's API server (tests and local runs): issue 5: sign-in, check-in, location and IM key of the start and main screen.
package apiserver;

public class MainApi {

    static void install() {
    }
}
