// Replacement of the app's API server (tests and local runs): issue 8: the Mine tab and withdrawal.
package apiserver;

public class MineApi {

    static void install() {
    }
}
