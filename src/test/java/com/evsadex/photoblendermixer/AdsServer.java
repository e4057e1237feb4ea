/*
 * Starts the Python ads script as a child process and points Constant.baseAdsUrl() at it through
 * the ads.base.url system property. The constructor blocks on the script's first output line,
 * whose second space-separated word must be the port it bound. shared() keeps one such process for
 * the whole JVM.
 */
package com.evsadex.photoblendermixer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** Runs the ads-settings stand-in (stubs/ads-server/server.py) on a free port and points Constant.baseAdsUrl() at it. */
final class AdsServer implements AutoCloseable {
    private static AdsServer shared;
    final Process process;
    final String url;

    AdsServer(File dataFile) throws Exception {
        ProcessBuilder builder = new ProcessBuilder("python3", "stubs/ads-server/server.py", "--port", "0");
        if (dataFile != null) builder.command().addAll(java.util.List.of("--data", dataFile.getPath()));
        // stderr is discarded so an unread error pipe cannot fill and stall the child.
        process = builder.redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        url = "http://127.0.0.1:" + line.split(" ")[1] + "/";
        System.setProperty("ads.base.url", url);
    }

    /** One server with the shipped data file for the whole test run. */
    static synchronized AdsServer shared() throws Exception {
        if (shared == null) {
            shared = new AdsServer(null);
            Runtime.getRuntime().addShutdownHook(new Thread(shared::close));
        }
        // Set again on every call, since a test's own AdsServer overwrites the property in its
        // constructor.
        System.setProperty("ads.base.url", shared.url);
        return shared;
    }

    @Override
    public void close() {
        process.destroy();
    }
}
