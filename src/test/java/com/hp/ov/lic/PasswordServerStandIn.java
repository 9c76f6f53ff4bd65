package com.hp.ov.lic;

import java.io.File;
import java.net.Socket;

/**
 * Test helper: runs the password-server stand-in of stubs/ in a process of its own.
 */
public class PasswordServerStandIn {

    public static Process start(int port) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process server = new ProcessBuilder(java, "-cp", "target/classes", "stubs/pds/PasswordServer.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Tries up to 200 times, 100 ms apart: about 20 seconds plus connect time. Then it kills
        // the process and throws.
        for (int i = 0; i < 200; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                return server;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        server.destroy();
        throw new IllegalStateException("the password server stand-in did not start");
    }

    public static void stop(Process server) throws Exception {
        server.destroy();
        server.waitFor();
    }
}
