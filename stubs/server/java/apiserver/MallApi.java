// Replacement of the app's API server (tests and local runs): issue 6: mall home and product detail.
package apiserver;

public class MallApi {

    static void install() {
    }
}
