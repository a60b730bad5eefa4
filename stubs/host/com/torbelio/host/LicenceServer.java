// Stand-in for the SDK's licence server, which com.solvifen.swiss.sdk.DeviceAuth.checkSdk and
// checkSerialNumber post to over HTTPS (com.solvifen.swiss.sdk.task.HttpPostTask, form body
// appKey/appValue/checkCode or serialNumber/machineCode). It refuses every request: HTTP 200 with
// "status": 2 (the failure HttpPostTask's status mode reads) and "code": 1 (its code mode).
// HttpPostTask opens an HttpsURLConnection with the platform trust store, so the server runs HTTPS
// with a key pair made by the JDK's keytool for 127.0.0.1; installTrust() makes this JVM trust it.
package com.torbelio.host;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LicenceServer implements AutoCloseable {
    private final HttpsServer https;
    private final Path keyStore;
    private final String password;
    private final List<String> requests = new ArrayList<>();

    private LicenceServer(Path keyStore, String password) throws Exception {
        this.keyStore = keyStore;
        this.password = password;
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, new SecureRandom());
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::refuse);
    }

    /** Makes a key pair for 127.0.0.1 with keytool and starts the server on a free port. */
    public static LicenceServer start() throws Exception {
        Path dir = Files.createTempDirectory("licence-server");
        Path store = dir.resolve("licence.p12");
        byte[] pw = new byte[12];
        new SecureRandom().nextBytes(pw);
        String password = new java.math.BigInteger(1, pw).toString(36);
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "licence", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", password, "-keypass", password)
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        LicenceServer server = new LicenceServer(store, password);
        server.https.start();
        return server;
    }

    /** Points this JVM's default trust store at the server's certificate (the only one it then trusts). */
    public void installTrust() {
        System.setProperty("javax.net.ssl.trustStore", keyStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", password);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public String baseUrl() {
        return "https://127.0.0.1:" + https.getAddress().getPort() + "/";
    }

    /** Same paths as DeviceAuth's fixed URLs. */
    public String checkSdkUrl() {
        return baseUrl() + "v1/auth/checkSdk";
    }

    public String checkSerialNumberUrl() {
        return baseUrl() + "v1/auth/checkSerialNumber";
    }

    /** "path?body" of each request received, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        https.stop(0);
    }

    @Override
    public void close() {
        stop();
    }

    private void refuse(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (this) {
            requests.add(ex.getRequestURI().getPath() + "?" + body);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 2);
        o.addProperty("msg", "licence refused");
        o.addProperty("result", "");
        o.addProperty("code", 1);
        o.addProperty("codemsg", "licence refused");
        byte[] out = o.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
