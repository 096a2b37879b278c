// Replacement of the app's API server (tests and local runs): issue 7: order confirmation, addresses and payment.
package apiserver;

public class OrderApi {

    static void install() {
    }
}
