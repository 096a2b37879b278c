// Replacement of the app's API server (tests and local runs): issue 9: news, publishing and its history.
package apiserver;

public class NewsApi {

    static void install() {
    }
}
