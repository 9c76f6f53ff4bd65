import com.hp.ov.lic.server.util.CryptoUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the password server (the online licence server). It is a licence server, so it
 * always refuses: every POST gets the error reply 70 ("Error in generating the licenses"), one
 * line encrypted with the project's CryptoUtil and written as UnicodeBig, as PDSCommunication
 * reads it. It keeps no data and no state.
 *
 * Listens on 127.0.0.1, on the port given as the argument, else $OVLIC_PDS_PORT, else 18080.
 * Run with the library on the classpath:
 *   java -cp target/OvLic.jar stubs/pds/PasswordServer.java
 */
public class PasswordServer {

    static final String REFUSAL = "<OvLic><Error number=\"70\">Error in generating the licenses</Error></OvLic>";

    public static void main(String[] args) throws Exception {
        String port = args.length > 0 ? args[0] : System.getenv().getOrDefault("OVLIC_PDS_PORT", "18080");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(port)), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream body = exchange.getResponseBody(); Writer out = new OutputStreamWriter(body, "UnicodeBig")) {
                out.write(CryptoUtil.getEncryptedString(REFUSAL) + "\n");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        server.start();
        System.out.println("Password server stand-in: refusing on http://127.0.0.1:" + port + "/");
    }
}
