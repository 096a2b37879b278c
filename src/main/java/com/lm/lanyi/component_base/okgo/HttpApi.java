package com.lm.lanyi.component_base.okgo;

/**
 * Addresses of the API server. They come from the system property "lanyi.api.url", so that no
 * run reaches any host but the one it is given.
 */
public class HttpApi {

    public static String URL = System.getProperty("lanyi.api.url", "http://127.0.0.1:8080");

    /**
     * Every model posts its message here.
     */
    public static String BASEURL = URL + "/api";
}
