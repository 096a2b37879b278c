// Replacement of the app's API server (tests and local runs): issue 12: search.
package apiserver;

public class SearchApi {

    static void install() {
    }
}
