package com.solrator.identityGuard.mobile.sdk;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A version of {@link javax.net.ssl.SSLSocketFactory} that restricts every created socket to the
 * protocols allowed by the platform.
 */
public final class SecureSocketFactory extends SSLSocketFactory
{
    /**
     * Delegate to which operations will be forwarded.
     */
    private SSLSocketFactory delegate = HttpsURLConnection.getDefaultSSLSocketFactory();

    /**
     * Creates new <code>SecureSocketFactory</code> instance.
     *
     * @param context The application's context.
     */
    public SecureSocketFactory(Context context)
    {

    }

    /**
     * Retrieves a list of the default cipher suites.
     *
     * @return null in all cases.
     */
    @Override
    public String[] getDefaultCipherSuites()
    {
        // Cipher suites are not reported: callers receive null, not the delegate's list.
        return null;
    }

    /**
     * Retrieves a list of the supported cipher suites.
     *
     * @return null in all cases.
     */
    @Override
    public String[] getSupportedCipherSuites()
    {
        // Returns null, the same as getDefaultCipherSuites.
        return null;
    }

    /**
     * Creates a socket with the default SSL socket factory concrete type.
     *
     * @return See description.
     * @throws IOException When socket creation operation fails.
     */
    @Override
    public Socket createSocket() throws IOException
    {
        // The cast requires the platform's default factory to produce SSLSocket instances; any
        // other type throws ClassCastException. Protocols are restricted before the socket
        // connects, so every handshake is limited to the allowed set.
        SSLSocket socket = (SSLSocket) delegate.createSocket();

        // Restrict the socket to the allowed protocols.
        socket.setEnabledProtocols(PlatformDelegate.getAllowedSslProtocols());
        return socket;
    }

    /**
     * Creates a connected socket.
     *
     * @param host The destination host.
     * @param port The destination port.
     * @return See description.
     * @throws IOException When the socket creation operation fails.
     */
    @Override
    public Socket createSocket(String host, int port) throws IOException,
            UnknownHostException
    {
        // The socket is already connected, but the TLS handshake only starts on first I/O or
        // startHandshake, so restricting protocols here still governs the handshake.
        SSLSocket socket = (SSLSocket) delegate.createSocket(host, port);

        // Restrict the socket to the allowed protocols.
        socket.setEnabledProtocols(PlatformDelegate.getAllowedSslProtocols());
        return socket;
    }

    /**
     * Creates a {@code Socket} and connects it to the specified destination address and port and also binds it to the specified local address and port number.
     *
     * @param host the destination host
     * @param port the destination port
     * @param localAddress the local address that the socket is bound to
     * @param localPort the local port that the socket is bound to
     * @return {@code Socket} that is connected to the specified destination address and port and is bound to the specified local address and port number.
     * @throws IOException
     * @throws UnknownHostException If the IP address of the host could not be determined.
     */
    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress,
                               int localPort) throws IOException, UnknownHostException
    {
        // The same protocol restriction applies to sockets bound to a local address and port.
        SSLSocket socket = (SSLSocket) delegate.createSocket(host, port, localAddress, localPort);

        // Restrict the socket to the allowed protocols.
        socket.setEnabledProtocols(PlatformDelegate.getAllowedSslProtocols());
        return socket;
    }

    /**
     * Creates {@code Socket} and connect it to the specified destination address and port number.
     *
     * @param address the destination host
     * @param port the destination port
     * @return {@code Socket} that is connected to the specified destination address and port number.
     * @throws IOException If creating the socket failed.
     */
    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException
    {
        // The address form skips host name resolution but is restricted in the same way.
        SSLSocket socket = (SSLSocket) delegate.createSocket(address, port);

        // Restrict the socket to the allowed protocols.
        socket.setEnabledProtocols(PlatformDelegate.getAllowedSslProtocols());
        return socket;
    }

    /**
     * Creates {@code Socket} and connect it to the specified destination address and port number and also binds it to the specified local address and port number.
     *
     * @param address the destination host
     * @param port the destination port
     * @param localAddress the local address that the socket is bound to
     * @param localPort the local port that the socket is bound to
     * @return {@code Socket} that is connected to the specified destination address and port number and is bound to the specified local address and port number.
     * @throws IOException the creation of the socket has failed
     */
    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException
    {
        SSLSocket socket = (SSLSocket) delegate.createSocket(address, port, localAddress, localPort);

        // Restrict the socket to the allowed protocols.
        socket.setEnabledProtocols(PlatformDelegate.getAllowedSslProtocols());
        return socket;
    }

    /**
     * Returns a socket layered over an existing socket connected to the named host, at the given port.
     *
     * @param existingSocket the existing socket
     * @param host the host name
     * @param port the port
     * @param autoClose true to close socket when the created socket is closed
     * @return socket layered over an existing socket connected to the named host, at the given port
     * @throws IOException If creating the socket failed
     */
    @Override
    public Socket createSocket(Socket existingSocket, String host, int port,
                               boolean autoClose) throws IOException
    {
        // TLS is layered over an existing connection. With autoClose set to true, closing the
        // returned socket also closes existingSocket.
        SSLSocket socket = (SSLSocket) delegate.createSocket(existingSocket, host, port, autoClose);

        // Restrict the socket to the allowed protocols.
        socket.setEnabledProtocols(PlatformDelegate.getAllowedSslProtocols());
        return socket;
    }
}
