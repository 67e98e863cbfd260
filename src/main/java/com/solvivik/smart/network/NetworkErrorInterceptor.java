package com.solvivik.smart.network;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Turns the transport failures of a request (no route, refused connection, timeout, TLS) into an
 * ApiException with a readable message, which the caller's onFailure receives. HTTP error statuses
 * are not failures here: the response goes back unchanged.
 */
public class NetworkErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (ApiException e) {
            throw e;
        } catch (UnknownHostException e) {
            throw error("Network unavailable or unknown host", e);
        } catch (ConnectException e) {
            throw error("Could not connect to the server", e);
        } catch (SocketTimeoutException e) {
            throw error("Request timed out", e);
        } catch (SSLException e) {
            throw error("Secure connection failed", e);
        } catch (IOException e) {
            throw error("Network error", e);
        }
    }

    private static ApiException error(String message, IOException cause) {
        ApiException exception = new ApiException(cause.getMessage() == null ? message : message + ": " + cause.getMessage());
        exception.initCause(cause);
        return exception;
    }
}
