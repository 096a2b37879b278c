// Stand-in for OkGo (com.lzy.net:okgo 3.x), not served here: only the members this app calls.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;
    private final Throwable exception;

    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(T body, Throwable exception) {
        return new Response<>(body, exception);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
